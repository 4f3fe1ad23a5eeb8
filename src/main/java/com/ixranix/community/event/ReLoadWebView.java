/*
 * Immutable event carrying one message string, fixed at construction and read through getMsg.
 */
package com.ixranix.community.event;

/**
 * Asks the community web view to reload (msg "reload") after something was published.
 */
public class ReLoadWebView {
    private final String msg;

    public ReLoadWebView(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
