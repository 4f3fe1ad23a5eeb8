/*
 * Checks that the offline download screen lists only the course items it can store, with its
 * select bar. Instead of LocalServer, it uses the JDK's HttpServer bound to loopback.
 * DEFAULT_BASE_API is pointed at that server for the test and restored afterwards. A local await
 * helper moves the main looper forward while the response is handled off the main thread. The test
 * then checks the item count, the first title and the layout's order and sizes.
 */
package com.zenletix.module.download.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.log.AppManager;
import com.zenletix.R;
import com.zenletix.download.entity.Course;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Choosing what of a course to keep offline: the course's items of a kind the app can store are listed, with the select bar. */
@RunWith(RobolectricTestRunner.class)
public class DownLoadCacheActivityTest {

    /**
     * Saved so tearDown can restore the static base URL that setUp overwrites.
     */
    private HttpServer server;
    private String oldBase;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.getAppManager().setAppContext(app);
        LocalDataTool.getPreferences(app);
        ZenletixDbUtils.getInstance().initDB(app, null);
        HttpUtil.initData();

        // Port 0 lets the system pick a free port. A backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // HttpServer contexts match by path prefix. Of the three items, only the video and the PDF
        // are expected in the list.
        server.createContext("/v1/downloadurl/c1", ex -> answer(ex, "{\"datas\":["
                + "{\"id\":\"k1\",\"title\":\"Fire safety basics\",\"fileType\":\"video\",\"filesize\":2048},"
                + "{\"id\":\"k2\",\"title\":\"Evacuation plan\",\"fileType\":\"pdf\"},"
                + "{\"id\":\"k3\",\"title\":\"Simulator package\",\"fileType\":\"SourceCode\"}]}"));
        server.start();
        oldBase = ConstantsData.DEFAULT_BASE_API;
        ConstantsData.DEFAULT_BASE_API = "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/";
        // ApiSuffix.initSuffix runs after every change to DEFAULT_BASE_API, both here and in
        // tearDown.
        ApiSuffix.initSuffix();
    }

    /**
     * Content-Length is the UTF-8 byte count, not the string's length in characters. Closing the
     * body stream in try-with-resources ends the exchange.
     */
    private static void answer(HttpExchange ex, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    @After
    public void tearDown() {
        // Stops at once with no grace period. The base is restored right after, so later tests do
        // not call a closed port.
        server.stop(0);
        ConstantsData.DEFAULT_BASE_API = oldBase;
        ApiSuffix.initSuffix();
    }

    /**
     * Polls for up to 10 seconds. Each round advances the main looper by 20 ms and sleeps 20 ms of
     * real time, so the server thread can answer and the result can be posted. On timeout it
     * returns quietly and the caller's assertion reports the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    @Test
    public void listsTheItemsThatCanBeKeptOffline() throws Exception {
        // Id "c1" makes the screen's request match the /v1/downloadurl/c1 context.
        Course course = new Course();
        course.setId("c1");
        course.setTitle("Workplace safety");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownLoadCacheActivity.class).putExtra("course", course);
        DownLoadCacheActivity activity = Robolectric.buildActivity(DownLoadCacheActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.unline_recycler_view);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("the video and the PDF, not the source package", 2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_bottom).getVisibility());

        // Idling lets layout finish before children are read. The layout checks below depend on
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        TextView first = list.getChildAt(0).findViewById(R.id.content);
        assertEquals("Fire safety basics", first.getText().toString());
        // the rows sit under the title bar, each as tall as its content, with Select all and Download below the list
        assertTrue(first.isShown() && list.getTop() >= activity.findViewById(R.id.nav_toolbar).getBottom());
        // Half the list's height is the limit for one row, so rows keep their content height.
        assertTrue(list.getChildAt(0).getHeight() < list.getHeight() / 2);
        TextView selectAll = activity.findViewById(R.id.tv_select_all);
        assertTrue(selectAll.isShown() && selectAll.getText().length() > 0
                && activity.findViewById(R.id.linear_can_download).getTop() >= list.getBottom());
    }
}
