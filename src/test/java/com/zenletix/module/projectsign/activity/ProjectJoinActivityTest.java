/*
 * Checks the last step of signing up. Tapping the success button fetches the project's detail
 * again by the application id from the intent, opens the sign-up detail screen in its signed-up
 * mode and closes this screen. Each test gets its own local server, which tearDown stops.
 */
package com.zenletix.module.projectsign.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenletix.R;
import com.zenletix.module.LocalServer;
import com.zenletix.module.projectsign.bean.ProjectDetailBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** After signing up, the project's detail is fetched again and shown as signed up, and this screen closes. */
@RunWith(RobolectricTestRunner.class)
public class ProjectJoinActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void opensTheSignedUpDetail() throws Exception {
        // The answer carries only an id and a name. The name is what later proves that the started
        // screen received the fetched detail.
        server.answer("get/applydetail/ap7", 200, "{\"id\":\"ap7\",\"name\":\"New store managers\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectJoinActivity.class).putExtra("applyId", "ap7");
        ProjectJoinActivity activity = Robolectric.buildActivity(ProjectJoinActivity.class, intent).setup().get();

        activity.findViewById(R.id.project_success).performClick();
        // The test waits for the screen to finish rather than for the next screen to start,
        // because the request runs in the background. The start is expected to be recorded by the
        // time the screen is finishing.
        assertTrue(LocalServer.await(activity::isFinishing));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProjectSignDetailActivity.class.getName(), next.getComponent().getClassName());
        // A type of 1 is the signed-up mode. The default of 0 is the not-yet-signed mode, so a
        // missing extra fails here.
        assertEquals(1, next.getIntExtra("type", 0));
        assertEquals("New store managers", ((ProjectDetailBean) next.getSerializableExtra("projectDetail")).getName());
    }
}
