/*
 * Builds the old-system notice with no extras and checks that tapping its toolbar back button
 * finishes it, with a pause on each side of the test.
 */
package com.zalterix.sparring;

import static org.junit.Assert.assertTrue;

import com.zalterix.sparring.ui.LowMobileOperatingSystemActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The notice that the system is too old for sparring (SparringManager.start opens it, with no
 * extras, below Android 4.4, which no test device runs): back leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class LowMobileOperatingSystemActivityTest {

    @Before
    public void pause() throws InterruptedException {
        Thread.sleep(600); // past the app-wide guard against repeated taps (ClickUtils), after the last test's taps
    }

    @After
    public void tearDown() throws InterruptedException {
        Thread.sleep(600); // past the app-wide guard against repeated taps (ClickUtils), for the next test
    }

    @Test
    public void backLeavesTheNotice() {
        LowMobileOperatingSystemActivity notice = Robolectric.buildActivity(LowMobileOperatingSystemActivity.class).setup().get();
        // isFinishing is read right after the click, so the back handler must finish the screen at
        // once rather than from a later message.
        notice.findViewById(R.id.img_tool_back).performClick();
        assertTrue(notice.isFinishing());
    }
}
