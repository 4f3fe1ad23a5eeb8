/*
 * Runs ApprenticeListPresenter against a loopback HTTP server that serves a learning list and a
 * completed list, and records what the presenter hands to a stub view. setUp prepares the app
 * context, preferences, database and HTTP layer, starts the server, and points the base API
 * address at it. tearDown stops the server and restores the base. Each view callback adds one item
 * to a queue, and next pumps the main looper until an item arrives, so each start call is matched
 * with exactly one result.
 */
package com.zenletix.mentoring.apprentice.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.log.AppManager;
import com.zenletix.mentoring.apprentice.bean.ApprenticeListBean;
import com.zenletix.mentoring.apprentice.contract.ApprenticeListContract;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The tutor's apprentices: those learning now and those finished come from two lists of the mentoring server. */
@RunWith(RobolectricTestRunner.class)
public class ApprenticeListPresenterTest {

    private HttpServer server;
    private String oldBase;
    /**
     * The server thread reads this body on every request, and volatile makes a value set by the
     * test visible there. It starts as an empty array.
     */
    private volatile String learning = "[]";
    /**
     * Holds one entry per callback: the string failure, the learning list itself, or completed:
     * followed by the first old project's qualified value.
     */
    private final BlockingQueue<Object> shown = new LinkedBlockingQueue<>();

    private final ApprenticeListContract.View view = new ApprenticeListContract.View() {
        @Override
        public void setPresenter(ApprenticeListContract.Presenter presenter) {
        }

        @Override
        public void loadDataFailure() {
            shown.add("failure");
        }

        @Override
        public void loadApprenticeDataSuccess(List<ApprenticeListBean> datas) {
            shown.add(datas);
        }

        @Override
        public void loadApprenticeCompletedDataSuccess(List<ApprenticeListBean> datas) {
            // Only the first apprentice's first old project is read, so an empty completed list
            // would throw here instead of adding to the queue.
            shown.add("completed:" + datas.get(0).getOldProjects().get(0).getQualified());
        }
    };

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.getAppManager().setAppContext(app);
        LocalDataTool.getPreferences(app);
        ZenletixDbUtils.getInstance().initDB(app, null);
        HttpUtil.initData();
        // Port 0 lets the system choose a free loopback port, and the second 0 keeps the default
        // connection backlog.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/v1/mentoring/tutor/list", ex -> answer(ex, learning));
        server.createContext("/v1/mentoring/tutor/completed", ex -> answer(ex,
                "[{\"userId\":\"u2\",\"name\":\"Kim\",\"oldProjects\":[{\"projectId\":\"p1\",\"name\":\"Onboarding\",\"status\":2,\"qualified\":1}]}]"));
        server.start();
        // The old base is kept so tearDown can restore it. ApiSuffix.initSuffix is called after
        // every change to the base, both here and in tearDown.
        oldBase = ConstantsData.DEFAULT_BASE_API;
        ConstantsData.DEFAULT_BASE_API = "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/";
        ApiSuffix.initSuffix();
    }

    private static void answer(com.sun.net.httpserver.HttpExchange ex, String json) throws java.io.IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(200, body.length);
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

    private Object next() throws InterruptedException {
        // Waits at most 10 seconds. Each pass runs the main looper's queued work, so callbacks
        // posted to the main thread can fire, and then polls the queue for 20 ms. Returns null if
        // nothing arrived in time.
        long end = System.currentTimeMillis() + 10000;
        Object got = null;
        while (got == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            got = shown.poll(20, TimeUnit.MILLISECONDS);
        }
        return got;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void loadsTheApprenticesOfEachList() throws Exception {
        ApprenticeListPresenter presenter = new ApprenticeListPresenter(view);
        // No apprentice yet reads as a failure, the view's empty state.
        presenter.start();
        assertEquals("failure", next());

        // Replacing the body between calls lets the same presenter start again and now receive one
        // apprentice whose one project has five tasks.
        learning = "[{\"userId\":\"u1\",\"studentId\":\"s1\",\"name\":\"Lee\",\"mobile\":\"10086\",\"satisfaction\":\"4.5\","
                + "\"projectings\":[{\"projectName\":\"Store opening\",\"completedTaskCount\":2,\"totalTaskCount\":5,"
                + "\"tasks\":[{\"taskId\":\"t1\",\"name\":\"Read the manual\",\"type\":0,\"knowledgeType\":\"DocumentKnowledge\"}]}]}]";
        presenter.start();
        List<ApprenticeListBean> learningNow = (List<ApprenticeListBean>) next();
        assertEquals("Lee", learningNow.get(0).getName());
        assertEquals(5, learningNow.get(0).getProjectings().get(0).getTotalTaskCount());
        assertEquals("DocumentKnowledge", learningNow.get(0).getProjectings().get(0).getTasks().get(0).getKnowledgeType());

        // After the type changes, start must read the completed list, whose only old project has
        // qualified 1, which gives completed:1.
        presenter.setCurrentType(ApprenticeListPresenter.APPRENTICE_TASK_COMPLETED);
        presenter.start();
        assertEquals("completed:1", next());
    }
}
