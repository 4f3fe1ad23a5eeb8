/*
 * Parses a two-row page of study tasks with the app's JSON helper and binds it through
 * StudyTaskAdapter inside a measured RecyclerView. It then reads the circle text, end-time label,
 * join count, face mark and progress from each bound row. Numbers in the JSON are strings, as the
 * bean parses them.
 */
package com.zenletix.ui.task.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.base.frame.utils.JsonToBean;
import com.zenletix.R;
import com.zenletix.ui.task.bean.TaskListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The study task list: a page as the server sends it, shown as rows with the name circle, the end state and the progress. */
@RunWith(RobolectricTestRunner.class)
public class StudyTaskAdapterTest {

    @Test
    public void rowsShowCircleEndStateAndProgress() {
        Application app = RuntimeEnvironment.getApplication();
        // Row p1 is finished (progress 100, score 5, 3 days left, pinned); row p2 has progress
        // 66.7, leftDays -2 and face ID turned on.
        TaskListBean page = JsonToBean.getBean("{\"paging\":{\"pages\":1},\"datas\":["
                + "{\"id\":\"p1\",\"name\":\"Safety course\",\"createUserName\":\"Ann\",\"progress\":\"100\",\"standardStudyScore\":\"5\",\"leftDays\":\"3\",\"upTop\":1},"
                + "{\"id\":\"p2\",\"name\":\"Sales\",\"createUserName\":\"Bob\",\"progress\":\"66.7\",\"leftDays\":\"-2\",\"isOpenFaceId\":1}]}",
                TaskListBean.class);
        // The adapter takes the parsed list straight from getDatas.
        StudyTaskAdapter adapter = new StudyTaskAdapter(page.getDatas(), app);

        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(adapter);
        FrameLayout parent = new FrameLayout(app);
        parent.addView(list);
        // The layout pass is needed for RecyclerView to create and bind the two child rows.
        parent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 1080, 1920);

        View done = list.getChildAt(0);
        // The circle shows the first two characters of the name, so "Safety course" becomes "Sa".
        assertEquals("Sa", text(done, R.id.study_task_item_circle));
        // A finished task shows the completed tip formatted with its standard study score, "5".
        assertEquals(app.getString(R.string.common_label_taskcompletedtip, "5"), text(done, R.id.study_task_item_end_time));
        assertEquals(View.VISIBLE, done.findViewById(R.id.study_task_item_join_num).getVisibility());
        assertEquals("100%", text(done, R.id.study_task_item_progress));

        View late = list.getChildAt(1);
        // Negative leftDays shows the update label instead of a remaining time.
        assertEquals(app.getString(R.string.common_label_taskupdate), text(late, R.id.study_task_item_end_time));
        // "66.7" is shown as "66%", which means the fraction is dropped rather than rounded up to
        // 67.
        assertEquals("66%", text(late, R.id.study_task_item_progress));
        // isOpenFaceId 1 makes the face mark visible.
        assertEquals(View.VISIBLE, late.findViewById(R.id.study_task_item_face).getVisibility());
    }

    /**
     * Reads the text of the TextView with the given id inside a bound row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
