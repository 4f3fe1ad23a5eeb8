/*
 * Loads the apprentice's tutor list from a canned answer. The answer holds one tutor, Kim, with
 * one project, "Store opening", under map id m9. Tapping the project must start
 * ApprenticeDetailActivity with that map id. The captured intent then starts the detail, which
 * loads its own canned answer and shows the tutor's name, the project title and the resume-study
 * label. Both screens load asynchronously, so every check waits through LocalServer.await.
 */
package com.zenletix.mentoring.apprentice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

/** The apprentice's tutors: the list loads, a project opens its detail, which shows the tutor and the way to go on studying. */
@RunWith(RobolectricTestRunner.class)
public class ApprenticeListActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        SkinCompatManager.withoutActivity(RuntimeEnvironment.getApplication());
        // The list answer gives the project 2 of 5 tasks done and no tasks. The detail answer for
        // m9 names the teacher Kim, gives progress 40 and has no periods.
        server = new LocalServer()
                .answer("mentoring/tutor/list", 200, "[{\"userId\":\"u1\",\"studentId\":\"s1\",\"name\":\"Kim\",\"mobile\":\"\","
                        + "\"projectings\":[{\"projectId\":\"p1\",\"projectMapId\":\"m9\",\"projectName\":\"Store opening\","
                        + "\"completedTaskCount\":2,\"totalTaskCount\":5,\"tasks\":[]}]}]")
                .answer("mentoring/apprentice/scheme/detail/m9", 200, "{\"projectId\":\"p1\",\"projectMapId\":\"m9\","
                        + "\"projectName\":\"Store opening\",\"progress\":40,\"studentId\":\"s1\",\"teacherId\":\"u1\",\"teacherName\":\"Kim\","
                        + "\"teacherMobile\":\"\",\"periods\":[]}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aProjectOfTheListOpensItsDetail() throws Exception {
        ApprenticeListActivity activity = Robolectric.buildActivity(ApprenticeListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mentoring_tutorlist_recyclerview);
        // Each tutor row holds an inner recycler of projects. Both the inner recycler and its
        // title view must exist before reading, and findViewById searches through the rows of both
        // lists.
        assertTrue("the tutors load", LocalServer.await(() -> list.findViewById(R.id.mentoring_tutorlist_projecting_recycler) != null
                && list.findViewById(R.id.mentoring_tutorlist_projecting_recycler).findViewById(R.id.mentoring_tutorlist_item_scheme) != null));
        View project = list.findViewById(R.id.mentoring_tutorlist_projecting_recycler);
        assertEquals("Store opening", ((TextView) project.findViewById(R.id.mentoring_tutorlist_item_scheme)).getText().toString());

        // The tap passes the project's projectMapId as the mapId extra.
        project.findViewById(R.id.mentoring_tutorlist_item_scheme_layout).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the project opened", next);
        assertEquals(ApprenticeDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("m9", next.getStringExtra("mapId"));

        // The captured intent is reused, so the detail starts exactly as the list asked.
        ApprenticeDetailActivity detail = Robolectric.buildActivity(ApprenticeDetailActivity.class, next).setup().get();
        TextView tutor = detail.findViewById(R.id.mentoring_stu_detail_name);
        TextView quickStart = detail.findViewById(R.id.mentoring_apprenticedetail_quick_start);
        // The test waits for the tutor's name and the button label together, since both come from
        // the detail answer. With progress 40 the label is resume study.
        assertTrue("the detail loads", LocalServer.await(() -> "Kim".contentEquals(tutor.getText())
                && detail.getString(R.string.common_resumestudy).contentEquals(quickStart.getText())));
        // The title is the project name from the detail answer.
        assertEquals("Store opening", ((TextView) detail.findViewById(R.id.mentoring_stu_detail_title)).getText().toString());
    }
}
