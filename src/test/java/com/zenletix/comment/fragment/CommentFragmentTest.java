/*
 * Checks the comment bar fragment: added to a bare activity and fed a knowledge with counts 7, 3
 * and 2, it must show those counts, send praise and collection requests to an HTTP server on the
 * loopback interface and update the numbers and selected states. setUp swaps the static base API
 * address for the server's and tearDown restores it; the server records every request as method,
 * path and body and answers 204. waitForRequests bridges the server thread and the paused main
 * looper so each assertion sees the click's result. The steps depend on order: each expected count
 * follows from the clicks before it.
 */
package com.zenletix.comment.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.sun.net.httpserver.HttpServer;
import com.zenletix.comment.R;
import com.zalterix.base.frame.bean.KnowDetailFromApi;
import com.zalterix.base.frame.bean.KnowDetailFromH5;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.log.AppManager;
import com.zalterix.log.alert.Alert;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The comment bar under a knowledge shows its counts; praising and collecting go to the server
 * (a stand-in on this machine) and the bar shows the new state. A knowledge already praised is
 * not praised again.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CommentFragmentTest {

    private HttpServer server;
    /**
     * Each entry is method, path and body joined by spaces, for example starting with "POST
     * /v1/supporthistory"; indexes 0, 1 and 2 follow the order of the clicks.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private String oldBaseApi;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.getAppManager().setAppContext(app);
        LocalDataTool.getPreferences(app);
        ZenletixDbUtils.getInstance().initDB(app, null);
        HttpUtil.initData();

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The root context catches every path, so whichever endpoint the fragment calls is
        // recorded.
        server.createContext("/", ex -> {
            String body;
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[1024];
                int n;
                // read returns -1 at end of stream, and any count not above zero stops the loop.
                while ((n = in.read(b)) > 0) {
                    buf.write(b, 0, n);
                }
                body = buf.toString("UTF-8");
            }
            requests.add(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " " + body);
            // praise and collection answer with no content
            ex.sendResponseHeaders(204, -1);
            // With length -1 no body is sent, so close is what ends the exchange.
            ex.close();
        });
        server.start();
        oldBaseApi = ConstantsData.DEFAULT_BASE_API;
        ConstantsData.DEFAULT_BASE_API = "http://localhost:" + server.getAddress().getPort() + "/v1/";
        ApiSuffix.initSuffix();
    }

    @After
    public void tearDown() {
        server.stop(0);
        ConstantsData.DEFAULT_BASE_API = oldBaseApi;
        ApiSuffix.initSuffix();
    }

    @Test
    public void showsTheCountsAndPraisesAndCollectsThroughTheServer() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Alert.getInstance().init(activity);
        CommentFragment bar = new CommentFragment();
        // commitNow attaches the fragment at once, so its views exist before initData and the
        // lookups below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, bar).commitNow();
        KnowDetailFromApi knowledge = knowledge();
        bar.initData(knowledge);

        TextView comments = activity.findViewById(R.id.comment_num);
        TextView praises = activity.findViewById(R.id.praise_num);
        TextView collected = activity.findViewById(R.id.img_comment_reward_num);
        assertEquals("7", comments.getText().toString());
        assertEquals("3", praises.getText().toString());
        assertEquals("2", collected.getText().toString());

        // Praise turns 3 into 4 and selects the icon; the request body carries the id kng-1.
        activity.findViewById(R.id.praise_lay).performClick();
        waitForRequests(1);
        assertEquals("4", praises.getText().toString());
        assertTrue(activity.findViewById(R.id.img_comment_praise).isSelected());
        assertTrue(requests.get(0), requests.get(0).startsWith("POST /v1/supporthistory"));
        assertTrue(requests.get(0), requests.get(0).contains("kng-1"));

        // First collection click: a POST, and 2 becomes 3; the next click undoes it with a DELETE
        // naming kng-1, back to 2.
        activity.findViewById(R.id.img_comment_reward).performClick();
        waitForRequests(2);
        assertEquals("3", collected.getText().toString());
        assertTrue(activity.findViewById(R.id.img_comment_reward).isSelected());
        assertTrue(requests.get(1), requests.get(1).startsWith("POST /v1/mycollection"));

        activity.findViewById(R.id.img_comment_reward).performClick();
        waitForRequests(3);
        assertEquals("2", collected.getText().toString());
        assertFalse(activity.findViewById(R.id.img_comment_reward).isSelected());
        assertTrue(requests.get(2), requests.get(2).startsWith("DELETE /v1/mycollection/del/kng-1"));

        // Praised already: no second praise goes out.
        activity.findViewById(R.id.praise_lay).performClick();
        // No request is expected, so waitForRequests can't serve; a fixed pause and an idle give a
        // stray request time to show up before the count is checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, requests.size());
        assertEquals("4", praises.getText().toString());
    }

    /**
     * Builds the knowledge the bar shows: id kng-1, cid pkg-1 and an empty pid in its web-side
     * part, with 7 comments, 3 praises and 2 collections.
     */
    private static KnowDetailFromApi knowledge() {
        KnowDetailFromH5 h5 = new KnowDetailFromH5();
        h5.setId("kng-1");
        h5.setCid("pkg-1");
        h5.setPid("");
        KnowDetailFromApi knowledge = new KnowDetailFromApi();
        knowledge.setKnowDetailFromH5(h5);
        knowledge.setCommentCount(7);
        knowledge.setSupportCount(3);
        knowledge.setFavoritedCount(2);
        return knowledge;
    }

    /**
     * Idles the main looper until the server has recorded at least count requests or fifteen
     * seconds pass; it does not fail on timeout, leaving that to the asserts that follow.
     */
    private void waitForRequests(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (requests.size() >= count) {
                // let the answer reach the main thread
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
                // A second round catches an answer posted to the main thread after the first idle
                // had already run.
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            Thread.sleep(20);
        }
    }
}
