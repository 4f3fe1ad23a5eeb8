/*
 * Points the app's HTTP client at a JDK HttpServer on the loopback address that answers two
 * contributor lookups. It then calls UtilsMain.getContributor for each knowledge id and checks
 * which screen the application is asked to start. setUp must set up the context, preferences,
 * database and HttpUtil and start the server before it rewrites ConstantsData.DEFAULT_BASE_API and
 * reruns ApiSuffix.initSuffix, so requests reach the server's port; tearDown restores the old
 * base. The looper is paused and replies arrive on other threads, so nextStarted polls the main
 * looper until a start appears.
 */
package com.zenletix.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zenletix.comment.activity.RewardActivity;
import com.zenletix.comment.activity.RewardResultActivity;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.log.AppManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Rewarding from a player screen: the contributor of the knowledge comes from the server (a
 * stand-in on this machine); with one the reward screen opens for them, without one the result
 * screen says there is nobody to reward.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UtilsMainRewardTest {

    private HttpServer server;
    /**
     * Holds the base API read before setUp replaces it, so tearDown can put the static field back
     * for later tests.
     */
    private String oldBaseApi;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.getAppManager().setAppContext(app);
        LocalDataTool.getPreferences(app);
        ZenletixDbUtils.getInstance().initDB(app, null);
        HttpUtil.initData();
        // Port 0 lets the system pick a free port, which is read back below; a backlog of 0 means
        // the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // kng-1 answers with a non-empty userId, the case that should open RewardActivity with
        // cnName and validPoints copied into its extras.
        answer("/v1/contributor/kng-1", "{\"userId\":\"u7\",\"cnName\":\"Ada\",\"headPictureUrl\":\"\",\"validPoints\":120}");
        // kng-2 answers with an empty userId, the case with nobody to reward.
        answer("/v1/contributor/kng-2", "{\"userId\":\"\"}");
        server.start();
        oldBaseApi = ConstantsData.DEFAULT_BASE_API;
        ConstantsData.DEFAULT_BASE_API = "http://localhost:" + server.getAddress().getPort() + "/v1/";
        // This runs again after every change of the base, so the request addresses follow the
        // current value.
        ApiSuffix.initSuffix();
    }

    private void answer(String path, String json) {
        server.createContext(path, ex -> {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            // The length sent is the byte count of the UTF-8 body, not the String's length, so the
            // response has a fixed length that matches what is written.
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
    }

    @After
    public void tearDown() {
        // stop(0) closes the server at once without waiting for open exchanges.
        server.stop(0);
        ConstantsData.DEFAULT_BASE_API = oldBaseApi;
        ApiSuffix.initSuffix();
    }

    @Test
    public void opensTheRewardScreenForTheContributorOrSaysThereIsNone() throws Exception {
        // getContributor takes no context, so the started intent is read from the application's
        // shadow rather than from an activity.
        UtilsMain.getContributor("kng-1");
        Intent reward = nextStarted();
        assertNotNull(reward);
        assertEquals(RewardActivity.class.getName(), reward.getComponent().getClassName());
        assertEquals("kng-1", reward.getStringExtra("knowledgeId"));
        assertEquals("Ada", reward.getStringExtra("cnName"));
        assertEquals(120, reward.getIntExtra("validPoints", 0));

        UtilsMain.getContributor("kng-2");
        Intent none = nextStarted();
        assertNotNull(none);
        assertEquals(RewardResultActivity.class.getName(), none.getComponent().getClassName());
        // The result screen gets type 2 here; the default of 0 makes a missing extra fail the
        // check.
        assertEquals(2, none.getIntExtra("type", 0));
    }

    /**
     * Returns the first intent the application starts within 15 seconds, or null on timeout, which
     * the caller's assertNotNull then reports.
     */
    private static Intent nextStarted() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // In PAUSED looper mode, work posted to the main thread runs only when the looper is
            // idled, so each pass drains it before looking for an intent.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // The short sleep gives the server and client threads time to progress between checks.
            Thread.sleep(20);
        }
        return null;
    }
}
