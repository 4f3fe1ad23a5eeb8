/*
 * Robolectric test that ZoomAllMeetingsActivity fills its grid with the two rooms the fake server
 * sends. The test checks the first row's name, size and picture layout. Tapping the second row
 * must open BaseZoomCalendarActivity with that room's host and name.
 */
package com.zalterix.sdk.meeting.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zalterix.sdk.meeting.MeetingServer;
import com.zalterix.sdk.meeting.R;
import com.zalterix.sdk.meeting.model.MyZoomAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The meeting rooms list: it shows the rooms the server sends and a tap opens the room's calendar. */
@RunWith(RobolectricTestRunner.class)
public class ZoomAllMeetingsActivityTest {
    private MeetingServer server;

    @Before
    public void setUp() throws Exception {
        server = new MeetingServer();
        // Two rooms with distinct hosts, so the tap on position 1 can be told apart from one on
        // position 0.
        server.answer("/mall/meetingrooms", "{\"datas\":[{\"pid\":\"r1\",\"name\":\"Room A\",\"capacity\":10,\"hostId\":\"host-1\",\"viewType\":0},"
                + "{\"pid\":\"r2\",\"name\":\"Room B\",\"capacity\":25,\"hostId\":\"host-2\",\"viewType\":0}]}");
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void listsTheRoomsAndOpensTheCalendarOfTheTappedOne() throws Exception {
        MyZoomAccount account = new MyZoomAccount();
        account.setCapacity("3");
        // Only the account is passed; the rooms come from the server.
        Intent intent = new Intent().putExtra("myZoomAccount", account);
        ZoomAllMeetingsActivity activity =
                Robolectric.buildActivity(ZoomAllMeetingsActivity.class, intent).setup().get();
        GridView grid = activity.findViewById(R.id.my_meeting_list);

        long end = System.currentTimeMillis() + 15000;
        // The adapter fills after the request answers. The loop idles and looks up the grid again
        // until two rooms are counted or 15 s pass.
        while (grid.getAdapter().getCount() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            grid = activity.findViewById(R.id.my_meeting_list);
            Thread.sleep(20);
        }
        assertEquals(2, grid.getAdapter().getCount());
        // a room's row: its picture, then its name and size side by side
        shadowOf(Looper.getMainLooper()).idle();
        View row = grid.getChildAt(0);
        TextView name = row.findViewById(R.id.meetingMsg_all);
        TextView size = row.findViewById(R.id.meetingCount_all);
        assertEquals("Room A", name.getText().toString());
        // The size reads (10 people), built from capacity 10.
        assertEquals("(10 people)", size.getText().toString());
        // Name must end at or left of where the size begins, so they sit side by side in that
        // order.
        assertTrue(name.isShown() && size.isShown() && name.getRight() <= size.getLeft());
        assertTrue(row.findViewById(R.id.meeting_photo).getWidth() > 0);

        // Position 1 is Room B. The view passed is null, so the handler has to work from the
        // position to find the room.
        activity.onItemClick(grid, null, 1, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseZoomCalendarActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("host-2", started.getStringExtra("hostId"));
        assertEquals("Room B", started.getStringExtra("name"));
    }
}
