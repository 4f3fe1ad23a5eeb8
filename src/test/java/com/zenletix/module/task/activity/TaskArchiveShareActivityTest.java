/*
 * Builds the task share card from a TaskDetailBean passed as the "task_detail" extra, with no
 * server. setUp readies the app context, preferences, database and HttpUtil, whose Gson parses the
 * bean. The test checks the title, the rank, and the tip for first place, then the on-screen order
 * of title, rank and QQ share target using window coordinates from where.
 */
package com.zenletix.module.task.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.http.HttpUtil;
import com.zalterix.log.AppManager;
import com.zenletix.R;
import com.zenletix.module.task.bean.TaskDetailBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The share card of a task: an unfinished plan shows the learner's place in the ranking. */
@RunWith(RobolectricTestRunner.class)
public class TaskArchiveShareActivityTest {

    @Before
    public void setUp() {
        // Done first for every test; the bean below is parsed with HttpUtil's Gson.
        Application app = RuntimeEnvironment.getApplication();
        AppManager.getAppManager().setAppContext(app);
        LocalDataTool.getPreferences(app);
        ZenletixDbUtils.getInstance().initDB(app, null);
        HttpUtil.initData();
    }

    @Test
    public void firstPlaceIsCalledUnbeaten() {
        // planStatus "2" with studyOrderIndex "1" is the case for an unfinished plan in first
        // place out of 40.
        TaskDetailBean bean = HttpUtil.getGson().fromJson("{\"plan\":{\"name\":\"Onboarding\",\"planStatus\":\"2\","
                + "\"studyOrderIndex\":\"1\",\"planExcutorCount\":\"40\"}}", TaskDetailBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskArchiveShareActivity.class)
                .putExtra("task_detail", bean);
        org.robolectric.android.controller.ActivityController<TaskArchiveShareActivity> controller = Robolectric.buildActivity(TaskArchiveShareActivity.class, intent).setup();
        TaskArchiveShareActivity activity = controller.get();

        assertEquals("Onboarding", ((TextView) activity.findViewById(R.id.task_archive_share_title)).getText().toString());
        // The rank text is studyOrderIndex as given.
        assertEquals("1", ((TextView) activity.findViewById(R.id.task_archive_share_rank)).getText().toString());
        // Being first gives the studyplan_invincible tip.
        assertEquals(activity.getString(R.string.studyplan_invincible),
                ((TextView) activity.findViewById(R.id.task_archive_share_tip)).getText().toString());
        // the card shows the task over its rank, the share targets with their names below it
        TextView title = activity.findViewById(R.id.task_archive_share_title);
        assertTrue(title.isShown() && title.getHeight() > 0);
        Rect rank = where(activity.findViewById(R.id.task_archive_share_rank));
        // Window coordinates grow downward, so the rank's top at or below the title's bottom puts
        // it under the title.
        assertTrue(rank.top >= where(title).bottom);
        TextView qq = activity.findViewById(R.id.task_share_qq);
        assertTrue(qq.isShown() && qq.getText().length() > 0);
        // The QQ target must sit under the rank and end inside the root view's height, so it is
        // not pushed off the card.
        assertTrue(where(qq).top >= rank.bottom && where(qq).bottom <= qq.getRootView().getHeight());
        activity.finish();
        // Moves the activity through the rest of its lifecycle so it is destroyed before the next
        // test.
        controller.pause().stop().destroy();
    }

    /**
     * Turns the view's window position and size into a Rect; for example, a view at (0, 200)
     * measuring 100×50 gives (0, 200, 100, 250).
     */
    private static Rect where(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }
}
