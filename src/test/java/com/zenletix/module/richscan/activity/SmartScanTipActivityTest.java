/*
 * Checks the picture-search help screen: it opens without finishing, and its "try it now" button
 * finishes it.
 */
package com.zenletix.module.richscan.activity;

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

/** The help of the picture search: it opens with its tips and "try it now" goes back to scanning. */
@RunWith(RobolectricTestRunner.class)
public class SmartScanTipActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer(); // the app's setup; the screen itself calls no server
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tryingNowClosesTheHelp() {
        SmartScanTipActivity activity = Robolectric.buildActivity(SmartScanTipActivity.class).setup().get();
        // Checked first, so the finishing seen after the click can only come from the click, not
        // from opening.
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.try_right_now).performClick();
        // The screen finishes during the click itself, so no waiting is needed.
        assertTrue(activity.isFinishing());
    }
}
