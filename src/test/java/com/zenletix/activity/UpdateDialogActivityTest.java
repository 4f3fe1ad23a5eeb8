/*
 * Exercises the version check and the UpdateDialogActivity prompt. A LocalServer answers the
 * version search with a higher version, a download url and release notes. setUp swaps
 * Urls.updateVersion and the download folder, and tearDown restores them and destroys any prompt a
 * test built. One test goes from UtilCommon.updateVersion through the prompt to
 * DownloadApkService. Two others start a forced prompt directly and follow its own download, once
 * failing and once served without Content-Length.
 */
package com.zenletix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.utils.constants.Urls;
import com.zalterix.log.AppManager;
import com.zenletix.OldAddresses;
import com.zenletix.R;
import com.zenletix.module.LocalServer;
import com.zenletix.service.DownloadApkService;
import com.zenletix.util.UtilCommon;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * The older version check: a newer version on the server opens the upgrade prompt with its notes;
 * the upgrade may be put off, and "upgrade now" downloads it in the background.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateDialogActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalServer server;
    private String oldUrl;
    private String oldFolder;
    /**
     * Set by any test that builds a prompt, so tearDown can end its lifecycle.
     */
    private ActivityController<UpdateDialogActivity> controller;

    @Before
    public void setUp() throws Exception {
        // The app's start has started its InitService: the services counted are the test's own.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        // The test expects 999999 to count as newer, and the notes text is what the prompt must
        // show.
        server = new LocalServer().answer("system/appVersionSearch/1", 200,
                "{\"appVersionNum\":\"999999\",\"appUrl\":\"http://127.0.0.1:1/app.apk\",\"appDescription\":\"New course player\"}");
        oldUrl = OldAddresses.point(Urls.class, "updateVersion", ConstantsData.DEFAULT_BASE_API + "system/appVersionSearch/1?");
        oldFolder = com.zalterix.base.utils.constants.ConstantsData.DEFAULT_APP_DOWNLOAD_FOLDER;
        // Downloads land in the temporary folder; the trailing /download/ is part of the installer
        // path checked later.
        com.zalterix.base.utils.constants.ConstantsData.DEFAULT_APP_DOWNLOAD_FOLDER = folder.getRoot().getAbsolutePath() + "/download/";
    }

    @After
    public void tearDown() throws Exception {
        OldAddresses.point(Urls.class, "updateVersion", oldUrl);
        com.zalterix.base.utils.constants.ConstantsData.DEFAULT_APP_DOWNLOAD_FOLDER = oldFolder;
        server.stop();
        // Pause, stop and destroy run in lifecycle order, and only when a test built a prompt.
        if (controller != null) controller.pause().stop().destroy();
        // Clears the context AppManager keeps as current so it is not carried into the next test.
        AppManager.getAppManager().setNowContext(null);
    }

    @Test
    public void newerVersionOpensThePromptAndDownloads() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UtilCommon.updateVersion(from);
        // The version check answers asynchronously, so the test waits until an activity start is
        // queued.
        assertTrue(LocalServer.await(() -> shadowOf(from).peekNextStartedActivity() != null));
        Intent opened = shadowOf(from).getNextStartedActivity();
        assertEquals(UpdateDialogActivity.class.getName(), opened.getComponent().getClassName());

        controller = Robolectric.buildActivity(UpdateDialogActivity.class, opened).setup();
        UpdateDialogActivity prompt = controller.get();
        assertEquals("New course player", ((TextView) prompt.findViewById(R.id.tv_upgrade_info)).getText().toString());
        // A non-forced upgrade keeps the put-off option visible.
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.tv_forgive_upgrade).getVisibility());

        prompt.findViewById(R.id.iv_upgrade_now).performClick();
        // setUp cleared the services started earlier, so the next started service is the one this
        // tap started.
        Intent download = shadowOf(prompt).getNextStartedService();
        assertNotNull("nothing was downloaded", download);
        assertEquals(DownloadApkService.class.getName(), download.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/app.apk", download.getStringExtra("url"));
    }

    /** Opens the prompt of a forced upgrade from url and taps "upgrade now": the prompt downloads it itself. */
    private UpdateDialogActivity startForcedUpgrade(String url) {
        // Built by hand with isForcedUpgrade true, so no version request is made.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateDialogActivity.class)
                .putExtra("url", url).putExtra("isForcedUpgrade", true).putExtra("des", "New course player");
        controller = Robolectric.buildActivity(UpdateDialogActivity.class, intent).setup();
        UpdateDialogActivity prompt = controller.get();
        prompt.findViewById(R.id.iv_upgrade_now).performClick();
        return prompt;
    }

    @Test
    public void aFailedForcedDownloadCanBeTriedAgain() throws Exception {
        // The test relies on nothing answering at loopback port 1, so this download fails.
        UpdateDialogActivity prompt = startForcedUpgrade("http://127.0.0.1:1/app.apk");
        View upgradeNow = prompt.findViewById(R.id.iv_upgrade_now);
        // While the forced download runs, the prompt hides upgrade now.
        assertEquals(View.INVISIBLE, upgradeNow.getVisibility());

        // Upgrade now reappears after the failure so the user can try again, and the progress bar
        // is hidden.
        assertTrue("the prompt stays on downloading", LocalServer.await(() -> upgradeNow.getVisibility() == View.VISIBLE));
        assertEquals(View.INVISIBLE, prompt.findViewById(R.id.roundProgressBar2).getVisibility());
    }

    @Test
    public void aForcedDownloadWithoutContentLengthOpensTheInstaller() throws Exception {
        // Port 0 lets the system choose a free port, which is read back through getAddress.
        HttpServer apkServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        apkServer.createContext("/app.apk", ex -> {
            // A length of 0 makes the HTTP server send the body chunked, so the response carries
            // no Content-Length.
            ex.sendResponseHeaders(200, 0); // chunked: no Content-Length
            try (OutputStream out = ex.getResponseBody()) {
                out.write(new byte[5_000]);
            }
        });
        apkServer.start();
        try {
            UpdateDialogActivity prompt = startForcedUpgrade("http://127.0.0.1:" + apkServer.getAddress().getPort() + "/app.apk");

            // The installer start is queued only after the download ends, so the test waits for
            // it.
            assertTrue("the installer was not opened", LocalServer.await(() -> shadowOf(prompt).peekNextStartedActivity() != null));
            Intent installer = shadowOf(prompt).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, installer.getAction());
            // The apk is saved as daxue.apk under the redirected download folder and opened
            // through a file URI.
            assertEquals("file://" + folder.getRoot().getAbsolutePath() + "/download/daxue.apk", installer.getData().toString());
        } finally {
            // Stopped in finally so the port is released even when an assertion fails.
            apkServer.stop(0);
        }
    }
}
