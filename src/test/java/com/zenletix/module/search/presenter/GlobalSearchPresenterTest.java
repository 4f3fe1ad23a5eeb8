/*
 * Drives GlobalSearchPresenter against an in-process HTTP server on the loopback address that
 * serves canned history, interest and comprehensive-search JSON. setUp readies the app context,
 * preferences, database and HttpUtil, starts the server, then points DEFAULT_BASE_API at it and
 * re-runs ApiSuffix.initSuffix; tearDown undoes both in reverse. The Screen and Tab fakes only
 * record what the presenter hands them, and await pumps the main looper until a recorded field is
 * set, because the answers reach the views there. The test fetches the suggestions first, then
 * searches.
 */
package com.zenletix.module.search.presenter;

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
import com.zenletix.module.search.entity.KnowledgeSearchData;
import com.zenletix.module.search.entity.SearchResult;

import org.jetbrains.annotations.NotNull;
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

/** Global search: the history and suggested keywords show together; a keyword's all-results tab lists each kind under its header. */
@RunWith(RobolectricTestRunner.class)
public class GlobalSearchPresenterTest {

    /**
     * Started fresh for every test and stopped in tearDown.
     */
    private HttpServer server;
    /**
     * DEFAULT_BASE_API is a static shared by every test, so its value is kept here and put back
     * afterwards.
     */
    private String oldBase;

    /**
     * Stores copies of the lists it receives, so the assertions read exactly what was pushed at
     * that moment.
     */
    private static class Screen implements ISearchView {
        List<String> history, interest;
        /**
         * Only this callback sets interest, so waiting for interest to be non-null means the
         * combined history and suggestion call has come in.
         */
        @Override public void showHistory(@NotNull List<String> historyList, @NotNull List<String> interestList) {
            history = new ArrayList<>(historyList); interest = new ArrayList<>(interestList);
        }
        @Override public void showHistoryLabels(@NotNull List<String> historyList) { history = new ArrayList<>(historyList); }
        @Override public void showSearchFinish(int type) { }
        @Override public void getBigDataSuccess(@NotNull String keyword) { }
    }

    /**
     * Reports itself initialised on every call and keeps the last result it was given.
     */
    private static class Tab implements ISearchItemView {
        SearchResult result;
        @Override public void showLoading() { }
        @Override public void showSearchResult(@NotNull SearchResult r) { result = r; }
        @Override public boolean isViewInit() { return true; }
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.getAppManager().setAppContext(app);
        LocalDataTool.getPreferences(app);
        ZenletixDbUtils.getInstance().initDB(app, null);
        HttpUtil.initData();

        // Port 0 lets the system pick a free port; a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Three history titles, one of them empty; the test expects only two entries to reach the
        // screen.
        server.createContext("/v1/search/history", ex -> answer(ex, "[{\"title\":\"safety\"},{\"title\":\"\"},{\"title\":\"sales\"}]"));
        server.createContext("/v1/search/interest", ex -> answer(ex, "[{\"title\":\"leadership\"}]"));
        server.createContext("/v1/search/h5/comprehensive", ex -> answer(ex,
                "{\"knowledges\":[{\"id\":\"k1\",\"title\":\"Fire safety\",\"fileType\":\"video\",\"knowledgeType\":\"1\"}],"
                        + "\"lecturers\":[{\"id\":\"l1\",\"userName\":\"Li Na\"}]}"));
        server.start();
        oldBase = ConstantsData.DEFAULT_BASE_API;
        // The port is read from the started server, so the base must be set after start().
        ConstantsData.DEFAULT_BASE_API = "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/";
        // Re-run after the base changes, and again in tearDown after it is restored.
        ApiSuffix.initSuffix();
    }

    /**
     * Sends status 200 with the exact body length; closing the response body in try-with-resources
     * ends the exchange.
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
     * Polls for at most 10 seconds: each round runs the main looper's pending tasks, then sleeps
     * 20 ms so the server threads can answer. On timeout it returns quietly and the assertions
     * that follow fail.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void showsKeywordsThenTheAllResultsTab() throws Exception {
        Screen screen = new Screen();
        GlobalSearchPresenter presenter = new GlobalSearchPresenter(screen);
        Tab all = new Tab();
        // Index 0 is the all-results tab that globalSearch fills.
        presenter.addItemView(0, all);

        presenter.fetchHistoryData();
        await(() -> screen.interest != null);
        // "safety", "" and "sales" come in, and two remain, so the empty title is dropped.
        assertEquals(2, screen.history.size());
        assertEquals("safety", screen.history.get(0));
        assertEquals("leadership", screen.interest.get(0));

        presenter.globalSearch("safety");
        await(() -> all.result != null);
        assertTrue(all.result.isSuccess());
        // knowledge header, its row, lecturer header, its row
        assertEquals(4, all.result.getDatas().size());
        // The header row before the knowledge row carries itemType 1 and searchType 1.
        assertEquals(1, all.result.getDatas().get(0).getItemType());
        assertEquals(1, all.result.getDatas().get(0).getSearchType());
        assertEquals("Fire safety", ((KnowledgeSearchData) all.result.getDatas().get(1)).getTitle());
        // Index 2 is the lecturer header, and index 3 its row.
        assertEquals(4, all.result.getDatas().get(2).getSearchType());
        assertEquals(8, all.result.getDatas().get(3).getItemType());
    }
}
