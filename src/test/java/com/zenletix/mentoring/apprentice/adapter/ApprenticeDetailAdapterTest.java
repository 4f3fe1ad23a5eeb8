/*
 * Covers two parts of the apprentice detail screen. One is the static
 * ApprenticeDetailAdapter.isAllowStudy check on a period's allow date. The other is the lock icon
 * on ApprenticeDetailItemAdapter's task rows. period() builds a PeriodsBean from JSON and leaves
 * allowStudyDate out of the JSON when given null. The lock test binds one row, swaps the data with
 * setNewData and lays the list out again, so the same row slot is rebound and must drop the lock
 * it showed.
 */
package com.zenletix.mentoring.apprentice.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenletix.mentoring.R;
import com.zenletix.mentoring.apprentice.bean.ApprenticeDetailBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A period opens for study only after its allow date; one without a date is open. Its task rows show their own lock. */
@RunWith(RobolectricTestRunner.class)
public class ApprenticeDetailAdapterTest {

    /**
     * A null date produces "{}", so the parsed bean carries whatever default the field has, which
     * stands for a period without a date.
     */
    private static ApprenticeDetailBean.PeriodsBean period(String allowStudyDate) {
        String json = allowStudyDate == null ? "{}" : "{\"allowStudyDate\":\"" + allowStudyDate + "\"}";
        return new Gson().fromJson(json, ApprenticeDetailBean.PeriodsBean.class);
    }

    @Test
    public void periodOpensAfterItsAllowDate() {
        assertTrue(ApprenticeDetailAdapter.isAllowStudy(period(null)));
        // One date long past and one far in the future bracket any current clock, so the result
        // does not depend on when the test runs.
        assertTrue(ApprenticeDetailAdapter.isAllowStudy(period("2020-01-01 08:00")));
        assertFalse(ApprenticeDetailAdapter.isAllowStudy(period("2999-01-01 08:00")));
    }

    @Test
    public void aTaskRowBoundAgainForADoneTaskShowsNoLock() {
        ApprenticeDetailBean.PeriodsBean.TasksBean blocked = new Gson().fromJson(
                "{\"id\":\"t2\",\"name\":\"Serve a guest\",\"type\":6,\"status\":0}", ApprenticeDetailBean.PeriodsBean.TasksBean.class);
        blocked.setCanClick(true); // the order check blocks it: the row shows the lock
        List<ApprenticeDetailBean.PeriodsBean.TasksBean> tasks = new ArrayList<>();
        tasks.add(blocked);
        ApprenticeDetailItemAdapter adapter = new ApprenticeDetailItemAdapter(tasks);
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(adapter);
        // A 0 spec is MeasureSpec.UNSPECIFIED; measuring and then laying out at 480 by 800 makes
        // the RecyclerView create and bind its rows without a window, so getChildAt(0) exists.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.mentoring_detail_perioddetail_lock).getVisibility());

        List<ApprenticeDetailBean.PeriodsBean.TasksBean> done = new ArrayList<>();
        done.add(new Gson().fromJson("{\"id\":\"t1\",\"name\":\"Read the manual\",\"type\":0,\"status\":2}",
                ApprenticeDetailBean.PeriodsBean.TasksBean.class));
        // The done task, with status 2, replaces the blocked one as the only item, so it lands in
        // the same child slot, 0.
        adapter.setNewData(done); // the row is bound again for a done task
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // GONE is required; INVISIBLE would fail this check.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.mentoring_detail_perioddetail_lock).getVisibility());
    }
}
