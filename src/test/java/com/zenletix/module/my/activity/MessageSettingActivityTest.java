/*
 * Taps refuse and then allow on two fresh MessageSettingActivity instances and reads each result
 * back from the InnerNotifyManager singleton. The singleton outlives each screen, so the second
 * screen's allow has to undo the first screen's refusal, and the two halves must run in this
 * order. Each tap also finishes its screen.
 */
package com.zenletix.module.my.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garriVex.logic.notification.InnerNotifyManager;
import com.zenletix.R;
import com.zenletix.module.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The in-app message notice setting: allowing or refusing it is kept and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class MessageSettingActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer(); // the app's setup; the screen itself calls no server
        io.bravitra.starfish.IMLibManager.setContext(RuntimeEnvironment.getApplication()); // as the app start does for the IM library
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void refusingAndAllowingNoticesIsKept() {
        MessageSettingActivity activity = Robolectric.buildActivity(MessageSettingActivity.class).setup().get();
        activity.findViewById(R.id.not_allow_notify).performClick();
        // Read from the singleton, not the screen, which shows the choice outlives the activity.
        assertFalse(InnerNotifyManager.getInstance().isEnable());
        assertTrue(activity.isFinishing());

        // A new instance is built because the first one is finishing.
        MessageSettingActivity again = Robolectric.buildActivity(MessageSettingActivity.class).setup().get();
        again.findViewById(R.id.allow_notify).performClick();
        assertTrue(InnerNotifyManager.getInstance().isEnable());
        assertTrue(again.isFinishing());
    }
}
