/*
 * Robolectric test for AllMeetingsInCalendarActivity, which loads the rooms under a waiting dialog
 * and then searches for the one room's host, host-7. Setup puts one 90-minute meeting at 10:00
 * today, so it falls in the current month. The test polls onMonthChange until the event appears
 * and the host's search has been seen. It then checks the event's topic and times, and checks that
 * clicking it opens the details screen for m-1.
 */
package com.zalterix.sdk.meeting.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alamkanak.weekview.WeekViewEvent;
import com.zalterix.sdk.meeting.MeetingServer;
import com.zalterix.sdk.meeting.R;
import com.zalterix.sdk.meeting.model.MyZoomAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** The meetings calendar (in the meeting screens): it loads the rooms, then the room's meetings, shows them by month and opens one. */
@RunWith(RobolectricTestRunner.class)
public class AllMeetingsInCalendarActivityTest {
    private MeetingServer server;
    /**
     * Start time of the canned meeting, shared between setUp and the check on the event's hour.
     */
    private String start;

    @Before
    public void setUp() throws Exception {
        Calendar today = Calendar.getInstance();
        // Fixing 10:00:00 today keeps the meeting inside the month the test asks for.
        today.set(Calendar.HOUR_OF_DAY, 10);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(today.getTime());
        server = new MeetingServer();
        server.answer("/mall/meetingrooms", "{\"datas\":[{\"name\":\"Room A\",\"capacity\":10,\"hostId\":\"host-7\"}]}")
                .answer("/mall/publicmeetings/search", "{\"datas\":[{\"meetingId\":\"m-1\",\"topic\":\"Weekly\",\"start_time\":\""
                + start + "\",\"duration\":90,\"host_id\":\"host-7\",\"permission\":1}]}");
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void showsTheRoomsMeetingsInTheirMonthAndOpensOne() throws Exception {
        MyZoomAccount account = new MyZoomAccount();
        account.setCapacity("3");
        // Only isprivate and the account are passed; the room and its host come from the rooms
        // answer.
        Intent intent = new Intent().putExtra("isprivate", false).putExtra("myZoomAccount", account);
        AllMeetingsInCalendarActivity activity =
                Robolectric.buildActivity(AllMeetingsInCalendarActivity.class, intent).setup().get();
        assertNotNull(activity.getWeekView());
        // the rooms are asked for under the waiting dialog, which shows its spinner
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.pb_meeting_loading).getVisibility());
        // the month line shows this month above the week, which takes the rest of the screen
        TextView monthLine = activity.findViewById(R.id.tv_mouth);
        assertTrue(monthLine.isShown());
        assertEquals(new SimpleDateFormat("MMM", Locale.ENGLISH).format(Calendar.getInstance().getTime()), monthLine.getText().toString());
        // The month bar's bottom must be at or above the week view's top, so the week fills the
        // space below it.
        assertTrue(activity.findViewById(R.id.linear_mouth).getBottom() <= activity.getWeekView().getTop());
        assertTrue(activity.getWeekView().getHeight() > 0);

        Calendar now = Calendar.getInstance();
        List<? extends WeekViewEvent> month = null;
        long end = System.currentTimeMillis() + 15000;
        // onMonthChange is called again after each idle, because the first draw may have searched
        // before any host was known. The loop ends when an event is back and host-7 has been seen,
        // or after 15 s.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            month = activity.onMonthChange(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
            // the first draw may search before the rooms arrive: wait for the room's host's search
            if (!month.isEmpty() && server.saw("host-7")) {
                break;
            }
            Thread.sleep(20);
        }
        // the room's meetings were asked for by its host
        assertTrue(server.requests.toString(), server.saw("host-7"));
        // Exactly one event is expected, so a search answered twice must not add the meeting
        // twice.
        assertEquals(1, month.size());
        WeekViewEvent meeting = month.get(0);
        assertEquals("Weekly", meeting.getTopic());
        assertEquals(10, meeting.getmStartTime().get(Calendar.HOUR_OF_DAY));
        // A duration of 90 minutes is 90 × 60000 = 5,400,000 ms from start to end.
        assertEquals(90 * 60000L, meeting.getmEndTime().getTimeInMillis() - meeting.getmStartTime().getTimeInMillis());

        activity.onEventClick(meeting, new RectF());
        // The event click must start the details screen with the meeting's id from the server.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Zoom_MeetingDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("m-1", started.getStringExtra("meetingId"));
    }
}
