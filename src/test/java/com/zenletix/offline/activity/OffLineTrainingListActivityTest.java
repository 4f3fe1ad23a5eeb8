/*
 * Checks the offline trainings list against a real HTTP server on loopback. setUp starts the app's
 * shared singletons and the server, then points ConstantsData.DEFAULT_BASE_API at the server and
 * rebuilds ApiSuffix so requests go there. tearDown puts the old base back. The test opens the
 * list, reads the query the server got, waits on the main looper for the first row, then clicks
 * it. Because the training is marked as already seen, the click opens the plan.
 */
package com.zenletix.offline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.log.AppManager;
import com.zenletix.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Offline trainings: the user's trainings load, and one already seen opens its plan. */
@RunWith(RobolectricTestRunner.class)
public class OffLineTrainingListActivityTest {

    /**
     * One training whose firstView is 1, the case in which a click skips the detail and goes
     * straight to the plan.
     */
    private static final String TRAININGS = "{\"datas\":[{\"id\":\"tr1\",\"name\":\"Safety day\","
            + "\"startTime\":\"2026-05-04 09:00\",\"endTime\":\"2026-05-04 17:00\",\"address\":\"Hall B\","
            + "\"userStatus\":1,\"firstView\":1}]}";

    private HttpServer server;
    private String oldBase;
    /**
     * Filled on the server's handler thread and read by the test thread, so it must be a
     * thread-safe queue.
     */
    private final BlockingQueue<String> queries = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        // The app context, preferences, database and HttpUtil are all set up before any activity
        // is built, because the list screen reads them as it starts.
        Application app = RuntimeEnvironment.getApplication();
        AppManager.getAppManager().setAppContext(app);
        LocalDataTool.getPreferences(app);
        ZenletixDbUtils.getInstance().initDB(app, null);
        HttpUtil.initData();

        // Port 0 lets the system pick a free port. The real port is read back below to build the
        // base URL.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/v1/my/training/list", ex -> {
            // String.valueOf turns a missing query into "null". LinkedBlockingQueue rejects null,
            // so a bare null would throw inside the handler and never reach the test.
            queries.add(String.valueOf(ex.getRequestURI().getQuery()));
            byte[] body = TRAININGS.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            // The body's byte length is sent as the fixed Content-Length before the body is
            // written.
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The static base is saved so tearDown can restore it for other test classes in the same
        // JVM.
        oldBase = ConstantsData.DEFAULT_BASE_API;
        ConstantsData.DEFAULT_BASE_API = "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/";
        // Must follow the base change, so that the API paths are rebuilt against the new host and
        // port.
        ApiSuffix.initSuffix();
    }

    @After
    public void tearDown() {
        server.stop(0);
        ConstantsData.DEFAULT_BASE_API = oldBase;
        // Rebuilds the suffixes from the restored base, undoing what setUp did.
        ApiSuffix.initSuffix();
    }

    /**
     * Runs queued main-looper work every 20 ms until the condition holds or 10 s pass. On timeout
     * it just returns, and the assertions that follow report the failure.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void trainingsLoadAndASeenTrainingOpensItsPlan() throws Exception {
        OffLineTrainingListActivity activity = Robolectric.buildActivity(OffLineTrainingListActivity.class).setup().get();
        // Waits up to 10 s for the handler thread to record a request. A null result means no
        // request arrived.
        String query = queries.poll(10, TimeUnit.SECONDS);
        assertNotNull("the trainings were asked for", query);
        // The first page is requested from offset 0.
        assertTrue(query, query.contains("offset=0"));

        RecyclerView list = activity.findViewById(R.id.training_list);
        // The response is delivered through the main looper, so the row only exists after the
        // looper has run.
        waitUntil(() -> list.findViewById(R.id.offline_item_training_name) != null);
        assertEquals("Safety day", ((TextView) list.findViewById(R.id.offline_item_training_name)).getText().toString());
        assertEquals("Hall B", ((TextView) list.findViewById(R.id.offline_item_training_address)).getText().toString());

        list.getChildAt(0).performClick();
        // Takes the intent started by the click. With firstView 1 it must target the plan and
        // carry the training's id.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the plan opened", next);
        assertEquals(OfflineTrainingCourseListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("tr1", next.getStringExtra("trainingId"));
    }
}
