/*
 * Robolectric tests of MixTrainListPresenter against an HttpServer on the loopback address that
 * answers the list path with one item per page and paging of two pages. ListView records what the
 * presenter pushes to the view, and the server handler logs each query string to a queue. Answers
 * arrive on other threads, so await idles the main looper between checks to let posted callbacks
 * run. setUp points DEFAULT_BASE_API at the server and rebuilds ApiSuffix; tearDown restores both.
 */
package com.zenletix.ui.mixtrain.presenter;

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
import com.zenletix.module.mixtrain.bean.MixTrainListBean;
import com.zenletix.ui.mixtrain.contract.MixTrainListContract;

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
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;

/** The mixed-training list: pages of the chosen status come from the server, and paging stops at the last page. */
@RunWith(RobolectricTestRunner.class)
public class MixTrainListPresenterTest {

    private HttpServer server;
    private String oldBase;
    /**
     * Filled on the server thread and drained by the test thread, hence a thread-safe queue; poll
     * returns null when it is empty.
     */
    private final BlockingQueue<String> queries = new LinkedBlockingQueue<>();
    /**
     * volatile because the server thread reads it while the test thread sets it.
     */
    private volatile boolean secondPageDown;

    /**
     * A view that keeps item names in order and counts each load-more outcome instead of drawing
     * anything.
     */
    private static class ListView implements MixTrainListContract.View {
        final List<String> shown = new ArrayList<>();
        int completed, ended, failed;

        @Override public void setPresenter(MixTrainListContract.Presenter presenter) { }
        @Override public void updateMixTrainList(List<MixTrainListBean.DatasBean> list) {
            // Replacing clears first, so a fresh first page drops whatever was shown.
            shown.clear();
            for (MixTrainListBean.DatasBean bean : list) shown.add(bean.getName());
        }
        @Override public void addMixTrainList(List<MixTrainListBean.DatasBean> list) {
            // Appending keeps earlier pages, which is how both names end up listed.
            for (MixTrainListBean.DatasBean bean : list) shown.add(bean.getName());
        }
        @Override public void loadMoreComplete() { completed++; }
        @Override public void loadMoreEnd() { ended++; }
        @Override public void loadMoreFail() { failed++; }
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.getAppManager().setAppContext(app);
        LocalDataTool.getPreferences(app);
        // The app context, preferences, database and HttpUtil are set up before any presenter
        // exists.
        ZenletixDbUtils.getInstance().initDB(app, null);
        HttpUtil.initData();

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/v1/mix/train/list", ex -> {
            String query = ex.getRequestURI().getQuery();
            queries.add(query);
            // The offset picks the name: offset=10 is page two and gets "Sales camp"; any other
            // offset gets "Onboarding".
            String name = query.contains("offset=10") ? "Sales camp" : "Onboarding";
            // With secondPageDown set, page two gets a 500 with no body (-1) and the exchange
            // closes at once, so every attempt at it fails.
            if (query.contains("offset=10") && secondPageDown) {
                ex.sendResponseHeaders(500, -1);
                ex.close();
                return;
            }
            // pages 2 with count 11 tells the presenter there are two pages of 10, though each
            // answer holds a single item.
            answer(ex, "{\"paging\":{\"pages\":2,\"count\":11},\"datas\":[{\"id\":\"t1\",\"name\":\"" + name + "\"}]}");
        });
        server.start();
        oldBase = ConstantsData.DEFAULT_BASE_API;
        // The /v1/ path matches the context above, so list requests reach the handler; the port is
        // read from the bound server.
        ConstantsData.DEFAULT_BASE_API = "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/";
        // Rebuilt after the base changes, and again in tearDown after it is restored, so the
        // suffixes follow the current base.
        ApiSuffix.initSuffix();
    }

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
     * Polls for up to 10 seconds, idling the main looper every 20 ms; on timeout it returns
     * quietly and leaves the next assertion to fail.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void loadsCompletedTrainingsPageByPageUntilTheLast() throws Exception {
        ListView view = new ListView();
        MixTrainListPresenter presenter = new MixTrainListPresenter(view);
        // The completed type is expected to go out as status=2 in the query.
        presenter.setCurrentType(MixTrainListPresenter.TYPE_MIXTRAIN__COMPLETED);

        presenter.start();
        // loadMoreComplete counts finished pages: 1 after the first page.
        await(() -> view.completed == 1);
        String first = queries.poll();
        // First page: offset 0 and page size 10.
        assertTrue(first, first.contains("status=2") && first.contains("offset=0") && first.contains("limit=10"));

        presenter.loadMore();
        await(() -> view.completed == 2);
        // Page two starts one page size on, at offset 10.
        assertTrue(queries.poll().contains("offset=10"));
        // In page order: the first page replaced the list and the second appended to it.
        assertEquals(java.util.Arrays.asList("Onboarding", "Sales camp"), view.shown);

        // two pages in all: no third request, the list is at its end
        presenter.loadMore();
        // Checked with no wait, so the presenter must decide this from the paging it already has:
        // page 2 of 2 means no more.
        assertEquals(1, view.ended);
        assertEquals(0, view.failed);
        // No third query was logged, so no third request reached the server.
        assertTrue(queries.isEmpty());
    }

    @Test
    public void aFailedPageIsAskedForAgainOnTheNextLoadMore() throws Exception {
        ListView view = new ListView();
        MixTrainListPresenter presenter = new MixTrainListPresenter(view);
        presenter.setCurrentType(MixTrainListPresenter.TYPE_MIXTRAIN__COMPLETED);
        presenter.start();
        await(() -> view.completed == 1);
        // Drops the first page's query so the next poll sees only page two.
        queries.clear();

        secondPageDown = true; // the server fails page two, retries included
        presenter.loadMore();
        // A 500 must end in loadMoreFail, not loadMoreEnd.
        await(() -> view.failed == 1);
        assertEquals(1, view.failed);
        // The failed request was for page two.
        assertTrue(queries.poll().contains("offset=10"));
        queries.clear();
        secondPageDown = false;

        // The retry must ask for offset 10 again, not move on to offset 20.
        presenter.loadMore();
        await(() -> view.completed == 2);
        String retry = queries.poll();
        // String.valueOf keeps the message readable when no query arrived and retry is null.
        assertTrue(String.valueOf(retry), retry != null && retry.contains("offset=10"));
        // The failed attempt added nothing, so exactly the two names remain.
        assertEquals(java.util.Arrays.asList("Onboarding", "Sales camp"), view.shown);
    }
}
