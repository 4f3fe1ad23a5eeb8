/*
 * Builds GiveMoneyActivity with no intent through create, start and resume, checks that its
 * check_header view is GONE, and expects a click on the toolbar back button to finish it.
 */
package com.zalterix.sdk.check.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zalterix.sdk.check.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The reward screen of the check module (nothing opens it yet; it reads no extras): its own header stays hidden and back leaves it. */
@RunWith(RobolectricTestRunner.class)
public class GiveMoneyActivityTest {

    @Test
    public void backLeavesTheScreen() {
        GiveMoneyActivity screen = Robolectric.buildActivity(GiveMoneyActivity.class).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.check_header).getVisibility());
        // A click is enough; no dialog or result stands in the way.
        screen.findViewById(R.id.nav_toolbar_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
