/*
 * Tests MomentMessagePresent against a JDK HttpServer on a free loopback port that records each
 * request line and serves every path under /moment/. Paths ending in clearAll get a plain "ok",
 * and every other path gets one page of messages with a paging count of 7. The presenter reports
 * back through an anonymous IMomentMessageView that stores what it receives in atomics. await
 * pumps the Robolectric main looper until those atomics are set, and the assertions then check
 * both the request sent and the values delivered.
 */
package com.ixranix.justmoment.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixranix.justmoment.common.MomentConstantsData;
import com.ixranix.justmoment.entity.MomentMessage;
import com.ixranix.justmoment.view.IMomentMessageView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class MomentMessagePresentTest {
    private HttpServer server;
    /**
     * Requests are added on the server's handler thread and read on the test thread, hence the
     * copy-on-write list.
     */
    private final List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port and backlog 0 takes the default; binding to
        // loopback keeps the server on this machine.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/moment/", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            // One handler serves both tests and chooses its answer by path: the clearAll delete
            // gets ok, and the message search gets the JSON page with one message (momentId mo-3,
            // fullName Lee).
            String body = exchange.getRequestURI().getPath().endsWith("clearAll") ? "ok"
                    : "{\"paging\":{\"count\":7},\"datas\":[{\"pid\":\"m1\",\"momentId\":\"mo-3\",\"fullName\":\"Lee\",\"content\":\"Nice\"}]}";
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            // The exact byte length is sent as the content length, so the client reads the body to
            // its end and the exchange ends when the stream closes.
            exchange.sendResponseHeaders(200, b.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(b);
            }
        });
        server.start();
        // Built from the real port after start, with a trailing slash, so the presenter's paths
        // such as sk/messages/search land under /moment/.
        MomentConstantsData.URL_MOMENT_API = "http://127.0.0.1:" + server.getAddress().getPort() + "/moment/";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Polls up to 300 times with a 20 ms sleep each, about six seconds in all; on timeout it
     * returns silently and the test's own assertions report the failure.
     */
    private static void await(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            // Idling runs whatever has been posted to the main looper, so a result delivered there
            // reaches the view before the next check.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The messages about my moments are paged from the moments API and shown with their total. */
    @Test
    public void messagesArePagedFromServer() throws Exception {
        final AtomicReference<List<MomentMessage.DatasBean>> messages = new AtomicReference<>();
        final AtomicReference<Integer> total = new AtomicReference<>();
        new MomentMessagePresent(new IMomentMessageView() {
            @Override
            public void clearAllMessage() {
            }

            @Override
            public void getMomentMessageList(List<MomentMessage.DatasBean> list, int count) {
                total.set(count);
                messages.set(list);
            }
        }, RuntimeEnvironment.getApplication()).getMomentMessage(20, 10);
        await(() -> messages.get() != null);

        assertNotNull(messages.get());
        assertEquals("GET /moment/sk/messages/search?orderby=createTime&direction=desc&limit=10&offset=20", requests.get(0));
        // The count is the paging count of 7 from the response, not the size of the one-item list.
        assertEquals(7, (int) total.get());
        assertEquals("mo-3", messages.get().get(0).getMomentId());
        assertEquals("Lee", messages.get().get(0).getFullName());
    }

    /** Clearing asks the server to delete all messages, then empties the screen's list. */
    @Test
    public void clearAllDeletesOnServer() throws Exception {
        final AtomicBoolean cleared = new AtomicBoolean();
        new MomentMessagePresent(new IMomentMessageView() {
            @Override
            public void clearAllMessage() {
                cleared.set(true);
            }

            @Override
            public void getMomentMessageList(List<MomentMessage.DatasBean> list, int count) {
            }
        }, RuntimeEnvironment.getApplication()).clearMessage();
        await(cleared::get);

        assertTrue(cleared.get());
        // The delete must be the first request the presenter sends.
        assertEquals("DELETE /moment/sk/messages/clearAll", requests.get(0));
    }
}
