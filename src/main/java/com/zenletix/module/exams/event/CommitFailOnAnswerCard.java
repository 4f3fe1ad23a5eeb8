package com.zenletix.module.exams.event;

/**
 * 交卷失败
 */
public class CommitFailOnAnswerCard {
    /**
     * The initializer is always overwritten, since the only constructor assigns commitCount.
     */
    private int commitCount = 0;

    public CommitFailOnAnswerCard(int commitCount){
        this.commitCount = commitCount;
    }

    public int getCommitCount() {
        return commitCount;
    }

    public void setCommitCount(int commitCount) {
        this.commitCount = commitCount;
    }

}
