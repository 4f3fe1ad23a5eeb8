/*
 * A Robolectric shadow for WebView. Every loadUrl call records the calling view in the static
 * field last and then defers to the usual shadow. finishLoading later fires onPageFinished on that
 * view's client with its last loaded URL. A test has to list this shadow in its Robolectric config
 * for loadUrl to reach it, and last carries over between tests until the next load replaces it.
 */
package com.zenletix.activity;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/**
 * Test support: Robolectric's web view that also keeps the last one that loaded a page, so a test
 * can finish the loading of a web view the screen keeps to itself (the sign-in's local-storage page).
 */
@Implements(WebView.class)
public class LastWebView extends ShadowWebView {
    public static WebView last;

    @RealObject
    private WebView real;

    @Implementation
    @Override
    protected void loadUrl(String url) {
        last = real;
        super.loadUrl(url);
    }

    /** Ends the loading of the last page: the web view's client hears that it finished. */
    public static void finishLoading() {
        // Fails with a NullPointerException if no view has loaded a page yet, or if the view has
        // no client set.
        ShadowWebView shadow = org.robolectric.shadow.api.Shadow.extract(last);
        shadow.getWebViewClient().onPageFinished(last, shadow.getLastLoadedUrl());
    }
}
