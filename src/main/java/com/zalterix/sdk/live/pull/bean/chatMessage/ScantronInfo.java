/*
 * Read-only holder of an answer card; HttpAPI.postScantronAnswer sends its notifyId and
 * questionType back along with the chosen options.
 */
package com.zalterix.sdk.live.pull.bean.chatMessage;

import java.io.Serializable;

/**
 * An answer card the host pushes: its notice id, the question type (1 single choice, 2 true/false,
 * 3 multiple choice), the options and the seconds left to answer.
 */
public class ScantronInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String notifyId;
    private String questionType;
    private String[] questionOption;
    private int countDown;

    public String getNotifyId() {
        return notifyId;
    }

    public String getQuestionType() {
        return questionType;
    }

    /**
     * Returns the held array itself, not a copy, so a caller that changes it also changes the
     * bean.
     */
    public String[] getQuestionOption() {
        return questionOption;
    }

    public int getCountDown() {
        return countDown;
    }
}
