/*
 * Puts ProjectSummaryFragment, built by getInstance from a bean in the tutor role (0), into a bare
 * AppCompatActivity. The test fills the score and remark fields and taps submit. LocalServer
 * answers the appraisal route, and the fragment's listener sets an AtomicBoolean when the submit
 * succeeds. The single recorded request is then checked for method, path and body values.
 */
package com.zenletix.mentoring.projectsummarize.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import org.robolectric.RuntimeEnvironment;
import skin.support.SkinCompatManager;
import com.zenletix.mentoring.R;
import com.zenletix.mentoring.projectsummarize.bean.ProjectSummarizeBean;
import com.zenletix.module.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;


/** The tutor's project summary: a score and remark are sent to the appraisal service. */
@RunWith(RobolectricTestRunner.class)
public class ProjectSummaryFragmentTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        SkinCompatManager.withoutActivity(RuntimeEnvironment.getApplication());
        server = new LocalServer().answer("submit/project/mentoring/appraise", 200, "true"); // a plain (non-object) answer reaches onSuccess
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tutorSubmitsScoreAndRemark() throws Exception {
        ProjectSummarizeBean bean = new ProjectSummarizeBean();
        bean.setRole(0);
        bean.setMapId("m9");
        bean.setProjectId("p1");
        bean.setScoreType(0);
        bean.setTotalScore(100);
        // With passScore 60, the 75 entered below is at or above the pass mark, which is why the
        // request is expected to carry qualified 1.
        bean.setPassScore(60);
        ProjectSummaryFragment fragment = ProjectSummaryFragment.getInstance(bean);
        AtomicBoolean done = new AtomicBoolean();
        // The listener is the only sign that the submit finished. The await below polls the flag
        // it sets.
        fragment.setListener(() -> done.set(true));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment and creates its view before returning, so its fields can
        // be found through the activity right away.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); // the binding sets its listener

        ((EditText) activity.findViewById(R.id.mentoring_review_style3_score)).setText("75");
        ((EditText) activity.findViewById(R.id.mentoring_review_input_content)).setText("Steady work");
        // The layout's own submit button (the included review form has one of that id too).
        ViewGroup root = (ViewGroup) fragment.getView();
        View submit = null;
        // Only the root's direct children are scanned, so the button of the same id nested in the
        // included form is passed over. If no child has the id, submit stays null and the click
        // throws.
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getId() == R.id.mentoring_review_submit) submit = root.getChildAt(i);
        }
        submit.performClick();

        assertTrue("the appraisal was accepted", LocalServer.await(done::get));
        // Exactly one request means the fragment sent nothing besides the appraisal.
        assertEquals(1, server.requests.size());
        String request = server.requests.get(0);
        // Recorded requests begin with the method and the path, so one prefix checks both.
        assertTrue(request, request.startsWith("PUT submit/project/mentoring/appraise"));
        assertTrue(request, request.contains("75") && request.contains("Steady work") && request.contains("\"qualified\":1"));
    }
}
