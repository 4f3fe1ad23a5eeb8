/*
 * Runs the mentor's performance screen against a JDK HttpServer on loopback that answers the task
 * lookup and accepts appraisal posts. The task reply is a template whose workDetails start empty,
 * and a post fills them with a mark of 85, so the next lookup returns a marked task. The test
 * waits for the marking form, fills in the score and comment, saves, reads the posted body, and
 * then waits for the screen to swap the form for the result. The base API address is pointed at
 * the server in setUp and restored in tearDown.
 */
package com.zenletix.mentoring.performance.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.log.AppManager;
import com.zenletix.mentoring.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
import java.util.function.BooleanSupplier;

/** Offline performance, mentor's side: the task loads, the mentor marks it, and the mark is shown. */
@RunWith(RobolectricTestRunner.class)
public class PerformanceActivityTest {

    /**
     * The %s slot takes the current marks. offlineType 2 is expected to show as Practical
     * training, and startDate as just its HH:mm part.
     */
    private static final String TASK = "{\"name\":\"Counter service\",\"description\":\"Serve ten guests\","
            + "\"offlineType\":2,\"studyhour\":0,\"qualifiedScore\":60,\"totalScore\":100,"
            + "\"startDate\":\"2026-03-01 09:30\",\"endDate\":\"2026-03-01 11:00\",\"workDetails\":[%s]}";

    private HttpServer server;
    private String oldBase;
    /**
     * Written by the post handler and read by the lookup handler on server threads, hence
     * volatile.
     */
    private volatile String marks = "";
    /**
     * Decoded appraisal bodies, polled by the test thread.
     */
    private final BlockingQueue<String> submitted = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.getAppManager().setAppContext(app);
        LocalDataTool.getPreferences(app);
        ZenletixDbUtils.getInstance().initDB(app, null);
        HttpUtil.initData();

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Each lookup formats the template afresh, so it reflects marks as they stand at the time
        // of the request.
        server.createContext("/v1/mentoring/task/result/m7/t3", ex -> answer(ex, String.format(TASK, marks)));
        server.createContext("/v1/submit/performance/appraise", ex -> {
            String body;
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                in.transferTo(buf);
                body = URLDecoder.decode(buf.toString("UTF-8"), "UTF-8");
            }
            // Marks are replaced before the reply is sent, so any reload that follows the reply
            // already sees them.
            marks = "{\"score\":85,\"qualified\":1,\"comments\":\"Friendly and quick\",\"markDate\":\"2026-03-02 10:00\"}";
            submitted.add(body);
            answer(ex, "{}");
        });
        server.start();
        oldBase = ConstantsData.DEFAULT_BASE_API;
        ConstantsData.DEFAULT_BASE_API = "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/";
        ApiSuffix.initSuffix();
    }

    private static void answer(com.sun.net.httpserver.HttpExchange ex, String json) throws java.io.IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        // Always answers 200 with a JSON content type, so only the success path of these requests
        // is exercised.
        ex.getResponseHeaders().add("Content-Type", "application/json");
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
     * Idles the main looper every 20 ms until the condition holds, for up to 10 seconds. On
     * timeout it returns quietly, and the following assertions report the failure.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void mentorMarksTheTaskAndSeesTheMark() throws Exception {
        Bundle params = new Bundle();
        // role_type 0 with a studentId is expected to open the screen with the marking form
        // offered.
        params.putInt("role_type", 0);
        params.putString("mapId", "m7");
        params.putString("taskId", "t3");
        params.putString("studentId", "s5");
        PerformanceActivity activity = Robolectric.buildActivity(PerformanceActivity.class,
                new Intent().putExtra("extra_params", params)).setup().get();

        View form = activity.findViewById(R.id.mentoring_performance);
        // The form turns visible once the task has loaded, so its visibility is the signal to
        // carry on.
        waitUntil(() -> form.getVisibility() == View.VISIBLE);
        assertEquals("Counter service", ((TextView) activity.findViewById(R.id.mentoring_task_title)).getText().toString());
        assertEquals("Practical training", ((TextView) activity.findViewById(R.id.performance_train_type)).getText().toString());
        // startDate carries a date and a time, and only the time is shown.
        assertEquals("09:30", ((TextView) activity.findViewById(R.id.mentoring_task_s_time)).getText().toString());

        ((EditText) activity.findViewById(R.id.mentoring_performance_score)).setText("85");
        ((EditText) activity.findViewById(R.id.mentoring_performance_content)).setText("Friendly and quick");
        // Saving sends the score and comment typed above, together with the studentId from the
        // Bundle.
        activity.findViewById(R.id.mentoring_performance_save).performClick();

        String body = submitted.poll(10, TimeUnit.SECONDS);
        assertNotNull("the mark reached the service", body);
        // The body is checked by substrings only, so field names and encoding order are not
        // pinned.
        assertTrue(body, body.contains("85"));
        assertTrue(body, body.contains("s5"));
        assertTrue(body, body.contains("Friendly and quick"));

        View result = activity.findViewById(R.id.mentoring_performance_result);
        // The result can appear only after a lookup returns the mark, which the server holds only
        // once the post has arrived.
        waitUntil(() -> result.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, result.getVisibility());
        // Once the mark is in, the form is hidden rather than left beside the result.
        assertEquals(View.GONE, form.getVisibility());
        assertEquals("85", ((TextView) activity.findViewById(R.id.mentoring_performance_score_result)).getText().toString());
        // The returned mark has qualified 1 and a score of 85, above the qualifying 60, and its
        // label reads (Passed).
        assertEquals("(Passed)", ((TextView) activity.findViewById(R.id.mentoring_performance_score_result_lever)).getText().toString());
    }
}
