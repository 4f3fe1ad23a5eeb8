/*
 * Starts the face-to-face task screen as a tutor against a LocalServer that answers the task
 * lookup and the appraisal post, then walks one appraisal through the screen. The task request is
 * matched by a path built from mapId and taskId. Once the title arrives, the test fills in the
 * score, picks fail, writes a comment and taps the title bar's submit. setUp must run before the
 * activity is built so that the skin manager and the server exist, and the server is stopped after
 * each test.
 */
package com.zenletix.mentoring.offlinecourse.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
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

/** A face-to-face task opened by the tutor from a plan: the task shows, and the tutor's appraisal is sent. */
@RunWith(RobolectricTestRunner.class)
public class OfflineCourseActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // Initialises the skin library against the application before any activity is created.
        SkinCompatManager.withoutActivity(RuntimeEnvironment.getApplication());
        // Each answer pairs a request path with a status and a JSON body. The task path ends in
        // the mapId and taskId given below (m7, t3), and the appraisal reply is an empty object.
        server = new LocalServer()
                .answer("mentoring/task/result/m7/t3", 200, "{\"name\":\"Store opening\",\"description\":\"Open the store with the tutor\","
                        + "\"endDate\":\"2026-05-30\",\"totalScore\":100,\"qualifiedScore\":60,\"workDetails\":[]}")
                .answer("submit/performance/appraise", 200, "{}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theTutorAppraisesTheTask() throws Exception {
        // as TutorDetailPresenter opens a face-to-face task
        Bundle params = new Bundle();
        // With role_type 0, the test expects the tutor's marking controls, the score box and the
        // pass/fail choice, to be shown.
        params.putInt("role_type", 0);
        params.putString("periodId", "pe1");
        params.putString("projectId", "p4");
        params.putString("taskId", "t3");
        params.putString("studentId", "s5");
        params.putString("teacherId", "u1");
        params.putString("mapId", "m7");
        // All parameters travel in one Bundle under extra_params, not as separate intent extras.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), OfflineCourseActivity.class).putExtra("extra_params", params);
        OfflineCourseActivity activity = Robolectric.buildActivity(OfflineCourseActivity.class, start).setup().get();
        TextView title = activity.findViewById(R.id.mentoring_offline_task_title);
        // LocalServer.await keeps checking until the condition holds or it gives up, and returns
        // whether it held, so the title check waits for the task reply to reach the screen.
        assertTrue("the task loads", LocalServer.await(() -> "Store opening".contentEquals(title.getText())));
        assertEquals("Open the store with the tutor", ((TextView) activity.findViewById(R.id.mentoring_offline_task_content)).getText().toString());
        TextView submit = activity.findViewById(R.id.nav_toolbar_right1_tv); // the title bar's submit button
        assertEquals(View.VISIBLE, submit.getVisibility());
        assertEquals(activity.getString(R.string.common_btn_submit), submit.getText().toString());

        EditText score = activity.findViewById(R.id.mentoring_review_input_score);
        RadioButton failed = activity.findViewById(R.id.mentoring_review_score_failed);
        assertTrue("the tutor sees the score box", score.isShown());
        assertTrue("the tutor sees the pass/fail choice", failed.isShown());
        // A score of 80 out of 100, with 60 needed, would pass by number, yet fail is chosen. The
        // isQualified 0 checked below therefore shows that the flag comes from the button and is
        // not worked out from the score.
        score.setText("80");
        failed.performClick();
        ((EditText) activity.findViewById(R.id.mentoring_review_input_content)).setText("Well prepared");
        submit.performClick();

        // server.requests records each request as text that starts with its method and path, so a
        // prefix match finds the appraisal post.
        assertTrue("the appraisal is sent", LocalServer.await(() -> server.requests.stream().anyMatch(r -> r.startsWith("POST submit/performance/appraise"))));
        String sent = server.requests.stream().filter(r -> r.startsWith("POST")).findFirst().get();
        assertTrue(sent, sent.contains("Well prepared") && sent.contains("s5"));
        // The \b after 80 stops a score such as 800 from matching, and (?s) lets .* cross line
        // breaks in the recorded request.
        assertTrue("the tutor's score and fail are sent: " + sent, sent.matches("(?s).*\"score\":80\\b.*") && sent.contains("\"isQualified\":0"));
    }
}
