/*
 * Checks that the comments screen, started on its own, asks the local server for the first page of
 * the user's comments and shows the one returned comment as a row. setUp gives each test a fresh
 * server with a canned one-page answer, and tearDown stops it. The test waits on the adapter's
 * data before reading any row view, because the list fills only after the response arrives on its
 * own schedule.
 */
package com.zenletix.module.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My comments, as the my tab opens it: the first page from the server, one row per comment. */
@RunWith(RobolectricTestRunner.class)
public class MyCommentActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // The canned answer reports one page holding one comment, so the list should end with
        // exactly one item and no further page to ask for.
        server = new LocalServer().answer("my/comments", 200, "{\"paging\":{\"pages\":1},\"datas\":["
                + "{\"knowledgeTitle\":\"Safety basics\",\"content\":\"Clear and short\",\"score\":4,\"createDate\":\"2026-12-01 10:00:00\"}]}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheUsersComments() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MyCommentActivity activity = Robolectric.buildActivity(MyCommentActivity.class, new Intent(app, MyCommentActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_my_comment);
        // The request log is the failure message, so a timeout shows what the screen actually
        // asked the server for.
        assertTrue(server.requests.toString(), LocalServer.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1));
        assertEquals("Safety basics", text(list, R.id.my_comment_item_title));
        assertEquals("Clear and short", text(list, R.id.my_comment_item_content));
        // The first page is the one at offset 0; the question mark shows the paging values travel
        // in the query string of a GET.
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET my/comments?") && r.contains("offset=0")));
    }

    private static String text(RecyclerView list, int id) {
        // Only row 0 is read, the single comment the canned answer holds.
        return ((TextView) row(list, 0).findViewById(id)).getText().toString();
    }

    /** The list laid out on a phone-sized area, then the row at pos. */
    static View row(RecyclerView list, int pos) {
        // Scrolling first puts the wanted row among the children the next layout creates.
        // Measuring and laying out at a fixed 1080 by 1920 area forces that layout now, so the
        // holder lookup finds the row already bound.
        list.scrollToPosition(pos);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }
}
