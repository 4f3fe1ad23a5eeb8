package com.zenletix.module.exams.bean;

import java.io.Serializable;

/**
 * One submitted answer with its fault flag. commitResult starts as "" rather than null.
 */
public class CommitAnswerListBean implements Serializable {

    private static final long serialVersionUID = 5704522041950251207L;

    private String commitResult = "";
    private boolean isFault;

    public String getCommitResult() {
        return commitResult;
    }

    public boolean isFault() {
        return isFault;
    }

    public void setCommitResult(String commitResult) {
        this.commitResult = commitResult;
    }

    public void setFault(boolean fault) {
        isFault = fault;
    }
}
