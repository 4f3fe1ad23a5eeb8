/*
 * Opens the plan detail for map id m9 against a canned plan. The plan has one period with two
 * tasks: t1 with status 2 and t2 with status 1. Once the resume-study label appears, the test
 * waits a little longer for the open task to be chosen. It then taps the label and checks that
 * OperationActivity starts for t2, with that task's name as the title.
 */
package com.zenletix.mentoring.apprentice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.zenletix.mentoring.R;
import com.zenletix.mentoring.operation.activity.OperationActivity;
import com.zenletix.module.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import skin.support.SkinCompatManager;

/** "Resume study" on a plan under way opens its first open task, skipping those done. */
@RunWith(RobolectricTestRunner.class)
public class ApprenticeDetailActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        SkinCompatManager.withoutActivity(RuntimeEnvironment.getApplication());
        // The answer path ends with m9, the mapId the intent supplies. A progress of 50 marks the
        // plan as under way.
        server = new LocalServer().answer("mentoring/apprentice/scheme/detail/m9", 200, "{\"projectId\":\"p1\",\"projectMapId\":\"m9\","
                + "\"projectName\":\"Store opening\",\"progress\":50,\"studentId\":\"s1\",\"teacherId\":\"u1\",\"teacherName\":\"Kim\",\"periodSetting\":0,"
                + "\"periods\":[{\"id\":\"pe1\",\"name\":\"Week one\",\"tasks\":[{\"id\":\"t1\",\"name\":\"Read the manual\",\"type\":0,\"status\":2},"
                + "{\"id\":\"t2\",\"name\":\"Serve a guest\",\"type\":6,\"status\":1}]}]}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void resumeStudyOpensTheFirstOpenTask() throws Exception {
        // as the tutor list opens a project
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ApprenticeDetailActivity.class).putExtra("mapId", "m9");
        ApprenticeDetailActivity activity = Robolectric.buildActivity(ApprenticeDetailActivity.class, start).setup().get();
        TextView quickStart = activity.findViewById(R.id.mentoring_apprenticedetail_quick_start);
        // The label reads resume study once the plan has loaded.
        assertTrue("the plan loads", LocalServer.await(() -> activity.getString(R.string.common_resumestudy).contentEquals(quickStart.getText())));
        // The await shows only that the label is set, so a short pause lets the background search
        // finish before the tap.
        LocalServer.settle(300); // the open task is looked for in the background

        quickStart.performClick();
        // getNextStartedActivity returns the next intent started in the application.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("a task opened", next);
        assertEquals(OperationActivity.class.getName(), next.getComponent().getClassName());
        // t1, whose status is 2, is passed over, and the first open task, t2, is opened.
        assertEquals("t2", next.getStringExtra("taskId"));
        assertEquals("Serve a guest", next.getStringExtra("title"));
    }
}
