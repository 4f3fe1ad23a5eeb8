/*
 * Opens the community web page with a token set in the shared constants. Through Robolectric's web
 * view shadow, it checks that the page is loaded with a token header and with the token in the
 * user agent. It also checks that the toolbar's back control finishes the activity.
 */
package com.ixranix.community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixranix.community.R;
import com.ixranix.community.common.CommunityConstantsData;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class CommunityWebViewActivityTest {
    private ActivityController<CommunityWebViewActivity> controller;

    /** A community page opens signed with the user's token; the toolbar's back closes it. */
    @Test
    public void opensTheCommunityPageWithTheToken() {
        // Set before the activity is built, since the checks below expect this value in both the
        // header and the user agent.
        CommunityConstantsData.BBS_TOKEN = "tk-42";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityWebViewActivity.class)
                .putExtra("COMMUNITY_WEBVIEW_URL", "http://127.0.0.1:9/bbs/#/posts/p1");
        controller = Robolectric.buildActivity(CommunityWebViewActivity.class, intent).setup();
        CommunityWebViewActivity activity = controller.get();
        WebView web = activity.findViewById(R.id.community_webView);
        // The SDK's WebView is reached through getView, which is cast to the platform WebView so
        // the shadow can report what was loaded.
        ShadowWebView shadow = shadowOf((android.webkit.WebView) web.getView());
        assertEquals("http://127.0.0.1:9/bbs/#/posts/p1", shadow.getLastLoadedUrl());
        assertEquals("tk-42", shadow.getLastAdditionalHttpHeaders().get("token"));
        assertTrue(((android.webkit.WebView) web.getView()).getSettings().getUserAgentString().contains("token/tk-42"));

        activity.findViewById(R.id.ll_left_view).performClick();
        assertTrue(activity.isFinishing());
    }

    @After
    public void tearDown() {
        // Guarded because the controller stays null if building the activity failed.
        if (controller != null) controller.destroy();
    }
}
