/*
 * Fixed once built with both values; the no-argument constructor leaves type and subType at 0, and
 * there are no setters.
 */
package com.zalterix.sdk.rankinglist.bean;

import java.io.Serializable;

/**
 * Bus event to the ranking list pages; it carries the ranking type and sub type it is meant for.
 */
public class EventRanking implements Serializable {

    private int type;
    private int subType;

    public EventRanking() {
    }

    public EventRanking(int type, int subType) {
        this.type = type;
        this.subType = subType;
    }

    public int getType() {
        return type;
    }

    public int getSubType() {
        return subType;
    }
}
