/*
 * Follows a meeting-recording notification through to its detail screen. A bare host Activity
 * receives the notification click. The Intent it starts is replayed into
 * Zoom_newMeetingRecordDetailsActivity, and that screen's fetch from the LocalServer fills the
 * topic, the room line and the file grid. setUp swaps the static ConstantsData.SERVER for the
 * length of the test and tearDown restores it. The stubbed answer is registered before any screen
 * is built, and both screens are destroyed before the server stops.
 */
package com.zenletix.module.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.elteVia.manager.ActivityManager;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.sdk.meeting.adapter.ZoomRecordSelGridViewAdapter;
import com.zenletix.R;
import com.zenletix.module.LocalServer;
import com.zenletix.module.ScreenPicture;
import com.zenletix.module.im.NotifyOnClick;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** A meeting's recording, opened from its notification: the server's topic, host and files show; tapping a file selects it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Zoom_newMeetingRecordDetailsActivityTest {
    /**
     * Set up with the recording-detail answer in setUp; its requests list is read to see the query
     * the screen sent.
     */
    private LocalServer server;
    /**
     * Keeps the process-wide ConstantsData.SERVER value so tearDown can put it back; otherwise the
     * changed setting would carry into later test classes in the same JVM.
     */
    private String oldServer;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().answer("mall/recordings/detail", 200, "{\"topic\":\"Weekly sales\",\"userName\":\"Ann\",\"userType\":1,"
                + "\"startTime\":\"2026-12-14 10:00:00\",\"endTime\":\"2026-12-14 11:00:00\",\"meetingRoomName\":\"Room A\",\"meetingId\":\"88\","
                + "\"attendees\":[{\"name\":\"Bob\"}],\"recordingFiles\":[{\"filePath\":\"http://127.0.0.1:9/a.mp4\"},{\"filePath\":\"http://127.0.0.1:9/b.mp4\"}]}");
        oldServer = ConstantsData.SERVER;
        // Sets the app's server to DEFAULT_BASE_API with its last character dropped, for this test
        // only.
        ConstantsData.SERVER = ConstantsData.DEFAULT_BASE_API.substring(0, ConstantsData.DEFAULT_BASE_API.length() - 1);
    }

    @After
    public void tearDown() {
        ConstantsData.SERVER = oldServer;
        server.stop();
    }

    @Test
    public void theRecordingOfTheNotificationShows() throws Exception {
        ActivityManager.init(RuntimeEnvironment.getApplication());
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        Activity top = host.get();
        // The link carries the recording id percent-encoded as c%2B7; the request check below
        // expects it to reach the server still encoded rather than turned into a plus sign.
        NotifyOnClick.click(new JSONObject().put("app_id", "assist__50__1")
                .put("lint_target", "https://m.example/meeting/playrecording?confid=c%2B7"), top, false);
        // Under Robolectric the start is only recorded on the shadow, so the Intent is taken here
        // and passed to buildActivity to open the detail screen with the same extras.
        Intent next = shadowOf(top).getNextStartedActivity();
        assertEquals(Zoom_newMeetingRecordDetailsActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<Zoom_newMeetingRecordDetailsActivity> screen = Robolectric.buildActivity(Zoom_newMeetingRecordDetailsActivity.class, next).setup();
        Zoom_newMeetingRecordDetailsActivity activity = screen.get();
        TextView topic = activity.findViewById(R.id.tv_meeting_topic);
        // The fetch is asynchronous, so await polls until the topic shows the server's value; the
        // later checks then see a filled screen.
        assertTrue(LocalServer.await(() -> "Weekly sales".contentEquals(topic.getText())));
        assertTrue(server.requests.toString(), server.requests.get(0).startsWith("GET mall/recordings/detail?confid=c%2B7"));
        // The room name and meetingId are joined with a slash: "Room A" and "88" give "Room A/88".
        assertEquals("Room A/88", ((TextView) activity.findViewById(R.id.tv_meeting_info)).getText().toString());
        GridView files = activity.findViewById(R.id.gd_meeting_record_list);
        assertEquals(2, files.getAdapter().getCount());
        // A click at position 1, the second file (b.mp4), should move the adapter's selection to
        // index 1.
        files.performItemClick(files.getChildAt(1), 1, 1);
        assertEquals(1, ((ZoomRecordSelGridViewAdapter) files.getAdapter()).getSel());
        ScreenPicture.save(activity, "meeting_record");
        screen.pause().stop().destroy(); // off the IM library's list of open screens again
        // The host is destroyed last, after the screen it started.
        host.pause().stop().destroy();
    }
}
