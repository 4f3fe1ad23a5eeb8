/*
 * Exercises the meeting form against a MeetingServer. Creating posts to "/mall/meetings", which
 * answers 201 with a new meeting; editing sends a PUT to the meeting's "/v2" path. Each test sets
 * its start and end for tomorrow, so the times are always in the future whatever day it runs. The
 * form is filled and the calendar switch clicked so no calendar entry is made. The finish button
 * then sends the request, and the test polls the main looper until the screen finishes or a
 * request is recorded.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalterix.sdk.meeting.MeetingServer;
import com.zalterix.sdk.meeting.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Scheduling a meeting: the topic and times are sent to the server, and the screen closes once it is created. */
@RunWith(RobolectricTestRunner.class)
public class Zoom_CreateMeetingActivityTest {
    private MeetingServer server;

    @Before
    public void setUp() throws Exception {
        server = new MeetingServer();
        // The 201 status is given explicitly, so the screen has to treat a created response as
        // success, not only a 200.
        server.answer("/mall/meetings", 201, "{\"id\":\"m-77\",\"topic\":\"Planning\"}");
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void createsTheMeetingAndCloses() throws Exception {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // Locale.US keeps the date digits ASCII on any default locale; with " 10:00" and " 11:00"
        // appended, the meeting runs one hour tomorrow.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(tomorrow.getTime());
        Intent intent = new Intent().putExtra("hostId", "host-1").putExtra("name", "Room A").putExtra("capacity", 10)
                .putExtra("start_time", day + " 10:00").putExtra("end_time", day + " 11:00");
        Zoom_CreateMeetingActivity activity =
                Robolectric.buildActivity(Zoom_CreateMeetingActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.et_meeting_topic)).setText("Planning");
        // the start's picker offers its OK above the date and time
        activity.findViewById(R.id.tv_meeting_stime).performClick();
        // Robolectric records popups on the application's shadow, so the latest one there is the
        // picker the click just opened.
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView ok = picker.getContentView().findViewById(R.id.tv_meeting_time_ok);
        // Layout runs only when the looper does, so idling first gives the OK view a real height
        // for the check below.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ok.isShown() && ok.getHeight() > 0);
        assertEquals(activity.getString(R.string.common_btn_ok), ok.getText().toString());
        ok.performClick();
        assertFalse(picker.isShowing());
        activity.findViewById(R.id.im_meeting_add_calendar_sel).performClick(); // no calendar entry
        activity.findViewById(R.id.tv_btn_finish).performClick();

        // Polls for up to 15 seconds, because the reply is handled asynchronously and the screen
        // finishes only after it.
        long end = System.currentTimeMillis() + 15000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        String request = server.first("/mall/meetings");
        // A recorded request begins with its path and then its method, so this proves a POST to
        // the create path whose text carries the topic and the host id from the intent. The
        // message argument prints the request if the check fails.
        assertTrue(request, request.startsWith("/mall/meetings POST ") && request.contains("Planning") && request.contains("host-1"));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void anEditTurnedWithTheScreenStillUpdatesItsMeeting() throws Exception {
        // Editing meeting m-5 goes to its own "/v2" path, answered here with an empty JSON object.
        server.answer("/mall/meetings/m-5/v2", "{}");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(tomorrow.getTime());
        Intent intent = new Intent().putExtra("meetingId", "m-5").putExtra("isEdite", true).putExtra("topic", "Planning")
                .putExtra("hostId", "host-1").putExtra("name", "Room A").putExtra("capacity", 10)
                .putExtra("start_time", day + " 10:00").putExtra("end_time", day + " 11:00");
        // setup() runs the full lifecycle, so the recreate() below destroys the activity and
        // builds a new one from its saved bundle. The new instance must still know it is editing
        // m-5.
        ActivityController<Zoom_CreateMeetingActivity> controller =
                Robolectric.buildActivity(Zoom_CreateMeetingActivity.class, intent).setup();
        // the screen turns: the activity is made again from its saved state
        Zoom_CreateMeetingActivity activity = controller.recreate().get();

        activity.findViewById(R.id.im_meeting_add_calendar_sel).performClick(); // no calendar entry
        activity.findViewById(R.id.tv_btn_finish).performClick();

        long end = System.currentTimeMillis() + 15000;
        // first gives an empty string until a request under "/mall/meetings" is recorded, so the
        // loop waits for the PUT instead of for the screen to finish.
        while (server.first("/mall/meetings").isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        String request = server.first("/mall/meetings");
        // The request must be a PUT to m-5's "/v2" path and still carry the topic, which shows
        // that the edit state and the meeting id survived the recreation.
        assertTrue(request, request.startsWith("/mall/meetings/m-5/v2 PUT ") && request.contains("Planning"));
    }
}
