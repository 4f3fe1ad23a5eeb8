/*
 * Opens AdvancedFzbAlertActivity under Robolectric and checks that the back key leaves it running
 * while a click on the confirm view finishes it. Afterwards the controller is paused, stopped and
 * destroyed, so the activity does not outlive the test.
 */
package com.zenletix.module.play.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenletix.R;
import com.zenletix.module.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The anti-idle prompt of the play screens: only the learner's confirmation closes it. */
@RunWith(RobolectricTestRunner.class)
public class AdvancedFzbAlertActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer(); // the app's setup; the prompt calls no server
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void backKeepsThePromptAndConfirmingClosesIt() {
        // setup() runs create, start and resume, so the layout and its click listener exist before
        // the back press.
        org.robolectric.android.controller.ActivityController<AdvancedFzbAlertActivity> controller = Robolectric.buildActivity(AdvancedFzbAlertActivity.class).setup();
        AdvancedFzbAlertActivity activity = controller.get();
        activity.onBackPressed();
        // Back must be swallowed: isFinishing stays false.
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.fzb_alert_confirm).performClick();
        assertTrue(activity.isFinishing());
        activity.finish();
        // Winds the lifecycle down so the activity is torn down before the next test.
        controller.pause().stop().destroy();
    }
}
