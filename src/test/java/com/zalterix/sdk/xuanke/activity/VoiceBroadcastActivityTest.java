/*
 * Tests VoiceBroadcastActivity's publish flow against a XuankeTestServer that answers work/create
 * with a permit for work w7. On setup the screen asks for a permit with work type 006 and the
 * signed-in token. Once the answer is read, saving sends work/push with the permit's id, the title
 * and the text. A refused push keeps the screen open. A third test swaps in a fresh server with no
 * answers and expects no request at all.
 */
package com.zalterix.sdk.xuanke.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.XuankeTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A new voice broadcast: a permit from the service, then the title and text published as work type 006. */
@RunWith(RobolectricTestRunner.class)
public class VoiceBroadcastActivityTest {

    private XuankeTestServer server;

    @Before
    public void start() throws Exception {
        server = new XuankeTestServer()
                .answer("work/create", "{\"status\":\"200\",\"data\":{\"result\":{\"id\":\"w7\",\"ossNum\":\"1.2\"}}}");
        XuankeTestServer.signIn("t-1");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void publishesTheBroadcastAndCloses() throws Exception {
        VoiceBroadcastActivity activity = Robolectric.buildActivity(VoiceBroadcastActivity.class,
                new Intent().putExtra("new", "0")).setup().get();
        String permit = server.next("work/create");
        assertNotNull("asked for a permit", permit);
        // The permit request names the work type and carries the token given to signIn in @Before.
        assertTrue(permit, permit.contains("\"workType\":\"006\"") && permit.contains("\"token\":\"t-1\""));
        XuankeTestServer.waitFor(() -> activity.wpb != null); // the permit's answer has been read

        ((EditText) activity.findViewById(R.id.work_editor_title)).setText("Morning news");
        ((EditText) activity.findViewById(R.id.work_editor_text)).setText("First line\nSecond line");
        activity.findViewById(R.id.work_editor_save).performClick();
        String push = server.next("work/push");
        assertNotNull("published", push);
        assertTrue(push, push.contains("\"workId\":\"w7\"") && push.contains("\"title\":\"Morning news\""));
        // The text's second line, after the newline, must be part of the push, with the same work
        // type as the permit.
        assertTrue(push, push.contains("Second line") && push.contains("\"workType\":\"006\""));
        // The screen finishes only after the push's answer is handled, so the test polls.
        XuankeTestServer.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void staysOpenWhenTheServiceRefusesThePublish() throws Exception {
        // Set before the screen opens. The work/create answer from @Before still applies, so only
        // the push is refused.
        server.answer("work/push", "{\"status\":\"500\",\"msg\":\"no\"}");
        // Opened without the new extra, unlike the first test, and the permit is still asked for.
        VoiceBroadcastActivity activity = Robolectric.buildActivity(VoiceBroadcastActivity.class).setup().get();
        assertNotNull(server.next("work/create"));
        XuankeTestServer.waitFor(() -> activity.wpb != null); // the permit's answer has been read
        activity.findViewById(R.id.work_editor_save).performClick();
        assertNotNull(server.next("work/push"));
        // A full second of idling gives the refusal time to be handled. The screen must still be
        // open afterwards.
        XuankeTestServer.idleFor(1000);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void sendsNothingWithoutASignedInUser() throws Exception {
        // The server from @Before is stopped and replaced with a fresh one that has no answers set
        // up.
        server.stop();
        server = new XuankeTestServer();
        Robolectric.buildActivity(VoiceBroadcastActivity.class).setup();
        // requests is polled directly for 300 ms, so any request on any path, the permit included,
        // fails the test.
        assertNull(server.requests.poll(300, java.util.concurrent.TimeUnit.MILLISECONDS));
    }
}
