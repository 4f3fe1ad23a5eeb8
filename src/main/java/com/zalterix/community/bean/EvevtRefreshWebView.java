package com.zalterix.community.bean;

import java.io.Serializable;

/**
 * Serializable event whose flag says whether the current WebView should go back directly instead
 * of refreshing.
 */
public class EvevtRefreshWebView implements Serializable{
    boolean isGoback;//是否直接回退当前WEBVIEW
    public EvevtRefreshWebView(boolean isGoback){
        this.isGoback=isGoback;
    }

    /**
     * Leaves isGoback at its default, false.
     */
    public EvevtRefreshWebView() {
    }

    public boolean isGoback() {
        return isGoback;
    }
    public void setGoback(boolean goback) {
        isGoback = goback;
    }
}
