/*
 * Builds LiveNoPermissionsActivity with type 1, the assistant case, checks that its message shows
 * the assistant welcome string, and expects a click on the close icon to finish it.
 */
package com.zenletix.module.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.zalterix.log.AppManager;
import com.zenletix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The live-class gate: an assistant is welcomed, and the close icon leaves. */
@RunWith(RobolectricTestRunner.class)
public class LiveNoPermissionsActivityTest {

    @Test
    public void assistantIsWelcomedAndCloseLeaves() {
        Application app = RuntimeEnvironment.getApplication();
        // The app-wide context is set before the activity is built, since the app's helpers are
        // reached through AppManager.
        AppManager.getAppManager().setAppContext(app);
        Intent intent = new Intent(app, LiveNoPermissionsActivity.class).putExtra("type", 1);
        LiveNoPermissionsActivity activity = Robolectric.buildActivity(LiveNoPermissionsActivity.class, intent).setup().get();

        assertEquals(activity.getString(R.string.live_welcomeassistant),
                ((TextView) activity.findViewById(R.id.live_msg)).getText().toString());
        activity.findViewById(R.id.live_close).performClick();
        // isFinishing is true right after the click, so the close handler finishes the activity
        // synchronously.
        assertTrue(activity.isFinishing());
    }
}
