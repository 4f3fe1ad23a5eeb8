/*
 * Opens ScanLoginImActivity with the scanned result im9, taps the sign-in button, and waits for
 * the screen to finish. The first request the server saw must then be a GET that carries im9.
 */
package com.zenletix.module.login.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zenletix.R;
import com.zenletix.module.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Signing in to the messenger by a scanned code: the phone confirms it and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class ScanLoginImActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // The only answer registered is an empty 200 for scan/login/to/im/.
        server = new LocalServer().answer("scan/login/to/im/", 200, "");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void confirmingTellsTheServerAndCloses() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanLoginImActivity.class)
                .putExtra("scanResult", "im9");
        ScanLoginImActivity activity = Robolectric.buildActivity(ScanLoginImActivity.class, intent).setup().get();
        activity.findViewById(R.id.bt_scan_login).performClick();

        // The screen finishing is the signal that the confirmation round trip completed.
        assertTrue(LocalServer.await(activity::isFinishing));
        // Only the first recorded request is checked: its method must be GET and its text must
        // hold the scanned value.
        assertTrue(server.requests.toString(), server.requests.get(0).startsWith("GET " ) && server.requests.get(0).contains("im9"));
    }
}
