/*
 * Drives HomeworkActivity in the tutor's homework and experience modes against a LocalServer. In
 * homework mode the screen loads the result for m1 and t1. A CommentEvent posted on the default
 * EventBus stands for the review screen's answer; after it, the screen must PUT the score and
 * comment and load the result a second time. In experience mode, a result with an empty work list
 * but one summary must still show the result container.
 */
package com.zenletix.mentoring.homework.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import skin.support.SkinCompatManager;
import com.zenletix.mentoring.R;
import com.zenletix.mentoring.tutor.bean.event.CommentEvent;
import com.zenletix.module.LocalServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A tutor's view of an apprentice's homework: it loads, and the score from the review screen is sent and the homework reloaded. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkActivityTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        SkinCompatManager.withoutActivity(RuntimeEnvironment.getApplication());
        server = new LocalServer()
                .answer("mentoring/task/result/m1/t1", 200, "{\"name\":\"Write a menu\",\"description\":\"Three courses\",\"taskAttachements\":[],"
                        + "\"workDetails\":[{\"status\":2,\"replayStatus\":0,\"content\":\"Soup, fish, cake\",\"submitDate\":\"2026-03-01\"}]}")
                .answer("scorework/t1/m1/0", 200, "true");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Counts the result loads recorded so far. The first comes from opening the screen, and a
     * second one is the reload after scoring.
     */
    private long loads() {
        return server.requests.stream().filter(r -> r.startsWith("GET mentoring/task/result/m1/t1")).count();
    }

    @Test
    public void tutorScoresTheHomework() throws Exception {
        Intent start = new Intent().putExtra("type", HomeworkActivity.Type.MASTER_HOMEWORK.getType())
                .putExtra("taskId", "t1").putExtra("mapId", "m1");
        HomeworkActivity activity = Robolectric.buildActivity(HomeworkActivity.class, start).setup().get();
        TextView title = activity.findViewById(R.id.homework_title);
        assertTrue("the homework loads", LocalServer.await(() -> "Write a menu".contentEquals(title.getText())));

        // The event is delivered to the open activity's subscriber. Of its arguments, the score
        // text 85 and the comment are what the PUT body is checked for.
        EventBus.getDefault().post(new CommentEvent(2, 2, "85", "Tasty choice", 1));

        assertTrue("the score is sent", LocalServer.await(() -> server.requests.stream().anyMatch(r -> r.startsWith("PUT scorework/t1/m1/0"))));
        String request = server.requests.stream().filter(r -> r.startsWith("PUT")).findFirst().get();
        assertTrue(request, request.contains("85") && request.contains("Tasty choice"));
        // The reload comes after the score answer, so it is awaited; the count is then asserted as
        // exactly 2.
        assertTrue("the homework reloads", LocalServer.await(() -> loads() == 2));
        assertEquals(2, loads());
    }

    @Test
    public void tutorOpensAnExperienceWithSummariesButNoWorkDetails() throws Exception {
        // This answer is added after setUp so map m2 and task t2 have their own reply. Its
        // workDetails is empty while summaryContents has one entry.
        server.answer("mentoring/task/result/m2/t2", 200, "{\"name\":\"My first week\",\"description\":\"What I learned\",\"taskAttachements\":[],"
                + "\"summaryContents\":[{\"type\":0,\"content\":\"Knife skills\",\"submitDate\":\"2026-03-02\"}],\"workDetails\":[]}");
        Intent start = new Intent().putExtra("type", HomeworkActivity.Type.MASTER_EXPERIENCE.getType())
                .putExtra("taskId", "t2").putExtra("mapId", "m2");
        HomeworkActivity activity = Robolectric.buildActivity(HomeworkActivity.class, start).setup().get();
        TextView title = activity.findViewById(R.id.homework_title);
        assertTrue("the experience loads", LocalServer.await(() -> "My first week".contentEquals(title.getText())));
        // The container must be visible even with no work details, because the summary is what it
        // shows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.homework_result_container_layout).getVisibility());
    }
}
