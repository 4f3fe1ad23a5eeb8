/*
 * Checks that adding one department to a group asks an in-process HTTP server for that
 * department's users and finishes the caller's callback exactly once. setUp starts the server on a
 * free loopback port, points NetConfig at it and initialises the library before each test. The
 * test then runs the main looper until onFinish arrives, and keeps running it for a short while so
 * that a second callback would still be counted.
 */
package com.elteVia.manager.server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.elteVia.IMLibManager;
import com.elteVia.logic.client.model.AsyncCallback;
import com.elteVia.logic.config.NetConfig;

/**
 * Adding members to a group of the Hyphenate-based library: picked departments are looked up on
 * a local stand-in of the IM server (NetConfig.setRootUrl) for their users, who are then added.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupManagerTest {

    private HttpServer server;
    /**
     * Holds the path of the most recent request, so after the test it is the last one the server
     * saw.
     */
    private final AtomicReference<String> path = new AtomicReference<>();
    private final AtomicInteger succeeded = new AtomicInteger();
    private final AtomicInteger finished = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, and the real port is read back from
        // getAddress() when the root URL is built.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Every path gets the same answer, a JSON object whose datas array is empty.
        server.createContext("/", exchange -> {
            path.set(exchange.getRequestURI().getPath());
            byte[] bytes = "{\"datas\":[]}".getBytes(StandardCharsets.UTF_8);
            // The declared length matches the bytes written, so the client reads a complete body,
            // and closing the stream ends the exchange.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        });
        server.start();
        NetConfig.setRootUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");

        IMLibManager.setContext(RuntimeEnvironment.getApplication());
        // Both IMLibManager classes, from two packages, are given the application context before
        // init is called.
        io.bravitra.starfish.IMLibManager.setContext(RuntimeEnvironment.getApplication());
        IMLibManager.getInstance().init(true, "android");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void addingADepartmentFinishesTheCallerOnce() throws Exception {
        // The department is passed as "d1_3", but the path asserted below is /depts/d1/users, so
        // only the part before the underscore is expected in the URL.
        GroupManager.addGroupMembers("g1", Collections.singletonList("d1_3"), new ArrayList<>(), new AsyncCallback() {
            @Override
            public void onSuccess(Object data) {
                succeeded.incrementAndGet();
            }

            @Override
            public void onFinish() {
                finished.incrementAndGet();
            }
        });
        // Polls for up to 10 seconds, and each round runs the queued main-looper tasks and sleeps
        // 20 ms so that background work can move on.
        long end = System.currentTimeMillis() + 10000;
        while (finished.get() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // After onFinish, ten more rounds (about 200 ms) let any later onSuccess or onFinish
        // arrive, so the count checks below would catch a duplicate.
        for (int i = 0; i < 10; i++) { // what else the lookup reports
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals("/depts/d1/users", path.get());
        assertEquals(1, succeeded.get());
        assertEquals(1, finished.get());
    }
}
