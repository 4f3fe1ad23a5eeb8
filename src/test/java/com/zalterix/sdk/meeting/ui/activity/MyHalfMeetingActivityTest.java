/*
 * Robolectric test that MyHalfMeetingActivity loads the URL from its url extra, marks the user
 * agent and lays the page out with a real height. When the page's bridge asks to open a link, the
 * activity must start BuyMeetingRoomActivity with that link.
 */
package com.zalterix.sdk.meeting.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.zalterix.sdk.meeting.R;
import com.zalterix.sdk.webview.YXTX5WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The meeting offer page: it shows the page it is given, and a link the page opens goes to the purchase screen. */
@RunWith(RobolectricTestRunner.class)
public class MyHalfMeetingActivityTest {

    @Test
    public void showsThePageAndOpensItsPurchaseLink() {
        Intent intent = new Intent().putExtra("url", "http://localhost:8080/meeting/offer.html");
        MyHalfMeetingActivity activity = Robolectric.buildActivity(MyHalfMeetingActivity.class, intent).setup().get();
        YXTX5WebView x5 = activity.findViewById(R.id.yxt_webview_half);
        // The X5 wrapper's inner view casts to a plain WebView, so its shadow can report the
        // loaded URL and the client.
        WebView web = (WebView) x5.getView();
        assertEquals("http://localhost:8080/meeting/offer.html", shadowOf(web).getLastLoadedUrl());
        // The activity must add the yxtapp/0 marker to the web view's user agent.
        assertTrue(x5.getSettings().getUserAgentString().contains("yxtapp/0"));
        // the page takes the room under the offer's top gap
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The idle above lets layout run, so a non-zero height shows the page really takes up
        // space.
        assertTrue(x5.isShown() && x5.getHeight() > 0);

        // the page opens the purchase link through the bridge address
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "yxtbridge://biz.util.openlink?callbackId=cb1&param="
                + Uri.encode("{\"url\":\"http://localhost:8080/meeting/buy.html\"}"));
        // The bridge URL names biz.util.openlink and carries a URL-encoded JSON param. Its inner
        // url must reach the purchase screen unchanged as the url extra.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuyMeetingRoomActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://localhost:8080/meeting/buy.html", started.getStringExtra("url"));
    }
}
