/*
 * Tests that MyShopRunPresenter.getShopCheckList posts the date filter and shop name, and hands
 * the parsed page to its view. A loopback server records the request body and answers with a fixed
 * one-entry page. The test waits up to 15 seconds for ShopInfoFinish while idling the main looper.
 * It stops the server in finally, then checks both the body that was sent and the bean passed to
 * ShopInfo.
 */
package com.zalterix.sdk.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zalterix.sdk.check.iview.IShopCheck;
import com.zalterix.sdk.check.model.MyShopBean;
import com.zalterix.sdk.check.presenter.MyShopRunPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/** My shop checks: the time filter and shop name go to the server, its page comes back to the list. */
@RunWith(RobolectricTestRunner.class)
public class MyShopRunPresenterTest {

    /**
     * One page with a count of 1 and a single entry in datas; status, appealStatus and
     * isViewResult are JSON numbers.
     */
    private static final String PAGE = "{\"paging\":{\"count\":1,\"pages\":1},\"datas\":["
            + "{\"pid\":\"s1\",\"auditProjectName\":\"Harbour Street\",\"checkerName\":\"Ann\","
            + "\"checkTime\":\"2020-05-01 09:30:00\",\"status\":3,\"appealStatus\":1,\"isViewResult\":0}]}";

    @Test
    public void theFilteredPageReachesTheList() throws Exception {
        AtomicReference<String> sent = new AtomicReference<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/inspection/shops", ex -> {
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            try (InputStream is = ex.getRequestBody()) {
                byte[] buf = new byte[1024];
                // Reads until read returns 0 or -1, collecting the whole request body.
                for (int n; (n = is.read(buf)) > 0; ) in.write(buf, 0, n);
            }
            // The body is stored before the response goes out, so by the time the presenter has
            // its answer the sent text is already visible to the test.
            sent.set(in.toString("UTF-8"));
            byte[] body = PAGE.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        AtomicReference<MyShopBean> got = new AtomicReference<>();
        AtomicBoolean finished = new AtomicBoolean();
        try {
            new MyShopRunPresenter(RuntimeEnvironment.getApplication(), new IShopCheck() {
                @Override
                public void ShopInfo(MyShopBean myShopBean) {
                    got.set(myShopBean);
                }

                @Override
                public void ShopInfoFinish() {
                    finished.set(true);
                }
            }).getShopCheckList("http://127.0.0.1:" + server.getAddress().getPort() + "/inspection/shops?limit=10&offset=0", "1", "Harbour");
            long end = System.currentTimeMillis() + 15000;
            while (!finished.get() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } finally {
            // Stopping the server in finally frees the port even if the presenter call or the wait
            // throws.
            server.stop(0);
        }
        assertTrue(finished.get());
        // The sent body is the assert message, so a failure shows exactly what was posted.
        assertTrue(sent.get(), sent.get().contains("\"dateType\":\"1\""));
        assertTrue(sent.get(), sent.get().contains("\"auditProjectName\":\"Harbour\""));
        assertNotNull(got.get());
        assertEquals(1, got.get().getDatas().size());
        assertEquals("Harbour Street", got.get().getDatas().get(0).getAuditProjectName());
        // appealStatus 1 from the JSON must come through parsing as the int 1 on the first entry.
        assertEquals(1, got.get().getDatas().get(0).getAppealStatus());
    }
}
