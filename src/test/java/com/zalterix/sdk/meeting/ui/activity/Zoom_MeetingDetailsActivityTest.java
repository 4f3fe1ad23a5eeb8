package com.zalterix.sdk.meeting.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.sdk.meeting.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** A meeting's details: the screen loads the meeting named in its intent and shows it. */
@RunWith(RobolectricTestRunner.class)
public class Zoom_MeetingDetailsActivityTest {
    private HttpServer server;
    private String oldServer;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/mall/meetings/m-9", ex -> {
            byte[] body = ("{\"id\":\"m-9\",\"topic\":\"Sales plan\",\"start_time\":\"2026-12-14 10:00\","
                    + "\"end_time\":\"2026-12-14 11:30\",\"creatorName\":\"Ann\",\"hostName\":\"Bob\","
                    + "\"meetingRoomName\":\"Room A\",\"capacity\":10,\"isCreator\":0,\"isHostOrAttendee\":\"0\"}")
                    .getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        oldServer = ConstantsData.SERVER;
        ConstantsData.SERVER = "http://localhost:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() throws Exception {
        com.zalterix.sdk.meeting.PendingCalls.finish();
        ConstantsData.SERVER = oldServer;
        server.stop(0);
    }

    @Test
    public void showsTheMeetingOfItsIntent() throws Exception {
        Intent intent = new Intent().putExtra(Zoom_MeetingDetailsActivity.meetingId_key, "m-9");
        Zoom_MeetingDetailsActivity activity =
                Robolectric.buildActivity(Zoom_MeetingDetailsActivity.class, intent).setup().get();
        TextView topic = activity.findViewById(R.id.tv_meeting_topic);

        long end = System.currentTimeMillis() + 15000;
        while (!"Sales plan".contentEquals(topic.getText()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("Sales plan", topic.getText().toString());
        assertEquals("2026-12-14 10:00", ((TextView) activity.findViewById(R.id.tv_meeting_stime)).getText().toString());
        assertEquals("2026-12-14 11:30", ((TextView) activity.findViewById(R.id.tv_meeting_etime)).getText().toString());
        assertEquals("Bob", ((TextView) activity.findViewById(R.id.meeting_hostname)).getText().toString());
        assertEquals("Room A(10" + activity.getString(R.string.meeting_meeting_detail_btn_people) + ")",
                ((TextView) activity.findViewById(R.id.tv_meeting_name)).getText().toString());
    }
}
