/*
 * Opens the practice screen against a LocalServer twice, once as the apprentice and once as the
 * tutor. In the apprentice case both practice items have status 1, the button reads Submit now,
 * and a confirmation dialog sends the practice to a path built from taskId and teacherId. In the
 * tutor case the task has no work records, and the screen shows a scoring control that starts the
 * review screen. This screen reads taskId, mapId and teacherId as plain intent extras, not from a
 * nested Bundle.
 */
package com.zenletix.mentoring.operation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import skin.support.SkinCompatManager;
import com.zenletix.mentoring.R;
import com.zenletix.module.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** An apprentice's practice: every item is recorded, so the button submits the practice to the tutor. */
@RunWith(RobolectricTestRunner.class)
public class OperationActivityTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        SkinCompatManager.withoutActivity(RuntimeEnvironment.getApplication());
        // The lookup path ends in mapId, then taskId, and the submit path ends in taskId, then
        // teacherId, matching the extras given below.
        server = new LocalServer()
                .answer("mentoring/task/result/m1/t1", 200, "{\"name\":\"Greet guests\",\"practiceContents\":["
                        + "{\"id\":\"c1\",\"workId\":\"w1\",\"name\":\"Greet\",\"type\":4,\"status\":1},"
                        + "{\"id\":\"c2\",\"workId\":\"w2\",\"name\":\"Seat\",\"type\":0,\"status\":1}],"
                        + "\"workDetails\":[{\"status\":1}]}")
                .answer("submit/practice/t1/tutor7", 200, "true");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void apprenticeSubmitsTheRecordedPractice() throws Exception {
        Intent start = new Intent().putExtra("taskId", "t1").putExtra("mapId", "m1").putExtra("teacherId", "tutor7");
        OperationActivity activity = Robolectric.buildActivity(OperationActivity.class, start).setup().get();
        TextView button = activity.findViewById(R.id.mentoring_operation_button);

        // The button reading Submit now is the sign that the practice reply has been applied.
        assertTrue("the practice loads", LocalServer.await(() -> "Submit now".contentEquals(button.getText())));
        button.performClick();
        // The click opens a confirmation dialog, and the post is awaited only after its positive
        // button is pressed.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.mentoring_dialog_positive).performClick();

        assertTrue("the practice is submitted", LocalServer.await(() -> server.requests.stream().anyMatch(r -> r.startsWith("POST submit/practice/t1/tutor7"))));
        // The two items in the reply become two rows in the list.
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) activity.findViewById(R.id.mentoring_operation_recycler)).getAdapter().getItemCount());
    }

    @Test
    public void tutorOpensTheScoringOfAPracticeWithNoWorkRecords() throws Exception {
        // Added after setUp's answer and keyed by a path prefix, so it serves the m9/t9 lookup
        // that setUp's m1/t1 answer does not cover.
        server.answer("mentoring/task/result/", 200, "{\"name\":\"Close the till\",\"practiceContents\":["
                + "{\"id\":\"c1\",\"workId\":\"w1\",\"name\":\"Count\",\"type\":0,\"status\":0}],\"workDetails\":[],\"totalScore\":100,\"qualifiedScore\":60}");
        // OPERATION_TUTOR as the operation type puts the screen into the tutor's view.
        Intent start = new Intent().putExtra("taskId", "t9").putExtra("mapId", "m9").putExtra("teacherId", "tutor7")
                .putExtra(OperationActivity.OPERATION_TYPE, OperationActivity.OPERATION_TUTOR);
        org.robolectric.android.controller.ActivityController<OperationActivity> screen =
                Robolectric.buildActivity(OperationActivity.class, start).setup();
        OperationActivity activity = screen.get();
        android.view.View scoring = activity.findViewById(R.id.homework_score_btn);
        // isShown is true only once the control and all its parents are visible, so the wait
        // covers the task reply being applied.
        assertTrue("the scoring area shows", LocalServer.await(() -> scoring.isShown()));

        scoring.performClick();

        // getNextStartedActivity gives the intent the click started without running that screen.
        assertEquals(com.zenletix.mentoring.tutor.activity.ReviewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        screen.destroy(); // else it still hears the next test's review and sends it under t9
    }
}
