/*
 * Drives the apprentice's end-of-plan flow through the real click listener. A plain activity is
 * made the app's current context, the listener gets an IM message with code
 * endProjectMsgToStudent, and the intent it starts is built into ProjectSummariseActivity. The
 * summary fetches its detail from LocalServer and the answer is checked on screen. Its rating row
 * posts an OpenKnowledgeEvent on the default EventBus, which this instance receives through its
 * own subscriber. The second test recreates the screen and expects the data to show again.
 */
package com.zenletix.mentoring.projectsummarize.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zalterix.base.frame.bean.event.OpenKnowledgeEvent;
import com.zalterix.log.AppManager;
import com.zenletix.listener.IMMsgClickListener;
import com.zenletix.mentoring.R;
import com.zenletix.module.LocalServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The chat message that a plan has ended opens the apprentice's summary of it: the server's task
 * counts and the tutor's verdict; the row asking to rate the tutor opens the questionnaire.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectSummariseActivityTest {
    private LocalServer server;
    /**
     * The subscriber fills this queue and it is read once with poll. poll returns null instead of
     * waiting when nothing arrived, so a missing event fails the assertNotNull rather than
     * hanging.
     */
    private final BlockingQueue<OpenKnowledgeEvent> opened = new LinkedBlockingQueue<>();

    /**
     * EventBus finds this method by its annotation, so it must stay public. Registering a class
     * with no such method makes register throw.
     */
    @Subscribe
    public void onOpen(OpenKnowledgeEvent event) {
        opened.add(event);
    }

    @Before
    public void setUp() throws Exception {
        // The route carries the message's projectId, mapId and teacherId (p1, m1, u1). If the
        // activity asks for any other path, the title never becomes the project name and the await
        // fails.
        server = new LocalServer().answer("get/project/summarize/detail/p1/m1/u1/1", 200, "{\"projectName\":\"Store opening\","
                + "\"totalTaskNum\":8,\"passTaskNum\":6,\"teacherName\":\"Kim\",\"teacherComments\":\"Ready to lead a shift\",\"masterScore\":86,"
                + "\"qualified\":1,\"questionaire\":\"q1\",\"isNewQuestionnaire\":1,\"submitDate\":\"\"}");
        // This registers on the shared default bus, so tearDown must undo it. Otherwise the
        // instance keeps receiving events posted by later tests.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Test
    public void theEndedPlansMessageOpensItsSummary() throws Exception {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        AppManager.getAppManager().setNowContext(chat); // the chat screen is in front, as the app's screens say
        new IMMsgClickListener(RuntimeEnvironment.getApplication()).onClick(new JSONObject().put("app_id", "assist__50__2").put("lint_target", "mentoring")
                .put("imJson", new JSONObject().put("code", "endProjectMsgToStudent").put("projectId", "p1").put("mapId", "m1")
                        .put("teacherId", "u1").put("studentId", "s1")));
        // The listener starts the summary from the current context, so the intent is recorded on
        // the chat activity's shadow. getNextStartedActivity also takes it out of that record.
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(ProjectSummariseActivity.class.getName(), next.getComponent().getClassName());

        ProjectSummariseActivity summary = Robolectric.buildActivity(ProjectSummariseActivity.class, next).setup().get();
        TextView title = summary.findViewById(R.id.mentoring_title);
        // The detail is fetched asynchronously, so the title is polled until it shows the project
        // name instead of being read once.
        assertTrue("the summary loads", LocalServer.await(() -> "Store opening".contentEquals(title.getText())));
        assertEquals("8" + summary.getString(R.string.common_tasks), ((TextView) summary.findViewById(R.id.mentoring_total_num)).getText().toString());
        // The server sends no unpassed count: 8 total minus 6 passed gives the 2 expected here,
        // followed by the tasks unit string.
        assertEquals("2" + summary.getString(R.string.common_tasks), ((TextView) summary.findViewById(R.id.mentoring_no_pass_num)).getText().toString());
        assertEquals("86", ((TextView) summary.findViewById(R.id.mentoring_appraise_score_result)).getText().toString());
        assertEquals("Ready to lead a shift", ((TextView) summary.findViewById(R.id.mentoring_appraise_content_result)).getText().toString());

        summary.findViewById(R.id.student_appraise_mentoring).performClick();
        // Runs whatever the click posted to the paused main looper before the queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        OpenKnowledgeEvent event = opened.poll();
        assertNotNull("the questionnaire opens", event);
        // The tid in the questionnaire link is the message's projectId, p1. Only the end of the
        // link is compared, so the part before it may differ. The full link is the failure
        // message.
        assertTrue(event.getKnowledgeInfo(), event.getKnowledgeInfo().endsWith("o/#/app/question/transfer/detail?tid=p1&isScan=2"));
    }

    @Test
    public void theSummaryShowsAgainAfterTheScreenIsRecreated() throws Exception {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        AppManager.getAppManager().setNowContext(chat);
        new IMMsgClickListener(RuntimeEnvironment.getApplication()).onClick(new JSONObject().put("app_id", "assist__50__2").put("lint_target", "mentoring")
                .put("imJson", new JSONObject().put("code", "endProjectMsgToStudent").put("projectId", "p1").put("mapId", "m1")
                        .put("teacherId", "u1").put("studentId", "s1")));
        ActivityController<ProjectSummariseActivity> controller = Robolectric.buildActivity(ProjectSummariseActivity.class, shadowOf(chat).getNextStartedActivity()).setup();
        TextView first = controller.get().findViewById(R.id.mentoring_title);
        assertTrue("the summary loads", LocalServer.await(() -> "Store opening".contentEquals(first.getText())));

        // Destroys the activity and builds a new one from the same intent. The first title view
        // belongs to the old instance, so the title is looked up again through controller.get().
        // The server keeps answering the same route until tearDown.
        controller.recreate();

        TextView title = controller.get().findViewById(R.id.mentoring_title);
        assertTrue("the summary loads again", LocalServer.await(() -> "Store opening".contentEquals(title.getText())));
    }
}
