/*
 * Opens a finished plan, whose progress is 100, so the plan's button offers the self-evaluation.
 * The test taps the button and starts ApprenticeSelfCommentActivity from the captured intent. A
 * remark with a score of 120 is refused with a toast and the screen stays open. A score of 90 is
 * posted to the comment path for project p1 and teacher u1, after which the screen finishes. The
 * logged request body is then checked for the score and the remark.
 */
package com.zenletix.mentoring.apprentice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowToast;

import skin.support.SkinCompatManager;

/**
 * When an apprentice's plan is done, the plan asks for the apprentice's self-evaluation: a score
 * over the full mark is refused, and a score with a remark is sent to the tutor.
 */
@RunWith(RobolectricTestRunner.class)
public class ApprenticeSelfCommentActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        SkinCompatManager.withoutActivity(RuntimeEnvironment.getApplication());
        // The plan answer has progress 100 and no periods. The comment path is made from the
        // project id p1 and the teacher id u1.
        server = new LocalServer()
                .answer("mentoring/apprentice/scheme/detail/m9", 200, "{\"projectId\":\"p1\",\"projectMapId\":\"m9\","
                        + "\"projectName\":\"Store opening\",\"progress\":100,\"studentId\":\"s1\",\"teacherId\":\"u1\",\"teacherName\":\"Kim\","
                        + "\"periodSetting\":0,\"periods\":[]}")
                .answer("mentoring/student/comment/p1/u1", 200, ""); // the service answers with no body
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theFinishedPlansSelfEvaluationIsSentToTheTutor() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ApprenticeDetailActivity.class).putExtra("mapId", "m9");
        ApprenticeDetailActivity plan = Robolectric.buildActivity(ApprenticeDetailActivity.class, start).setup().get();
        TextView quickStart = plan.findViewById(R.id.mentoring_apprenticedetail_quick_start);
        // With progress 100 the button shows the self-evaluation label instead of resume study.
        assertTrue("the plan asks for it", LocalServer.await(() -> plan.getString(R.string.ojt_staffselfevaluation).contentEquals(quickStart.getText())));
        quickStart.performClick();
        // The self-evaluation screen is started from the plan activity, so the intent is read from
        // that activity's shadow.
        Intent next = shadowOf(plan).getNextStartedActivity();
        assertEquals(ApprenticeSelfCommentActivity.class.getName(), next.getComponent().getClassName());

        // The captured intent starts the self-evaluation screen, carrying whatever the plan
        // passed.
        ApprenticeSelfCommentActivity self = Robolectric.buildActivity(ApprenticeSelfCommentActivity.class, next).setup().get();
        EditText score = self.findViewById(R.id.mentoring_review_style3_score);
        ((EditText) self.findViewById(R.id.mentoring_review_input_content)).setText("I can open the store alone now");
        // A score of 120 is refused with the exceeds-full-score toast.
        score.setText("120");
        self.findViewById(R.id.mentoring_self_comment_submit).performClick();
        assertEquals(self.getString(R.string.ojt_performance_exceedfullscore), ShadowToast.getTextOfLatestToast());
        // After the refusal the screen stays open.
        assertFalse(self.isFinishing());

        score.setText("90");
        self.findViewById(R.id.mentoring_self_comment_submit).performClick();
        // After a valid submit the screen closes once the post has been answered, so the test
        // waits for isFinishing.
        assertTrue("it is sent and the screen closes", LocalServer.await(self::isFinishing));
        // The logged request is looked up by method and path, and get() throws if no such post was
        // made.
        String request = server.requests.stream().filter(r -> r.startsWith("POST mentoring/student/comment/p1/u1")).findFirst().get();
        // The body carries the score as the number 90 and the typed remark.
        assertTrue(request, request.contains("\"selfScore\":90") && request.contains("open the store alone"));
    }
}
