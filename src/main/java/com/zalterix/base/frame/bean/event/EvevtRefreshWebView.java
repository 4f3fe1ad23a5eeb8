package com.zalterix.base.frame.bean.event;

import java.io.Serializable;

public class EvevtRefreshWebView implements Serializable {

    private static final long serialVersionUID = 2250697747450545499L;

    /**
     * Package-private, so same-package code can set it without setGoback; defaults to false.
     */
    boolean isGoback;

    public EvevtRefreshWebView(boolean isGoback){
        this.isGoback = isGoback;
    }

    public EvevtRefreshWebView(){}

    public boolean isGoback() {
        return isGoback;
    }

    public void setGoback(boolean goback) {
        isGoback = goback;
    }
}
