/*
 * Follows a recorded video from the launcher method into VideoCourseActivity and on to publishing.
 * A plain host activity calls VideoCourseActivity.startActivity with a FirstEvent describing the
 * clip, and the recorded intent is used to build the editor. The editor asks work/create for a
 * permit with module 008 and work type 007 and shows the clip's name and length. On save it sends
 * work/push with the file, the length and the permit's work id. AppContext.videoSource is static,
 * so it is set before the launch and reset after the test.
 */
package com.zalterix.sdk.xuanke.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zalterix.sdk.ksyun.FirstEvent;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.XuankeTestServer;
import com.zalterix.sdk.xuanke.data.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A recorded video opens the video course editor, which publishes it as work type 007. */
@RunWith(RobolectricTestRunner.class)
public class VideoCourseActivityTest {

    private XuankeTestServer server;

    @Before
    public void start() throws Exception {
        server = new XuankeTestServer()
                .answer("work/create", "{\"status\":\"200\",\"data\":{\"result\":{\"id\":\"v3\"}}}");
        XuankeTestServer.signIn("t-3");
    }

    @After
    public void stop() {
        server.stop();
        AppContext.videoSource = "";
    }

    @Test
    public void publishesTheRecordedVideo() throws Exception {
        // A bare Activity is enough as host, since only the intent it records is needed.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FirstEvent event = new FirstEvent("community");
        event.setVideoFile("/sdcard/xuanke/clip.mp4");
        event.setThum("/sdcard/xuanke/clip.jpg");
        // Times is in milliseconds: 65000 is 65 seconds, which the editor shows below as 01:05.
        event.setTimes("65000");
        AppContext.videoSource = "community";
        VideoCourseActivity.startActivity(host, event);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoCourseActivity.class.getName(), started.getComponent().getClassName());

        // The start is only recorded, not performed, so the editor is built from the recorded
        // intent.
        VideoCourseActivity activity = Robolectric.buildActivity(VideoCourseActivity.class, started).setup().get();
        String permit = server.next("work/create");
        assertNotNull(permit);
        assertTrue(permit, permit.contains("\"module\":\"008\"") && permit.contains("\"workType\":\"007\""));
        XuankeTestServer.waitFor(() -> activity.wpb != null); // the permit's answer has been read
        // The name shown is the file part of the path, clip.mp4, followed by the length as minutes
        // and seconds.
        assertEquals("Video: clip.mp4 (01:05)", ((TextView) activity.findViewById(R.id.work_editor_media)).getText().toString());

        activity.findViewById(R.id.work_editor_save).performClick();
        String push = server.next("work/push");
        assertNotNull(push);
        // The workId v3 in the push is the id from the work/create answer, so publishing uses the
        // permit's work.
        assertTrue(push, push.contains("clip.mp4") && push.contains("65000") && push.contains("\"workId\":\"v3\""));
    }
}
