/*
 * Runs the exam list and its detail screen against a LocalServer that answers the list, the
 * preview of arrangement a1 and an empty history for a1. The test waits for a row, clicks it, and
 * builds ExamDetailActivity from the intent the click started. The detail therefore sees only the
 * extras the list passed along.
 */
package com.zenletix.module.exams.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenletix.R;
import com.zenletix.module.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The exam centre lists the server's exams; tapping one opens its detail, which loads that exam. */
@RunWith(RobolectricTestRunner.class)
public class ExamActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer()
                .answer("get/exam/list/info", 200, "{\"paging\":{\"pages\":1,\"count\":1},\"datas\":[{\"arrangeId\":\"a1\","
                        + "\"examId\":\"e1\",\"userExamMapId\":\"m1\",\"arrangeName\":\"Fire drill\",\"totalQuestionQty\":10}]}")
                .answer("get/exam/preview/info/a1", 200, "{\"arrangeId\":\"a1\",\"userExamMapId\":\"m1\","
                        + "\"arrangeName\":\"Fire drill\",\"totalQuestionQty\":10}")
                .answer("get/exam/new/history/a1", 200, "[]");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsExamsAndOpensTheDetailOfOne() throws Exception {
        ExamActivity list = Robolectric.buildActivity(ExamActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.exam_list);
        // Child rows appear only once the list answer has been applied and laid out; the assertion
        // fails unless await sees one.
        assertTrue(LocalServer.await(() -> rows.getChildCount() > 0));
        assertEquals("Fire drill", ((TextView) rows.getChildAt(0).findViewById(R.id.exam_name)).getText().toString());
        // requests.get(0) is the list request, and its query must carry type=0.
        assertTrue(server.requests.get(0), server.requests.get(0).contains("type=0"));

        rows.getChildAt(0).performClick();
        // getNextStartedActivity takes the intent the click started without launching anything, so
        // the detail is built by hand next.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ExamDetailActivity.class.getName(), next.getComponent().getClassName());

        ExamDetailActivity detail = Robolectric.buildActivity(ExamDetailActivity.class, next).setup().get();
        TextView title = detail.findViewById(R.id.exam_title);
        assertTrue(LocalServer.await(() -> "Fire drill".contentEquals(title.getText())));
        // The number field shows the preview's totalQuestionQty, 10.
        assertEquals("10", ((TextView) detail.findViewById(R.id.number)).getText().toString());
        // userExamMapId m1 comes from the list row, so this checks that the preview request uses
        // the ids the list handed over.
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.contains("preview/info/a1?") && r.contains("userExamMapId=m1")));
    }
}
