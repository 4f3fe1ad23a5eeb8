/*
 * Opens the upgrade prompt with a download URL, a description and isForcedUpgrade set, then checks
 * two things. The first test presses upgrade now and expects a DownloadApkService start carrying
 * the URL, a stored isUpgrading flag and the prompt finishing. The second sends an ACTION_OUTSIDE
 * touch and expects a forced prompt to stay open. Started services are cleared in setUp so only
 * the ones this test triggers are seen.
 */
package com.zenletix.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.utils.Utils_SharedPreferences;
import com.zalterix.log.AppManager;
import com.zenletix.R;
import com.zenletix.service.DownloadApkService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The older upgrade prompt: a forced upgrade can't be put off, and "upgrade now" downloads the new version. */
@RunWith(RobolectricTestRunner.class)
public class AC_UpdateDialogTest {
    /**
     * Held as a field so tearDown can drive the lifecycle to destroy whichever test built it.
     */
    private ActivityController<AC_UpdateDialog> controller;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // The app context, preferences and DB are set up first; the prompt and the
        // shared-preferences flag depend on them.
        AppManager.getAppManager().setAppContext(app);
        LocalDataTool.getPreferences(app);
        ZenletixDbUtils.getInstance().initDB(app, null);
        // The app's start has started its InitService: the services counted are the test's own.
        shadowOf(app).clearStartedServices();
    }

    @After
    public void tearDown() {
        // Destroying the activity and clearing the manager's current context keep this prompt from
        // leaking into later tests.
        controller.pause().stop().destroy();
        AppManager.getAppManager().setNowContext(null);
    }

    @Test
    public void upgradeNowStartsTheDownload() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AC_UpdateDialog.class)
                .putExtra("url", "http://127.0.0.1:8080/app/new.apk")
                .putExtra("des", "Faster downloads")
                .putExtra("isForcedUpgrade", true);
        controller = Robolectric.buildActivity(AC_UpdateDialog.class, intent).setup();
        AC_UpdateDialog activity = controller.get();

        assertEquals("Faster downloads", ((TextView) activity.findViewById(R.id.tv_upgrade_info)).getText().toString());
        // With a forced upgrade the "later" option is hidden, so the prompt can't be put off.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_forgive_upgrade).getVisibility());

        activity.findViewById(R.id.iv_upgrade_now).performClick();

        // Read from the activity's shadow; the services cleared in setUp are not in the way.
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(DownloadApkService.class.getName(), started.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8080/app/new.apk", started.getStringExtra("url"));
        // The isUpgrading flag is expected to be written to shared preferences before the prompt
        // finishes.
        assertTrue(Utils_SharedPreferences.getInstance().getBoolean("isUpgrading"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void forcedUpgradeStaysOpenOnATouchOutside() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AC_UpdateDialog.class)
                .putExtra("url", "http://127.0.0.1:8080/app/new.apk")
                .putExtra("des", "Faster downloads")
                .putExtra("isForcedUpgrade", true);
        controller = Robolectric.buildActivity(AC_UpdateDialog.class, intent).setup();
        AC_UpdateDialog activity = controller.get();

        // Event time and coordinates are 0 and the meta state is 0; only the ACTION_OUTSIDE action
        // matters here.
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));

        // A forced prompt must ignore the outside touch and stay open.
        assertFalse(activity.isFinishing());
    }
}
