/*
 * Runs the tutor scoring flow from end to end against a LocalServer stub. OperationActivity loads
 * the practice from mentoring/task/result/m1/t1, its score button starts ReviewActivity, and the
 * review's toolbar submit sends a PUT to scorework/t1/m1/1. Both tests build the same practice
 * intent and follow the same path. The first checks that the review closes and that the PUT
 * carries the score and remark; the second checks that a score equal to the qualifiedScore of 60
 * is sent with qualified set to 1. Every check that depends on the server goes through
 * LocalServer.await.
 */
package com.zenletix.mentoring.tutor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import skin.support.SkinCompatManager;
import com.zenletix.mentoring.R;
import com.zenletix.mentoring.operation.activity.OperationActivity;
import com.zenletix.module.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A tutor opens a learner's practice from the learner's tasks, taps review, and scores it through the
 * review's title bar: the review closes, and the practice sends the score and remark to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewActivityTest {

    /**
     * A stub that answers by path; its requests list records what the app sent as strings that
     * begin with the HTTP method.
     */
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // The skin library is set up on the application before either activity is built.
        SkinCompatManager.withoutActivity(RuntimeEnvironment.getApplication());
        // The practice answer gives totalScore 100, qualifiedScore 60, one practice content and
        // one work detail. The scorework path gets an empty object so the submit succeeds.
        server = new LocalServer()
                .answer("mentoring/task/result/m1/t1", 200, "{\"name\":\"Greet guests\",\"totalScore\":100,\"qualifiedScore\":60,"
                        + "\"practiceContents\":[{\"id\":\"c1\",\"workId\":\"w1\",\"name\":\"Greet\",\"type\":0,\"status\":1}],"
                        + "\"workDetails\":[{\"status\":2,\"replayStatus\":0}]}")
                .answer("scorework/t1/m1/1", 200, "{}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tutorScoresThePractice() throws Exception {
        // taskId t1 and mapId m1 are the ids in both stub paths; the tutor type with the
        // processing status opens the practice for a tutor while it is still in progress.
        Intent practice = new Intent().putExtra("taskId", "t1").putExtra("mapId", "m1").putExtra("teacherId", "tutor7")
                .putExtra(OperationActivity.OPERATION_TYPE, OperationActivity.OPERATION_TUTOR)
                .putExtra(OperationActivity.OPERATION_COMPLETE_STATUS, OperationActivity.OPERATION_PROCESSING);
        OperationActivity operation = Robolectric.buildActivity(OperationActivity.class, practice).setup().get();
        TextView title = operation.findViewById(R.id.nav_toolbar_title);
        // The title reads the practice name only after the answer is parsed, so its text marks the
        // end of the load.
        assertTrue("the practice loads", LocalServer.await(() -> "Greet guests".contentEquals(title.getText())));
        assertEquals(View.VISIBLE, operation.findViewById(R.id.nav_toolbar_right3_btn).getVisibility()); // its history
        // The shadow captures the started intent instead of launching the activity;
        // getNextStartedActivity takes it.
        operation.findViewById(R.id.homework_score_btn).performClick();
        Intent start = shadowOf(operation).getNextStartedActivity();
        assertEquals(ReviewActivity.class.getName(), start.getComponent().getClassName());

        // Building ReviewActivity from the captured intent passes it every extra OperationActivity
        // put in.
        ReviewActivity activity = Robolectric.buildActivity(ReviewActivity.class, start).setup().get();
        ((EditText) activity.findViewById(R.id.mentoring_review_input_score)).setText("80");
        ((EditText) activity.findViewById(R.id.mentoring_review_input_content)).setText("Clear voice");
        // The first right-hand text slot of the toolbar acts as the submit button.
        TextView submit = activity.findViewById(R.id.nav_toolbar_right1_tv);
        assertEquals(activity.getString(R.string.common_btn_submit), submit.getText().toString());
        submit.performClick();

        assertTrue("the review closes", activity.isFinishing());
        // The PUT can arrive after the review has already finished, so the test waits for it.
        assertTrue("the score reached the service", LocalServer.await(() -> server.requests.stream().anyMatch(r -> r.startsWith("PUT"))));
        String request = server.requests.stream().filter(r -> r.startsWith("PUT")).findFirst().get();
        // The request text is the assertion message, so a failure shows what was sent; the path
        // must lead, and the entered score and remark must appear somewhere in it.
        assertTrue(request, request.startsWith("PUT scorework/t1/m1/1") && request.contains("80") && request.contains("Clear voice"));
    }

    @Test
    public void aScoreOnThePassMarkPasses() throws Exception {
        Intent practice = new Intent().putExtra("taskId", "t1").putExtra("mapId", "m1").putExtra("teacherId", "tutor7")
                .putExtra(OperationActivity.OPERATION_TYPE, OperationActivity.OPERATION_TUTOR)
                .putExtra(OperationActivity.OPERATION_COMPLETE_STATUS, OperationActivity.OPERATION_PROCESSING);
        OperationActivity operation = Robolectric.buildActivity(OperationActivity.class, practice).setup().get();
        TextView title = operation.findViewById(R.id.nav_toolbar_title);
        assertTrue("the practice loads", LocalServer.await(() -> "Greet guests".contentEquals(title.getText())));
        operation.findViewById(R.id.homework_score_btn).performClick();
        // Same path as the first test, but the captured intent is used directly.
        ReviewActivity activity = Robolectric.buildActivity(ReviewActivity.class, shadowOf(operation).getNextStartedActivity()).setup().get();
        ((EditText) activity.findViewById(R.id.mentoring_review_input_score)).setText("60"); // the pass mark is 60
        ((EditText) activity.findViewById(R.id.mentoring_review_input_content)).setText("Clear voice");
        activity.findViewById(R.id.nav_toolbar_right1_tv).performClick();

        assertTrue("the score reached the service", LocalServer.await(() -> server.requests.stream().anyMatch(r -> r.startsWith("PUT"))));
        String request = server.requests.stream().filter(r -> r.startsWith("PUT")).findFirst().get();
        // Spaces are removed so the check passes whether the body reads "qualified": 1 or
        // "qualified":1.
        assertTrue(request, request.replace(" ", "").contains("\"qualified\":1"));
    }
}
