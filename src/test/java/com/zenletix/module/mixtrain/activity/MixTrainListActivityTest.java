/*
 * Loads MixTrainListActivity against a stubbed list of one ongoing training, taps the row and
 * checks the Intent for MixTrainDetailActivity. The Intent's extras come from the training's info
 * answer, not from the list row. The principals are joined into one string and periodSkipped is
 * passed as an int.
 */
package com.zenletix.module.mixtrain.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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

/** The mixed-training list shows the server's ongoing trainings; a row opens the training's detail screen
 * with what the server says of it. */
@RunWith(RobolectricTestRunner.class)
public class MixTrainListActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aRowOpensItsTrainingDetail() throws Exception {
        // The list answer has one page with one training, m1; the info answer for m1 adds
        // periodSkipped 1 and two principals, Li and Wang.
        server.answer("mix/train/list", 200, "{\"paging\":{\"pages\":1},\"datas\":[{\"id\":\"m1\",\"name\":\"Store opening camp\"}]}")
                .answer("mix/train/detail/info/m1", 200, "{\"id\":\"m1\",\"name\":\"Store opening camp\",\"status\":1,"
                        + "\"sceneType\":0,\"periodSkipped\":1,\"startDate\":\"2020-01-01 09:00:00\",\"principalList\":[{\"cnName\":\"Li\"},{\"cnName\":\"Wang\"}]}");
        MixTrainListActivity activity = Robolectric.buildActivity(MixTrainListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mixtrain_list_recycler);
        assertTrue(LocalServer.await(() -> list.findViewHolderForAdapterPosition(0) != null
                && "Store opening camp".contentEquals(((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.mixtrain_list_title)).getText())));
        // The list request must carry status=1; anyMatch lets other requests come before or after
        // it.
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET mix/train/list") && r.contains("status=1")));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Application app = RuntimeEnvironment.getApplication();
        // The start follows the info fetch, so it is awaited rather than read at once.
        assertTrue(LocalServer.await(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MixTrainDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("m1", next.getStringExtra("taskId"));
        // The two cnName values are joined with "、": Li and Wang give "Li、Wang".
        assertEquals("Li、Wang", next.getStringExtra("principals"));
        assertEquals(1, next.getIntExtra("periodSkipped", 0)); // the detail reads the ordering switch as a number
    }
}
