package com.zenletix.module.exams.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The defaults are an empty list and "", so the getters return non-null unless a setter stores
 * null.
 */
public class AnswerDetailResultBean implements Serializable {

    private static final long serialVersionUID = 5705122041950251207L;

    private List<CommitAnswerListBean> commitResultList = new ArrayList<>();
    private String correctResult = "";

    private String type;

    /**
     * The accessor is named commitResult but the field is commitResultList.
     */
    public List<CommitAnswerListBean> getCommitResult() {
        return commitResultList;
    }

    public String getCorrectResult() {
        return correctResult;
    }

    public void setCommitResult(List<CommitAnswerListBean> commitResult) {
        this.commitResultList = commitResult;
    }

    public void setCorrectResult(String correctResult) {
        this.correctResult = correctResult;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
