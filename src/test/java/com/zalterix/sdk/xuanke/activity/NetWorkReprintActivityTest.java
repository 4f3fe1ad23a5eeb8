/*
 * Tests NetWorkReprintActivity against a server whose work/reprint answer has status 200 but an
 * inner result status of 7, which is the case expected to bring up a notice. The first test taps
 * copy_address_tv, checks that NetWorkReprintAssistActivity starts, builds it from that intent,
 * and checks that its back button closes it. The second puts a link on the clipboard and taps
 * content_tv so the link appears there. It then submits and expects a work/reprint request with
 * the link under linkUrl, followed by a showing dialog.
 */
package com.zalterix.sdk.xuanke.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.XuankeTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Reprinting a web article: the copied link goes to the service; a link it can't convert gets a notice. */
@RunWith(RobolectricTestRunner.class)
public class NetWorkReprintActivityTest {

    private XuankeTestServer server;

    @Before
    public void start() throws Exception {
        server = new XuankeTestServer().answer("work/reprint",
                "{\"status\":200,\"data\":{\"result\":{\"status\":7,\"workId\":\"r1\"}}}");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void copyAddressOpensTheHelp() {
        NetWorkReprintActivity activity = Robolectric.buildActivity(NetWorkReprintActivity.class).setup().get();
        activity.findViewById(R.id.copy_address_tv).performClick();
        Intent help = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(NetWorkReprintAssistActivity.class.getName(), help.getComponent().getClassName());
        // Building the help screen from the recorded intent gives it exactly the extras the
        // reprint screen sent.
        NetWorkReprintAssistActivity assist = Robolectric.buildActivity(NetWorkReprintAssistActivity.class, help).setup().get();
        assist.findViewById(R.id.reprint_assist_back).performClick();
        assertTrue(assist.isFinishing());
    }

    @Test
    public void sendsTheCopiedLinkAndTellsWhenItCantBeConverted() throws Exception {
        NetWorkReprintActivity activity = Robolectric.buildActivity(NetWorkReprintActivity.class).setup().get();
        ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is set before the tap because the tap must copy the primary clip's text into
        // content_tv.
        clip.setPrimaryClip(ClipData.newPlainText("link", "https://news.localhost/a/1"));
        activity.findViewById(R.id.content_tv).performClick();
        assertEquals("https://news.localhost/a/1", ((TextView) activity.findViewById(R.id.content_tv)).getText().toString());

        activity.findViewById(R.id.network_url_submit).performClick();
        String request = server.next("work/reprint");
        assertNotNull("the link reached the service", request);
        // The link travels as the JSON field linkUrl, not as a form parameter.
        assertTrue(request, request.contains("\"linkUrl\":\"https://news.localhost/a/1\""));
        // The notice appears only after the answer is handled, so the test polls for the latest
        // dialog.
        XuankeTestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertNotNull("a notice says the link is not supported", notice);
        assertTrue(notice.isShowing());
    }
}
