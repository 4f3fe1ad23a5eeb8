/*
 * Event whose type is fixed at construction, while sortType may be set later. The one-argument
 * constructor leaves sortType null.
 */
package com.ixranix.community.event;

/**
 * Asks the community lists to reload; type is the list (tab) to show, sortType the order to load
 * in (none: the default order).
 */
public class RefreshDataEvent {
    private final int type;
    /**
     * Not final, so a subscriber can change it on the one event object that every other subscriber
     * also receives.
     */
    private String sortType;

    public RefreshDataEvent(int type) {
        this.type = type;
    }

    public RefreshDataEvent(int type, String sortType) {
        this.type = type;
        this.sortType = sortType;
    }

    public int getType() {
        return type;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }
}
