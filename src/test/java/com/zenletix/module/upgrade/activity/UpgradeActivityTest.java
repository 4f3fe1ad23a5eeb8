/*
 * Runs UpgradeActivity directly with the extras it reads: the package url, the description, the
 * forced flag and the version number. setUp makes the server answer the web update setting with 1,
 * and sets the API domain with initDomain(0), before the activity starts. The test waits for that
 * request and lets its answer settle before tapping upgrade, because the tap's outcome depends on
 * that answer. The expected outcome is a view intent to a download page instead of an in-app
 * download of the url extra.
 */
package com.zenletix.module.upgrade.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zalterix.base.frame.utils.ApiDomainUtils;
import com.zenletix.R;
import com.zenletix.module.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The upgrade prompt (nothing opens it; started as its code reads): what the new version brings;
 * a forced upgrade offers no later; with the organisation's web update on, upgrading opens the
 * download page.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().answer("system/operate/parameterAndroidUpdateUseWeb", 200, "{\"data\":\"1\"}");
        ApiDomainUtils.getInstance().initDomain(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void forcedUpgradeOpensTheDownloadPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpgradeActivity.class)
                .putExtra("url", "http://127.0.0.1:1/app.tmp").putExtra("des", "Faster exams\nOffline video")
                .putExtra("isForcedUpgrade", true).putExtra("appVersionNum", 120);
        UpgradeActivity upgrade = Robolectric.buildActivity(UpgradeActivity.class, intent).setup().get();
        assertEquals("Faster exams\nOffline video", ((TextView) upgrade.findViewById(R.id.tv_upgrade_info)).getText().toString());
        assertEquals(View.GONE, upgrade.findViewById(R.id.jump).getVisibility());
        // The setting request must have reached the server, and settle then gives its answer time
        // to be applied before the tap.
        assertTrue(LocalServer.await(() -> server.requests.size() > 0));
        LocalServer.settle(200);

        upgrade.findViewById(R.id.btn_upgrade).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // Butter Knife's click guard lets clicks through again
        Intent page = shadowOf(upgrade).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The data string is the failure message so the actual address is shown. Only its ending
        // is checked.
        assertTrue(page.getDataString(), page.getDataString().endsWith("download.html?c="));
    }
}
