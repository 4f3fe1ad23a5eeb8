/*
 * Serves the tutor's student list from a JDK HttpServer on a loopback port and points the app's
 * API base at it. setUp first readies the app context, preferences, database, HTTP layer and
 * skins. TutorListActivity is then started and waitUntil pumps the main looper until the list
 * shows its row. Tapping the plan's layout must start TutorDetailActivity with the plan's mapId.
 * tearDown stops the server and puts the old base back.
 */
package com.zenletix.mentoring.tutor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.log.AppManager;
import skin.support.SkinCompatManager;
import com.zenletix.mentoring.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** The tutor's students: the list loads, a student's plan opens its detail screen. */
@RunWith(RobolectricTestRunner.class)
public class TutorListActivityTest {

    /**
     * One student whose current plan has mapId m21, the value the started intent must carry.
     */
    private static final String STUDENTS = "[{\"studentUserId\":\"u8\",\"name\":\"Lin Wei\",\"mobile\":\"\","
            + "\"projecting\":{\"mapId\":\"m21\",\"name\":\"Counter service plan\"},"
            + "\"tasks\":[{\"taskId\":\"t1\",\"name\":\"Read the handbook\",\"type\":0}]}]";

    private HttpServer server;
    private String oldBase;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.getAppManager().setAppContext(app);
        LocalDataTool.getPreferences(app);
        ZenletixDbUtils.getInstance().initDB(app, null);
        HttpUtil.initData();
        SkinCompatManager.withoutActivity(RuntimeEnvironment.getApplication());

        // Port 0 lets the system pick a free port, read back through getAddress when the base URL
        // is built.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Only this path has a handler. A request to any other path gets the server's default 404.
        server.createContext("/v1/mentoring/student/list", ex -> {
            byte[] body = STUDENTS.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            // The declared length is the byte count of the UTF-8 body, which can exceed its
            // character count. Closing the body stream in the try block completes the exchange.
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The base is a static field shared by every test run in this JVM, so the old value is
        // kept to restore it.
        oldBase = ConstantsData.DEFAULT_BASE_API;
        ConstantsData.DEFAULT_BASE_API = "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/";
        // Re-run after each change of the base, here and in tearDown, so what it sets up follows
        // the base currently in use.
        ApiSuffix.initSuffix();
    }

    @After
    public void tearDown() {
        server.stop(0);
        ConstantsData.DEFAULT_BASE_API = oldBase;
        ApiSuffix.initSuffix();
    }

    /**
     * Polls for up to 10 seconds, idling the main looper each round so callbacks posted there run.
     * On timeout it returns without failing, and the assertions that follow fail instead.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void studentsLoadAndAPlanOpensItsDetail() throws Exception {
        TutorListActivity activity = Robolectric.buildActivity(TutorListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mentoring_tutorlist_recyclerview);
        // The adapter may be unset or empty at first. The name view is checked as well because
        // rows bind after the item count changes, and the lookups below need a bound row.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && list.findViewById(R.id.mentoring_tutorlist_item_name) != null);

        assertEquals("Lin Wei", ((TextView) list.findViewById(R.id.mentoring_tutorlist_item_name)).getText().toString());
        assertEquals("Counter service plan", ((TextView) list.findViewById(R.id.mentoring_tutorlist_item_scheme)).getText().toString());

        // The click is on the plan's layout inside the row, not the whole row, so this layout
        // holds the handler that opens the plan.
        list.findViewById(R.id.mentoring_tutorlist_item_scheme_layout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the plan opened", next);
        assertEquals(TutorDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("m21", next.getStringExtra("mapId"));
    }
}
