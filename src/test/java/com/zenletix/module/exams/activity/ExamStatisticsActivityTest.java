/*
 * Checks ExamStatisticsActivity against a JDK HttpServer on a loopback port rather than
 * LocalServer. setUp readies the app's shared pieces, points ConstantsData.DEFAULT_BASE_API at the
 * server and rebuilds ApiSuffix; tearDown stops the server and puts the old base back. The single
 * handler records the raw query and sends a fixed statistics answer. The test polls the title
 * until that answer shows, then checks the figures, their formatting and the layout, and ends the
 * activity's lifecycle.
 */
package com.zenletix.module.exams.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

/** The result of one exam: the statistics screen loads them from the exam service and shows them. */
@RunWith(RobolectricTestRunner.class)
public class ExamStatisticsActivityTest {

    private HttpServer server;
    private String oldBase;
    /**
     * Written on the server's handler thread and read on the test thread; AtomicReference makes
     * the write visible across the two.
     */
    private final AtomicReference<String> query = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app context, preferences, database and HttpUtil are set up before the activity
        // builds any request.
        AppManager.getAppManager().setAppContext(app);
        LocalDataTool.getPreferences(app);
        ZenletixDbUtils.getInstance().initDB(app, null);
        HttpUtil.initData();

        // Port 0 lets the system pick a free port, which is read back below for the base address;
        // a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Only this path has a handler; any other path gets the server's own 404.
        server.createContext("/v1/get/exam/statistics/info/ue7", ex -> {
            query.set(ex.getRequestURI().getRawQuery());
            // The answer carries maxScore 85.25, examTimes 3 and usedExamTimes 1, plus start and
            // end view times in two formats: one with a space and seconds, one with a T.
            answer(ex, "{\"arrangeName\":\"Safety rules 2026\",\"totalQuestionQty\":20,\"maxScore\":85.25,"
                    + "\"usedTime\":150,\"examTimes\":3,\"usedExamTimes\":1,\"isPass\":1,\"isAllowViewResult\":1,"
                    + "\"viewStartTime\":\"2026-01-05 09:00:00\",\"viewEndTime\":\"2026-01-06T18:30:00\"}");
        });
        server.start();
        // Saved so tearDown can restore the static base for later tests.
        oldBase = ConstantsData.DEFAULT_BASE_API;
        ConstantsData.DEFAULT_BASE_API = "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/";
        // Run after the base changes, and again in tearDown after it is restored, so the values it
        // builds follow DEFAULT_BASE_API.
        ApiSuffix.initSuffix();
    }

    private static void answer(HttpExchange ex, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        // The length is the UTF-8 byte count rather than the char count, as the response length
        // header requires.
        ex.sendResponseHeaders(200, body.length);
        // Closing the body stream ends the exchange.
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    @After
    public void tearDown() {
        server.stop(0);
        ConstantsData.DEFAULT_BASE_API = oldBase;
        ApiSuffix.initSuffix();
    }

    @Test
    public void showsTheResultTheServiceSends() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamStatisticsActivity.class)
                .putExtra("userExamId", "ue7").putExtra("arrangeId", "a1").putExtra("userExamMapId", "m2");
        ActivityController<ExamStatisticsActivity> controller =
                Robolectric.buildActivity(ExamStatisticsActivity.class, intent).setup();
        ExamStatisticsActivity activity = controller.get();
        TextView title = activity.findViewById(R.id.exam_title);

        // Polls for up to 10 seconds; each pass idles the main looper so posted results reach the
        // views, then sleeps 20 ms so the server thread can run.
        long end = System.currentTimeMillis() + 10000;
        while (!"Safety rules 2026".contentEquals(title.getText()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        // On a timeout the loop falls through to this assert, which then reports the title that
        // was actually set.
        assertEquals("Safety rules 2026", title.getText().toString());
        assertTrue(query.get(), query.get().contains("arrangeId=a1") && query.get().contains("userExamMapId=m2"));
        assertEquals("20", ((TextView) activity.findViewById(R.id.number)).getText().toString());
        // 85.25 is shown with one decimal as 85.3, so the half is rounded up; half-even rounding
        // would give 85.2.
        assertEquals("85.3", ((TextView) activity.findViewById(R.id.score)).getText().toString());
        // usedExamTimes over examTimes: 1 and 3 give 1/3.
        assertEquals("1/3", ((TextView) activity.findViewById(R.id.submit_time)).getText().toString());
        String period = ((TextView) activity.findViewById(R.id.tv_check_answer)).getText().toString();
        // Both view times lose their seconds and come out in one form, whatever format they
        // arrived in; the words between them are not checked.
        assertTrue(period, period.startsWith("2026-01-05 09:00 ") && period.endsWith(" 2026-01-06 18:30"));
        // the title bar over the figures, the analysis rows one under the other with their ranks
        // beside them, and both foot buttons with their words
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(title.isShown() && title.getHeight() > 0);
        // Compared in window coordinates, because the title and the figures sit in different
        // parents.
        assertTrue(where(activity.findViewById(R.id.number)).top >= where(title).bottom);
        RecyclerView rows = activity.findViewById(R.id.list_general_analysis);
        // getChildCount counts only rows that were laid out, so all three analysis rows must fit.
        assertEquals(3, rows.getChildCount());
        View first = rows.getChildAt(0);
        assertTrue(rows.getChildAt(1).getTop() >= first.getBottom());
        // The rank description sits to the right of the row's content.
        assertTrue(where(first.findViewById(R.id.tv_rank_des)).left >= where(first.findViewById(R.id.tv_content)).right);
        for (int id : new int[]{R.id.btn_answer_card, R.id.btn_exam_details}) {
            TextView button = activity.findViewById(id);
            assertTrue(button.isShown() && button.getText().length() > 0 && button.getHeight() > 0);
        }
        // Takes the activity through pause, stop and destroy before tearDown stops the server.
        controller.pause().stop().destroy();
    }

    private static Rect where(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }
}
