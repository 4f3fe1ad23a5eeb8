/*
 * Opens another user's moment list against a local API stub that answers any path containing
 * /list. It waits for both moments and taps the second row. The request must name u2 in its path.
 * The tap must start the detail screen with that moment's id, which is read from the next started
 * intent that Robolectric records.
 */
package com.ixranix.justmoment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixranix.community.LocalApi;
import com.ixranix.justmoment.R;
import com.ixranix.justmoment.common.MomentConstantsData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MomentListActivityTest {
    private ActivityController<MomentListActivity> controller;
    private LocalApi api;

    @Before
    public void setUp() throws Exception {
        // Two moments, newest first, so the second row is mo-3.
        api = new LocalApi().answer("/list", "{\"paging\":{\"count\":2},\"datas\":["
                + "{\"pid\":\"mo-4\",\"title\":\"Away day\",\"createTime\":\"2026-12-02 09:00:00.0\"},"
                + "{\"pid\":\"mo-3\",\"title\":\"Kick-off\",\"createTime\":\"2026-12-01 09:00:00.0\"}]}");
        MomentConstantsData.URL_MOMENT_API = api.base();
        MomentConstantsData.MOMENT_USERID = "u1";
    }

    @After
    public void tearDown() {
        if (controller != null) controller.destroy();
        api.stop();
    }

    /** Another user's moments are asked for by their id, and a row opens the moment's detail. */
    @Test
    public void listsTheAuthorsMomentsAndOpensOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MomentListActivity.class)
                .putExtra(MomentConstantsData.MOMENT_USERID, "u2");
        controller = Robolectric.buildActivity(MomentListActivity.class, intent).setup();
        MomentListActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.lr_moment_list);
        assertTrue(api.requests.toString(), LocalApi.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2));
        // Requests are recorded as method and path, so the user id u2 passed in the intent must
        // appear in the URL under /api/.
        assertTrue(api.requests.toString(), api.requests.get(0).startsWith("GET /api/sk/moments/u2/list?"));
        // The list is measured and laid out at 1080 by 1920 pixels so it has child views, since
        // findViewByPosition returns null for rows that were never laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getLayoutManager().findViewByPosition(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MomentDetailActivity.class.getName(), next.getComponent().getClassName());
        // The row at position 1 carries mo-3 into the detail's momentId extra.
        assertEquals("mo-3", next.getStringExtra("momentId"));
    }
}
