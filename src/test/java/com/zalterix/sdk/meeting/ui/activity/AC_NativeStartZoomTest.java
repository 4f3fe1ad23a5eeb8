/*
 * Robolectric test that AC_NativeStartZoom refuses to join without a name. Once a name is given,
 * the typed number goes to the meeting SDK, and the SDK's refusal shows as a toast. Setup gives
 * the fake server meeting 8812, leaves any meeting an earlier test left behind and initialises the
 * SDK. Teardown leaves again, so getCurrentMeetingId starts out null in every test.
 */
package com.zalterix.sdk.meeting.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

import us.zoom.sdk.MeetingError;

/** Joining a meeting by its number: a name is required, then the meeting is looked up and handed to the meeting SDK. */
@RunWith(RobolectricTestRunner.class)
public class AC_NativeStartZoomTest {
    private MeetingServer server;

    @Before
    public void setUp() throws Exception {
        server = new MeetingServer();
        server.answer("/mall/meetings/8812", "{\"id\":\"8812\",\"topic\":\"Weekly\",\"password\":\"pw\"}");
        // The SDK logic is a singleton that outlives a test, so a meeting left from earlier would
        // break the null checks.
        MeetingSdkLogic.getIns().leaveCurrentMeeting();
        InitConfig.initMeeting(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.close();
        MeetingSdkLogic.getIns().leaveCurrentMeeting();
    }

    @Test
    public void theMeetingOfTheNumberTypedGoesToTheMeetingSdk() throws Exception {
        // Granting the contacts permission first keeps the activity from stopping at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        AC_NativeStartZoom activity = Robolectric.buildActivity(AC_NativeStartZoom.class).setup().get();
        EditText number = activity.findViewById(R.id.et_input_meetingname);
        EditText name = activity.findViewById(R.id.et_join_name);

        number.setText("8812");
        name.setText("");
        activity.findViewById(R.id.btn_start_meeting).performClick();
        // An empty name gives the tip toast and nothing reaches the SDK, so no meeting id is set.
        assertEquals(activity.getString(R.string.meeting_tips_toast_tip16), ShadowToast.getTextOfLatestToast());
        assertNull(MeetingSdkLogic.getIns().getCurrentMeetingId());

        name.setText("Ann");
        activity.findViewById(R.id.btn_start_meeting).performClick();
        // the meeting SDK, started as the app start does, is asked and can't reach its server
        String refused = activity.getString(R.string.meeting_msg_join_failed, MeetingError.MEETING_ERROR_NETWORK_UNAVAILABLE);
        // The SDK answers asynchronously, so the loop idles for up to 15 s. It stops once the
        // latest toast is the join-failed text formatted with the network-unavailable error.
        long end = System.currentTimeMillis() + 15000;
        while (!refused.equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        // A failed join leaves no current meeting behind.
        assertNull(MeetingSdkLogic.getIns().getCurrentMeetingId());
    }
}
