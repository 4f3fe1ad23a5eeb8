/*
 * Walks from an apprentice's plan to an evaluation task, using a LocalServer that answers the plan
 * detail for map m9 and the comment detail for task t3 of student s1. Clicking the first task row
 * must start CommentDetailActivity for t3. That screen is built from the captured intent, checked
 * once loaded, and its execute button is clicked. The test class is registered on the default
 * EventBus, so the OpenKnowledgeEvent from that click lands in the queue.
 */
package com.zenletix.mentoring.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.base.frame.bean.event.OpenKnowledgeEvent;
import com.zenletix.mentoring.R;
import com.zenletix.mentoring.apprentice.activity.ApprenticeDetailActivity;
import com.zenletix.module.LocalServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import skin.support.SkinCompatManager;

/**
 * An evaluation task of an apprentice's plan: its row opens the task's detail from the server, and
 * the button opens the questionnaire to fill in.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentDetailActivityTest {
    private LocalServer server;
    private final BlockingQueue<OpenKnowledgeEvent> opened = new LinkedBlockingQueue<>();

    /**
     * Registration in setUp and removal in tearDown limit this subscriber to a single test.
     */
    @Subscribe
    public void onOpen(OpenKnowledgeEvent event) {
        opened.add(event);
    }

    @Before
    public void setUp() throws Exception {
        SkinCompatManager.withoutActivity(RuntimeEnvironment.getApplication());
        server = new LocalServer()
                .answer("mentoring/apprentice/scheme/detail/m9", 200, "{\"projectId\":\"p1\",\"projectMapId\":\"m9\","
                        + "\"projectName\":\"Store opening\",\"progress\":50,\"studentId\":\"s1\",\"teacherId\":\"u1\",\"teacherName\":\"Kim\",\"periodSetting\":0,"
                        + "\"periods\":[{\"id\":\"pe1\",\"name\":\"Week one\",\"tasks\":[{\"id\":\"t3\",\"name\":\"Rate your tutor\",\"type\":2,\"status\":0}]}]}")
                .answer("mentoring/comment/detail/m9/t3/s1", 200, "{\"name\":\"Rate your tutor\",\"description\":\"Ten questions\",\"status\":0,\"isnewquestionnaire\":1}");
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Test
    public void theTaskRowOpensItsDetailAndTheQuestionnaire() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ApprenticeDetailActivity.class).putExtra("mapId", "m9");
        // setup() runs the activity through create, start and resume, so its load request has been
        // issued before the waits below.
        ApprenticeDetailActivity plan = Robolectric.buildActivity(ApprenticeDetailActivity.class, start).setup().get();
        RecyclerView periods = plan.findViewById(R.id.mentoring_stu_detail_scheme_detail);
        // The nested task list appears only once the period rows are bound, so waiting for it
        // means the plan answer has arrived.
        assertTrue("the plan loads", LocalServer.await(() -> periods.findViewById(R.id.mentoring_detail_recycler) != null));
        RecyclerView tasks = periods.findViewById(R.id.mentoring_detail_recycler);
        assertTrue("the tasks show", LocalServer.await(() -> tasks.getChildCount() > 0));
        tasks.getChildAt(0).performClick();
        // Takes and removes the intent the click started without launching it; the intent is then
        // used to build the detail screen.
        Intent next = shadowOf(plan).getNextStartedActivity();
        assertEquals(CommentDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("t3", next.getStringExtra("taskId"));

        CommentDetailActivity detail = Robolectric.buildActivity(CommentDetailActivity.class, next).setup().get();
        Button execute = (Button) ((ViewGroup) detail.findViewById(R.id.comment_execute_layout)).getChildAt(0);
        // The button is the first child of the execute layout. Its text turning into the
        // evaluation label shows that the task detail has loaded.
        assertTrue("the task loads", LocalServer.await(() -> detail.getString(R.string.ojt_evaluation_doevaluation).contentEquals(execute.getText())));
        ViewGroup texts = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.comment_layout)).getChildAt(0);
        assertEquals("Rate your tutor", ((TextView) texts.getChildAt(0)).getText().toString());
        assertEquals("Ten questions", ((TextView) texts.getChildAt(1)).getText().toString());

        execute.performClick();
        // Idling the main looper first lets work posted by the click run; poll does not block, so
        // the event must already be queued.
        shadowOf(Looper.getMainLooper()).idle();
        OpenKnowledgeEvent event = opened.poll();
        assertNotNull("the questionnaire opens", event);
        // Only the ending, which carries task t3, is compared. The full info goes into the failure
        // message.
        assertTrue(event.getKnowledgeInfo(), event.getKnowledgeInfo().endsWith("o/#/app/question/transfer/do?tid=t3&isScan=2"));
    }
}
