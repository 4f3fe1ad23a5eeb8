/*
 * A JDK HTTP server on the loopback address answers every request under /v1/ with one fixed
 * comment page and records each request's path and query in a queue. The screen is opened for
 * knowledge item k1. The test takes the first recorded path to check what was asked for, then
 * idles the main looper until the adapter holds both comments.
 */
package com.zalterix.sdk.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zalterix.sdk.comment.fragment.CommentListFragment;
import com.zenletix.common.utils.InitConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The comment list of a knowledge item loads its first page from the main API of the user's domains. */
@RunWith(RobolectricTestRunner.class)
public class CommentsListActivityTest {

    /**
     * Two comments: Ann's first, then Bob's with auditStatus 1 and one reply, so the test can
     * check both order and nested replies.
     */
    private static final String PAGE = "{\"paging\":{\"count\":2,\"offset\":0,\"limit\":10},\"datas\":["
            + "{\"id\":\"c1\",\"userId\":\"u9\",\"userCName\":\"Ann\",\"commentContent\":\"Clear and short\","
            + "\"commentTime\":\"2020-01-02 10:00:00\",\"praiseCount\":3,\"isSupport\":0,\"auditStatus\":0},"
            + "{\"id\":\"c2\",\"userId\":\"u8\",\"userCName\":\"Bob\",\"commentContent\":\"Thanks\","
            + "\"commentTime\":\"2020-01-03 11:00:00\",\"praiseCount\":0,\"isSupport\":0,\"auditStatus\":1,"
            + "\"replyComments\":[{\"id\":\"r1\",\"userCName\":\"Ann\",\"commentContent\":\"You are welcome\"}]}]}";

    private HttpServer server;
    /**
     * Filled on the server's thread and drained by the test, so a blocking queue hands the paths
     * across threads.
     */
    private final BlockingQueue<String> paths = new LinkedBlockingQueue<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 takes any free port, and the real one is read back for the URL below. A backlog
        // of 0 leaves the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/v1/", exchange -> {
            // The path and query string exactly as the client sent them.
            paths.add(exchange.getRequestURI().toString());
            byte[] body = PAGE.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The byte length, not the character count, is sent as Content-Length.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // as the sign-in does: the answer's cluster names the main API, this server
        InitConfig.initCenterUrl(new JSONObject().put("clusterConfig",
                new JSONObject().put("MainApiDomain", "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/")));
    }

    @After
    public void stopServer() {
        // A delay of 0 stops at once, without waiting for open exchanges.
        server.stop(0);
        InitConfig.initUrlConfig(); // the start's domains again
    }

    @Test
    public void showsTheCommentsOfTheKnowledgeItem() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .putExtra("knowledgeId", "k1")
                .putExtra("isGroup", false);
        CommentsListActivity activity = Robolectric.buildActivity(CommentsListActivity.class, intent).setup().get();
        CommentListFragment fragment = activity.getCommentListFragment();
        assertNotNull(fragment);

        // Waits up to 10 seconds; null means no request came.
        String path = paths.poll(10, TimeUnit.SECONDS);
        assertNotNull("the list asked the comment service", path);
        assertTrue(path, path.startsWith("/v1/newcomments/knowledge/k1/kngcomments"));
        // The first page starts at offset 0.
        assertTrue(path, path.contains("offset=0"));

        // Robolectric runs the main looper only when told, so the answer posted back to it is
        // delivered by idling in a loop for at most 5 seconds.
        long end = System.currentTimeMillis() + 5000;
        while (fragment.commentListAdapter.getData().size() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(2, fragment.commentListAdapter.getData().size());
        assertEquals("Ann", fragment.commentListAdapter.getData().get(0).getUserCName());
        // Bob's comment, the second, carries the one reply, r1.
        assertEquals(1, fragment.commentListAdapter.getData().get(1).getReplyComments().size());
    }
}
