/*
 * Checks the category editor for one work. The tree answer names the work's stored first and
 * second categories, and the activity selects them again. The commit button then sends a PUT
 * carrying the work id and the stored second-level id, and the screen finishes. The keys
 * secongCatalogId and sencondLevel are matched as written, so the answer must keep those
 * spellings.
 */
package com.zenletix.module.xuanke.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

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

/** Moving a xuanke work to another category: the stored category is chosen again, and committing saves it and closes. */
@RunWith(RobolectricTestRunner.class)
public class WeikeClassiActivityTest {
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
    public void commitsTheStoredSubcategory() throws Exception {
        server.answer("get/weike/classify/apppoint/tree/w9", 200, "{\"firstCatalogId\":\"c1\",\"secongCatalogId\":\"c12\",\"firstLevel\":["
                + "{\"id\":\"c1\",\"name\":\"Sales\",\"sencondLevel\":[{\"id\":\"c11\",\"name\":\"Deals\"},{\"id\":\"c12\",\"name\":\"Visits\"}]},"
                + "{\"id\":\"c2\",\"name\":\"Service\",\"sencondLevel\":[]}]}");
        // An empty 200 body is enough for the commit to count as saved and close the screen.
        server.answer("edit/weike/classi/", 200, "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeikeClassiActivity.class).putExtra("weikeID", "w9");
        WeikeClassiActivity activity = Robolectric.buildActivity(WeikeClassiActivity.class, intent).setup().get();
        RecyclerView second = activity.findViewById(R.id.recycle_two_classi);

        // the parent's children come with an "All" entry first
        assertTrue(LocalServer.await(() -> second.getAdapter() != null && second.getAdapter().getItemCount() == 3));
        activity.findViewById(R.id.btn_commit).performClick();
        assertTrue(LocalServer.await(activity::isFinishing));
        // The request list is the failure message, so a wrong path shows what was really sent; the
        // path must end with w9 then c12, the stored second-level id, proving the preselection was
        // committed unchanged.
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.startsWith("PUT edit/weike/classi/w9/c12")));
    }
}
