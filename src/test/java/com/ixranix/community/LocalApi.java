/*
 * Runs a small HTTP server on the loopback address for the community tests. It replies to each
 * path with JSON chosen by how the path ends and records every request. A test builds it,
 * registers answers with chained answer() calls, points the app's base URL at base() and
 * afterwards reads requests and bodies. stop() belongs in tearDown. await() lets a test wait until
 * the app's network callbacks have reached the main looper.
 */
package com.ixranix.community;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** A stand-in of the community/moment server on 127.0.0.1: answers by path, records requests. */
public class LocalApi {
    /**
     * Each entry is the method, a space and the full request URI with its query, e.g. "GET
     * /api/bbs/communities/config". It shares its index with bodies.
     */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** The request bodies, in the order of requests. */
    public final List<String> bodies = new CopyOnWriteArrayList<>();
    /**
     * Keyed by path suffix; statuses uses the same keys, and answer() always writes both maps.
     */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final Map<String, Integer> statuses = new ConcurrentHashMap<>();
    private final HttpServer server;

    public LocalApi() throws IOException {
        // Port 0 lets the system pick a free port, which base() reads back.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String uri = exchange.getRequestURI().toString();
            // The body is stored before the request line, so once a test finds a request in
            // requests its body is already in bodies at the same index.
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            requests.add(exchange.getRequestMethod() + " " + uri);
            String body = "{}";
            int status = 200;
            // Every key that ends the path is tried and the last match wins. When two keys both
            // end the path, the one that applies depends on the map's iteration order. With no
            // match the reply is 200 with {}.
            for (Map.Entry<String, String> e : answers.entrySet()) {
                if (exchange.getRequestURI().getPath().endsWith(e.getKey())) {
                    body = e.getValue();
                    status = statuses.get(e.getKey());
                }
            }
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, b.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(b);
            }
        });
        server.start();
    }

    /** Base address ending in "/api/". */
    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public LocalApi answer(String pathEnd, String json) {
        return answer(pathEnd, 200, json);
    }

    /**
     * A later call with the same suffix replaces both the status and the body. Returns this so
     * that calls chain.
     */
    public LocalApi answer(String pathEnd, int status, String json) {
        statuses.put(pathEnd, status);
        answers.put(pathEnd, json);
        return this;
    }

    public void stop() {
        com.zalterix.sdk.meeting.PendingCalls.finishQuietly();
        server.stop(0);
    }

    /** Runs the main looper until the condition holds (or about six seconds pass). */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        // 300 rounds of an idle plus a 20 ms sleep bound the wait near six seconds. The condition
        // is checked after each idle, so it sees callbacks that network threads posted to the main
        // looper.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
