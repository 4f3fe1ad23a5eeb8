/*
 * Loads MyCollectionActivity against a stubbed list of two favourites from the same day and a
 * stubbed delete. The items come back as one day group, and that group's row holds a nested list
 * of both. The first test enters edit mode, selects all and confirms, and expects one DELETE
 * carrying both ids. The second does the same but pulls to refresh before confirming, and expects
 * the refresh to clear the selection so no DELETE is sent. row() lays the list out at a fixed size
 * so the nested row exists to be read.
 */
package com.zenletix.module.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.LocalServer;

import com.zalterix.base.frame.pulltorefresh.PtrFrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My favourites: the server's items grouped by day; in edit mode select-all and delete send both ids to the server. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // Both items share a day, so the adapter's data should be a single group; mycollection/del
        // answers an empty object for any delete.
        server = new LocalServer()
                .answer("get/my/collection", 200, "{\"paging\":{\"pages\":1},\"datas\":["
                        + "{\"id\":\"c1\",\"knowledgeTitle\":\"Safety basics\",\"fileType\":\"pdf\",\"createDate\":\"2026-12-01 10:00:00\"},"
                        + "{\"id\":\"c2\",\"knowledgeTitle\":\"Sales talk\",\"fileType\":\"video\",\"createDate\":\"2026-12-01 11:00:00\"}]}")
                .answer("mycollection/del", 200, "{}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void editSelectAllAndDeleteSendsTheIds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class, new Intent(app, MyCollectionActivity.class)).setup().get();
        RecyclerView groups = activity.findViewById(R.id.my_collection_recycler);
        // One entry in the adapter's data, not two, is the sign that the items were grouped by
        // day.
        assertTrue(server.requests.toString(), LocalServer.await(() -> ((BaseQuickAdapter<?, ?>) groups.getAdapter()).getData().size() == 1));
        // The group row must be laid out before its nested list can be read, and row() forces
        // that.
        RecyclerView items = row(groups, 0).findViewById(R.id.my_collection_group_list);
        assertEquals(2, items.getAdapter().getItemCount());

        activity.findViewById(R.id.nav_toolbar_right1_tv).performClick(); // "edit"
        assertEquals(View.VISIBLE, activity.findViewById(R.id.my_collection_operate_layout).getVisibility());
        activity.findViewById(R.id.my_collection_select_all).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again
        TextView confirm = activity.findViewById(R.id.my_collection_confirm);
        // The confirm button counts the selection: select-all over two items gives common_delete
        // followed by "(2)".
        assertEquals(app.getString(R.string.common_delete) + "(2)", confirm.getText().toString());
        confirm.performClick();
        // The ids are joined with a comma in the path, and either order is accepted because the
        // test does not fix the order of the selection.
        assertTrue(server.requests.toString(), LocalServer.await(() -> server.requests.stream().anyMatch(r ->
                r.startsWith("DELETE mycollection/del/c1,c2") || r.startsWith("DELETE mycollection/del/c2,c1"))));
    }

    @Test
    public void aRefreshDropsTheSelection() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class, new Intent(app, MyCollectionActivity.class)).setup().get();
        RecyclerView groups = activity.findViewById(R.id.my_collection_recycler);
        assertTrue(server.requests.toString(), LocalServer.await(() -> ((BaseQuickAdapter<?, ?>) groups.getAdapter()).getData().size() == 1));

        activity.findViewById(R.id.nav_toolbar_right1_tv).performClick(); // "edit"
        activity.findViewById(R.id.my_collection_select_all).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // pull to refresh: the list comes again, nothing is selected in it
        int asked = server.requests.size();
        ((PtrFrameLayout) activity.findViewById(R.id.my_collection_ptrclassicframeLayout)).autoRefresh();
        // The request count taken before the refresh separates a new fetch from the first one; the
        // data is then awaited back at one group.
        assertTrue(server.requests.toString(), LocalServer.await(() -> server.requests.size() > asked
                && ((BaseQuickAdapter<?, ?>) groups.getAdapter()).getData().size() == 1));
        // Idled again so the confirm click below is handled.
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.my_collection_confirm).performClick();
        // settle gives any delete time to be sent before the requests are checked for none.
        LocalServer.settle(500);
        assertTrue(server.requests.toString(), server.requests.stream().noneMatch(r -> r.startsWith("DELETE ")));
    }

    /** The list laid out on a phone-sized area, then the row at pos. */
    static View row(RecyclerView list, int pos) {
        // Scrolls so the row at pos is bound, then measures and lays out at exactly 1080 by 1920;
        // findViewHolderForAdapterPosition gives null for a row that has not been laid out.
        list.scrollToPosition(pos);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Throws NullPointerException if pos is still not laid out, for example when it is past
        // the end of the data.
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }
}
