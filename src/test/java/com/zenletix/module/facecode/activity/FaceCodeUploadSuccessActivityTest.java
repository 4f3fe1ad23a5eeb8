/*
 * Checks the last face-code screen with the JDK's built-in HttpServer instead of LocalServer.
 * setUp initialises the app context, preferences, database and HTTP layer, starts a loopback
 * server that answers only the face exist call with exist 1, and points the static base API at it.
 * The test clicks the start button and pumps the main looper until an activity is started. It then
 * checks that the exam's face comparison screen receives the study extras and that the success
 * screen finishes. tearDown stops the server and puts the original base address back.
 */
package com.zenletix.module.facecode.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.log.AppManager;
import com.zenletix.R;
import com.zenletix.module.facecode.contrast.FaceCodeContrastActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** Face code: after the portrait is uploaded, a user whose face the server holds goes on to the face comparison of the exam. */
@RunWith(RobolectricTestRunner.class)
public class FaceCodeUploadSuccessActivityTest {

    /**
     * Created per test in setUp and stopped in tearDown; it listens on loopback only.
     */
    private HttpServer server;
    /**
     * The base API is static and shared by every test in the run, so its old value is kept here
     * and restored in tearDown.
     */
    private String oldBase;

    @Before
    public void setUp() throws Exception {
        // The app context, preferences, database and HTTP layer are all set up before the activity
        // is built, because the activity uses them as soon as it is created.
        Application app = RuntimeEnvironment.getApplication();
        AppManager.getAppManager().setAppContext(app);
        LocalDataTool.getPreferences(app);
        ZenletixDbUtils.getInstance().initDB(app, null);
        HttpUtil.initData();

        // Port 0 lets the system pick a free port, which is read back at 201; the backlog of 0
        // means the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Only this path has a handler, so any other path gets the HttpServer's 404 response.
        server.createContext("/v1/common/face/exist", ex -> answer(ex, "{\"exist\":1}"));
        server.start();
        oldBase = ConstantsData.DEFAULT_BASE_API;
        // The base URL ends in "/v1/", which matches the context prefix at 198 once an API suffix
        // is appended.
        ConstantsData.DEFAULT_BASE_API = "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/";
        // initSuffix is rerun after the base changes, and again in tearDown after it is restored.
        ApiSuffix.initSuffix();
    }

    /**
     * The content length is the byte count of the UTF-8 body rather than the string's length.
     * Closing the body stream in try-with-resources is what completes the exchange.
     */
    private static void answer(HttpExchange ex, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
        ConstantsData.DEFAULT_BASE_API = oldBase;
        ApiSuffix.initSuffix();
    }

    @Test
    public void knownFaceGoesOnToTheExamsFaceComparison() throws Exception {
        // facecode_type 2 and refId2 mark the exam case; refId1 is passed along but not checked.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceCodeUploadSuccessActivity.class)
                .putExtra("facecode_type", 2).putExtra("masterId", "map-7").putExtra("refId1", "arrange-3")
                .putExtra("refId2", "exam-9").putExtra("maxSnapMinute", 5).putExtra("minSnapMinute", 2);
        FaceCodeUploadSuccessActivity activity = Robolectric.buildActivity(FaceCodeUploadSuccessActivity.class, intent).setup().get();

        activity.findViewById(R.id.btn_start_study).performClick();
        // The exist call answers on another thread and its callback is posted to the main looper,
        // so the loop idles the looper and then checks for a started activity. It polls every 20
        // ms for up to 10 seconds; if it times out, next stays null and the assertion below fails.
        Intent next = null;
        long end = System.currentTimeMillis() + 10000;
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(20);
        }

        assertNotNull(next);
        assertEquals(FaceCodeContrastActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("facecode_type", 0));
        assertEquals("map-7", next.getStringExtra("masterId"));
        assertEquals("exam-9", next.getStringExtra("refId2"));
        assertEquals(5, next.getIntExtra("maxSnapMinute", 0));
        // Once it has handed off to the comparison, the success screen finishes itself and is not
        // left in the back stack.
        assertTrue(activity.isFinishing());
    }
}
