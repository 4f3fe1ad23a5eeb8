/*
 * Covers two screens of earlier practice rounds, each served by a LocalServer whose answers are
 * set inside the test. The history list loads rounds for a mapId and taskId, and a row click
 * starts the check screen with the chosen round as a serializable extra. The check screen loads
 * that round's detail by mapId, taskId and round id, lists its contents and shows the review in a
 * fragment. Clicking a content requests its address with teacherId and studentId, and the result
 * arrives as an OpenKnowledgeEvent on the default EventBus.
 */
package com.zenletix.mentoring.operation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.base.frame.bean.event.OpenKnowledgeEvent;
import com.zalterix.base.frame.utils.JsonToBean;
import org.robolectric.RuntimeEnvironment;
import skin.support.SkinCompatManager;
import com.zenletix.mentoring.R;
import com.zenletix.mentoring.operation.bean.OperationHistoryBean;
import com.zenletix.module.LocalServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A practice's earlier rounds: the list loads and opens a round; a round shows its contents and review and opens a content. */
@RunWith(RobolectricTestRunner.class)
public class OperationHistoryActivityTest {

    /**
     * One round as JSON. It is the list reply in one test and, parsed into a bean, the check
     * screen's input in the other, so both tests share its ids.
     */
    private static final String ROUND = "{\"id\":\"h1\",\"taskId\":\"t1\",\"mapId\":\"m1\",\"submitDate\":\"2026-03-01 10:00\"}";

    private LocalServer server;
    /**
     * Copy-on-write because events may arrive on a thread other than the one reading the list.
     */
    private final List<OpenKnowledgeEvent> opened = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onOpen(OpenKnowledgeEvent event) {
        opened.add(event);
    }

    @Before
    public void setUp() throws Exception {
        SkinCompatManager.withoutActivity(RuntimeEnvironment.getApplication());
        server = new LocalServer();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    private static RecyclerView.ViewHolder firstRow(RecyclerView list) throws InterruptedException {
        // The wait's result is ignored. If no row appears, the holder below is null and the
        // caller's assertNotNull reports it.
        LocalServer.await(() -> list.getChildCount() > 0);
        return list.findViewHolderForAdapterPosition(0);
    }

    @Test
    public void historyListOpensARound() throws Exception {
        server.answer("get/ojt/operation/history/m1/t1", 200, "{\"datas\":[" + ROUND + "]}");
        // desc is shown unchanged as the summary above the list.
        Intent start = new Intent().putExtra("taskId", "t1").putExtra("mapId", "m1").putExtra("desc", "Greet guests");
        OperationHistoryActivity activity = Robolectric.buildActivity(OperationHistoryActivity.class, start).setup().get();

        RecyclerView.ViewHolder row = firstRow(activity.findViewById(R.id.operation_history_list));
        assertNotNull("the round is listed", row);
        assertEquals("Greet guests", ((TextView) activity.findViewById(R.id.operation_history_summary)).getText().toString());
        assertEquals("2026-03-01 10:00", ((TextView) row.itemView.findViewById(R.id.operation_history_item_date)).getText().toString());

        row.itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OperationHistoryCheckActivity.class.getName(), next.getComponent().getClassName());
        // The bean passed on keeps the round id h1 from the list reply.
        assertEquals("h1", ((OperationHistoryBean) next.getSerializableExtra(OperationHistoryActivity.HISTORY_DETAIL)).getId());
    }

    @Test
    public void roundShowsItsContentsAndReviewAndOpensAContent() throws Exception {
        // The detail path adds the round id after mapId and taskId: m1/t1/h1.
        server.answer("get/ojt/operation/history/detail/m1/t1/h1", 200,
                "{\"practiceContents\":[{\"id\":\"c1\",\"workId\":\"w1\",\"name\":\"Greet\",\"type\":4,\"status\":1}],"
                        + "\"workDetails\":[{\"teacherFullName\":\"Lee\",\"markDate\":\"2026-03-02\",\"comments\":\"Smile more\"}]}");
        // The content address path is workId, taskId, content id, teacherId, studentId:
        // w1/t1/c1/tutor7/s5.
        server.answer("practice/url/w1/t1/c1/tutor7/s5", 200, "{\"signUrl\":\"http://127.0.0.1/doc/c1\",\"contentName\":\"Greet\"}");
        Intent start = new Intent().putExtra(OperationHistoryActivity.HISTORY_DETAIL, JsonToBean.getBean(ROUND, OperationHistoryBean.class))
                .putExtra("teacherId", "tutor7").putExtra("studentId", "s5");
        OperationHistoryCheckActivity activity = Robolectric.buildActivity(OperationHistoryCheckActivity.class, start).setup().get();

        RecyclerView.ViewHolder row = firstRow(activity.findViewById(R.id.operation_history_list_check));
        assertNotNull("the content is listed", row);
        // Rows are numbered from 1, and content type 4 is labelled Video.
        assertEquals("1、Greet (Video)", ((TextView) row.itemView.findViewById(R.id.mentoring_operation_item_name)).getText().toString());
        // The review fragment is looked up by a tag equal to the check screen's simple class name.
        assertNotNull("the review is shown", activity.getSupportFragmentManager().findFragmentByTag("OperationHistoryCheckActivity"));

        row.itemView.performClick();
        assertTrue("the content opens", LocalServer.await(() -> !opened.isEmpty()));
        // The event's knowledge info is the signUrl from the address reply.
        assertEquals("http://127.0.0.1/doc/c1", opened.get(0).getKnowledgeInfo());
    }
}
