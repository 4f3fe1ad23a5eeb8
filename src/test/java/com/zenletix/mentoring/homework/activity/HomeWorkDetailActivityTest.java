/*
 * Opens HomeWorkDetailActivity with the extras of a score message, while a LocalServer answers the
 * task result for p1, u1, s1 and t1. That answer holds one scored submission with the tutor's
 * comment and name. The test waits for the review text, then checks the submission text, the
 * reviewer name, and that the first request was a GET carrying mapId m1 in the query.
 */
package com.zenletix.mentoring.homework.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.zenletix.mentoring.R;
import com.zenletix.module.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import skin.support.SkinCompatManager;

/** A scored homework opened from the tutor's message: the student sees the work and the tutor's review. */
@RunWith(RobolectricTestRunner.class)
public class HomeWorkDetailActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        SkinCompatManager.withoutActivity(RuntimeEnvironment.getApplication());
        server = new LocalServer().answer("studenttaskresult/p1/u1/s1/t1", 200, "{\"name\":\"Write a menu\",\"scoreType\":0,"
                + "\"totalScore\":100,\"qualifiedScore\":60,\"workDetails\":[{\"status\":2,\"replayStatus\":1,\"content\":\"Soup, fish, cake\","
                + "\"score\":85,\"qualified\":1,\"comments\":\"Tasty choice\",\"teacherFullName\":\"Li Ming\",\"markDate\":\"2026-03-02\"}]}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theScoredHomeworkShowsTheTutorsReview() throws Exception {
        // as IMMsgClickListener opens a "workScoreMsgToStudent" message
        Intent start = new Intent(RuntimeEnvironment.getApplication(), HomeWorkDetailActivity.class)
                .putExtra("teacherId", "u1").putExtra("studentId", "s1").putExtra("taskId", "t1")
                .putExtra("mapId", "m1").putExtra("projectId", "p1")
                .putExtra("type", HomeworkActivity.Type.STUDENT_HOMEWORK.getType());
        HomeWorkDetailActivity activity = Robolectric.buildActivity(HomeWorkDetailActivity.class, start).setup().get();
        // The review view is null-checked because it may not exist yet, and the wait ends only
        // when it shows the comment.
        assertTrue("the homework and its review show", LocalServer.await(() -> {
            TextView review = activity.findViewById(R.id.mentoring_result_review_content);
            return review != null && "Tasty choice".contentEquals(review.getText().toString());
        }));
        assertEquals("Soup, fish, cake", ((TextView) activity.findViewById(R.id.homework_result_content)).getText().toString());
        // startsWith is used, which allows the name view to show more after the reviewer's name.
        assertTrue(((TextView) activity.findViewById(R.id.mentoring_result_reviewer_name)).getText().toString().startsWith("Li Ming"));
        // get(0) is the first recorded request, so no other call may come before this load. The
        // map id travels in the query, not the path.
        assertTrue(server.requests.get(0), server.requests.get(0).startsWith("GET studenttaskresult/p1/u1/s1/t1?mapId=m1"));
    }
}
