/*
 * Opens TaskDetailActivity with a task in the "task_detail" extra, as OpenMedia passes it, and has
 * LocalServer answer the study-status check for the parent plan "root1". The first test waits for
 * the phase header and its two numbered items and checks the header colours. The second opens a
 * task with no details, then hands the screen a reload with one phase through
 * loadTaskDetailSuccess and checks that the header still fills in.
 */
package com.zenletix.module.task.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zenletix.R;
import com.zenletix.module.LocalServer;
import com.zenletix.module.task.bean.TaskDetailBean;
import com.zenletix.module.task.bean.TaskDetailMultipleItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A task's detail, opened with the task as OpenMedia passes it: once the server allows study, its phases are listed with their numbered items. */
@RunWith(RobolectricTestRunner.class)
public class TaskDetailActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // The check path ends with the plan's parentPlanId, so the id in the bean and this path
        // must agree.
        server = new LocalServer().answer("study/task/status/check/root1", 200, "{\"status\":1}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsPhasesWithNumberedItems() throws Exception {
        // Both details share phase ph1, so the list becomes one phase header plus two items: 3
        // rows.
        TaskDetailBean detail = JsonToBean.getBean("{\"plan\":{\"id\":\"p1\",\"parentPlanId\":\"root1\",\"name\":\"Safety course\",\"planStatus\":\"1\","
                + "\"progress\":\"50\",\"createUsername\":\"Ann\",\"plannedEndDate\":\"2026-12-31 00:00:00\",\"studyOrderIndex\":\"2\","
                + "\"actualStudyScore\":\"1\",\"standardStudyScore\":\"4\"},\"details\":["
                + "{\"phase_id\":\"ph1\",\"phase_name\":\"Start\",\"phase_orderIndex\":\"1\",\"knowledgeTitle\":\"Fire\",\"fileType\":\"pdf\",\"standardStudyHours\":\"10\",\"studySchedule\":\"100\"},"
                + "{\"phase_id\":\"ph1\",\"phase_name\":\"Start\",\"phase_orderIndex\":\"1\",\"knowledgeTitle\":\"Exits\",\"fileType\":\"video\",\"standardStudyHours\":\"5\",\"studySchedule\":\"0\"}]}",
                TaskDetailBean.class);
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, TaskDetailActivity.class).putExtra("task_detail", detail);
        TaskDetailActivity activity = Robolectric.buildActivity(TaskDetailActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.study_task_detail_recyclerview);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The rows appear only after the status check answers, so the test polls for them.
        assertTrue(LocalServer.await(() -> adapter.getData().size() == 3));
        List<?> rows = adapter.getData();
        // Row 0 is the phase header.
        assertEquals("Start", ((TaskDetailMultipleItem) rows.get(0)).getDetailBean().getPhase_name());
        // Items are numbered within their phase from 1: "Fire" gets 1 and "Exits" at row 2 gets 2.
        assertEquals(2, ((TaskDetailMultipleItem) rows.get(2)).getDetailBean().getOrderId());
        assertEquals("Exits", ((TaskDetailMultipleItem) rows.get(2)).getDetailBean().getKnowledgeTitle());
        assertEquals("Ann", ((TextView) activity.findViewById(R.id.study_task_head_director)).getText().toString());
        // the white progress ring and the white words beside it stand on the main colour
        View ring = activity.findViewById(R.id.study_task_head_progress);
        assertTrue(ring.isShown() && ring.getHeight() > 0);
        // The cast assumes the parent's background is a ColorDrawable; the colour must differ from
        // white so the white ring shows against it.
        assertNotEquals(Color.WHITE, ((ColorDrawable) ((View) ring.getParent()).getBackground()).getColor());
        assertEquals(Color.WHITE, ((TextView) activity.findViewById(R.id.study_task_head_director)).getCurrentTextColor());
    }

    @Test
    public void aReloadWithPhasesAfterAnEmptyTaskShowsTheHeader() throws Exception {
        // Left without its closing brace so it can be finished as an empty task ("}") or with a
        // details array.
        String plan = "{\"plan\":{\"id\":\"p1\",\"parentPlanId\":\"root1\",\"name\":\"Safety course\",\"planStatus\":\"1\","
                + "\"progress\":\"50\",\"createUsername\":\"Ann\",\"plannedEndDate\":\"2026-12-31 00:00:00\",\"studyOrderIndex\":\"2\","
                + "\"actualStudyScore\":\"1\",\"standardStudyScore\":\"4\"}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskDetailActivity.class)
                .putExtra("task_detail", JsonToBean.getBean(plan + "}", TaskDetailBean.class));
        // Opened with a plan and no details, the case before the reload.
        TaskDetailActivity activity = Robolectric.buildActivity(TaskDetailActivity.class, intent).setup().get();

        // Called directly, as a server answer would be, with the same plan and one phase.
        activity.loadTaskDetailSuccess(JsonToBean.getBean(plan + ",\"details\":[{\"phase_id\":\"ph1\",\"phase_name\":\"Start\","
                + "\"phase_orderIndex\":\"1\",\"knowledgeTitle\":\"Fire\",\"fileType\":\"pdf\",\"standardStudyHours\":\"10\",\"studySchedule\":\"100\"}]}",
                TaskDetailBean.class));
        // Lets the work the reload posts run before reading the header.
        LocalServer.settle(300);
        assertEquals("Ann", ((TextView) activity.findViewById(R.id.study_task_head_director)).getText().toString());
    }
}
