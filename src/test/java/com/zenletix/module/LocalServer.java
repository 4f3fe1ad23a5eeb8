/*
 * Tests create a LocalServer in @Before and call stop() in @After. The constructor prepares the
 * app's context, preferences, database and HTTP layer, starts a loopback server on a free port and
 * redirects the static base API to it. answer() fills two maps keyed by path prefix, and handle(),
 * on the server thread, logs each request and replies from the longest prefix that matches.
 * await() and settle() drive the main looper on the test thread so that answers reach their
 * callbacks, and stop() settles pending calls before the old base is restored.
 */
package com.zenletix.module;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.log.AppManager;
import com.zalterix.sdk.meeting.PendingCalls;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Test support of the app modules: a stand-in of the app's base server on 127.0.0.1, with the
 * app's HTTP setup pointed at it. Paths answer what {@link #answer} set; every request is kept
 * as "METHOD path?query body".
 */
public class LocalServer {
    private final HttpServer server;
    private final String oldBase;
    /**
     * Each status is wrapped in a one-element array; the key is a path prefix relative to /v1/.
     */
    private final Map<String, int[]> codes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> bodies = new ConcurrentHashMap<>();
    /**
     * Written on the server thread and read by tests, hence a copy-on-write list.
     */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    public LocalServer() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.getAppManager().setAppContext(app);
        LocalDataTool.getPreferences(app);
        ZenletixDbUtils.getInstance().initDB(app, null);
        HttpUtil.initData();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        oldBase = ConstantsData.DEFAULT_BASE_API;
        ConstantsData.DEFAULT_BASE_API = "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/";
        ApiSuffix.initSuffix();
    }

    /** Requests to a path under /v1/ that starts with pathPrefix get this status and body. */
    public LocalServer answer(String pathPrefix, int code, String body) {
        return answer(pathPrefix, code, body.getBytes(StandardCharsets.UTF_8));
    }

    /** The same with a file's bytes (an archive) for a body. */
    public LocalServer answer(String pathPrefix, int code, byte[] body) {
        // Setting a prefix again replaces its status and body, which lets a test switch a path
        // from success to failure mid-test.
        codes.put(pathPrefix, new int[]{code});
        bodies.put(pathPrefix, body);
        return this;
    }

    private void handle(HttpExchange ex) throws IOException {
        String body;
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            body = URLDecoder.decode(buf.toString("UTF-8"), "UTF-8");
        }
        // Keys are relative to /v1/, so a request for /v1/user/department/x is matched and logged
        // as user/department/x.
        String path = ex.getRequestURI().getPath().substring("/v1/".length());
        String query = ex.getRequestURI().getRawQuery();
        requests.add(ex.getRequestMethod() + " " + path + (query == null ? "" : "?" + query) + " " + body);
        String best = null;
        // The longest matching prefix wins: with both "user" and "user/department" set,
        // user/department/x takes the second one's answer.
        for (String p : codes.keySet()) {
            if (path.startsWith(p) && (best == null || p.length() > best.length())) best = p;
        }
        // A path with no matching prefix gets 404 and an empty body.
        int code = best == null ? 404 : codes.get(best)[0];
        byte[] out = best == null ? new byte[0] : bodies.get(best);
        // A length of -1 tells the server that no body follows; writing the empty array afterwards
        // adds nothing.
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(out);
        }
    }

    /** Runs the main looper (delayed tasks too) until done says yes or ten seconds pass. */
    public static boolean await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each round advances the looper's clock by 100 ms, so delayed posts run, and then
            // sleeps 20 ms of real time for the server thread's answers to arrive.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // The condition is checked again after the loop, so a timeout returns false to the
        // assertTrue.
        return done.getAsBoolean();
    }

    /** Runs the main looper for ms of real time, so answers on their way are handled. */
    public static void settle(long ms) throws InterruptedException {
        // Unlike await there is no condition: it always runs for the full ms, which lets late
        // answers show up.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    public void stop() {
        PendingCalls.finishQuietly(); // the test's answers arrive in the test, not in the next one
        server.stop(0);
        ConstantsData.DEFAULT_BASE_API = oldBase;
        ApiSuffix.initSuffix();
    }
}
