/*
 * Immutable event carrying one int tab type, fixed at construction and read through getType.
 */
package com.ixranix.community.event;

/**
 * Tells the list adapters which tab (type) of the community is showing.
 */
public class SwichTabEvent {
    private final int type;

    public SwichTabEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
