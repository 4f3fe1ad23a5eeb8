/*
 * Loads a student's plan in TutorDetailActivity, started with only a mapId, from the scheme route
 * on LocalServer. It checks the texts, the progress ring's drawn pixels and the upcoming-task row,
 * which opens OperationActivity in the tutor role. The ring check relies on the class's native
 * graphics mode, which makes drawing produce real pixels. The second test taps end-plan while a
 * task is open. A confirm dialog appears and nothing starts until its positive button, which
 * starts ProjectSummaryActivity with role, map and student extras.
 */
package com.zenletix.mentoring.tutor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenletix.mentoring.R;
import com.zenletix.mentoring.operation.activity.OperationActivity;
import com.zenletix.mentoring.projectsummarize.activity.ProjectSummaryActivity;
import com.zenletix.module.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import skin.support.SkinCompatManager;

/** The tutor's view of a student's plan, opened from the student list: the plan loads, an upcoming practice opens in the tutor's role. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TutorDetailActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        SkinCompatManager.withoutActivity(RuntimeEnvironment.getApplication());
        // The task t6 and studentId s8 in this answer are what the practice intent must carry. The
        // single entry in teacherTasks is the upcoming row clicked below.
        server = new LocalServer().answer("mentoring/tutor/scheme/detail/m21", 200,
                "{\"projectId\":\"p4\",\"projectName\":\"Counter service plan\",\"projectEndDate\":\"2026-06-30\",\"progress\":40,"
                        + "\"completedTaskCount\":2,\"totalTaskCount\":5,\"studentId\":\"s8\",\"studentName\":\"Lin Wei\",\"studentMobile\":\"\","
                        + "\"teacherTasks\":[{\"taskId\":\"t6\",\"name\":\"Serve a guest\",\"type\":6,\"periodId\":\"pe1\"}],\"periods\":[]}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void thePlanLoadsAndAnUpcomingPracticeOpensForTheTutor() throws Exception {
        // as TutorListActivity opens a student's plan
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TutorDetailActivity.class).putExtra("mapId", "m21");
        TutorDetailActivity activity = Robolectric.buildActivity(TutorDetailActivity.class, start).setup().get();
        TextView name = activity.findViewById(R.id.mentoring_tutordetail_name);
        RecyclerView upcoming = activity.findViewById(R.id.mentoring_tutorlist_item_sub);
        // The upcoming row is awaited together with the name because the list binds its rows after
        // the plan arrives, and the click below needs child 0.
        assertTrue("the plan loads", LocalServer.await(() -> "Lin Wei".contentEquals(name.getText())
                && upcoming.findViewById(R.id.mentoring_tutorlist_item_sublist_name) != null));
        assertEquals("Counter service plan", ((TextView) activity.findViewById(R.id.mentoring_tutordetail_title)).getText().toString());
        assertEquals("2026-06-30", ((TextView) activity.findViewById(R.id.mentoring_tutordetail_cancel_date)).getText().toString());
        // the plan's progress (40%) is a ring: its arc runs from the top, the left side is still track
        View ring = activity.findViewById(R.id.mentoring_tutordetail_scheme_progress);
        // The ring must already be laid out, since a zero width or height makes createBitmap
        // throw.
        Bitmap drawn = Bitmap.createBitmap(ring.getWidth(), ring.getHeight(), Bitmap.Config.ARGB_8888);
        ring.draw(new Canvas(drawn));
        // For a 200-pixel ring, edge is 10. The top sample is at (120, 10), just right of twelve
        // o'clock and inside the 40% arc of 144 degrees from the top. The left sample at (10, 100)
        // sits 270 degrees round, past the arc.
        int edge = ring.getWidth() / 20;
        int top = drawn.getPixel(ring.getWidth() / 2 + 2 * edge, edge);
        int left = drawn.getPixel(edge, ring.getHeight() / 2);
        // The done arc must be clearly blue: its blue channel at least 51 above red. The track
        // sample needs some opacity with blue and red within 20 of each other.
        assertTrue("the done arc starts at the top", Color.blue(top) > Color.red(top) + 50);
        assertTrue("the left side is track", Color.alpha(left) > 0 && Math.abs(Color.blue(left) - Color.red(left)) < 20);

        // Child 0 is the row for the one teacher task, t6.
        upcoming.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the practice opened", next);
        assertEquals(OperationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("t6", next.getStringExtra("taskId"));
        assertEquals("s8", next.getStringExtra("studentId"));
        // The -1 default makes a missing extra fail against OPERATION_TUTOR instead of matching by
        // chance.
        assertEquals(OperationActivity.OPERATION_TUTOR, next.getIntExtra(OperationActivity.OPERATION_TYPE, -1));
    }

    @Test
    public void endingThePlanWithTasksLeftAsksFirstThenOpensTheSummary() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TutorDetailActivity.class).putExtra("mapId", "m21");
        TutorDetailActivity activity = Robolectric.buildActivity(TutorDetailActivity.class, start).setup().get();
        TextView name = activity.findViewById(R.id.mentoring_tutordetail_name);
        assertTrue("the plan loads", LocalServer.await(() -> "Lin Wei".contentEquals(name.getText())));

        activity.findViewById(R.id.mentoring_tutordetail_cancel_scheme).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull("the tutor is asked", ask);
        // The expected count 1 matches the single entry in teacherTasks. It is not totalTaskCount
        // minus completedTaskCount, which would be 5 − 2 = 3.
        assertEquals(activity.getString(R.string.ojt_tutorclosetip2, 1), ((TextView) ask.findViewById(R.id.mentoring_dialog_message)).getText().toString());
        // peek leaves the record untouched, so getNextStartedActivity after the answer still sees
        // what the positive button starts.
        assertNull("nothing opens before the answer", shadowOf(activity).peekNextStartedActivity());

        ask.findViewById(R.id.mentoring_dialog_positive).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProjectSummaryActivity.class.getName(), next.getComponent().getClassName());
        // These are the extras ProjectSummaryActivityTest builds its start intent from, so the two
        // tests meet at this hand-off.
        assertEquals(0, next.getIntExtra("role_type", -1));
        assertEquals("m21", next.getStringExtra("mapId"));
        assertEquals("s8", next.getStringExtra("studentId"));
    }
}
