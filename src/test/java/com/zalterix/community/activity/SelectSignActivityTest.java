/*
 * Checks the catalog picker that ends a post. It loads the user's catalogs from a loopback
 * HttpServer as tags, and on confirm it posts the text under the picked catalog and reports the
 * new post's address. The server has two handlers: one for the catalog list and one that records
 * the posted body. setUp points the API base at the server and subscribes this instance on
 * EventBus, and tearDown undoes both. waitFor idles the main looper between 20 ms sleeps until a
 * condition holds or 15 seconds pass.
 */
package com.zalterix.community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.utils.constants.ConstantsData;
import com.zalterix.community.R;
import com.zalterix.community.bean.SubmitText;
import com.zalterix.community.event.ResultEvent;
import com.zalterix.community.views.FlowLayout;
import com.zalterix.http.HttpUtil;
import com.zalterix.log.AppManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SelectSignActivityTest {

    private HttpServer server;
    private String oldApi;
    /**
     * Raw body of the post request; the server's thread writes it and the test thread reads it,
     * hence volatile.
     */
    private volatile String posted;
    /**
     * Last ResultEvent; null until the picker reports.
     */
    private ResultEvent result;

    @Subscribe
    public void onResult(ResultEvent event) {
        result = event;
    }

    /**
     * Sends json as a 200 reply whose length matches its UTF-8 bytes, closing the body to finish
     * the exchange.
     */
    private static void reply(com.sun.net.httpserver.HttpExchange ex, String json) throws java.io.IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.getAppManager().setAppContext(app);
        LocalDataTool.getPreferences(app);
        ZenletixDbUtils.getInstance().initDB(app, null);
        HttpUtil.initData();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Two catalogs, c1 "News" and c2 "Tips", in that order.
        server.createContext("/cm/communityCatalog/mySubcatalogs", ex ->
                reply(ex, "[{\"id\":\"c1\",\"catalogName\":\"News\"},{\"id\":\"c2\",\"catalogName\":\"Tips\"}]"));
        server.createContext("/community/posts/word", ex -> {
            // readAllBytes takes the whole request body before the reply is sent.
            posted = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            reply(ex, "{\"id\":\"77\"}");
        });
        server.start();
        oldApi = ConstantsData.DEFAULT_BASE_API;
        // Both handlers sit under this base, so the picker's "cm/communityCatalog/mySubcatalogs"
        // and "community/posts/word" calls reach them.
        ConstantsData.DEFAULT_BASE_API = "http://localhost:" + server.getAddress().getPort() + "/";
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        ConstantsData.DEFAULT_BASE_API = oldApi;
        server.stop(0);
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        // waitFor returns quietly on timeout; the assertions after each call are what fail.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void showsTheCatalogsAndPostsTheArticleUnderThePickedOne() throws Exception {
        // The text handed to the picker has content "Title" and description "Body", sent with
        // "whichActivity" 2 and the screen title "Article".
        SubmitText text = new SubmitText();
        text.setContent("Title");
        text.setDescription("Body");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectSignActivity.class)
                .putExtra("title", "Article").putExtra("whichActivity", 2).putExtra("submitText", text);
        SelectSignActivity a = Robolectric.buildActivity(SelectSignActivity.class, intent).setup().get();
        FlowLayout tags = a.findViewById(R.id.select_sign_gridView);
        // The tags come from the server's reply, so the test waits until both have been added.
        waitFor(() -> tags.getChildCount() == 2);
        assertEquals(2, tags.getChildCount());
        // Tags follow the reply's order, so child 1 is "Tips".
        assertEquals("Tips", ((TextView) tags.getChildAt(1)).getText().toString());

        // Tapping "Tips" and then confirming posts catalogId c2 and catalogName "Tips", as the
        // body checks below show.
        tags.getChildAt(1).performClick();
        a.findViewById(R.id.actionbar_right_text).performClick();
        waitFor(() -> result != null);
        assertNotNull(posted);
        JSONObject body = new JSONObject(posted);
        assertEquals("c2", body.getString("catalogId"));
        assertEquals("Tips", body.getString("catalogName"));
        assertEquals("Title", body.getString("content"));
        assertNotNull(result);
        assertEquals(2, result.getType());
        // The reply id "77" ends up in the returned address, which ends "c/#/article/77/view",
        // with type 2.
        assertTrue(result.getResult().endsWith("c/#/article/77/view"));
        assertTrue(a.isFinishing());
    }
}
