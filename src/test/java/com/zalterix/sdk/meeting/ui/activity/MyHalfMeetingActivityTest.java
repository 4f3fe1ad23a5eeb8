package com.zalterix.sdk.meeting.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalterix.sdk.meeting.R;
import com.zalterix.sdk.webview.YXTWebView;
import com.zalterix.sdk.webview.model.ProtocolModel;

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
        YXTWebView web = activity.findViewById(R.id.yxt_webview_half);
        assertEquals("http://localhost:8080/meeting/offer.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getUserAgentString().contains("yxtapp/0"));

        web.dispatchProtocol(new ProtocolModel("biz.util.openlink", "{\"url\":\"http://localhost:8080/meeting/buy.html\"}", "cb1"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuyMeetingRoomActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://localhost:8080/meeting/buy.html", started.getStringExtra("url"));
    }
}
