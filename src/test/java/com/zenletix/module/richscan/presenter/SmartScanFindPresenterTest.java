/*
 * Checks how SmartScanFindPresenter pages through the local server, using a view listener that
 * records each callback as one line in heard. A refresh loads the first page and reports it with
 * the total count. loadMore asks for the next offset, ten at a time, and stops asking once the
 * last page is in. A failed page is asked for again at the same offset, and a failed first page
 * reports updateFail.
 */
package com.zenletix.module.richscan.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenletix.module.LocalServer;
import com.zenletix.module.richscan.bean.KnowledgeDiscoverBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The "discover" list of the scan screen pages through the knowledge service ten at a time. */
@RunWith(RobolectricTestRunner.class)
public class SmartScanFindPresenterTest {
    private LocalServer server;
    /**
     * A copy-on-write list, because callbacks may arrive off the test thread while the await loops
     * read it.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();

    /**
     * Each callback appends one line, so the order of heard is the order of the calls.
     */
    private final SmartScanFindPresenter.IViewListener view = new SmartScanFindPresenter.IViewListener() {
        @Override public void updateItemList(List<KnowledgeDiscoverBean.Data> list, int count) { heard.add("update " + list.size() + " of " + count); }
        @Override public void addItemList(List<KnowledgeDiscoverBean.Data> list) { heard.add("add " + list.size()); }
        @Override public void loadMoreComplete() { heard.add("complete"); }
        @Override public void loadMoreFail() { heard.add("more failed"); }
        @Override public void loadMoreEnd() { heard.add("end"); }
        @Override public void updateFail() { heard.add("failed"); }
    };

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pagesUntilTheLastPage() throws Exception {
        server.answer("knowledges/discovery", 200, "{\"paging\":{\"count\":12,\"limit\":10,\"offset\":0,\"pages\":2},\"datas\":[{},{}]}");
        SmartScanFindPresenter presenter = new SmartScanFindPresenter(view);
        presenter.doRefresh();
        // A refresh reports the update first and then "complete", so "complete" is awaited and the
        // update is the first entry.
        assertTrue(LocalServer.await(() -> heard.contains("complete")));
        // Two items arrived out of a total count of 12.
        assertEquals("update 2 of 12", heard.get(0));

        presenter.loadMore();
        // After the first page, heard holds the update and "complete". The second page adds "add
        // 2" and one more entry, so a size of 4 marks it as done.
        assertTrue(LocalServer.await(() -> heard.size() == 4));
        assertEquals("add 2", heard.get(2));
        // The second request asks for offset 10 with limit 10, which is page two of two at ten
        // items per page.
        assertTrue(server.requests.get(1), server.requests.get(1).contains("offset=10") && server.requests.get(1).contains("limit=10"));

        // pages is 2 and both have loaded, so this call reports "end" at once without a request.
        // That is why there is no await and the request count stays at 2.
        presenter.loadMore();
        assertEquals("end", heard.get(4));
        assertEquals(2, server.requests.size());
    }

    @Test
    public void aRetryAfterAFailedPageAsksForThatPageAgain() throws Exception {
        server.answer("knowledges/discovery", 200, "{\"paging\":{\"count\":30,\"limit\":10,\"offset\":0,\"pages\":3},\"datas\":[{},{}]}");
        SmartScanFindPresenter presenter = new SmartScanFindPresenter(view);
        presenter.doRefresh();
        assertTrue(LocalServer.await(() -> heard.contains("complete")));

        // Overwriting the answer with a 500 makes the next page fail.
        server.answer("knowledges/discovery", 500, "{\"error\":{\"key\":\"global.server.error\"}}");
        presenter.loadMore();
        assertTrue(LocalServer.await(() -> heard.contains("more failed")));

        // The retry must ask for offset 10 again, because the failed page did not move the offset
        // forward.
        server.answer("knowledges/discovery", 200, "{\"paging\":{\"count\":30,\"limit\":10,\"offset\":10,\"pages\":3},\"datas\":[{},{}]}");
        presenter.loadMore();
        assertTrue(LocalServer.await(() -> heard.contains("add 2")));
        String retry = server.requests.get(server.requests.size() - 1);
        assertTrue(retry, retry.contains("offset=10"));
    }

    @Test
    public void aFailedFirstPageIsReported() throws Exception {
        server.answer("knowledges/discovery", 500, "{\"error\":{\"key\":\"global.server.error\"}}");
        new SmartScanFindPresenter(view).doRefresh();
        assertTrue(LocalServer.await(() -> heard.contains("failed")));
    }
}
