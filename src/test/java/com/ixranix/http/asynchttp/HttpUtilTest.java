/*
 * Starts an in-process HTTP server on a loopback port, initialises HttpUtil, sends one GET with a
 * Token header and waits for the response handler to finish. In paused looper mode, main-looper
 * tasks wait until the test idles the looper. The test therefore polls for up to 15 seconds,
 * idling between sleeps. It then checks that the server saw the header and that the JSON body
 * reached onSuccessJSONObject.
 */
package com.ixranix.http.asynchttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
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
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/** After initHttpUtils, a GET reaches the server with the app's headers and its JSON comes back. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HttpUtilTest {

    private HttpServer server;
    /**
     * Written on the server's thread and read by the test, so an AtomicReference carries the value
     * across threads.
     */
    private final AtomicReference<String> token = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/posts", ex -> {
            // Records the header as the server received it, for the assertion after the request.
            token.set(ex.getRequestHeaders().getFirst("Token"));
            byte[] body = "{\"title\":\"first post\",\"likes\":3}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void getAfterInitReachesTheHandler() throws Exception {
        HttpUtil.initHttpUtils(RuntimeEnvironment.getApplication(), "503", "1", "tok-1", "App", "1.0", "dev-1");
        AtomicReference<JSONObject> got = new AtomicReference<>();
        AtomicBoolean finished = new AtomicBoolean();
        // The base URL and the path are given separately, and the params argument is null.
        HttpUtil.getAndHeaders("http://127.0.0.1:" + server.getAddress().getPort(), "/posts",
                new HashMap<>(java.util.Collections.singletonMap("Token", "tok-1")), null, new TextHttpResponseHandler() {
                    @Override
                    public void onSuccessJSONObject(int statusCode, JSONObject response) {
                        got.set(response);
                    }

                    @Override
                    public void onFinish() {
                        finished.set(true);
                    }
                });
        // The deadline lets the test fail with an assertion instead of hanging if onFinish never
        // arrives.
        long end = System.currentTimeMillis() + 15000;
        while (!finished.get() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checked first so that a timeout can be told apart from a wrong reply.
        assertTrue(finished.get());
        assertEquals("tok-1", token.get());
        assertNotNull(got.get());
        assertEquals("first post", got.get().optString("title"));
    }
}
