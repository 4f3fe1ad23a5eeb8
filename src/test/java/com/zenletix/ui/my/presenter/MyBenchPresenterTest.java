/*
 * Runs the workbench presenter against an in-process HTTP server that answers its three endpoints
 * with canned JSON. A recording view object captures what the presenter hands to the screen. Setup
 * points the shared API base at the server's port and rebuilds the endpoint suffixes; teardown
 * restores the saved base and rebuilds them again, so the global state other tests read is put
 * back. The presenter's calls finish asynchronously, so the test polls the main looper until all
 * three results have landed, then checks the roles, counts, menu and empty to-do list.
 */
package com.zenletix.ui.my.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.log.AppManager;
import com.zenletix.module.my.bean.MyItemBean;
import com.zenletix.module.my.bean.TodoListBean;
import com.zenletix.ui.my.contract.MyBenchContract;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The workbench: its role labels, review counts and menu come from the server; an empty to-do list shows the empty view. */
@RunWith(RobolectricTestRunner.class)
public class MyBenchPresenterTest {

    /**
     * Bound to an ephemeral loopback port chosen at start.
     */
    private HttpServer server;
    /**
     * The base URL in effect before the test, restored in tearDown.
     */
    private String oldBase;

    /** What the presenter hands to the screen. */
    private static class Bench implements MyBenchContract.View {
        /**
         * Each field stays null, false or -1 until the presenter calls the matching method, which
         * lets await tell "not yet called" from a real value.
         */
        String role;
        boolean teacher, tutor, expert, manager;
        /**
         * -1 marks "never set", since 0 is a valid count.
         */
        int audits = -1, reviews = -1;
        List<MyItemBean> items;
        boolean emptyTodo;
        TodoListBean todo;

        @Override public void setPresenter(MyBenchContract.Presenter presenter) { }
        @Override public void setBenchLabel(String roleName, String headUrl, boolean isTeacher, boolean isMentorTeacher,
                boolean isExpert, boolean isDepartmentManager) {
            role = roleName; teacher = isTeacher; tutor = isMentorTeacher; expert = isExpert; manager = isDepartmentManager;
        }
        @Override public void showTodoList(TodoListBean todoListBean) { todo = todoListBean; }
        @Override public void showEmptyTodoList() { emptyTodo = true; }
        /**
         * The list is copied so later changes to the presenter's list cannot alter what was
         * recorded.
         */
        @Override public void showBenchItem(List<MyItemBean> dataItems) { items = new ArrayList<>(dataItems); }
        @Override public void setItemNoticeNum(int auditCount, int reviewCount) { audits = auditCount; reviews = reviewCount; }
        /**
         * Not recorded; the test does not check this count.
         */
        @Override public void setCheckItemNoticeNum(int needVerifyCount) { }
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.getAppManager().setAppContext(app);
        LocalDataTool.getPreferences(app);
        ZenletixDbUtils.getInstance().initDB(app, null);
        // HTTP utilities are initialised before ApiSuffix is rebuilt against the new base.
        HttpUtil.initData();

        // Port 0 lets the OS pick a free port, which avoids clashes between parallel runs; a
        // backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Role flags are sent as the strings "1" and "0" while the counts are JSON numbers; the
        // assertions expect "1" to mean true.
        server.createContext("/v1/my/bench/label/", ex -> answer(ex,
                "{\"cnName\":\"Zhang Wei\",\"headPictureUrl\":\"\",\"isTeacher\":\"1\",\"isTutor\":\"0\","
                        + "\"isExpert\":\"1\",\"isDepartmentManager\":\"0\",\"auditCount\":4,\"reviewCount\":2}"));
        server.createContext("/v1/my/info/item/mycontrol", ex -> answer(ex,
                "[{\"code\":\"auditlist\",\"name\":\"Reviews\"},{\"code\":\"surveys\",\"name\":\"Surveys\"}]"));
        // An empty datas array is what should drive the presenter to showEmptyTodoList instead of
        // showTodoList.
        server.createContext("/v1/my/bench/todo/list", ex -> answer(ex, "{\"datas\":[]}"));
        server.start();
        // DEFAULT_BASE_API is a mutable static shared by the app, so it is saved first and
        // restored afterwards.
        oldBase = ConstantsData.DEFAULT_BASE_API;
        ConstantsData.DEFAULT_BASE_API = "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/";
        // Suffixes are derived from the base, so they are rebuilt right after it changes;
        // otherwise requests would still go to the old host.
        ApiSuffix.initSuffix();
    }

    /**
     * Sends a 200 JSON reply whose declared length matches the UTF-8 byte count exactly, then
     * closes the body stream to end the exchange.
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
        server.stop(0);
        ConstantsData.DEFAULT_BASE_API = oldBase;
        ApiSuffix.initSuffix();
    }

    /**
     * Polls for up to 10 seconds, draining the main looper on each pass so callbacks posted from
     * network threads run. It returns silently on timeout, leaving the assertions to fail.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep gives background HTTP threads time to finish between drains.
            Thread.sleep(20);
        }
    }

    @Test
    public void showsRolesCountsMenuAndEmptyTodoList() throws Exception {
        Bench bench = new Bench();
        MyBenchPresenter presenter = new MyBenchPresenter(bench);

        // start fetches the bench label; the other two calls fetch the menu and the to-do list,
        // and all three complete independently.
        presenter.start();
        presenter.getBenchItem();
        presenter.getTodoListInfo();
        await(() -> bench.role != null && bench.items != null && bench.emptyTodo);

        assertEquals("Zhang Wei", bench.role);
        // With isTeacher "1", isTutor "0", isExpert "1" and isDepartmentManager "0", the expected
        // flags are teacher and expert set, tutor and manager clear.
        assertTrue(bench.teacher && bench.expert && !bench.tutor && !bench.manager);
        assertEquals(4, bench.audits);
        assertEquals(2, bench.reviews);
        // The two-entry menu arrives in server order, with auditlist first.
        assertEquals(2, bench.items.size());
        assertEquals("auditlist", bench.items.get(0).getCode());
        assertTrue(bench.emptyTodo);
        // showTodoList must never have been called for an empty list.
        assertEquals(null, bench.todo);
    }
}
