package com.zalterix.webview.basewebview;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;
import com.zalterix.log.Log;

/**
 * Presenter of the base web view screens: told of each page start, followed link and finish of
 * the web view, which it logs.
 */
public class MyWebViewPresenter {

    private final IMyWebView view;
    private final Context context;

    public MyWebViewPresenter(IMyWebView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /** A link was followed in the page. */
    public void overWriteUrl(WebView webView, String url) {
        Log.w("overWriteUrl: " + url);
    }

    /** A page started loading. */
    public void onWebViewStart(WebView webView, String url) {
        Log.w("onWebViewStart: " + url);
    }

    /** A page finished loading; isRefresh tells whether it was a pull-to-refresh reload. */
    public void onWebViewFinished(WebView webView, String url, boolean isRefresh) {
        Log.w("onWebViewFinished: " + url + " refresh=" + isRefresh);
    }
}
