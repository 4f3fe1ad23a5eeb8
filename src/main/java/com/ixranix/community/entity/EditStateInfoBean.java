package com.ixranix.community.entity;

import java.io.Serializable;

/**
 * Editor state flags. All start false, so publishing and both anonymity options stay off until
 * set.
 */
public class EditStateInfoBean implements Serializable {

    private boolean canPublish = false;
    private boolean isCheckData = false;
    private boolean isAnonymousPost = false;
    private boolean isAnonymousQuestion = false;

    public void setCanPublish(boolean canPublish) {
        this.canPublish = canPublish;
    }

    public boolean isCanPublish() {
        return canPublish;
    }

    public boolean isCheckData() {
        return isCheckData;
    }

    public void setCheckData(boolean checkData) {
        isCheckData = checkData;
    }


    public boolean isAnonymousPost() {
        return isAnonymousPost;
    }

    public boolean isAnonymousQuestion() {
        return isAnonymousQuestion;
    }


    public void setAnonymousPost(boolean anonymousPost) {
        isAnonymousPost = anonymousPost;
    }

    public void setAnonymousQuestion(boolean anonymousQuestion) {
        isAnonymousQuestion = anonymousQuestion;
    }
}
