/*
 * Opens StudyTaskActivity with LocalServer answering the task list, waits until the adapter holds
 * the single task, checks that the list was asked for with status=1, and checks the short text in
 * the row's circle. The row helper is package-visible so other tests here can lay out a list and
 * reach one of its rows.
 */
package com.zenletix.module.task.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import android.view.View;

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

/** The study task list, as a web page or the home tab opens it: the in-progress tasks from the server, one row each. */
@RunWith(RobolectricTestRunner.class)
public class StudyTaskActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer()
                .answer("study/task/list", 200, "{\"paging\":{\"pages\":1},\"datas\":["
                        + "{\"id\":\"p1\",\"name\":\"Safety course\",\"createUserName\":\"Ann\",\"progress\":\"20\",\"leftDays\":\"3\"}]}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsTheInProgressTasks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StudyTaskActivity activity = Robolectric.buildActivity(StudyTaskActivity.class, new Intent(app, StudyTaskActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.study_task_list);
        // Polls the adapter's data rather than the view, since the request completes
        // asynchronously.
        assertTrue(server.requests.toString(), LocalServer.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1));
        // The list request is a GET whose query must include status=1.
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET study/task/list?") && r.contains("status=1")));

        View first = row(list, 0);
        // The circle shows the first two characters of the name "Safety course", which gives "Sa".
        assertEquals("Sa", ((TextView) first.findViewById(R.id.study_task_item_circle)).getText().toString());
    }

    /** The list laid out on a phone-sized area, then the row at pos. */
    static View row(RecyclerView list, int pos) {
        // Scrolls first, so the layout below binds the view holder at pos.
        list.scrollToPosition(pos);
        // Measuring and laying out at exactly 1080×1920 makes the RecyclerView create and bind its
        // rows even without a real window.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Gives null, and so throws here, if pos was not laid out.
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }
}
