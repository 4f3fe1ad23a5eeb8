/*
 * Checks that the reward list screen, opened with a knowledge id in its intent, asks an HTTP
 * server on the loopback interface for the first page of rewarders and binds each one into its
 * RecyclerView. setUp prepares the app's shared singletons, starts the server on a free port,
 * points the static base API address at it and then calls ApiSuffix.initSuffix; tearDown stops the
 * server and restores both. The test idles the paused main looper until the adapter holds the two
 * answered rows, then checks the query string and the first row's text.
 */
package com.zenletix.comment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.zenletix.comment.R;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.log.AppManager;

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
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The list of the people who rewarded a knowledge's contributor loads its first page from the
 * server (a stand-in on this machine) and shows each rewarder with the points given.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RewardListActivityTest {

    private HttpServer server;
    /**
     * Query strings the server saw, in order of arrival; a copy-on-write list because the server's
     * handler thread appends while the test thread reads.
     */
    private final List<String> queries = new CopyOnWriteArrayList<>();
    private String oldBaseApi;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.getAppManager().setAppContext(app);
        LocalDataTool.getPreferences(app);
        ZenletixDbUtils.getInstance().initDB(app, null);
        HttpUtil.initData();
        // Port 0 lets the system pick a free port, read back later through getAddress; backlog 0
        // leaves the queue length to the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Only this path answers, with two rewarders, so the adapter can reach a count of two.
        server.createContext("/v1/rewardpersons/kng-3", ex -> {
            queries.add(ex.getRequestURI().getQuery());
            byte[] body = ("{\"datas\":[{\"userId\":\"u1\",\"cnName\":\"Ada\",\"points\":50,\"createDate\":\"2026-01-02\"},"
                    + "{\"userId\":\"u2\",\"cnName\":\"Bo\",\"points\":10,\"createDate\":\"2026-01-03\"}]}").getBytes(StandardCharsets.UTF_8);
            // The declared length must equal the bytes written; closing the response body ends the
            // exchange.
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Kept so tearDown can put back the static address that other tests also read.
        oldBaseApi = ConstantsData.DEFAULT_BASE_API;
        ConstantsData.DEFAULT_BASE_API = "http://localhost:" + server.getAddress().getPort() + "/v1/";
        // Called after every change of the address, here and in tearDown, so ApiSuffix works from
        // the address in force.
        ApiSuffix.initSuffix();
    }

    @After
    public void tearDown() {
        server.stop(0);
        ConstantsData.DEFAULT_BASE_API = oldBaseApi;
        ApiSuffix.initSuffix();
    }

    @Test
    public void showsTheRewardersOfTheFirstPage() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), RewardListActivity.class).putExtra("knowledgeId", "kng-3");
        // setup() runs create, start, resume and visible, so the first page request is already
        // sent when this returns.
        RewardListActivity activity = Robolectric.buildActivity(RewardListActivity.class, start).setup().get();
        RecyclerView list = activity.findViewById(R.id.reward_list);

        // In paused looper mode posted work runs only when the looper is idled, so this loop
        // alternates idling with short sleeps until the answer is bound, giving up after fifteen
        // seconds so the asserts fail rather than hang.
        long end = System.currentTimeMillis() + 15000;
        while (list.getAdapter().getItemCount() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Offset 0 with limit 10 is the first page.
        assertEquals("offset=0&limit=10", queries.get(0));
        assertTrue(list.getAdapter().getItemCount() >= 2);
        // Measuring and laying out the list creates and binds the visible view holders; before
        // that none can be found by position.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        TextView name = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.reward_person_name);
        TextView points = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.reward_person_points);
        assertEquals("Ada", name.getText().toString());
        assertEquals("50", points.getText().toString());
    }
}
