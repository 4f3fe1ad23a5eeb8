/*
 * Robolectric test that ZoomSetMeetingNameActivity shows the room's current name from its extras
 * and keeps the meeting ID section hidden. It sends the edited name for room r-1 and, once the
 * server answers, finishes with RESULT_OK.
 */
package com.zalterix.sdk.meeting.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.zalterix.sdk.meeting.MeetingServer;
import com.zalterix.sdk.meeting.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Renaming a meeting room: the new name is sent for the room and the screen closes once saved. */
@RunWith(RobolectricTestRunner.class)
public class ZoomSetMeetingNameActivityTest {
    private MeetingServer server;

    @Before
    public void setUp() throws Exception {
        server = new MeetingServer();
        // The room's path answers 204 with no body, and the activity must treat that answer as a
        // saved rename.
        server.answer("/mall/meetingrooms/r-1", 204, null);
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void savesTheNewNameOfTheRoom() throws Exception {
        // roomId picks the request path and name fills the field first.
        Intent intent = new Intent().putExtra("roomId", "r-1").putExtra("name", "Room A");
        ZoomSetMeetingNameActivity activity =
                Robolectric.buildActivity(ZoomSetMeetingNameActivity.class, intent).setup().get();
        EditText name = activity.findViewById(R.id.et_input_meetingname);
        assertEquals("Room A", name.getText().toString());
        // renaming a room: the personal meeting ID's section stays hidden
        assertFalse(activity.findViewById(R.id.et_input_meetingid).isShown());

        name.setText("Board room");
        activity.findViewById(R.id.btn_quire_modify_meeting).performClick();
        long end = System.currentTimeMillis() + 15000;
        // The save is asynchronous, so the loop idles until the activity finishes or 15 s pass.
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // first returns the earliest request to the room's path. It must be a PUT and must contain
        // the new name.
        String request = server.first("/mall/meetingrooms/r-1");
        assertTrue(request, request.startsWith("/mall/meetingrooms/r-1 PUT ") && request.contains("Board room"));
        assertTrue(activity.isFinishing());
        // RESULT_OK tells the caller the rename was saved.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
