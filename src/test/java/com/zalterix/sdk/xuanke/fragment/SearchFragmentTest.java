/*
 * Checks the works search both as opened from MainActivity and in its search mode. A
 * XuankeTestServer answers hot words and tags, which fill two TagFlowLayouts. The first test
 * measures where Cancel sits against the search box, saves a screenshot and taps Cancel. The other
 * tests pull the refresh layout and read the work/search request it sends.
 */
package com.zalterix.sdk.xuanke.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zalterix.sdk.refreshlayout.BGARefreshLayout;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.XuankeTestServer;
import com.zalterix.sdk.xuanke.activity.MainActivity;
import com.zalterix.sdk.xuanke.activity.SearchActivity;
import com.zalterix.sdk.xuanke.view.flowlayout.TagFlowLayout;
import com.zenletix.module.ScreenPicture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The square's search button opens the works search: Cancel stands beside the search box and closes the page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchFragmentTest {

    private XuankeTestServer server;

    @Before
    public void start() throws Exception {
        // Each answer holds two names, which is why the test waits for two children in each flow
        // layout.
        server = new XuankeTestServer()
                .answer("search/hotwords", "{\"status\":\"200\",\"data\":{\"result\":[{\"tagName\":\"Sales talk\"},{\"tagName\":\"Greeting\"}]}}")
                .answer("tag/list", "{\"status\":\"200\",\"data\":{\"result\":{\"content\":[{\"tagName\":\"Service\"},{\"tagName\":\"Products\"}]}}}");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void cancelBesideTheSearchBoxClosesThePage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the main looper's pending work so MainActivity's views are ready before its button
        // is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.btn_right).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertNotNull("the square's search button opens the search", opened);
        // The started intent is replayed into a new SearchActivity, since Robolectric does not
        // start activities on its own.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, opened).setup().get();
        TagFlowLayout tags = search.findViewById(R.id.id_flowlayout_tag);
        TagFlowLayout words = search.findViewById(R.id.id_flowlayout);
        XuankeTestServer.waitFor(() -> tags.getChildCount() == 2 && words.getChildCount() == 2);
        assertEquals(2, tags.getChildCount());

        TextView cancel = search.findViewById(R.id.cancel);
        View box = search.findViewById(R.id.etSearch);
        assertEquals("Cancel", cancel.getText().toString());
        // A zero width or height would mean Cancel was laid out but given no room.
        assertTrue("Cancel is shown", cancel.isShown() && cancel.getWidth() > 0 && cancel.getHeight() > 0);
        int[] c = new int[2];
        int[] b = new int[2];
        cancel.getLocationInWindow(c);
        box.getLocationInWindow(b);
        // Cancel's left edge must be at or past the box's right edge, and their vertical spans
        // must overlap. For example, a box at x 16, width 400, y 10, height 40 needs Cancel at x
        // 416 or more, and Cancel at y 15 with height 30 passes because 15 < 50 and 10 < 45.
        assertTrue("Cancel stands beside the search box", c[0] >= b[0] + box.getWidth()
                && c[1] < b[1] + box.getHeight() && b[1] < c[1] + cancel.getHeight());
        ScreenPicture.save(search, "xuanke_search");

        // The page must be finishing right after the click.
        cancel.performClick();
        assertTrue("Cancel closes the page", search.isFinishing());
    }

    @Test
    public void pullingDownReloadsTheFirstPage() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("flag", "search")).setup().get();
        ((BGARefreshLayout) search.findViewById(R.id.refreshLayout)).beginRefreshing();
        // Only the request is read: the pull must ask for page 0 again.
        String request = server.next("work/search");
        assertNotNull("the pull asks for the results", request);
        assertTrue(request, request.contains("pageNumber=0"));
    }

    @Test
    public void pullingDownAfterTheTagsFailedEndsTheRefresh() throws Exception {
        // Both tag answers fail with status 500 before the activity starts.
        server.answer("search/hotwords", "{\"status\":\"500\"}").answer("tag/list", "{\"status\":\"500\"}");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("flag", "search")).setup().get();
        assertNotNull(server.next("search/hotwords"));
        assertNotNull(server.next("tag/list"));
        BGARefreshLayout refresh = search.findViewById(R.id.refreshLayout);
        // The refresh starts only after both failed requests are seen, so it begins with the tags
        // already failed.
        refresh.beginRefreshing();
        assertNotNull(server.next("work/search"));
        View words = search.findViewById(R.id.id_flowlayout);
        // After the failed tags and a pull, the hot words layout must end up GONE.
        XuankeTestServer.waitFor(() -> words.getVisibility() == View.GONE);
        assertEquals(View.GONE, words.getVisibility());
    }
}
