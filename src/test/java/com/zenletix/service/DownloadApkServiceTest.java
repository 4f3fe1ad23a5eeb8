/*
 * A Robolectric test of DownloadApkService against an HttpServer on the loopback address that
 * serves a fixed 5000-byte body. The download runs off the test thread, so the test polls for a
 * started activity and then for the isUpgrading preference, up to about 30 seconds each, and
 * asserts only afterwards. The download folder sits in a JUnit temporary folder, so each run
 * writes into an empty directory.
 */
package com.zenletix.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;
import com.zalterix.base.utils.Utils_SharedPreferences;
import com.zalterix.base.utils.constants.ConstantsData;
import com.zalterix.log.AppManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * The background upgrade download saves the new package from the server (a stand-in on this
 * machine) into the download folder, opens the installer with it and clears "isUpgrading".
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadApkServiceTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;
    private final byte[] apk = new byte[5_000];

    @Before
    public void setUp() throws Exception {
        // Each byte is i*7 cut to a byte, so the body is not uniform and a short, shifted or
        // repeated copy fails the array comparison.
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) (i * 7);
        }
        // Port 0 lets the system choose a free port, read back through getAddress() when the URL
        // is built; backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/app/new.apk", exchange -> {
            // The exact length is declared, so the client sees a complete body once all 5000 bytes
            // are written.
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        server.start();
        // AppManager gets the Robolectric application as its context before the service is
        // created.
        AppManager.getAppManager().setAppContext(RuntimeEnvironment.getApplication());
        // The trailing slash matters: the file is expected at download/ plus the appName extra
        // under the temporary root.
        ConstantsData.DEFAULT_APP_DOWNLOAD_FOLDER = folder.getRoot().getAbsolutePath() + "/download/";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void downloadsThePackageAndOpensTheInstaller() throws Exception {
        Utils_SharedPreferences.getInstance().putBoolean("isUpgrading", true);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), DownloadApkService.class)
                .putExtra("url", "http://127.0.0.1:" + server.getAddress().getPort() + "/app/new.apk")
                .putExtra("appName", "daxue.apk");
        // startCommand(0, 1) delivers the Intent with flags 0 and start id 1 and returns once
        // onStartCommand returns, while the download goes on.
        DownloadApkService service = Robolectric.buildService(DownloadApkService.class, start).create().startCommand(0, 1).get();

        Application app = RuntimeEnvironment.getApplication();
        Intent installer = null;
        // At most 600 tries 50 ms apart, about 30 seconds; the loop stops at the first started
        // activity.
        for (int i = 0; i < 600 && installer == null; i++) {
            Thread.sleep(50);
            installer = shadowOf(app).getNextStartedActivity();
        }
        // the download thread clears "isUpgrading" only after it has opened the installer
        for (int i = 0; i < 600 && Utils_SharedPreferences.getInstance().getBoolean("isUpgrading", true); i++) {
            Thread.sleep(50);
        }
        // Checked after both waits, so a download that never finished fails here with a message
        // rather than with a null pointer below.
        assertNotNull("the installer was not opened", installer);
        File saved = new File(folder.getRoot(), "download/daxue.apk");
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("file://" + saved, installer.getData().toString());
        // Byte-for-byte equality shows the whole body was written, not just a prefix.
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        assertFalse(Utils_SharedPreferences.getInstance().getBoolean("isUpgrading", true));
        assertNotNull(service);
    }
}
