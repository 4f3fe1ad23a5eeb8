/*
 * Checks how the plate presenter reads catalogs from the community API, using an in-process HTTP
 * server bound to a free loopback port. Each test sets the reply body, calls getPlateList on a
 * presenter with an anonymous view, and waits for the callback by idling the main looper. A reply
 * of type 1 must reach getPlateList as flat plates. A reply of another type must reach
 * getPlateList4Second as groups.
 */
package com.ixranix.community.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.ixranix.community.common.CommunityConstantsData;
import com.ixranix.community.entity.CommunityPlate;
import com.ixranix.community.entity.CommunityPlateSecond;
import com.ixranix.community.iView.ICommunityPlatePresent;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class CommunityPlatePresentTest {
    private HttpServer server;
    /**
     * Volatile because the test thread writes the body and the server thread reads it, while the
     * request URI is written by the server thread and read by the test.
     */
    private volatile String body;
    private volatile String requested;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, and a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/", exchange -> {
            requested = exchange.getRequestURI().toString();
            // The body is read on every request, so it must be set before the presenter sends its
            // call.
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, b.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(b);
            }
        });
        server.start();
        // The base URL ends with a slash under /api/, so the handler's context matches every path
        // the presenter appends.
        CommunityConstantsData.Base_Community_Api_Url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Polls up to 300 times, 20 ms apart, about six seconds in all, idling the main looper so
     * callbacks posted there can run; it returns null if the reference is never set.
     */
    private static <T> T await(AtomicReference<T> ref) throws Exception {
        for (int i = 0; i < 300 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return ref.get();
    }

    /** The plate list is read from the community API and handed to the screen as plates. */
    @Test
    public void plateListIsParsedIntoPlates() throws Exception {
        // Type 1 with two catalogs: the first can publish and has four replies, the second cannot
        // publish.
        body = "{\"type\":1,\"datas\":[{\"catalogId\":\"c1\",\"catalogName\":\"News\",\"canPublish\":true,\"replyCount\":4},"
                + "{\"catalogId\":\"c2\",\"catalogName\":\"Sales\",\"canPublish\":false,\"replyCount\":0}]}";
        final AtomicReference<List<CommunityPlate.DatasBean>> plates = new AtomicReference<>();
        new CommunityPlatePresent(RuntimeEnvironment.getApplication(), new ICommunityPlatePresent() {
            @Override
            public void getPlateList(List<CommunityPlate.DatasBean> list) {
                plates.set(list);
            }

            @Override
            public void getPlateList4Second(List<CommunityPlateSecond.DatasBean> list) {
            }
        }).getPlateList(1);

        List<CommunityPlate.DatasBean> list = await(plates);
        assertNotNull(list);
        // getPlateList(1) must request userCatalogs with statistics turned on and the type that
        // was passed in.
        assertEquals("/api/bbs/catalogs/userCatalogs?needStatistics=1&type=1", requested);
        assertEquals(2, list.size());
        assertEquals("News", list.get(0).getCatalogName());
        assertEquals(true, list.get(0).isCanPublish());
        assertEquals(4, list.get(0).getReplyCount());
        assertEquals("c2", list.get(1).getCatalogId());
    }

    /** Plates grouped by community (any type but 1) go to the two-level list. */
    @Test
    public void groupedPlatesGoToSecondLevel() throws Exception {
        // Type 2 nests the catalogs inside a community.
        body = "{\"type\":2,\"datas\":[{\"communityName\":\"HQ\",\"catalogs\":[{\"catalogId\":\"c9\",\"catalogName\":\"Ideas\"}]}]}";
        final AtomicReference<List<CommunityPlateSecond.DatasBean>> groups = new AtomicReference<>();
        new CommunityPlatePresent(RuntimeEnvironment.getApplication(), new ICommunityPlatePresent() {
            @Override
            public void getPlateList(List<CommunityPlate.DatasBean> list) {
            }

            @Override
            public void getPlateList4Second(List<CommunityPlateSecond.DatasBean> list) {
                groups.set(list);
            }
        }).getPlateList(0);

        List<CommunityPlateSecond.DatasBean> list = await(groups);
        assertNotNull(list);
        assertEquals("HQ", list.get(0).getCommunityName());
        assertEquals("Ideas", list.get(0).getCatalogs().get(0).getCatalogName());
    }
}
