/*
 * Runs an HTTP server on the loopback address at a port the system picks. It answers each
 * registered path prefix with a fixed status and JSON body and records every request as its method
 * and URI.
 */
package com.zalterix.sparring;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A local stand-in of the sparring API: fixed JSON answers by path prefix, on localhost only. */
final class SparringTestServer {
    final HttpServer server;
    /**
     * Handlers add to this list on server threads while tests read it, hence the copy-on-write
     * list; entries read like "GET /v2/auth/codes/code-42".
     */
    final List<String> requests = new CopyOnWriteArrayList<>();

    SparringTestServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.start();
    }

    void answer(String pathPrefix, final int code, final String json) {
        server.createContext(pathPrefix, exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The exact body length is sent. An empty answer would give length 0, which this
            // server takes as a chunked body.
            exchange.sendResponseHeaders(code, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/v2";
    }

    void stop() {
        com.zalterix.sdk.meeting.PendingCalls.finishQuietly();
        server.stop(0);
    }
}
