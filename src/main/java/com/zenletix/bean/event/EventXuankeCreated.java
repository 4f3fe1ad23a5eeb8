/*
 * A mutable event filled through setters. action starts as an empty string rather than null.
 */
package com.zenletix.bean.event;

/**
 * A work of the xuanke space has been made or shared: the action the xuanke library answered ("1"
 * shared, else kept), and whether the work may be put in a class.
 */
public class EventXuankeCreated {

    private String action = "";
    /**
     * Stays false until set.
     */
    private boolean allowClassi;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public boolean isAllowClassi() {
        return allowClassi;
    }

    public void setAllowClassi(boolean allowClassi) {
        this.allowClassi = allowClassi;
    }
}
