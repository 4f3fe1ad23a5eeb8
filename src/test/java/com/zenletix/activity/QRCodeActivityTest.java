/*
 * Feeds two decoded codes to the scanner screen. Through an EventBus subscriber on the test
 * itself, it checks that only the first code reaches listeners and that the screen finishes. setUp
 * readies the app context, preferences and database and registers the test. tearDown unregisters
 * first, then closes the screen and clears the front context.
 */
package com.zenletix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.log.AppManager;
import com.zenletix.R;
import com.zenletix.bean.event.EventScan;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** A read code goes to the screen that opened the scanner, once, and the scanner closes. */
@RunWith(RobolectricTestRunner.class)
public class QRCodeActivityTest {
    /**
     * onScan fills this on the posting thread. The default EventBus thread mode delivers on the
     * poster's thread, so the list is complete as soon as onScanQRCodeSuccess returns.
     */
    private final List<String> scanned = new ArrayList<>();
    private ActivityController<QRCodeActivity> controller;

    @Subscribe
    public void onScan(EventScan event) {
        scanned.add(event.getUrl());
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.getAppManager().setAppContext(app);
        LocalDataTool.getPreferences(app);
        ZenletixDbUtils.getInstance().initDB(app, null);
        // Registering requires the class to have at least one @Subscribe method, which onScan
        // provides.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The test is unregistered before the screen is destroyed, so events posted during
        // teardown are not recorded.
        EventBus.getDefault().unregister(this);
        controller.pause().stop().destroy();
        AppManager.getAppManager().setNowContext(null);
    }

    @Test
    public void sendsTheFirstCodeAndCloses() {
        controller = Robolectric.buildActivity(QRCodeActivity.class).setup();
        QRCodeActivity activity = controller.get();
        assertNotNull(activity.findViewById(R.id.scan_zbar_view));

        activity.onScanQRCodeSuccess("https://localhost/sign?id=7");
        // The second code arrives while the screen is already finishing. It must be ignored, so
        // the list stays at one entry.
        activity.onScanQRCodeSuccess("https://localhost/sign?id=8");

        assertEquals(1, scanned.size());
        assertEquals("https://localhost/sign?id=7", scanned.get(0));
        assertTrue(activity.isFinishing());
    }
}
