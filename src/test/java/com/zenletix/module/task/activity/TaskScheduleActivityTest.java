/*
 * Runs the task progress share screen against an in-process JDK HTTP server that answers the
 * organisation request. The app's base API address points at that server during each test and is
 * restored after. One test checks the rank, department and courses taken from the intent, their
 * top-to-bottom order in the window, and the arrival of the organisation name and QR code. The
 * other checks that sharing draws the screen only on the main thread. A local await idles the main
 * looper and real time together, because both the server and the screen's delayed posts have to
 * move forward.
 */
package com.zenletix.module.task.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.log.AppManager;
import com.zenletix.R;
import com.zenletix.module.DrawProbe;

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
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** The task progress share card: the learner's rank, department and courses, the organisation from the server and its QR code. */
@RunWith(RobolectricTestRunner.class)
public class TaskScheduleActivityTest {

    private HttpServer server;
    /**
     * Holds the base address from before setUp, so tearDown can put the static value back for
     * later tests.
     */
    private String oldBase;

    @Before
    public void setUp() throws Exception {
        // The app context, preferences, database and HTTP helper are set up here, before any
        // screen is built, since this test does not use the shared local server.
        Application app = RuntimeEnvironment.getApplication();
        AppManager.getAppManager().setAppContext(app);
        LocalDataTool.getPreferences(app);
        ZenletixDbUtils.getInstance().initDB(app, null);
        HttpUtil.initData();

        // Port 0 lets the system choose a free loopback port, which is read back below to form the
        // base address. A backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // HttpServer contexts match by path prefix, so any organisation id under this path gets
        // the same answer: a name and an address joined by a bar.
        server.createContext("/v1/get/orginfo/", ex -> answer(ex, "{\"data\":\"Acme Learning|http://127.0.0.1/share\"}"));
        server.start();
        oldBase = ConstantsData.DEFAULT_BASE_API;
        ConstantsData.DEFAULT_BASE_API = "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/";
        // Called after every change of DEFAULT_BASE_API, here and in tearDown, so whatever it
        // derives from the base address follows the change.
        ApiSuffix.initSuffix();
    }

    private static void answer(HttpExchange ex, String json) throws IOException {
        // The length sent is the UTF-8 byte count, not the string length, because
        // sendResponseHeaders must be told exactly how many bytes follow.
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json");
        ex.sendResponseHeaders(200, body.length);
        // Closing the response body stream completes the exchange.
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    @After
    public void tearDown() {
        // stop(0) shuts the server down without waiting for open exchanges.
        server.stop(0);
        ConstantsData.DEFAULT_BASE_API = oldBase;
        ApiSuffix.initSuffix();
    }

    /**
     * Gives up after 10 s without failing, so each caller asserts the condition itself afterwards.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // The screen's handler posts the finished QR code with a short delay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The real sleep gives the server thread and background work time to progress between
            // looper steps.
            Thread.sleep(20);
        }
    }

    @Test
    public void showsProgressOrganisationAndQrCode() throws Exception {
        // The three extras fill the rank, department and courses fields checked below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskScheduleActivity.class)
                .putExtra("orderIndex", "3")
                .putExtra("depratmentName", "Sales")
                .putExtra("infomation", "Onboarding, Safety");
        TaskScheduleActivity activity = Robolectric.buildActivity(TaskScheduleActivity.class, intent).setup().get();

        assertEquals("3", ((TextView) activity.findViewById(R.id.people_no)).getText().toString());
        assertEquals("Sales", ((TextView) activity.findViewById(R.id.task_schedule_bumen)).getText().toString());
        assertEquals("Onboarding, Safety", ((TextView) activity.findViewById(R.id.task_schedule_info_edit)).getText().toString());
        // a close button, then the department, the rank and the courses one under the other
        View rank = activity.findViewById(R.id.people_no);
        // isShown and a positive height rule out a rank that has its text but is hidden or
        // collapsed.
        assertTrue(rank.isShown() && rank.getHeight() > 0);
        Rect department = where(activity.findViewById(R.id.task_schedule_bumen));
        // Compares window rectangles from where. Each bottom edge must be at or above the next
        // view's top, which gives the order close, department, rank, courses.
        assertTrue(where(activity.findViewById(R.id.task_schedule_close)).bottom <= department.top);
        assertTrue(department.bottom <= where(rank).top);
        assertTrue(where(rank).bottom <= where(activity.findViewById(R.id.task_schedule_info_edit)).top);

        TextView orgName = activity.findViewById(R.id.task_schedule_orgname);
        // The name is the part before the bar in the server's answer.
        await(() -> "Acme Learning".equals(orgName.getText().toString()));
        assertEquals("Acme Learning", orgName.getText().toString());

        ImageView qrCode = activity.findViewById(R.id.task_schedule_url);
        await(() -> qrCode.getDrawable() != null);
        assertNotNull("the QR code of the share address is shown", qrCode.getDrawable());
    }

    @Test
    public void theSharedCardIsDrawnOnTheMainThread() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskScheduleActivity.class)
                .putExtra("orderIndex", "3").putExtra("depratmentName", "Sales").putExtra("infomation", "Onboarding");
        TaskScheduleActivity activity = Robolectric.buildActivity(TaskScheduleActivity.class, intent).setup().get();
        ImageView qrCode = activity.findViewById(R.id.task_schedule_url);
        // The QR code is awaited first, so the share below runs on a fully built card.
        await(() -> qrCode.getDrawable() != null);
        List<Thread> drawnOn = new CopyOnWriteArrayList<>();
        ((ViewGroup) activity.findViewById(R.id.task_schedule_out_root)).addView(new DrawProbe(activity, drawnOn), new ViewGroup.LayoutParams(10, 10));
        // Draining the main looper lets the new probe draw once; clearing the list afterwards
        // leaves only the draws caused by the share.
        shadowOf(Looper.getMainLooper()).idle();
        drawnOn.clear();

        activity.findViewById(R.id.task_schedule_im).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertNotNull(shadowOf(activity).peekNextStartedActivity()); // the picture went to the colleague picker
        // The recorded threads must be exactly the main thread: at least one draw happened, and
        // none on another thread.
        assertEquals(Collections.singleton(Looper.getMainLooper().getThread()), new HashSet<>(drawnOn)); // drawn, only there
    }

    /**
     * Builds the view's rectangle in window coordinates from its top-left location and its size.
     * For example, a 200 by 50 view at (40, 300) gives left 40, top 300, right 240, bottom 350.
     */
    private static Rect where(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }
}
