/*
 * Checks the micro-course centre against two canned server answers: the centre data returns one
 * recommended course, and the detail request for that work returns its page address. The test
 * launches the activity and waits for the first recommended row to bind. It checks the row's title
 * and that the empty-section view is visible, then clicks the row and expects a web view activity
 * carrying the detail's address. The detail path joins the course's workId and id, so changing
 * either in the centre answer means changing the detail key too.
 */
package com.zenletix.module.xuanke.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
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

/**
 * The micro-course centre shows the server's recommended courses (sections without courses say
 * so); a recommended course opens its page from the course's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class WeikeCenterActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer()
                .answer("get/weike/center/data", 200, "{\"weike\":[{\"id\":\"pk1\",\"workId\":\"w1\",\"title\":\"Greeting customers\",\"viewCount\":4}]}")
                .answer("xuankedetail/w1/3/pk1", 200, "{\"workUrl\":\"http://127.0.0.1/work/w1\"}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aRecommendedCourseOpensItsPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeikeCenterActivity.class).putExtra("title", "Micro courses");
        WeikeCenterActivity activity = Robolectric.buildActivity(WeikeCenterActivity.class, intent).setup().get();
        RecyclerView recommend = activity.findViewById(R.id.recycler_recommend);
        // findViewHolderForAdapterPosition stays null until the adapter holds the server's list
        // and a layout pass has bound row 0, so the test waits for it rather than reading it at
        // once.
        assertTrue(LocalServer.await(() -> recommend.findViewHolderForAdapterPosition(0) != null));
        assertEquals("Greeting customers", ((TextView) recommend.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_title)).getText().toString());
        // layout_new_nodata is expected visible because the centre answer carries only the weike
        // list and nothing for the other section.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_new_nodata).getVisibility());

        recommend.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The page starts only after the detail answer comes back, so the started intent is waited
        // for with a peek before it is taken.
        assertTrue(LocalServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.zenletix.module.container.activity.MainWebViewActivity", next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/work/w1", next.getStringExtra("url"));
    }
}
