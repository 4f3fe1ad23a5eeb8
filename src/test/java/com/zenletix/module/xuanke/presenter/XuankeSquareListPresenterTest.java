/*
 * Drives XuankeSquareListPresenter directly, without an activity: a listener records the titles
 * passed to updateList and whether loadMoreEnd was called. After setting hot order, category c7
 * and setAll(1), doRefresh sends one weikelistsearch request. The answer's paging count of 2
 * equals the two items returned, so the following loadMore must end at once without asking for
 * another page.
 */
package com.zenletix.module.xuanke.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenletix.module.LocalServer;
import com.zenletix.module.xuanke.bean.XuankeSquareBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A square page asks for the category's works in the chosen order, and pages on until the total is reached. */
@RunWith(RobolectricTestRunner.class)
public class XuankeSquareListPresenterTest {
    private LocalServer server;
    /**
     * Titles in the order updateList delivers them; the await below reads this list until both
     * have arrived.
     */
    private final List<String> shown = new ArrayList<>();
    /**
     * Set only by loadMoreEnd, and read right after loadMore.
     */
    private boolean ended;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loadsTheHottestOfACategoryAndStopsAtTheTotal() throws Exception {
        server.answer("weikelistsearch", 200, "{\"paging\":{\"count\":2},\"datas\":[{\"title\":\"Closing tips\"},{\"title\":\"First call\"}]}");
        XuankeSquareListPresenter presenter = new XuankeSquareListPresenter(new XuankeSquareListPresenter.IViewListener() {
            public void updateList(List<? extends XuankeSquareBean.DatasBean> list) {
                for (XuankeSquareBean.DatasBean item : list) shown.add(item.getTitle());
            }
            public void addList(List<? extends XuankeSquareBean.DatasBean> list) { }
            public void updateFail() { }
            public void loadMoreFail() { }
            public void loadMoreEnd() { ended = true; }
            public void loadMoreComplete() { }
        });
        presenter.setType(XuankeSquareListPresenter.TYPE_HOT);
        presenter.setClassiID("c7");
        presenter.setAll(1);
        presenter.doRefresh();

        assertTrue(LocalServer.await(() -> shown.size() == 2));
        assertEquals("Closing tips", shown.get(0));
        String asked = server.requests.get(0);
        // TYPE_HOT must appear in the request as orderby=viewCount, the category as catalogId=c7,
        // and the first page must start at offset 0.
        assertTrue(asked, asked.contains("orderby=viewCount") && asked.contains("catalogId=c7") && asked.contains("offset=0"));
        presenter.loadMore();
        // Checked right after loadMore with no wait: with 2 of 2 already shown, loadMore must call
        // loadMoreEnd at once rather than request more.
        assertTrue(ended);
    }
}
