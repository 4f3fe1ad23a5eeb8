/*
 * Follows a training that has not been seen yet. The server marks it firstView 0, so clicking it
 * in the list opens the detail screen instead of the plan. That detail screen is then built from
 * the captured intent and fills its fields from the detail request. The plan button must open the
 * course list for the same training and finish the detail screen.
 */
package com.zenletix.offline.activity;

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

/**
 * A training not seen yet opens its detail first: the server's name, time, place and description;
 * the plan button leads on to the training's plan.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineTrainingDetailActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // A list holding one unseen training, and that training's detail, which the detail screen
        // requests by its id.
        server = new LocalServer()
                .answer("my/training/list", 200, "{\"datas\":[{\"id\":\"tr2\",\"name\":\"Fire drill\",\"userStatus\":1,\"firstView\":0}]}")
                .answer("my/training/detail/tr2", 200, "{\"id\":\"tr2\",\"name\":\"Fire drill\",\"startTime\":\"2026-05-04 09:00\","
                        + "\"endTime\":\"2026-05-04 11:00\",\"address\":\"Yard\",\"description\":\"Bring your badge\"}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theUnseenTrainingShowsItsDetailAndItsPlanFollows() throws Exception {
        OffLineTrainingListActivity list = Robolectric.buildActivity(OffLineTrainingListActivity.class).setup().get();
        RecyclerView trainings = list.findViewById(R.id.training_list);
        assertTrue("the trainings load", LocalServer.await(() -> trainings.getChildCount() > 0));
        trainings.getChildAt(0).performClick();
        // Waits because the intent may be started only after work on the main looper.
        assertTrue("the detail opens", LocalServer.await(() -> shadowOf(list).peekNextStartedActivity() != null));
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(OfflineTrainingDetailActivity.class.getName(), next.getComponent().getClassName());

        // Built from the list's own intent, so the detail screen receives the training id exactly
        // as the app passes it.
        OfflineTrainingDetailActivity detail = Robolectric.buildActivity(OfflineTrainingDetailActivity.class, next).setup().get();
        assertEquals("Fire drill", text(detail, R.id.offline_detail_name));
        // The time reads as the start, a space, the app's common_to word, a space, and the end.
        assertEquals("2026-05-04 09:00 " + detail.getString(R.string.common_to) + " 2026-05-04 11:00", text(detail, R.id.offline_detail_time));
        assertEquals("Yard", text(detail, R.id.offline_detail_address));
        assertEquals("Bring your badge", text(detail, R.id.offline_detail_desc));

        detail.findViewById(R.id.offline_detail_plan).performClick();
        Intent plan = shadowOf(detail).getNextStartedActivity();
        assertEquals(OfflineTrainingCourseListActivity.class.getName(), plan.getComponent().getClassName());
        assertEquals("tr2", plan.getStringExtra("trainingId"));
        // The detail screen finishes itself, so going back from the plan returns to the list.
        assertTrue(detail.isFinishing());
    }

    private static String text(OfflineTrainingDetailActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
