/*
 * Confirms a PC sign-in from a scanned code qr42. The open helper builds the screen with that
 * extra. The success test expects both the status GET and the sign-in GET, and expects the screen
 * to finish. The expiry test answers the sign-in with a 400 qrcode.expired error and expects the
 * rescan state, with the screen left open, then saves a rendered image of it.
 */
package com.zenletix.module.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.zenletix.R;
import com.zenletix.module.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.privalio.ui.ImScreens;

/** Signing in on a PC by a scanned code: the phone confirms it to the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanLoginPCActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // The status answer is shared by both tests; each test registers its own answer for
        // scan/login/to/pc/.
        server = new LocalServer().answer("scan/login/chang/pc/status/", 200, "");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds the screen through setup with scanResult set to qr42, the value both tests later look
     * for in request paths.
     */
    private ScanLoginPCActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanLoginPCActivity.class)
                .putExtra("scanResult", "qr42");
        return Robolectric.buildActivity(ScanLoginPCActivity.class, intent).setup().get();
    }

    @Test
    public void confirmingSignsThePcInAndCloses() throws Exception {
        server.answer("scan/login/to/pc/", 200, "");
        ScanLoginPCActivity activity = open();
        activity.findViewById(R.id.bt_scan_login).performClick();

        assertTrue(LocalServer.await(activity::isFinishing));
        // Each recorded path ends in qr42, and each entry ends with the space that follows the
        // path.
        assertTrue(server.requests.toString(), server.requests.contains("GET scan/login/chang/pc/status/qr42 "));
        assertTrue(server.requests.toString(), server.requests.contains("GET scan/login/to/pc/qr42 "));
    }

    @Test
    public void anExpiredCodeOffersToScanAgain() throws Exception {
        // A 400 whose error key is qrcode.expired is expected to turn the screen into the expired
        // state checked below.
        server.answer("scan/login/to/pc/", 400, "{\"error\":{\"key\":\"qrcode.expired\"}}");
        ScanLoginPCActivity activity = open();
        activity.findViewById(R.id.bt_scan_login).performClick();

        assertTrue(LocalServer.await(() -> activity.findViewById(R.id.chongxinsaoma).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, activity.findViewById(R.id.zhengchangdenglu).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.qrcode_guoqi).getVisibility());
        // isShown also requires every parent of the rescan button to be visible, not just the
        // button itself.
        assertTrue(activity.findViewById(R.id.bt_scan_relogin).isShown());
        // The screen stays open so the user can scan again.
        assertFalse(activity.isFinishing());
        ImScreens.saveScreen(activity, "scan_login_pc_expired");
    }
}
