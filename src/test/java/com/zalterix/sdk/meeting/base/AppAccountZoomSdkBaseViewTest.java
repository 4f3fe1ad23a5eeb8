package com.zalterix.sdk.meeting.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.sdk.meeting.R;
import com.zalterix.sdk.meeting.logic.MeetingSdkLogic;
import com.zenletix.common.utils.InitConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import us.zoom.sdk.MeetingError;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppAccountZoomSdkBaseViewTest {
    private HttpServer server;
    private String oldServer;
    private final AtomicReference<String> askedPath = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/mall/meetings/", ex -> {
            askedPath.set(ex.getRequestURI().getPath());
            byte[] body = "{\"id\":\"8812\",\"topic\":\"Weekly\",\"password\":\"pw\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        oldServer = ConstantsData.SERVER;
        ConstantsData.SERVER = "http://localhost:" + server.getAddress().getPort();
        MeetingSdkLogic.getIns().leaveCurrentMeeting();
        InitConfig.initMeeting(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        com.zalterix.sdk.meeting.PendingCalls.finish();
        ConstantsData.SERVER = oldServer;
        server.stop(0);
    }

    @Test
    public void aMeetingLinkThatOpenedTheAppGoesToTheMeetingSdkOnceTheUserIsSignedIn() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("zenletix://meeting?meetingId=8812"));
        Activity activity = Robolectric.buildActivity(Activity.class, intent).setup().get();

        AppAccountZoomSdkBaseView.registerZoomHtml5CallApp_reviceData(activity, false);
        // not signed in yet: the meeting waits
        assertFalse(AppAccountZoomSdkBaseView.startMeetingCheckIfHas(activity, false));
        assertEquals("8812", AppAccountZoomSdkBaseView.getPendingMeetingId());

        assertTrue(AppAccountZoomSdkBaseView.startMeetingCheckIfHas(activity, true));
        // the meeting SDK (started as the app start does) is asked and can't reach its server
        String refused = activity.getString(R.string.meeting_msg_join_failed, MeetingError.MEETING_ERROR_NETWORK_UNAVAILABLE);
        long end = System.currentTimeMillis() + 15000;
        while (!refused.equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("/mall/meetings/8812", askedPath.get());
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        assertNull(MeetingSdkLogic.getIns().getCurrentMeetingId());
        // the link is used once
        assertNull(AppAccountZoomSdkBaseView.getPendingMeetingId());
        assertFalse(AppAccountZoomSdkBaseView.startMeetingCheckIfHas(activity, true));
    }
}
