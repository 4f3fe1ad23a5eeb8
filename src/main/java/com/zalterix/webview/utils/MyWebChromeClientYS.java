package com.zalterix.webview.utils;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * Shows a page's loading progress (system engine) on a bar and a loading picture, both hidden
 * when the page is loaded. Any of the views may be null.
 */
public class MyWebChromeClientYS extends WebChromeClient {

    private final ProgressBar progressBar;
    private final ImageView loading;
    private final AnimationDrawable loadingAnimation;
    protected final Activity activity;

    public MyWebChromeClientYS(ProgressBar progressBar, ImageView loading, AnimationDrawable loadingAnimation, Activity activity) {
        this.progressBar = progressBar;
        this.loading = loading;
        this.loadingAnimation = loadingAnimation;
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        boolean done = newProgress >= 100;
        if (progressBar != null) {
            progressBar.setProgress(newProgress);
            progressBar.setVisibility(done ? View.GONE : View.VISIBLE);
        }
        if (done) {
            if (loadingAnimation != null) loadingAnimation.stop();
            if (loading != null) loading.setVisibility(View.GONE);
        }
    }
}
