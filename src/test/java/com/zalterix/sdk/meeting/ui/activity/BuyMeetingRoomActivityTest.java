/*
 * Robolectric test that BuyMeetingRoomActivity loads the URL from its url extra into its web view.
 * A ui.navigation.close message from the page must then finish the activity with RESULT_OK.
 */
package com.zalterix.sdk.meeting.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zalterix.sdk.meeting.R;
import com.zalterix.sdk.webview.YXTWebView;
import com.zalterix.sdk.webview.model.ProtocolModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Buying a meeting room: the purchase page is shown, and when the page closes itself the purchase counts as done. */
@RunWith(RobolectricTestRunner.class)
public class BuyMeetingRoomActivityTest {

    @Test
    public void showsThePurchasePageAndReturnsWhenItCloses() {
        Intent intent = new Intent().putExtra("url", "http://localhost:8080/meeting/buy.html");
        BuyMeetingRoomActivity activity = Robolectric.buildActivity(BuyMeetingRoomActivity.class, intent).setup().get();
        YXTWebView web = activity.findViewById(R.id.yxt_webview_buy_ly);
        // The web view's shadow reports the last URL loaded, which must be the extra passed in,
        // unchanged.
        assertEquals("http://localhost:8080/meeting/buy.html", shadowOf(web).getLastLoadedUrl());

        // The message is dispatched directly, as if the page had sent it with callback id cb1; the
        // empty JSON object carries no arguments.
        web.dispatchProtocol(new ProtocolModel("ui.navigation.close", "{}", "cb1"));
        assertTrue(activity.isFinishing());
        // RESULT_OK tells the caller that the purchase page closed normally.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
