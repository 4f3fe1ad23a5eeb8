/*
 * Shows the sign-in tip with 15 points in its count extra and checks that the number is displayed
 * and that the screen then finishes on its own. The main looper's clock is advanced by hand, 1500
 * ms and then 600 ms more, so the close is pinned between 1.5 and 2.1 seconds without any real
 * waiting.
 */
package com.zenletix.module.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zenletix.R;
import com.zenletix.module.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The sign-in reward tip: shows the points earned and closes by itself after two seconds. */
@RunWith(RobolectricTestRunner.class)
public class SignInTipActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh server per test stands in for the app's setup, and tearDown stops it again.
        server = new LocalServer(); // the app's setup; the screen itself calls no server
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsThePointsAndClosesAfterTwoSeconds() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignInTipActivity.class)
                .putExtra(SignInTipActivity.EXTRA_YUN_DOU, 15);
        SignInTipActivity activity = Robolectric.buildActivity(SignInTipActivity.class, intent).setup().get();
        // The integer extra is shown as its decimal text.
        assertEquals("15", ((TextView) activity.findViewById(R.id.tip_count)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // At 1500 ms on the looper clock the close timer has not fired yet.
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // At 2100 ms, past the two-second delay, the screen is finishing.
        assertTrue(activity.isFinishing());
    }
}
