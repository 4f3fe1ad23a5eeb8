/*
 * Serves a fixed plate catalogue from its own loopback HttpServer. The test checks that the plate
 * picker requests it with the expected query, lists only the publishable plates, and on a row
 * click posts a PlateEvent on the default EventBus and finishes. The server and the static base
 * URL are set up before each test. The last request URI is kept in a volatile field because the
 * server thread writes it and the test thread reads it.
 */
package com.ixranix.community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.ixranix.community.R;
import com.ixranix.community.common.CommunityConstantsData;
import com.ixranix.community.event.PlateEvent;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class CommunityPlateListActivityTest {
    private HttpServer server;
    private volatile String requested;

    public static class PlateCatcher {
        PlateEvent event;

        @Subscribe
        public void onPlate(PlateEvent e) {
            event = e;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/", exchange -> {
            requested = exchange.getRequestURI().toString();
            // Three plates, one of them with canPublish false, which the test expects the picker
            // to leave out.
            byte[] b = ("{\"type\":1,\"datas\":[{\"catalogId\":\"c1\",\"catalogName\":\"News\",\"canPublish\":true},"
                    + "{\"catalogId\":\"c2\",\"catalogName\":\"Closed\",\"canPublish\":false},"
                    + "{\"catalogId\":\"c3\",\"catalogName\":\"Sales\",\"canPublish\":true}]}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, b.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(b);
            }
        });
        server.start();
        CommunityConstantsData.Base_Community_Api_Url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** The picker lists the plates one may publish in; choosing one posts it and closes. */
    @Test
    public void listsPublishablePlatesAndPostsTheChosenOne() throws Exception {
        ActivityController<CommunityPlateListActivity> controller =
                Robolectric.buildActivity(CommunityPlateListActivity.class).setup();
        CommunityPlateListActivity activity = controller.get();
        ListView list = activity.findViewById(R.id.lr_community_plate_list);
        // Waits up to 300 rounds of 20 ms for the adapter, which appears once the response is
        // handled on the main looper.
        for (int i = 0; i < 300 && list.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(list.getAdapter());
        // Only the last URI is kept, so this checks the request made on open: needStatistics=0 and
        // type=1.
        assertEquals("/api/bbs/catalogs/userCatalogs?needStatistics=0&type=1", requested);
        // c1 and c3 stay; c2 ("Closed") is dropped.
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is Sales (c3) because the closed plate no longer sits between the other two.
        TextView second = list.getAdapter().getView(1, null, list).findViewById(R.id.tv_plate_name);
        assertEquals("Sales", second.getText().toString());

        PlateCatcher catcher = new PlateCatcher();
        // Registered only around the click and unregistered in finally, so the catcher never
        // outlives the test on the process-wide default bus.
        EventBus.getDefault().register(catcher);
        try {
            // With the default posting thread mode, a synchronous post from the click handler
            // reaches the catcher during this call, before unregister.
            list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        } finally {
            EventBus.getDefault().unregister(catcher);
        }
        assertNotNull(catcher.event);
        assertEquals("c3", catcher.event.getCommunityPlate().getCatalogId());
        // Choosing a plate also closes the picker.
        assertTrue(activity.isFinishing());
    }
}
