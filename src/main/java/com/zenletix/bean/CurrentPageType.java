/*
 * Each kind carries a fixed number from 0 to 4, in declaration order, read through getValue.
 */
package com.zenletix.bean;

/**
 * Which kind of page a screen shows: one of the main tabs' first pages (home, application, my),
 * a page with the tab bar hidden, or any other page.
 */
public enum CurrentPageType {
    HOME(0),
    APPLICATION(1),
    MY(2),
    HIDE(3),
    OTHER(4);

    private final int value;

    CurrentPageType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
