/*
 * Opens SearchActivity in tag mode against a XuankeTestServer that answers tag/worklist. It then
 * checks the title, the request that was sent, and what the list shows. The server is built before
 * each test and stopped after it, and a test may replace the answer before the activity starts, as
 * the empty-list test does.
 */
package com.zalterix.sdk.xuanke.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

/** The works of a tag: the tag's title, and the list the service gives for it; a row opens its work. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private XuankeTestServer server;

    @Before
    public void start() throws Exception {
        // Two works are answered; the first one's id, w1, is what its row must pass on when
        // clicked.
        server = new XuankeTestServer().answer("tag/worklist", "{\"status\":\"200\",\"data\":{\"result\":{\"content\":["
                + "{\"id\":\"w1\",\"title\":\"Closing a sale\",\"workType\":\"004\",\"workUrl\":\"http://127.0.0.1/w1\",\"islocal\":\"1\",\"smallThumbnailUrl\":\"/sdcard/w1.jpg\",\"readCnt\":\"3\",\"praiseCnt\":\"1\"},"
                + "{\"id\":\"w2\",\"title\":\"Greeting guests\",\"workType\":\"005\",\"workUrl\":\"http://127.0.0.1/w2\",\"islocal\":\"1\",\"readCnt\":\"7\",\"praiseCnt\":\"2\"}]}}}");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void listsTheWorksOfTheTag() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra("flag", "tag").putExtra("tag", "Sales")).setup().get();
        assertEquals("Sales", ((TextView) activity.findViewById(R.id.tag_title)).getText().toString());
        String request = server.next("tag/worklist");
        assertNotNull("asked for the tag's works", request);
        // The request must carry the tag and ask for the first page, numbered from 0.
        assertTrue(request, request.contains("tag=Sales") && request.contains("pageNumber=0"));

        RecyclerView list = activity.findViewById(R.id.data);
        // The list fills only after the answer arrives, so the test waits until the adapter holds
        // both rows.
        XuankeTestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        assertTrue(list.getAdapter().getItemCount() >= 2);
        // A RecyclerView creates view holders only when it is laid out, so it is measured and
        // placed at 480 by 2000 pixels; without this, findViewHolderForAdapterPosition returns
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        first.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull("a row opens its work", opened);
        // A click on row 0 must start ItemActivity with workId w1.
        assertEquals(ItemActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("w1", opened.getStringExtra("workId"));
    }

    @Test
    public void aTagWithoutWorksShowsNoData() throws Exception {
        // Replacing the answer before the activity is built means its first request gets an empty
        // content list.
        server.answer("tag/worklist", "{\"status\":\"200\",\"data\":{\"result\":{\"content\":[]}}}");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra("flag", "tag").putExtra("tag", "Sales")).setup().get();
        assertNotNull("asked for the tag's works", server.next("tag/worklist"));
        View noData = activity.findViewById(R.id.null_layout);
        assertNotNull(noData);
        XuankeTestServer.waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, noData.getVisibility());
        // An empty answer shows the null layout and hides the list itself.
        assertEquals(View.GONE, activity.findViewById(R.id.data).getVisibility());
    }
}
