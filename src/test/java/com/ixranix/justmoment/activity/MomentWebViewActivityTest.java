/*
 * Robolectric tests that start the moment web-page activity with a page address in its intent,
 * then check the platform WebView behind the SDK WebView: the address it last loaded and the
 * mixed-content mode in its settings. Each test keeps its activity controller in a field so that
 * tearDown can destroy it.
 */
package com.ixranix.justmoment.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixranix.justmoment.R;
import com.ixranix.justmoment.common.MomentConstantsData;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MomentWebViewActivityTest {
    /**
     * Set by each test. It stays null if a test fails before building its activity, and tearDown
     * checks for that.
     */
    private ActivityController<MomentWebViewActivity> controller;

    /** The moment web page opens the address it is given, signed with the moment token. */
    @Test
    public void loadsTheGivenPage() {
        // This is a static field, so the value stays set for later tests in the same process. It
        // is the token expected in the query below.
        MomentConstantsData.MOMENT_TOKEN = "t-1";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MomentWebViewActivity.class)
                .putExtra("MOMENT_WEBVIEW_URL", "http://127.0.0.1:9/moment/index.html");
        controller = Robolectric.buildActivity(MomentWebViewActivity.class, intent).setup();
        MomentWebViewActivity activity = controller.get();
        WebView web = activity.findViewById(R.id.moment_webView);
        // The token is appended as a query parameter, so the given address becomes
        // "...index.html?token=t-1". The SDK view is cast to the platform WebView so that
        // Robolectric's shadow can report the last loaded URL.
        assertEquals("http://127.0.0.1:9/moment/index.html?token=t-1",
                shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl());
    }

    /** A secure moment page loads no plain-http parts, which would carry the token in the user agent in the clear. */
    @Test
    public void blocksPlainHttpPartsOfASecurePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MomentWebViewActivity.class)
                .putExtra("MOMENT_WEBVIEW_URL", "https://127.0.0.1:9/moment/index.html");
        controller = Robolectric.buildActivity(MomentWebViewActivity.class, intent).setup();
        WebView web = controller.get().findViewById(R.id.moment_webView);
        // The mode is read from the platform settings after setup has run, so it is the value the
        // activity applied while it was being created.
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW,
                ((android.webkit.WebView) web.getView()).getSettings().getMixedContentMode());
    }

    @After
    public void tearDown() {
        if (controller != null) controller.destroy();
    }
}
