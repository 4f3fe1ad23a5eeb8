/*
 * Runs the reward screen against an HTTP server on the loopback that records every request as
 * "method path body" and answers 204 with no body. setUp readies the app context, preferences,
 * database and HTTP client, starts the server, points the default API base at it, and rebuilds the
 * API suffixes. tearDown undoes these. The looper is paused, so main-thread work runs only when
 * the test idles it, while the request itself runs on another thread. A subscriber on Object
 * records every event posted to the default bus.
 */
package com.zenletix.comment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.zenletix.comment.R;
import com.zenletix.comment.bean.EventReward;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.log.AppManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Rewarding a knowledge's contributor: the screen shows who and the points at hand; an amount
 * above them is refused on the spot; a chosen amount goes to the server (a stand-in on this
 * machine), and the result screen tells the screens showing the rewarders.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RewardActivityTest {

    /**
     * The server binds to port 0, so the system picks a free port, which is read back through
     * getAddress.
     */
    private HttpServer server;
    /**
     * The server's thread writes these lists and the test thread reads them, hence the
     * copy-on-write lists.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final List<Object> events = new CopyOnWriteArrayList<>();
    private String oldBaseApi;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.getAppManager().setAppContext(app);
        LocalDataTool.getPreferences(app);
        ZenletixDbUtils.getInstance().initDB(app, null);
        HttpUtil.initData();
        // Port 0 takes any free port on the loopback. A backlog of 0 leaves the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                byte[] b = new byte[1024];
                int n;
                // The loop reads until read returns -1 at the end of the body. An empty body is
                // recorded as nothing after the path and its trailing space.
                while ((n = in.read(b)) > 0) {
                    buf.write(b, 0, n);
                }
            }
            requests.add(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " " + buf.toString("UTF-8"));
            // A length of -1 means no response body, which fits 204. The exchange is closed
            // straight after.
            ex.sendResponseHeaders(204, -1);
            ex.close();
        });
        server.start();
        oldBaseApi = ConstantsData.DEFAULT_BASE_API;
        // The API base is a static field. It is saved first and restored in tearDown, so other
        // tests keep the original.
        ConstantsData.DEFAULT_BASE_API = "http://localhost:" + server.getAddress().getPort() + "/v1/";
        // The suffixes are rebuilt after each change of the base, here and again in tearDown.
        ApiSuffix.initSuffix();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop(0);
        ConstantsData.DEFAULT_BASE_API = oldBaseApi;
        ApiSuffix.initSuffix();
    }

    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    @Test
    public void refusesTooManyPointsAndSendsTheChosenReward() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), RewardActivity.class)
                .putExtra("knowledgeId", "kng-9")
                .putExtra("cnName", "Ada")
                .putExtra("validPoints", 60);
        RewardActivity activity = Robolectric.buildActivity(RewardActivity.class, start).setup().get();
        assertEquals("Ada", ((TextView) activity.findViewById(R.id.reward_name)).getText().toString());
        assertEquals("60", ((TextView) activity.findViewById(R.id.can_use_jifen)).getText().toString());

        GridView grid = activity.findViewById(R.id.reward_gridView);
        // 80 points: more than at hand
        grid.performItemClick(null, 4, 4);
        activity.findViewById(R.id.dashang_btn).performClick();
        // Idling runs the posted toast. The refused amount never reaches the server, so no request
        // is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.comment_insufficientpoints), ShadowToast.getTextOfLatestToast());
        assertEquals(0, requests.size());

        // 50 points
        grid.performItemClick(null, 3, 3);
        activity.findViewById(R.id.dashang_btn).performClick();
        // The HTTP answer is posted back to the paused main looper. waitForNextActivity keeps
        // idling the looper so that answer can start the result screen.
        Intent result = waitForNextActivity(activity);
        assertNotNull("no result screen", result);
        assertEquals(1, requests.size());
        assertTrue(requests.get(0), requests.get(0).startsWith("POST /v1/rewardpoints/kng-9"));
        // This only checks that 50 appears somewhere in the body; it does not check the field.
        assertTrue(requests.get(0), requests.get(0).contains("50"));
        assertEquals(RewardResultActivity.class.getName(), result.getComponent().getClassName());
        // The result screen is started with type 0. Building it is expected to post an EventReward
        // of type 1, which is checked next.
        assertEquals(0, result.getIntExtra("type", -1));

        Robolectric.buildActivity(RewardResultActivity.class, result).setup();
        boolean told = false;
        for (Object e : events) {
            // The |= keeps told true once any matching event has been seen.
            told |= e instanceof EventReward && ((EventReward) e).getType() == 1;
        }
        assertTrue("the rewarders' screens were not told", told);
    }

    private static Intent waitForNextActivity(RewardActivity activity) throws InterruptedException {
        // With a 15000 ms deadline and 20 ms sleeps, the loop idles the looper at most about 750
        // times before it gives up and returns null.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so the caller receives it
            // exactly once.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }
}
