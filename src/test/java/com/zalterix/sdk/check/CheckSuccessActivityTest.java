/*
 * Tests that CheckSuccessActivity shows its title and a single child in its frame, and that back
 * posts one EventShop and finishes. The test registers on EventBus only around the key press, so
 * the count covers just that press. It unregisters in finally, so a failed assert does not leave
 * it subscribed.
 */
package com.zalterix.sdk.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalterix.sdk.check.event.EventShop;
import com.zalterix.sdk.check.ui.CheckSuccessActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The hand-in screen shows in the check frame; back tells the shop lists to reload and closes the flow. */
@RunWith(RobolectricTestRunner.class)
public class CheckSuccessActivityTest {

    /**
     * Counts EventShop deliveries. With EventBus's default posting-thread mode, the count is
     * updated before onKeyDown returns.
     */
    private int reloads;

    @Subscribe
    public void onEvent(EventShop event) {
        reloads++;
    }

    @Test
    public void backReloadsTheShopListsAndCloses() {
        CheckSuccessActivity activity = Robolectric.buildActivity(CheckSuccessActivity.class).setup().get();
        TextView title = activity.findViewById(R.id.nav_toolbar_title);
        assertEquals(activity.getString(R.string.check_explain_tip_success), title.getText().toString());
        FrameLayout root = activity.findViewById(R.id.inspect_root);
        assertNotNull(root);
        assertEquals(1, root.getChildCount());

        EventBus.getDefault().register(this);
        try {
            // onKeyDown must return true, meaning the activity consumes the back key itself.
            assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, reloads);
        // isFinishing is true once finish() has been called, even though Robolectric has not moved
        // the activity through destroy.
        assertTrue(activity.isFinishing());
    }
}
