/*
 * Drives the offline course presenter against a JDK HttpServer on a loopback port, with a fake
 * view that queues whatever the presenter hands it. start loads the task, and submitAppraise posts
 * an appraisal. The post handler then changes what later task loads return, so a second load
 * reaching the view proves the presenter reloaded after posting. The app's base address is pointed
 * at the server in setUp and restored in tearDown, and the main looper is idled while waiting
 * because results reach the view through it.
 */
package com.zenletix.mentoring.offlinecourse.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.log.AppManager;
import com.zenletix.mentoring.homework.bean.TaskDetails;
import com.zenletix.mentoring.offlinecourse.contract.OfflineCourseContract;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The offline course of a mentoring task: its details come from the task service, an appraisal goes back. */
@RunWith(RobolectricTestRunner.class)
public class OfflineCoursePresenterTest {

    private HttpServer server;
    private String oldBase;
    /**
     * Set by the test thread and read on the server's handler thread, hence volatile. Any value
     * other than 200 switches the task reply to an error body.
     */
    private volatile int status = 200;
    /**
     * JSON objects spliced into workDetails. It stays empty until an appraisal is posted.
     */
    private volatile String reviews = "";
    /**
     * Decoded appraisal bodies, added on the server thread and polled by the test.
     */
    private final BlockingQueue<String> posted = new LinkedBlockingQueue<>();
    /**
     * Everything handed to the view, in order: a TaskDetails on success or the string failure.
     */
    private final BlockingQueue<Object> shown = new LinkedBlockingQueue<>();

    private final OfflineCourseContract.View view = new OfflineCourseContract.View() {
        @Override
        public void setPresenter(OfflineCourseContract.Presenter presenter) {
        }

        @Override
        public void loadDataSuccess(TaskDetails bean) {
            shown.add(bean);
        }

        @Override
        public void loadFailure() {
            shown.add("failure");
        }
    };

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app context, preferences, database and HTTP layer are set up here, before any
        // presenter makes a request.
        AppManager.getAppManager().setAppContext(app);
        LocalDataTool.getPreferences(app);
        ZenletixDbUtils.getInstance().initDB(app, null);
        HttpUtil.initData();

        // Port 0 lets the system pick a free port, which is read back below to build the base
        // address.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/v1/mentoring/task/result/m7/t3", ex -> {
            // With status 200 the body carries totalScore 100, qualifiedScore 60 and the current
            // reviews. Any other status returns that code with an error object.
            String json = status == 200
                    ? "{\"name\":\"Store opening\",\"totalScore\":100,\"qualifiedScore\":60,\"workDetails\":[" + reviews + "]}"
                    : "{\"error\":{\"key\":\"global.server.error\"}}";
            answer(ex, status, json);
        });
        server.createContext("/v1/submit/performance/appraise", ex -> {
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                in.transferTo(buf);
                // The form-encoded body is URL-decoded so that plain values such as s5 and the
                // comment can be searched for.
                posted.add(URLDecoder.decode(buf.toString("UTF-8"), "UTF-8"));
            }
            // From here on, the task lookup returns one review scored 72.5, which is how the test
            // tells the reload apart from the first load.
            reviews = "{\"score\":72.5,\"qualified\":1,\"comments\":\"Well prepared\",\"teacherFullName\":\"Li Ming\"}";
            answer(ex, 200, "{}");
        });
        server.start();
        oldBase = ConstantsData.DEFAULT_BASE_API;
        // Overrides the static base address used for requests. The old value was kept just above
        // so that tearDown can put it back.
        ConstantsData.DEFAULT_BASE_API = "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/";
        // Called after every change of the base, here and in tearDown, so whatever ApiSuffix
        // derives from it is rebuilt.
        ApiSuffix.initSuffix();
    }

    private static void answer(com.sun.net.httpserver.HttpExchange ex, int code, String json) throws java.io.IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        // Sends the byte length, not the character count, so multi-byte text in a body is framed
        // correctly.
        ex.sendResponseHeaders(code, body.length);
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

    /**
     * Waits up to 10 seconds for the next item shown on the view and returns null on timeout. Each
     * turn first idles the main looper so callbacks posted there can run, then polls the queue for
     * 20 ms.
     */
    private Object next() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        Object got = null;
        while (got == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            got = shown.poll(20, TimeUnit.MILLISECONDS);
        }
        return got;
    }

    /**
     * Builds a presenter the way a screen would: mapId, taskId and studentId are nested in a
     * Bundle under extra_params and passed to initData before start.
     */
    private OfflineCoursePresenter presenter() {
        Bundle params = new Bundle();
        params.putString("mapId", "m7");
        params.putString("taskId", "t3");
        params.putString("studentId", "s5");
        Bundle args = new Bundle();
        args.putBundle("extra_params", params);
        OfflineCoursePresenter presenter = new OfflineCoursePresenter(view);
        presenter.initData(args);
        return presenter;
    }

    @Test
    public void loadsTheTaskAndReloadsItAfterAnAppraisal() throws Exception {
        OfflineCoursePresenter presenter = presenter();
        presenter.start();
        TaskDetails task = (TaskDetails) next();
        assertNotNull(task);
        assertEquals("Store opening", task.getName());
        assertEquals(60, task.getQualifiedScore());
        assertTrue(task.getWorkDetails().isEmpty());

        // The arguments are score 72, qualified flag 1 and the comment. The service later answers
        // with 72.5, so the reloaded score shows it came from the service and not from these
        // arguments.
        presenter.submitAppraise(72, 1, "Well prepared");
        // Waiting for the post first means the review is in place before the reload is read.
        String body = posted.poll(10, TimeUnit.SECONDS);
        assertNotNull("the appraisal reached the service", body);
        assertTrue(body, body.contains("s5") && body.contains("Well prepared"));

        // The next item must be a TaskDetails, so the appraisal has to lead to a fresh load.
        TaskDetails reloaded = (TaskDetails) next();
        assertNotNull("the task was reloaded", reloaded);
        assertEquals(1, reloaded.getWorkDetails().size());
        assertEquals(72.5, reloaded.getWorkDetails().get(0).getScore(), 0.001);
        assertEquals("Li Ming", reloaded.getWorkDetails().get(0).getTeacherFullName());
    }

    @Test
    public void aRefusedRequestTellsTheViewItFailed() throws Exception {
        // A 500 makes the task lookup answer with an error body, which the presenter must turn
        // into loadFailure.
        status = 500;
        presenter().start();
        assertEquals("failure", next());
    }
}
