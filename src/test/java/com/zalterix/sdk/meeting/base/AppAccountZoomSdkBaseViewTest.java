/*
 * Follows a meeting deep link through AppAccountZoomSdkBaseView with the main looper paused. setUp
 * answers meeting 8812 on a MeetingServer, leaves any current meeting and initialises the meeting
 * SDK. The test registers the link from the activity's intent and sees it held as pending while
 * the user is not signed in. It then starts it signed in and pumps the looper until the
 * join-failed toast with the network-unavailable error appears. Finally it checks that the meeting
 * was fetched from the server, that no meeting is current, and that the pending id was cleared, so
 * the link works only once.
 */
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

import com.zalterix.sdk.meeting.MeetingServer;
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

import us.zoom.sdk.MeetingError;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppAccountZoomSdkBaseViewTest {
    private MeetingServer server;

    @Before
    public void setUp() throws Exception {
        server = new MeetingServer();
        server.answer("/mall/meetings/8812", "{\"id\":\"8812\",\"topic\":\"Weekly\",\"password\":\"pw\"}");
        // Leaving first means a meeting id kept from an earlier test cannot affect the
        // getCurrentMeetingId check at the end.
        MeetingSdkLogic.getIns().leaveCurrentMeeting();
        InitConfig.initMeeting(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void aMeetingLinkThatOpenedTheAppGoesToTheMeetingSdkOnceTheUserIsSignedIn() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("zenletix://meeting?meetingId=8812"));
        Activity activity = Robolectric.buildActivity(Activity.class, intent).setup().get();

        // Reads meetingId 8812 from the link in the activity's intent and keeps it as the pending
        // meeting.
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
        // The trailing space ends the match at the path, so a longer path that starts the same way
        // does not count.
        assertTrue(server.requests.toString(), server.saw("/mall/meetings/8812 "));
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        assertNull(MeetingSdkLogic.getIns().getCurrentMeetingId());
        // the link is used once
        assertNull(AppAccountZoomSdkBaseView.getPendingMeetingId());
        // With the pending id gone, a second signed-in check must start nothing and return false.
        assertFalse(AppAccountZoomSdkBaseView.startMeetingCheckIfHas(activity, true));
    }
}
