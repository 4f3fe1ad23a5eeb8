/*
 * Immutable: a null title becomes an empty string, so getTitle never returns null, while count is
 * stored unchecked.
 */
package com.zalterix.sdk.live.pull.business.lottery.entity;

/**
 * A lottery being drawn: its title and how many winners it will have.
 */
public class LotteryDrawEntity {
    private final String title;
    private final int count;

    public LotteryDrawEntity(String title, int count) {
        this.title = title == null ? "" : title;
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }
}
