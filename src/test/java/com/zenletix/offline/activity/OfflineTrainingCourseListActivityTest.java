/*
 * Builds the plan screen with the extras the app uses and serves its course list and course detail
 * from LocalServer. The first test checks the loaded rows, that no filter label breaks inside a
 * word, and that the first request asks for every type. It then clears earlier starts and clicks a
 * course to check the detail intent. The second test serves a mixed day and checks that the sign
 * tab asks for type 5 and shows only the sign item.
 */
package com.zenletix.offline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Layout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenletix.R;
import com.zenletix.module.LocalServer;
import com.zenletix.offline.bean.MyTrainingCourseDetailBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** A training's plan: its days and items load, and a course opens its detail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OfflineTrainingCourseListActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // One day holding one course, plus the detail of that course, which is fetched when it is
        // clicked.
        server = new LocalServer()
                .answer("my/opt/course/list/tr1", 200, "[{\"date\":\"2026-05-04\",\"completedNumber\":0,\"total\":1,"
                        + "\"data\":[{\"id\":\"c1\",\"name\":\"Fire drill\",\"type\":0,\"startTime\":\"09:00\",\"endTime\":\"10:00\",\"trainingId\":\"tr1\"}]}]")
                .answer("my/opt/optcontent/c1", 200, "{\"id\":\"c1\",\"name\":\"Fire drill\",\"trainingId\":\"tr1\"}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void thePlanLoadsAndACourseOpensItsDetail() throws Exception {
        // as OfflineUtils.openCourseList opens a training's plan
        Intent start = new Intent(RuntimeEnvironment.getApplication(), OfflineTrainingCourseListActivity.class)
                .putExtra("id", "tr1").putExtra("trainingId", "tr1").putExtra("nowIndex", -1).putExtra("firstView", false);
        OfflineTrainingCourseListActivity activity = Robolectric.buildActivity(OfflineTrainingCourseListActivity.class, start).setup().get();
        RecyclerView list = activity.findViewById(R.id.course_list_right);
        // Two children means one day header row plus one course row.
        assertTrue("the plan loads", LocalServer.await(() -> list.getChildCount() == 2));
        // each filter's word stays whole: a label wraps only between words
        for (int id : new int[] {R.id.course_list_filter_all, R.id.course_list_filter_sign, R.id.course_list_filter_course,
                R.id.course_list_filter_exam, R.id.course_list_filter_comment}) {
            TextView filter = activity.findViewById(id);
            Layout lines = filter.getLayout();
            // Only line breaks are checked, so the last line is skipped. For a label on two lines,
            // getLineEnd(0) is where line one stops, and the character just before it must be
            // whitespace.
            for (int line = 0; line < lines.getLineCount() - 1; line++) {
                int end = lines.getLineEnd(line);
                assertTrue(filter.getText() + " wraps inside a word", Character.isWhitespace(filter.getText().charAt(end - 1)));
            }
        }
        assertEquals("2026-05-04", ((TextView) list.getChildAt(0).findViewById(R.id.offline_item_course_day)).getText().toString());
        assertEquals("Fire drill", ((TextView) list.getChildAt(1).findViewById(R.id.offline_item_course_name)).getText().toString());
        // The first load asks for type -1, which is the unfiltered list.
        assertTrue(server.requests.get(0), server.requests.get(0).contains("type=-1"));

        // Drains the intents already recorded on the application. After this, the peek below can
        // only see what the course click starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the location permission asked for at the start
        }
        list.getChildAt(1).performClick();
        // Waits because opening the course fetches its detail from the server first.
        assertTrue("the course opens", LocalServer.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OfflineTrainingCourseDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail is carried as a Serializable extra built from the server's answer.
        MyTrainingCourseDetailBean detail = (MyTrainingCourseDetailBean) next.getSerializableExtra("offlineDetail");
        assertNotNull(detail);
        assertEquals("Fire drill", detail.getName());
    }

    @Test
    public void theSignTabAsksForSignItemsAndListsOnlyThem() throws Exception {
        // The test relies on this later answer for the same path replacing the one-item answer
        // from setUp.
        server.answer("my/opt/course/list/tr1", 200, "[{\"date\":\"2026-05-04\",\"completedNumber\":0,\"total\":2,\"data\":["
                + "{\"id\":\"c1\",\"name\":\"Fire drill\",\"type\":0,\"trainingId\":\"tr1\"},"
                + "{\"id\":\"g1\",\"name\":\"Morning sign-in\",\"type\":3,\"trainingId\":\"tr1\",\"seriesId\":\"se1\"}]}]");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), OfflineTrainingCourseListActivity.class)
                .putExtra("id", "tr1").putExtra("trainingId", "tr1").putExtra("nowIndex", -1).putExtra("firstView", false);
        OfflineTrainingCourseListActivity activity = Robolectric.buildActivity(OfflineTrainingCourseListActivity.class, start).setup().get();
        RecyclerView list = activity.findViewById(R.id.course_list_right);
        // Three children: the day header and its two items.
        assertTrue("the plan loads", LocalServer.await(() -> list.getChildCount() == 3));

        // filter_2 is the sign tab. Clicking it triggers a new request that the server sees with
        // type=5.
        activity.findViewById(R.id.course_list_filter_2).performClick();
        assertTrue("the sign items are asked for", LocalServer.await(() -> server.requests.stream().anyMatch(r -> r.contains("type=5"))
                && list.getChildCount() == 2));
        assertEquals("Morning sign-in", ((TextView) list.getChildAt(1).findViewById(R.id.offline_item_course_name)).getText().toString());
    }
}
