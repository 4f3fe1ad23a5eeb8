/*
 * Immutable event: the result text and its int type are fixed once in the constructor. It has no
 * setters, so a receiver cannot change a posted event.
 */
package com.zalterix.base.frame.bean.event;

/**
 * Posted when a screen opened for a result is done: what it produced and which kind of result
 * it is (the type tells the receiving screen what to do).
 */
public class ResultEvent {

    private final String result;
    private final int type;

    public ResultEvent(String result, int type) {
        this.result = result;
        this.type = type;
    }

    public String getResult() {
        return result;
    }

    public int getType() {
        return type;
    }
}
