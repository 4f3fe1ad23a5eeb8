/*
 * Opens the online course screen with mapId and taskId in an extra_params Bundle, lets it fetch
 * the task from a JDK HttpServer on loopback, and checks the fields it fills in. Tapping the play
 * area should post an OpenKnowledgeEvent on the default EventBus, which this class receives
 * through its own subscriber. A second test recreates the screen and waits for the title again.
 * The base API address and the EventBus registration are set in setUp and undone in tearDown.
 */
package com.zenletix.mentoring.onlinecourse.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.zalterix.base.frame.bean.event.OpenKnowledgeEvent;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.log.AppManager;
import com.zenletix.mentoring.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** The online course of a mentoring task: the screen loads the course from the service and plays it. */
@RunWith(RobolectricTestRunner.class)
public class OnlineCourseActivityTest {

    private HttpServer server;
    private String oldBase;
    /**
     * Request paths the server has seen, so the test can check which task the screen asked for.
     */
    private final BlockingQueue<String> paths = new LinkedBlockingQueue<>();
    /**
     * Events posted on the default EventBus while this test object is registered.
     */
    private final BlockingQueue<OpenKnowledgeEvent> opened = new LinkedBlockingQueue<>();

    @Subscribe
    public void onOpen(OpenKnowledgeEvent event) {
        opened.add(event);
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.getAppManager().setAppContext(app);
        LocalDataTool.getPreferences(app);
        ZenletixDbUtils.getInstance().initDB(app, null);
        HttpUtil.initData();

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The context path ends in a slash, so any mapId and taskId under it gets the same course.
        server.createContext("/v1/mentoring/task/result/", ex -> {
            paths.add(ex.getRequestURI().getPath());
            // The reply gives fileType VideoKnowledge, an empty finish date and studyhour 12.9.
            // The screen turns these into the Video label, a dash and a time containing :12.
            byte[] body = ("{\"name\":\"Safety basics\",\"description\":\"Fire drill and exits\","
                    + "\"fileType\":\"VideoKnowledge\",\"actualstudystartdate\":\"2026-03-01 09:30\","
                    + "\"actualstudyfinishdate\":\"\",\"studyhour\":12.9,\"studyScore\":2}")
                    .getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        oldBase = ConstantsData.DEFAULT_BASE_API;
        ConstantsData.DEFAULT_BASE_API = "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/";
        ApiSuffix.initSuffix();
        // Paired with the unregister in tearDown, because the default bus keeps a reference to
        // every registered object.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop(0);
        ConstantsData.DEFAULT_BASE_API = oldBase;
        ApiSuffix.initSuffix();
    }

    /**
     * Idles the main looper every 20 ms until the view has text or time runs out. On timeout it
     * returns quietly, and the assertions after it report the failure.
     */
    private static void waitForText(TextView view, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (view.getText().length() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void showsTheTaskCourseAndOpensItAsVideo() throws Exception {
        Bundle params = new Bundle();
        params.putString("mapId", "m7");
        params.putString("taskId", "t3");
        // targetId and projectId play no part in the lookup. They come back as id and pid in the
        // opened event's knowledge info.
        params.putString("targetId", "k9");
        params.putString("projectId", "p2");
        Intent intent = new Intent().putExtra("extra_params", params);
        OnlineCourseActivity activity = Robolectric.buildActivity(OnlineCourseActivity.class, intent).setup().get();

        TextView title = activity.findViewById(R.id.online_course_title);
        waitForText(title, 10000);
        // The lookup path is built from mapId, then taskId.
        assertEquals("/v1/mentoring/task/result/m7/t3", paths.poll());
        assertEquals("Safety basics", title.getText().toString());
        assertEquals("Video", ((TextView) activity.findViewById(R.id.online_course_type)).getText().toString());
        assertEquals("Fire drill and exits", ((TextView) activity.findViewById(R.id.online_course_content)).getText().toString());
        assertEquals("2026-03-01 09:30", ((TextView) activity.findViewById(R.id.online_course_s_time)).getText().toString());
        // An empty finish date is shown as a dash.
        assertEquals("-", ((TextView) activity.findViewById(R.id.online_course_e_time)).getText().toString());
        // Only :12 is checked, which pins the whole part of studyhour 12.9 without fixing the rest
        // of the time format.
        assertTrue(((TextView) activity.findViewById(R.id.online_course_study_time)).getText().toString().contains(":12"));

        activity.findViewById(R.id.ll_play_course).performClick();
        // The click's work may be posted to the main looper, so the looper is idled before the
        // event queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        OpenKnowledgeEvent event = opened.poll();
        assertNotNull("the course was opened", event);
        assertEquals("video", event.getType());
        // The knowledge info is a JSON string whose id and pid come from targetId and projectId.
        assertTrue(event.getKnowledgeInfo(), event.getKnowledgeInfo().contains("\"id\":\"k9\",\"pid\":\"p2\""));
    }

    @Test
    public void theCourseShowsAgainAfterTheScreenIsRecreated() throws Exception {
        Bundle params = new Bundle();
        params.putString("mapId", "m7");
        params.putString("taskId", "t3");
        Intent intent = new Intent().putExtra("extra_params", params);
        ActivityController<OnlineCourseActivity> controller = Robolectric.buildActivity(OnlineCourseActivity.class, intent).setup();
        waitForText(controller.get().findViewById(R.id.online_course_title), 10000);

        // recreate destroys and rebuilds the activity, so the new instance must fill in the title
        // again.
        controller.recreate();

        TextView title = controller.get().findViewById(R.id.online_course_title);
        waitForText(title, 10000);
        assertEquals("Safety basics", title.getText().toString());
    }
}
