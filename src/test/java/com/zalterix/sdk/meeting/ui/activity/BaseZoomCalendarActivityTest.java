/*
 * Robolectric test for BaseZoomCalendarActivity, which is given its room through the intent and
 * loads that room's meetings when the calendar asks for a month. Setup answers the search with one
 * 30-minute meeting at 15:30 today. The test checks the month bar's layout and polls onMonthChange
 * until the event appears. It then checks that the search named host-3 and that clicking the event
 * opens the details screen for m-5.
 */
package com.zalterix.sdk.meeting.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Looper;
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** A room's calendar: when the calendar asks for a month, the room's meetings are loaded and one opens. */
@RunWith(RobolectricTestRunner.class)
public class BaseZoomCalendarActivityTest {
    private MeetingServer server;

    @Before
    public void setUp() throws Exception {
        Calendar day = Calendar.getInstance();
        // Only hour 15 and minute 30 are fixed; the seconds stay as they are, and the test checks
        // only the minute.
        day.set(Calendar.HOUR_OF_DAY, 15);
        day.set(Calendar.MINUTE, 30);
        String start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(day.getTime());
        server = new MeetingServer();
        server.answer("/mall/publicmeetings/search", "{\"datas\":[{\"meetingId\":\"m-5\",\"topic\":\"Review\",\"start_time\":\"" + start
                + "\",\"duration\":30,\"host_id\":\"host-3\",\"permission\":1}]}");
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void loadsTheRoomsMeetingsAndOpensOne() throws Exception {
        // The whole room comes from the extras, so host-3 is what the search must carry, and no
        // rooms path is answered.
        Intent intent = new Intent().putExtra("hostId", "host-3").putExtra("name", "Room C")
                .putExtra("capacity", 10).putExtra("isprivate", false).putExtra("myZoomAccount", new MyZoomAccount());
        BaseZoomCalendarActivity activity =
                Robolectric.buildActivity(BaseZoomCalendarActivity.class, intent).setup().get();
        // the month line shows this month above the week, which takes the rest of the screen
        TextView monthLine = activity.findViewById(R.id.tv_mouth);
        assertTrue(monthLine.isShown());
        assertEquals(new SimpleDateFormat("MMM", Locale.ENGLISH).format(Calendar.getInstance().getTime()), monthLine.getText().toString());
        // The month bar's bottom must be at or above the week view's top, and the week must get a
        // non-zero height.
        assertTrue(activity.findViewById(R.id.linear_mouth).getBottom() <= activity.getWeekView().getTop());
        assertTrue(activity.getWeekView().getHeight() > 0);

        Calendar now = Calendar.getInstance();
        // The first call may return an empty list before the search answers. The loop idles, waits
        // 20 ms and asks again until an event comes or 15 s pass.
        List<? extends WeekViewEvent> month = activity.onMonthChange(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
        long end = System.currentTimeMillis() + 15000;
        while (month.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            month = activity.onMonthChange(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
        }
        // first returns the earliest search request seen, and it must name the host from the
        // intent.
        assertTrue(server.first("/mall/publicmeetings/search").contains("host-3"));
        assertEquals(1, month.size());
        WeekViewEvent meeting = month.get(0);
        assertEquals("Review", meeting.getTopic());
        // Minute 30 from setup must come through parsing, which shows the start time was read and
        // not made up.
        assertEquals(30, meeting.getmStartTime().get(Calendar.MINUTE));

        activity.onEventClick(meeting, new RectF());
        // The click starts the details screen carrying m-5 from the server's answer.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Zoom_MeetingDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("m-5", started.getStringExtra("meetingId"));
    }
}
