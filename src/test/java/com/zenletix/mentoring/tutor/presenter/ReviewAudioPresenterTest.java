/*
 * Checks that ReviewAudioPresenter.batchOjtReview sends the verdict as a PUT and then has the view
 * either show the next item or close the page. setUp starts an HTTP server on a free loopback
 * port, points the app's static base API at it and rebuilds the suffixes; tearDown restores both.
 * The handler records every request except the "next" ones into sent and replies with a count read
 * from left, which the test lowers to 0 to reach the closing path. The view's callbacks push
 * strings into shown, and next() pumps the main looper until one arrives.
 */
package com.zenletix.mentoring.tutor.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.log.AppManager;
import com.zenletix.mentoring.tutor.contract.ReviewAudioContract;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** A tutor's batch review: the verdict goes to the server, then the next apprentice's work is fetched, or the page closes when none is left. */
@RunWith(RobolectricTestRunner.class)
public class ReviewAudioPresenterTest {

    private HttpServer server;
    private String oldBase;
    /**
     * Volatile because the server's handler thread reads it while the test thread writes it; its
     * value becomes the reply's count, 2 at first and 0 for the last review.
     */
    private volatile int left = 2;
    /**
     * Filled on the server thread and polled by the test, so it must be a thread-safe queue.
     */
    private final BlockingQueue<String> sent = new LinkedBlockingQueue<>();
    /**
     * Filled by the view callbacks, which run when the main looper is idled inside next().
     */
    private final BlockingQueue<Object> shown = new LinkedBlockingQueue<>();

    private final ReviewAudioContract.View view = new ReviewAudioContract.View() {
        @Override
        public void setPresenter(ReviewAudioContract.Presenter presenter) {
        }

        @Override
        public void callNextToJs(String args, int contentType, boolean enable) {
        }

        @Override
        public void mixOperationReviewSuccess(JSONObject result) {
        }

        @Override
        public void mixSubmitReview() {
        }

        // Position 1 with a reply naming a user gives "next:<userName>:1", the form the test
        // asserts.
        @Override
        public void ojtReviewSuccess(JSONObject result, int position) {
            shown.add("next:" + result.optString("userName") + ":" + position);
        }

        @Override
        public void cancelPage(int position) {
            shown.add("closed:" + position);
        }
    };

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.getAppManager().setAppContext(app);
        LocalDataTool.getPreferences(app);
        ZenletixDbUtils.getInstance().initDB(app, null);
        HttpUtil.initData();
        // Port 0 lets the system choose a free port, which is read back below to build the base
        // address; a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/v1/mentoring/review/batch/", ex -> {
            // Requests for the next item get its JSON and are not recorded, so sent holds only the
            // verdict itself.
            if (ex.getRequestURI().getPath().contains("/next/")) {
                answer(ex, "{\"userName\":\"Kim\"}");
                return;
            }
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                in.transferTo(buf);
                // The body is URL-decoded so that the comment and score can be matched as plain
                // text.
                sent.add(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " " + URLDecoder.decode(buf.toString("UTF-8"), "UTF-8"));
            }
            answer(ex, "{\"count\":" + left + "}");
        });
        server.start();
        // DEFAULT_BASE_API is static and outlives this test, so the old value is kept for tearDown
        // to put back.
        oldBase = ConstantsData.DEFAULT_BASE_API;
        ConstantsData.DEFAULT_BASE_API = "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/";
        // The suffixes are rebuilt after the base changes so the presenter's URLs point at the
        // local server; tearDown rebuilds them again after restoring.
        ApiSuffix.initSuffix();
    }

    private static void answer(com.sun.net.httpserver.HttpExchange ex, String json) throws java.io.IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        // The length sent is the UTF-8 byte count, which can differ from the string's length.
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    @After
    public void tearDown() {
        server.stop(0);
        ConstantsData.DEFAULT_BASE_API = oldBase;
        ApiSuffix.initSuffix();
    }

    /**
     * Alternates idling the main looper, which runs what the HTTP answers posted, with a 20 ms
     * poll, for at most 10 s; a timeout returns null, which fails the assertEquals that follows.
     */
    private Object next() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        Object got = null;
        while (got == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            got = shown.poll(20, TimeUnit.MILLISECONDS);
        }
        return got;
    }

    @Test
    public void sendsTheVerdictThenMovesOnOrCloses() throws Exception {
        ReviewAudioPresenter presenter = new ReviewAudioPresenter(view, RuntimeEnvironment.getApplication());
        // The ids "t3" and "b9" and the position 1 make up the PUT path .../batch/t3/b9/1; the
        // comment and the score travel in the body.
        presenter.batchOjtReview("t3", "b9", 1, "Well done", "88", 1);
        assertEquals("next:Kim:1", next());
        // The handler records the request before it answers, so once the view has reacted the PUT
        // is already queued and a one-second poll is enough.
        String put = sent.poll(1, TimeUnit.SECONDS);
        assertTrue(put, put.startsWith("PUT /v1/mentoring/review/batch/t3/b9/1") && put.contains("Well done") && put.contains("88"));

        // The last one reviewed: nothing is left, the page closes.
        left = 0;
        // With left at 0 the reply carries {"count":0}, and the test expects cancelPage with the
        // same position 1.
        presenter.batchOjtReview("t3", "b9", 1, "Fine", "70", 1);
        assertEquals("closed:1", next());
    }
}
