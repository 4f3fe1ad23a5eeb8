/*
 * Checks that ReviewPresenter sends a review or a send-back as a PUT and then shows the next
 * submission or closes the page, depending on the count the server returns. One loopback HTTP
 * server serves every path under /v1/mentoring/: the exact next path for "t1" returns the next
 * submission, and any other path is recorded in reviewed and answered with the count held in left.
 * Each view callback, including ones the tests do not expect, writes into seen, and next() pumps
 * the main looper until an entry appears. setUp redirects the app's static base API to the server
 * and tearDown restores it.
 */
package com.zenletix.mentoring.tutor.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import com.zalterix.log.alert.Alert;
import com.zenletix.mentoring.tutor.contract.ReviewContract;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** A mentor's batch review: the review goes to the service, then the next submission comes up or the page closes. */
@RunWith(RobolectricTestRunner.class)
public class ReviewPresenterTest {

    private HttpServer server;
    private String oldBase;
    /**
     * A string pasted unquoted into the reply, so "0" yields {"count":0}; volatile because the
     * handler thread reads it.
     */
    private volatile String left = "2";
    /**
     * Request lines recorded on the server thread, one per review or send-back.
     */
    private final BlockingQueue<String> reviewed = new LinkedBlockingQueue<>();
    /**
     * Events from the view; the first one taken by next() must be the expected one.
     */
    private final BlockingQueue<String> seen = new LinkedBlockingQueue<>();

    private final ReviewContract.View view = new ReviewContract.View() {
        @Override
        public void setPresenter(ReviewContract.Presenter presenter) {
        }

        // Recorded even though no test expects it, so a call here shows up as the wrong first
        // event.
        @Override
        public void callNextToJs(String args, int contentType, boolean enable) {
            seen.add("js");
        }

        @Override
        public void mixOperationReviewSuccess(JSONObject result) {
            seen.add("mix");
        }

        @Override
        public void ojtReviewSuccess(JSONObject result, int position) {
            seen.add("next " + result.optString("studentName") + " " + position);
        }

        @Override
        public void cancelPage(int position) {
            seen.add("closed " + position);
        }
    };

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.getAppManager().setAppContext(app);
        LocalDataTool.getPreferences(app);
        ZenletixDbUtils.getInstance().initDB(app, null);
        // Alert is set up here as well, unlike the audio presenter test.
        Alert.getInstance().init(app);
        HttpUtil.initData();

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The context covers both the review/batch and back/batch paths used by the two tests.
        server.createContext("/v1/mentoring/", ex -> {
            String path = ex.getRequestURI().getPath();
            // Only this exact path answers with the next submission; a next path for any other id
            // would fall through, be recorded and get the count reply.
            if (path.equals("/v1/mentoring/review/batch/next/t1")) {
                answer(ex, "{\"studentName\":\"Wang Fang\"}");
                return;
            }
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                in.transferTo(buf);
                reviewed.add(ex.getRequestMethod() + " " + path + " " + URLDecoder.decode(buf.toString("UTF-8"), "UTF-8"));
            }
            // The reply's count comes from left at the moment of the request, so a test must set
            // left before it calls the presenter.
            answer(ex, "{\"count\":" + left + "}");
        });
        server.start();
        oldBase = ConstantsData.DEFAULT_BASE_API;
        ConstantsData.DEFAULT_BASE_API = "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/";
        ApiSuffix.initSuffix();
    }

    private static void answer(com.sun.net.httpserver.HttpExchange ex, String json) throws java.io.IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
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
     * Same loop as in the audio test: idle the main looper, poll for 20 ms, and stop after 10 s
     * with null.
     */
    private String next() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        String got = null;
        while (got == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            got = seen.poll(20, TimeUnit.MILLISECONDS);
        }
        return got;
    }

    @Test
    public void aReviewWithMoreLeftBringsUpTheNextSubmission() throws Exception {
        new ReviewPresenter(view, RuntimeEnvironment.getApplication()).batchOjtReview("t1", "b2", 3, "Good work", "90", 1);

        // The server's record is checked first; a null here means the request never arrived within
        // 10 s.
        String request = reviewed.poll(10, TimeUnit.SECONDS);
        assertNotNull("the review reached the service", request);
        assertTrue(request, request.startsWith("PUT /v1/mentoring/review/batch/t1/b2/3"));
        assertTrue(request, request.contains("Good work") && request.contains("90"));
        // The position 3 passed in comes back in the view callback together with the next
        // submission's student name.
        assertEquals("next Wang Fang 3", next());
    }

    @Test
    public void theLastReviewClosesThePage() throws Exception {
        // Set before the call so that its single reply already carries a count of 0.
        left = "0";
        // A send-back takes no score, only the ids, the position and the reason, and goes to the
        // back/batch path.
        new ReviewPresenter(view, RuntimeEnvironment.getApplication()).batchOjtBack("t1", "b2", 3, "Add photos");

        String request = reviewed.poll(10, TimeUnit.SECONDS);
        assertNotNull("the send-back reached the service", request);
        assertTrue(request, request.startsWith("PUT /v1/mentoring/back/batch/t1/b2/3"));
        // A zero count closes the page at the given position instead of loading another
        // submission.
        assertEquals("closed 3", next());
    }
}
