package com.zalterix.sdk;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A stand-in of the part's servers for the tests: on localhost, it answers each path (the first
 * answer whose path the request's path ends with) with its JSON, and keeps the requests it saw
 * (path and query, method, body).
 */
public class LocalServer implements AutoCloseable {

    private final HttpServer server;
    private final Map<String, String> answers = new LinkedHashMap<>();
    private final Map<String, Integer> statuses = new LinkedHashMap<>();
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /** The Content-Type of each request, after its path ("/files/upload image/png"). */
    public final List<String> contentTypes = Collections.synchronizedList(new ArrayList<String>());

    public LocalServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            byte[] sent = readAll(exchange.getRequestBody());
            contentTypes.add(path + " " + exchange.getRequestHeaders().getFirst("Content-Type"));
            requests.add(path + (query == null ? "" : "?" + query) + " " + exchange.getRequestMethod()
                    + " " + new String(sent, StandardCharsets.UTF_8));
            String answer = null;
            int status = 404;
            synchronized (answers) {
                for (Map.Entry<String, String> e : answers.entrySet()) {
                    // an answer whose path end has a "?" answers the end of the path and query
                    if ((e.getKey().contains("?") ? path + "?" + query : path).endsWith(e.getKey())) {
                        answer = e.getValue();
                        status = statuses.get(e.getKey());
                        break;
                    }
                }
            }
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            if (status == 204) {
                exchange.sendResponseHeaders(204, -1);
                exchange.close();
                return;
            }
            byte[] body = (answer == null ? "{}" : answer).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    private static byte[] readAll(java.io.InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public LocalServer answer(String pathEnd, String json) {
        return answer(pathEnd, 200, json);
    }

    /** Answers with that status (204: no body). */
    public LocalServer answer(String pathEnd, int status, String json) {
        synchronized (answers) {
            answers.put(pathEnd, json);
            statuses.put(pathEnd, status);
        }
        return this;
    }

    /** The server's address, ending with a slash. */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    /** Whether a request whose path and query contain the text came. */
    public boolean saw(String text) {
        synchronized (requests) {
            for (String r : requests) {
                if (r.contains(text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The first request whose path starts with pathStart, or "" if none came (a late call of an earlier test may come first). */
    public String first(String pathStart) {
        synchronized (requests) {
            for (String r : requests) {
                if (r.startsWith(pathStart)) {
                    return r;
                }
            }
        }
        return "";
    }

    /** Runs the main looper until the condition holds or the time is up; returns the condition. */
    public static boolean waitUntil(java.util.function.BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            // the looper's clock moves with the real one, so delayed posts come due
            org.robolectric.shadows.ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
        }
    }

    @Override
    public void close() {
        com.zalterix.sdk.meeting.PendingCalls.finishQuietly();
        server.stop(0);
    }
}
