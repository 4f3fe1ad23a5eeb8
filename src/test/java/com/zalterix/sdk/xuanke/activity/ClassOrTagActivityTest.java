/*
 * Checks ClassOrTagActivity opened with the flag extra set to class. open() types a name and taps
 * confirm, and each test then looks at what reached the XuankeTestServer. A plain name must
 * produce a work/class/add request carrying the name and the signed-in token, after which the
 * activity closes. A name containing a space must send nothing and leave the screen open.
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

import java.util.concurrent.TimeUnit;

/** Adding a class: the name goes to the class service and the page closes; a name with a space is refused. */
@RunWith(RobolectricTestRunner.class)
public class ClassOrTagActivityTest {

    private XuankeTestServer server;

    @Before
    public void start() throws Exception {
        server = new XuankeTestServer();
        // t-13 is the token the add request must carry.
        XuankeTestServer.signIn("t-13");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Runs the full setup so the views exist, then fills edit_title and clicks sure_title before
     * returning. Callers therefore only observe the outcome of the click.
     */
    private ClassOrTagActivity open(String name) {
        ClassOrTagActivity activity = Robolectric.buildActivity(ClassOrTagActivity.class, new Intent().putExtra("flag", "class")).setup().get();
        ((EditText) activity.findViewById(R.id.edit_title)).setText(name);
        activity.findViewById(R.id.sure_title).performClick();
        return activity;
    }

    @Test
    public void addsTheClassAndCloses() throws Exception {
        ClassOrTagActivity activity = open("Sales");
        String request = server.next("work/class/add");
        assertNotNull(request);
        assertTrue(request, request.contains("tagName=Sales") && request.contains("token=t-13"));
        XuankeTestServer.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusesANameWithASpace() throws Exception {
        ClassOrTagActivity activity = open("Sales team");
        // An empty queue after 300 ms is taken as nothing sent. The queue is polled directly
        // because there is no expected path to wait for.
        assertNull(server.requests.poll(300, TimeUnit.MILLISECONDS));
        assertFalse(activity.isFinishing());
    }
}
