/*
 * Opens SearchResultActivity with the search words service, checking it against a work/search
 * answer that each test sets before the screen opens. With one work found, the list fills, the
 * empty view is gone, and the title sits above a list that reaches the bottom of the content area.
 * With none found, the empty view becomes visible. Each test sets its answer first because the
 * search request goes out while the screen is set up.
 */
package com.zalterix.sdk.xuanke.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.XuankeTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Search results: the searched words go to the service and its works are listed; none shows the empty view. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {

    private XuankeTestServer server;

    @Before
    public void start() throws Exception {
        server = new XuankeTestServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    private SearchResultActivity open() {
        // The words arrive in the search_tag extra. Both tests open with the same word, so both
        // check the same request.
        return Robolectric.buildActivity(SearchResultActivity.class, new Intent().putExtra("search_tag", "service")).setup().get();
    }

    @Test
    public void listsTheWorksFound() throws Exception {
        // Results here sit under data.result.datas, whereas the tag list's answer uses
        // data.result.content.
        server.answer("work/search", "{\"status\":\"200\",\"data\":{\"result\":{\"datas\":["
                + "{\"id\":\"w3\",\"title\":\"Service with a smile\",\"workType\":\"004\",\"readCnt\":\"1\",\"praiseCnt\":\"0\"}]}}}");
        SearchResultActivity activity = open();
        assertEquals("service", ((TextView) activity.findViewById(R.id.xk_actionbar_title)).getText().toString());
        String request = server.next("work/search");
        assertNotNull(request);
        assertTrue(request, request.contains("searchInfo=service"));
        RecyclerView list = activity.findViewById(R.id.data);
        // Polls until the answer has filled the list, since that happens after setup returns.
        XuankeTestServer.waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertTrue(list.getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, activity.findViewById(R.id.null_layout).getVisibility());
        // The words searched for head the screen, above the works found, which take the room below.
        XuankeTestServer.idleFor(100);
        TextView title = activity.findViewById(R.id.xk_actionbar_title);
        // Index 1 of each array receives the view's top in window coordinates.
        int[] t = new int[2];
        int[] l = new int[2];
        title.getLocationInWindow(t);
        list.getLocationInWindow(l);
        // The title's bottom, its top plus its height, must not pass the list's top. For example,
        // a title at 0 with height 56 needs the list at 56 or lower. The message shows both tops
        // if it fails.
        assertTrue(t[1] + " / " + l[1], t[1] + title.getHeight() <= l[1]);
        View content = activity.findViewById(android.R.id.content);
        int[] c = new int[2];
        content.getLocationInWindow(c);
        // Equality is exact, so no margin or other view may sit under the list.
        assertEquals(c[1] + content.getHeight(), l[1] + list.getHeight()); // down to the screen's bottom
    }

    @Test
    public void showsTheEmptyViewWhenNothingIsFound() throws Exception {
        // Status 200 with an empty datas array means the search worked and found nothing.
        server.answer("work/search", "{\"status\":\"200\",\"data\":{\"result\":{\"datas\":[]}}}");
        SearchResultActivity activity = open();
        assertNotNull(server.next("work/search"));
        // The empty view changes only once the answer is handled after setup, so the test polls
        // for it.
        XuankeTestServer.waitFor(() -> activity.findViewById(R.id.null_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.null_layout).getVisibility());
    }
}
