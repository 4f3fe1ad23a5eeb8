/*
 * Covers the tutor-side summary screen, started with the extras TutorDetailActivity sends when a
 * plan ends (role_type 0). The screen loads its detail from LocalServer and shows the task counts,
 * plus the appraisal form while the plan has none. The second test follows its more button back to
 * TutorDetailActivity, which fetches the plan from a second route added to the same server. With
 * no teacher tasks, that screen keeps its upcoming block hidden.
 */
package com.zenletix.mentoring.projectsummarize.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenletix.mentoring.R;
import com.zenletix.mentoring.tutor.activity.TutorDetailActivity;
import com.zenletix.module.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import skin.support.SkinCompatManager;

/** The tutor closes a plan: its summary shows the task counts, and the tutor's appraisal form is there while none is given. */
@RunWith(RobolectricTestRunner.class)
public class ProjectSummaryActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // Skin support is set up before any activity is built, since both tests inflate layouts
        // from it.
        SkinCompatManager.withoutActivity(RuntimeEnvironment.getApplication());
        // The route has the same shape as the apprentice's summary (project, map and teacher ids)
        // but ends in 0 rather than 1. failTaskNum 1 equals 5 total minus 4 passed, so the
        // unqualified check cannot tell whether the screen shows the sent value or the difference.
        server = new LocalServer().answer("get/project/summarize/detail/p4/m21/u1/0", 200, "{\"projectId\":\"p4\",\"projectName\":\"Counter service plan\","
                + "\"cnName\":\"Lin Wei\",\"totalTaskNum\":5,\"passTaskNum\":4,\"failTaskNum\":1,\"status\":0,\"scoreType\":0,\"totalScore\":100,\"passScore\":60}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theSummaryShowsWithTheTutorsForm() throws Exception {
        // as TutorDetailActivity opens the summary when the tutor ends a plan
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ProjectSummaryActivity.class).putExtra("role_type", 0)
                .putExtra("mapId", "m21").putExtra("projectId", "p4").putExtra("teacherId", "u1").putExtra("studentId", "s8");
        ProjectSummaryActivity activity = Robolectric.buildActivity(ProjectSummaryActivity.class, start).setup().get();
        TextView title = activity.findViewById(R.id.mentoring_project_summary_title);
        // The answer arrives asynchronously, so the title is polled until it holds the project
        // name before any count is read.
        assertTrue("the summary loads", LocalServer.await(() -> "Counter service plan".contentEquals(title.getText())));
        assertEquals("5", ((TextView) activity.findViewById(R.id.mentoring_project_summary_task_total)).getText().toString());
        assertEquals("4", ((TextView) activity.findViewById(R.id.mentoring_project_summary_task_qualified)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.mentoring_project_summary_task_unqualified)).getText().toString());
        View container = activity.findViewById(R.id.mentoring_project_summary_container);
        // With status 0 in the answer, the container holding the review form is expected to be
        // visible.
        assertEquals(View.VISIBLE, container.getVisibility());
        assertNotNull("the tutor's form", container.findViewById(R.id.mentoring_review_input_content));
    }

    @Test
    public void moreOpensTheEndedPlanWithoutUpcomingTasks() throws Exception {
        // This route is added after setUp to the same server, which still answers the summary
        // route. Its empty teacherTasks is what leaves the upcoming layout hidden.
        server.answer("mentoring/tutor/scheme/detail/m21", 200, "{\"projectId\":\"p4\",\"projectName\":\"Counter service plan\","
                + "\"studentId\":\"s8\",\"studentName\":\"Lin Wei\",\"teacherTasks\":[],\"periods\":[]}");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ProjectSummaryActivity.class).putExtra("role_type", 0)
                .putExtra("mapId", "m21").putExtra("projectId", "p4").putExtra("teacherId", "u1").putExtra("studentId", "s8");
        ProjectSummaryActivity activity = Robolectric.buildActivity(ProjectSummaryActivity.class, start).setup().get();
        TextView title = activity.findViewById(R.id.mentoring_project_summary_title);
        assertTrue("the summary loads", LocalServer.await(() -> "Counter service plan".contentEquals(title.getText())));

        activity.findViewById(R.id.mentoring_project_summary_more).performClick();
        // The summary starts the plan screen from itself, so the intent is read from the summary's
        // shadow.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TutorDetailActivity.class.getName(), next.getComponent().getClassName());
        TutorDetailActivity plan = Robolectric.buildActivity(TutorDetailActivity.class, next).setup().get();
        TextView name = plan.findViewById(R.id.mentoring_tutordetail_name);
        // The student's name comes only from the scheme detail answer, so seeing it shows the m21
        // route was asked.
        assertTrue("the ended plan loads", LocalServer.await(() -> "Lin Wei".contentEquals(name.getText())));
        assertEquals(View.GONE, plan.findViewById(R.id.mentoring_tutordetail_upcoming_layout).getVisibility());
    }
}
