/*
 * Immutable value; a null title is stored as an empty string, while count is kept as given, even
 * zero or negative.
 */
package com.zalterix.sdk.live.pull.business.lottery.entity;

/**
 * A drawn lottery: its title, how many won and whether this viewer is among them.
 */
public class LotteryResultEntity {
    private final String title;
    private final int count;
    /**
     * Set once by the constructor; this class does not work out whether the viewer won.
     */
    private final boolean myselfWon;

    public LotteryResultEntity(String title, int count, boolean myselfWon) {
        this.title = title == null ? "" : title;
        this.count = count;
        this.myselfWon = myselfWon;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public boolean isMyselfWon() {
        return myselfWon;
    }
}
