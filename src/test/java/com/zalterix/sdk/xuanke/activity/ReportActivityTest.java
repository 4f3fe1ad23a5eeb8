/*
 * Tests ReportActivity against a JDK HttpServer on a free loopback port. ConstURL is pointed at
 * that server before each test and pointed away after it. The handler records every decoded query
 * in a queue and replies with whatever JSON the answer field holds, so a test changes the reply by
 * setting answer before opening the screen. Each test opens the screen for work w42, chooses a
 * reason or not, and taps submit. It then reads the queue and checks whether the activity
 * finished, with waitForMain running the main looper until it does or time runs out.
 */
package com.zalterix.sdk.xuanke.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;

import com.sun.net.httpserver.HttpServer;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.data.ConstURL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Reporting a work: the chosen reason goes to the xuanke service, and a success closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    private HttpServer server;
    /**
     * The handler thread fills this queue and the test thread drains it. A blocking queue lets the
     * test wait with a timeout for a request that may never come.
     */
    private final BlockingQueue<String> queries = new LinkedBlockingQueue<>();
    /**
     * The handler reads this on every request. The default reports status 200, and the refusal
     * test replaces it with 500 before opening the screen.
     */
    private String answer = "{\"status\":\"200\",\"msg\":\"ok\"}";

    @Before
    public void startServer() throws Exception {
        // Port 0 takes any free port and backlog 0 takes the system default, so runs never clash
        // over a fixed port.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/xuanke/work/report", exchange -> {
            // getRawQuery is still percent-encoded. Decoding it as UTF-8 lets the assertions match
            // the non-ASCII reason text exactly as written.
            queries.add(URLDecoder.decode(exchange.getRequestURI().getRawQuery(), "UTF-8"));
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The length sent must equal the bytes written. It is therefore taken from the UTF-8
            // byte array, not from the string's character count.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The root ends in /xuanke/, which lines the activity's work/report request up with the
        // context created above.
        ConstURL.setRoot("http://127.0.0.1:" + server.getAddress().getPort() + "/xuanke/");
    }

    @After
    public void stopServer() {
        server.stop(0);
        // ConstURL's root is shared static state. Resetting it keeps later tests from sending
        // requests to this stopped server.
        ConstURL.setRoot("https://api1.example/xuanke/");
    }

    private ReportActivity open() {
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("workId", "w42");
        // setup() runs create, start and resume and makes the window visible, so the clicks on its
        // views take effect.
        ActivityController<ReportActivity> controller = Robolectric.buildActivity(ReportActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * Runs the main looper's queued work every 20 ms, so callbacks posted there, such as the
     * handling of the service's answer, get to run. It returns as soon as the activity is
     * finishing or when millis have passed. It never fails on its own and leaves the verdict to
     * the caller's assertion.
     */
    private void waitForMain(ReportActivity activity, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void sendsTheChosenReasonAndClosesOnSuccess() throws Exception {
        ReportActivity activity = open();
        ((RadioButton) activity.findViewById(R.id.radioBtn2)).setChecked(true);
        activity.findViewById(R.id.submit).performClick();

        // Waits up to 10 seconds, since the request leaves after the click returns rather than
        // during it.
        String query = queries.poll(10, TimeUnit.SECONDS);
        assertNotNull("the report reached the service", query);
        assertTrue(query, query.contains("workId=w42"));
        // The reason sent is the text tied to radioBtn2, compared after the handler has decoded
        // it.
        assertTrue(query, query.contains("desc=政治敏感"));
        waitForMain(activity, 5000);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sendsNothingWithoutAReason() throws Exception {
        ReportActivity activity = open();
        activity.findViewById(R.id.submit).performClick();
        // Runs anything the click posted before the half-second poll below, so a request queued by
        // the click would have time to arrive.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(null, queries.poll(500, TimeUnit.MILLISECONDS));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void staysOpenWhenTheServiceRefuses() throws Exception {
        // Set before the screen opens, so the handler answers the single report request with this
        // refusal.
        answer = "{\"status\":\"500\",\"msg\":\"no\"}";
        ReportActivity activity = open();
        ((RadioButton) activity.findViewById(R.id.radioBtn1)).setChecked(true);
        activity.findViewById(R.id.submit).performClick();

        assertNotNull(queries.poll(10, TimeUnit.SECONDS));
        // Only one second here, because the check is that the screen stays open. waitForMain would
        // return early only if the activity finished.
        waitForMain(activity, 1000);
        assertFalse(activity.isFinishing());
    }
}
