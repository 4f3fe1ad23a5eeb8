/*
 * Runs the FAQ chat activity against a loopback server that answers the items, read and add paths.
 * startServer points UrlData.FAQROOT at that server before the activity is built, and registers
 * this test on the default EventBus to collect FaqEvent posts. stopServer undoes both and stops
 * the server, so later tests see the old root. The test waits for the two listed items and the
 * read event, then types and sends a question. It then waits for the server to receive the
 * question and for the list to grow to three items.
 */
package com.zalterix.sdk.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.zalterix.sdk.chat.R;
import com.zalterix.sdk.chat.common.UrlData;
import com.zalterix.sdk.chat.utils.FaqEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The FAQ chat shows the questions and answers of the FAQ server, marks them read, and sends a question. */
@RunWith(RobolectricTestRunner.class)
public class RecyclerViewChatActivityTest {

    private HttpServer server;
    private String oldRoot;
    /**
     * Bodies received by /faq/add. The server thread fills it, and the test polls it with a
     * timeout.
     */
    private final BlockingQueue<String> added = new LinkedBlockingQueue<>();
    /**
     * FaqEvent posts delivered to onEvent through the default EventBus.
     */
    private final BlockingQueue<FaqEvent> events = new LinkedBlockingQueue<>();

    @Subscribe
    public void onEvent(FaqEvent event) {
        events.add(event);
    }

    /**
     * Registers a handler that always replies 200 with the given JSON. It reads the whole request
     * body first, and queues that body only when requests is not null.
     */
    private void answer(String path, String body, BlockingQueue<String> requests) {
        server.createContext(path, exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                in.transferTo(buf);
                if (requests != null) {
                    requests.add(buf.toString("UTF-8"));
                }
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        answer("/faq/items", "{\"status\":200,\"data\":[{\"id\":\"1\",\"content\":\"How do I publish?\",\"from\":\"user\"},"
                + "{\"id\":\"2\",\"content\":\"Tap the middle button.\",\"from\":\"sys\"}]}", null);
        answer("/faq/read", "{\"status\":200}", null);
        answer("/faq/add", "{\"status\":200}", added);
        server.start();
        // The old root is saved so stopServer can put the static field back; otherwise it would
        // carry over into other tests in the same JVM.
        oldRoot = UrlData.FAQROOT;
        // Holds only the scheme, host and port, with no trailing slash.
        UrlData.FAQROOT = "http://127.0.0.1:" + server.getAddress().getPort();
        EventBus.getDefault().register(this);
    }

    @After
    public void stopServer() {
        EventBus.getDefault().unregister(this);
        UrlData.FAQROOT = oldRoot;
        server.stop(0);
    }

    /**
     * Unlike the other waits, this one does no final idle and returns nothing, so a timeout only
     * shows up through the asserts after it.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void showsTheAnswersMarksThemReadAndSendsAQuestion() throws Exception {
        RecyclerViewChatActivity activity = Robolectric.buildActivity(RecyclerViewChatActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.faq_chat_list);
        // /faq/items returns two entries, one from the user and one from sys, so the adapter
        // should hold exactly two items.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        // Waits for any FaqEvent; the first one must carry the message "faq_read".
        waitFor(() -> !events.isEmpty());
        FaqEvent read = events.poll();
        assertNotNull("the read mark went out", read);
        assertEquals("faq_read", read.getMsg());

        ((EditText) activity.findViewById(R.id.faq_chat_input)).setText("Can I save a draft?");
        activity.findViewById(R.id.faq_chat_send).performClick();
        // Blocks for up to 10 seconds until the add handler queues a body; null means no question
        // reached the server in that time.
        String body = added.poll(10, TimeUnit.SECONDS);
        assertNotNull("the question reached the server", body);
        assertTrue(body, body.contains("Can I save a draft?"));
        // The third item is the question just sent, shown after the two loaded from the server.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
