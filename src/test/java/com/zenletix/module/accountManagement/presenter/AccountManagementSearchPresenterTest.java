/*
 * Drives AccountManagementSearchPresenter against a LocalServer that answers the
 * department/user/info path, and records the view's callbacks in heard as short strings. The
 * offset in each logged request shows which page was asked for: 0 for the first, then 10 higher
 * for each page that succeeded. The tests cover paging to the end, a failed search, retrying a
 * failed page and a new search made while an old page is still loading.
 */
package com.zenletix.module.accountManagement.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenletix.module.LocalServer;
import com.zenletix.module.accountManagement.bean.DepUsersBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Searching the organisation's users: the first page replaces the list, the next one is added, then the end. */
@RunWith(RobolectricTestRunner.class)
public class AccountManagementSearchPresenterTest {
    private LocalServer server;
    /**
     * Callbacks arrive on the main looper while LocalServer.await runs, and the list is read on
     * the test thread.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();

    private final AccountManagementSearchPresenter.IViewListener view = new AccountManagementSearchPresenter.IViewListener() {
        // Records the keyword along with the first user's name, so a late page of an old search
        // would show up under a different keyword.
        @Override public void updateUsers(String keyword, List<DepUsersBean.Data> users) { heard.add("update " + keyword + " " + users.get(0).getCnName()); }
        @Override public void addUsers(String keyword, List<DepUsersBean.Data> users) { heard.add("add " + users.get(0).getUserName()); }
        @Override public void updateFail() { heard.add("fail"); }
        @Override public void updateHistory(List<DepUsersBean.Data> histories) { }
        @Override public void loadMoreEnd() { heard.add("end"); }
        @Override public void loadMoreComplete() { }
        @Override public void loadMoreFail() { heard.add("more fail"); }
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
    public void pagesThroughTheUsersFound() throws Exception {
        // A total of 2 pages, so after the first search exactly one loadMore should fetch and the
        // next should end.
        server.answer("department/user/info", 200, "{\"paging\":{\"pages\":2},\"datas\":[{\"cnName\":\"Li Wei\",\"userName\":\"liwei\"}]}");
        AccountManagementSearchPresenter presenter = new AccountManagementSearchPresenter(view);

        presenter.doSearch("Li");
        assertTrue(LocalServer.await(() -> heard.size() == 1));
        assertEquals("update Li Li Wei", heard.get(0));
        assertTrue(server.requests.get(0).contains("offset=0"));

        presenter.loadMore();
        assertTrue(LocalServer.await(() -> heard.size() == 2));
        assertEquals("add liwei", heard.get(1));
        // Offset 10 for the second page, so a page holds 10 users.
        assertTrue(server.requests.get(1).contains("offset=10"));

        presenter.loadMore();
        // Checked without awaiting: with both pages loaded, loadMore reports the end at once and
        // sends nothing, leaving two requests.
        assertEquals("end", heard.get(2));
        assertEquals(2, server.requests.size());
    }

    @Test
    public void aFailedSearchIsReported() throws Exception {
        // A 500 status on the first page must reach updateFail, not an empty update.
        server.answer("department/user/info", 500, "{}");
        new AccountManagementSearchPresenter(view).doSearch("Li");
        assertTrue(LocalServer.await(() -> !heard.isEmpty()));
        assertEquals("fail", heard.get(0));
    }

    @Test
    public void aFailedPageIsAskedForAgain() throws Exception {
        server.answer("department/user/info", 200, "{\"paging\":{\"pages\":3},\"datas\":[{\"cnName\":\"Li Wei\",\"userName\":\"liwei\"}]}");
        AccountManagementSearchPresenter presenter = new AccountManagementSearchPresenter(view);
        presenter.doSearch("Li");
        assertTrue(LocalServer.await(() -> heard.size() == 1));

        // Only the next page fails; the first page has already been applied.
        server.answer("department/user/info", 500, "{}");
        presenter.loadMore();
        assertTrue(LocalServer.await(() -> heard.size() == 2));
        assertEquals("more fail", heard.get(1));

        server.answer("department/user/info", 200, "{\"paging\":{\"pages\":3},\"datas\":[{\"cnName\":\"Li Wei\",\"userName\":\"liwei\"}]}");
        presenter.loadMore();
        assertTrue(LocalServer.await(() -> heard.size() == 3));
        // The retry asks for offset 10 again, so a failed page does not move the offset forward.
        assertTrue(server.requests.get(server.requests.size() - 1).contains("offset=10"));
    }

    @Test
    public void aNewSearchDropsThePageOfTheOldOne() throws Exception {
        server.answer("department/user/info", 200, "{\"paging\":{\"pages\":3},\"datas\":[{\"cnName\":\"Li Wei\",\"userName\":\"liwei\"}]}");
        AccountManagementSearchPresenter presenter = new AccountManagementSearchPresenter(view);
        presenter.doSearch("Li");
        assertTrue(LocalServer.await(() -> heard.size() == 1));

        presenter.loadMore(); // the second page of "Li" is on its way
        presenter.doSearch("Wang");
        // Three requests: the first keyword's first and second pages, then the new keyword's first
        // page.
        assertTrue(LocalServer.await(() -> server.requests.size() == 3 && heard.size() >= 2));
        // Gives a late reply for the old second page time to arrive; it must not add anything to
        // heard.
        LocalServer.settle(500);
        // Only two updates, one per keyword, and no "add", so the old search's page was dropped.
        assertEquals(Arrays.asList("update Li Li Wei", "update Wang Li Wei"), heard);
    }
}
