/*
 * Serves two jobs on one system-engine chrome client. Progress reports move the bar and, at 100,
 * stop the loading animation and hide the picture. A page's full-screen video view is added over
 * the activity's whole window and removed on hide, and the page's callback is answered both when a
 * request is refused and when the video is left; isFull lets the screen ask which state it is in.
 */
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
        // Done at 100 or more: 99 keeps all views visible, 100 hides them.
        boolean done = newProgress >= 100;
        if (progressBar != null) {
            progressBar.setProgress(newProgress);
            progressBar.setVisibility(done ? View.GONE : View.VISIBLE);
        }
        if (done) {
            // Only stopped here, never started.
            if (loadingAnimation != null) loadingAnimation.stop();
            if (loading != null) loading.setVisibility(View.GONE);
        }
    }

    // ---- a page's full-screen video: shown over the screen's content, back to the page on hide ----

    private View customView;
    private CustomViewCallback customViewCallback;

    /** True while a page's video is shown full screen. */
    public boolean isFull() {
        return customView != null;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // One video view at a time, and none without an activity: a refused request answers the
        // callback at once, so the page treats the view as already hidden.
        if (customView != null || activity == null) {
            callback.onCustomViewHidden();
            return;
        }
        // Both are kept so hideCustomView can remove the view and answer the same callback.
        customView = view;
        customViewCallback = callback;
        ((android.view.ViewGroup) activity.getWindow().getDecorView()).addView(view,
                new android.widget.FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onHideCustomView() {
        hideCustomView();
    }

    /** Leaves the full-screen video and returns to the page. */
    public void hideCustomView() {
        // Reached from the engine and from the screen alike; a second call finds no view and
        // returns.
        if (customView == null) return;
        if (customView.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) customView.getParent()).removeView(customView);
        }
        // Cleared before the callback runs, so a callback that leads back into onHideCustomView
        // stops at the early return.
        customView = null;
        if (customViewCallback != null) customViewCallback.onCustomViewHidden();
        customViewCallback = null;
    }
}
