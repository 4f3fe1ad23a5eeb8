/*
 * Opens the outside-link web screen with a URL extra and a title extra. The test checks that the
 * com.tencent.smtt WebView was given that URL, that the toolbar shows the title, and that the left
 * bar view finishes the activity.
 */
package com.ixranix.community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ixranix.community.R;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CommunityOutLinkWebViewActivityTest {
    private ActivityController<CommunityOutLinkWebViewActivity> controller;

    /** A shared article opens its outside address under its title; back closes the screen. */
    @Test
    public void opensTheLinkUnderItsTitle() {
        // Port 9 on loopback: the load is only recorded by Robolectric's WebView shadow, so
        // nothing needs to answer.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityOutLinkWebViewActivity.class)
                .putExtra("COMMUNITY_WEBVIEW_URL", "http://127.0.0.1:9/article.html")
                .putExtra("title", "Spring report");
        controller = Robolectric.buildActivity(CommunityOutLinkWebViewActivity.class, intent).setup();
        CommunityOutLinkWebViewActivity activity = controller.get();
        WebView web = activity.findViewById(R.id.community_outlink_webView);
        // getView() is cast to the platform WebView so that Robolectric's shadow can report the
        // last URL passed to it.
        assertEquals("http://127.0.0.1:9/article.html", shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl());
        assertEquals("Spring report", ((TextView) activity.findViewById(R.id.tv_community_toolbar_title)).getText().toString());
        activity.findViewById(R.id.ll_left_view).performClick();
        assertTrue(activity.isFinishing());
    }

    @After
    public void tearDown() {
        if (controller != null) controller.destroy();
    }
}
