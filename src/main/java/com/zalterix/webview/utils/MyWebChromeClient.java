/*
 * Each progress report sets the bar to the new value, hiding it at 100 and showing it again below
 * 100, so a new load brings it back; the loading picture is only ever hidden here, never shown
 * again. Either view may be null, and the no-argument constructor leaves both null.
 */
package com.zalterix.webview.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Shows a page's loading progress (X5 engine) on a bar and a loading picture, hidden when the
 * page is loaded.
 */
public class MyWebChromeClient extends WebChromeClient {

    private final ProgressBar progressBar;
    private final ImageView loading;

    public MyWebChromeClient() {
        this((ProgressBar) null);
    }

    public MyWebChromeClient(ProgressBar progressBar) {
        this(progressBar, null);
    }

    /**
     * Takes both views from the refresh layout, which must already be built.
     */
    public MyWebChromeClient(com.zalterix.webview.RefreshWebViewNew refreshWebView) {
        this(refreshWebView.getProgressBar(), refreshWebView.getLoading());
    }

    public MyWebChromeClient(ProgressBar progressBar, ImageView loading) {
        this.progressBar = progressBar;
        this.loading = loading;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (progressBar != null) {
            progressBar.setProgress(newProgress);
            // E.g. 45 shows the bar at 45 of 100; 100 hides it.
            progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        }
        if (loading != null && newProgress >= 100) {
            loading.setVisibility(View.GONE);
        }
    }
}
