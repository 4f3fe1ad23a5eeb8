/*
 * Runs a loopback HTTP server on a free port and points ConstURL's root at it. Its handler thread
 * queues each request as one "path query body" string and replies from the answers map. next and
 * waitFor pump the Robolectric main looper while polling, so callbacks posted by the app can run.
 * stop must follow each test: it shuts the server, resets the root and clears AppContext's login.
 */
package com.zalterix.sdk.xuanke;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.zalterix.sdk.xuanke.bean.LoginBean;
import com.zalterix.sdk.xuanke.data.AppContext;
import com.zalterix.sdk.xuanke.data.ConstURL;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;

/**
 * A local stand-in of the xuanke service for the tests: answers each path under /xuanke/ with the
 * text set for it ({"status":"200"} else) and keeps each request (path, query and body).
 */
public final class XuankeTestServer {

    /**
     * Filled by the server's handler thread and drained by next on the test thread, hence a
     * concurrent queue.
     */
    public final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final HttpServer server;

    public XuankeTestServer() throws Exception {
        // Port 0 lets the system pick a free port; the second 0 asks for the default backlog.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/xuanke/", exchange -> {
            // The context prefix is stripped, so a request to /xuanke/work/create is stored and
            // looked up as work/create.
            String path = exchange.getRequestURI().getPath().substring("/xuanke/".length());
            String query = exchange.getRequestURI().getRawQuery();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(buf);
            }
            // The query is URL-decoded but the body is kept as sent. Tests can therefore match
            // form pairs such as offset=0 as well as JSON fields.
            requests.add(path + " " + (query == null ? "" : URLDecoder.decode(query, "UTF-8")) + " " + buf.toString("UTF-8"));
            byte[] body = answers.getOrDefault(path, "{\"status\":\"200\",\"msg\":\"ok\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Built from the port actually bound, since the system chose it.
        ConstURL.setRoot("http://127.0.0.1:" + server.getAddress().getPort() + "/xuanke/");
    }

    /** What the service answers at path (relative to the root, e.g. "work/create"). */
    public XuankeTestServer answer(String path, String json) {
        answers.put(path, json);
        return this;
    }

    /** The next request to path ("path query body"), or null after thirty seconds; runs the main looper meanwhile. */
    public String next(String path) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            // Matching the path plus a space keeps work/create from matching a longer path that
            // shares its prefix. The first match is removed, so a later call finds the following
            // request.
            for (String r : requests) {
                if (r.startsWith(path + " ")) {
                    requests.remove(r);
                    return r;
                }
            }
            // Idling between scans lets the app's posted callbacks run, and these may be what
            // sends the awaited request.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return null;
    }

    public void stop() {
        // Pending calls are finished before the server goes down; the root and login are reset
        // last, so the next test starts signed out.
        com.zalterix.sdk.meeting.PendingCalls.finishQuietly();
        server.stop(0);
        ConstURL.setRoot("https://api1.example/xuanke/");
        AppContext.loginBean = null;
    }

    /** Signs a user in, as the login screen leaves it. */
    public static void signIn(String token) {
        AppContext.loginBean = new Gson().fromJson("{\"status\":\"200\",\"data\":{\"result\":{\"id\":\"u1\",\"token\":\""
                + token + "\",\"nickName\":\"Ann\"}}}", LoginBean.class);
    }

    /** Runs the main looper for millis. */
    public static void idleFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Runs the main looper until done or thirty seconds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        // Returns silently on timeout, so callers assert the condition again afterwards.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
