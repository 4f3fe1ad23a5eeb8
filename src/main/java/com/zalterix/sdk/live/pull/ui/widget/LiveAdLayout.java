/*
 * Shows a web page in a WebView made on first use. setAdUrl creates the view, makes the layout
 * visible and loads the address, and handleBackPress lets the host's back key walk the page's
 * history first. clearAdUrl blanks the page and clears the history but leaves the layout visible.
 */
package com.zalterix.sdk.live.pull.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

/**
 * The page an advertisement (or a host's link command) opens beside the shrunken player. Back
 * goes back inside the page first.
 */
public class LiveAdLayout extends FrameLayout {
    private WebView webView;

    public LiveAdLayout(Context context) {
        this(context, null);
    }

    public LiveAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void setAdUrl(String url) {
        // An empty or null address changes nothing, not even the visibility.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (webView == null) {
            webView = new WebView(getContext());
            // A plain WebViewClient keeps links loading inside this view instead of handing them
            // to another app.
            webView.setWebViewClient(new WebViewClient());
            addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        setVisibility(VISIBLE);
        webView.loadUrl(url);
    }

    /** True when the page went back one step; false when there was nothing to go back to. */
    public boolean handleBackPress() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        // False tells the caller to handle back itself.
        return false;
    }

    public void clearAdUrl() {
        if (webView != null) {
            webView.loadUrl("about:blank");
            webView.clearHistory();
        }
    }
}
