/*
 * Pairs a user id with that user's report time; both are fixed at construction, and there are no
 * setters.
 */
package io.bravitra.starfish.logic.model.json;

/**
 * A user in one of a message's report lists (ConversationMessage keeps lists 0, 1 and 2).
 */
public class ReportUser {

    private long userId;
    private long reportTime;

    public ReportUser(long userId, long reportTime) {
        this.userId = userId;
        this.reportTime = reportTime;
    }

    public long getUserId() {
        return userId;
    }

    public long getReportTime() {
        return reportTime;
    }
}
