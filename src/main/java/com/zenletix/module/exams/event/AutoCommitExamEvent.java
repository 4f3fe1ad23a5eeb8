package com.zenletix.module.exams.event;

/**
 * 自动提交考试卷
 */
public class AutoCommitExamEvent {
    private int commitType;

    public int getCommitType() {
        return commitType;
    }

    public void setCommitType(int commitType) {
        this.commitType = commitType;
    }

    /**
     * The only constructor, so every event carries a commitType.
     */
    public AutoCommitExamEvent(int commitType) {
        this.commitType = commitType;
    }
}
