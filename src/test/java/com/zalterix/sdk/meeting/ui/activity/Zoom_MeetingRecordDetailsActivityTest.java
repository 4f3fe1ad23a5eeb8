/*
 * Loads the recording record for conference "c-1" from a MeetingServer that answers the detail
 * path with a topic, a user name and two MP4 files. The test polls until the topic shows, then
 * checks the request the screen made, the text fields and the parts grid. It also checks that the
 * title bar is hidden.
 */
package com.zalterix.sdk.meeting.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.zalterix.sdk.meeting.MeetingServer;
import com.zalterix.sdk.meeting.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A meeting's recordings: the screen loads the record of its meeting and lists the recorded files. */
@RunWith(RobolectricTestRunner.class)
public class Zoom_MeetingRecordDetailsActivityTest {
    private MeetingServer server;

    @Before
    public void setUp() throws Exception {
        server = new MeetingServer();
        // The two file paths only need to be well formed, since the test counts the listed parts
        // and never checks what is fetched from them.
        server.answer("/mall/recordings/detail", "{\"topic\":\"Weekly\",\"userName\":\"Ann\",\"startTime\":\"2026-12-14 09:00:00\","
                + "\"endTime\":\"2026-12-14 10:30:00\",\"meetingRoomName\":\"Room A\",\"userType\":1,"
                + "\"recordingFiles\":[{\"filePath\":\"http://localhost:8080/r/1.mp4\",\"fileType\":\"MP4\"},"
                + "{\"filePath\":\"http://localhost:8080/r/2.mp4\",\"fileType\":\"MP4\"}]}");
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void showsTheRecordAndItsFiles() throws Exception {
        // The conference id goes in under the screen's own key and must come out as the confid
        // query parameter.
        Intent intent = new Intent().putExtra(Zoom_MeetingRecordDetailsActivity.confid_key, "c-1");
        Zoom_MeetingRecordDetailsActivity activity =
                Robolectric.buildActivity(Zoom_MeetingRecordDetailsActivity.class, intent).setup().get();
        TextView topic = activity.findViewById(R.id.tv_meeting_topic);

        long end = System.currentTimeMillis() + 15000;
        while (!"Weekly".contentEquals(topic.getText()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The trailing space matters: a recorded request is its path followed by a space, so this
        // matches exactly "confid=c-1" and not a longer value. The request list is printed if it
        // fails.
        assertTrue(server.requests.toString(), server.saw("/mall/recordings/detail?confid=c-1 "));
        assertEquals("Weekly", topic.getText().toString());
        assertEquals("Ann", ((TextView) activity.findViewById(R.id.tv_meeting_name)).getText().toString());
        // Two recording files give two grid items.
        assertEquals(2, ((GridView) activity.findViewById(R.id.gd_meeting_record_list)).getAdapter().getCount());
        // the details and files show below the player, on the screen
        assertTrue(topic.getGlobalVisibleRect(new android.graphics.Rect()));
        assertTrue(activity.findViewById(R.id.gd_meeting_record_list).getGlobalVisibleRect(new android.graphics.Rect()));
        // the parts are numbered boxes, the playing one marked
        shadowOf(Looper.getMainLooper()).idle();
        GridView parts = activity.findViewById(R.id.gd_meeting_record_list);
        // getChildAt returns views only after the idle above has let the grid lay out its
        // children; index 0 is the first file.
        TextView first = parts.getChildAt(0).findViewById(R.id.tv_record_sel_number);
        TextView second = parts.getChildAt(1).findViewById(R.id.tv_record_sel_number);
        assertEquals("1", first.getText().toString());
        // Only the first part is selected, as the one playing when the screen opens.
        assertTrue(first.isSelected() && !second.isSelected());
        assertTrue(first.getBackground() != null && first.getHeight() > 0);
        // the player screen has its own back button: the title bar is hidden
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.nav_toolbar).getVisibility());
    }
}
