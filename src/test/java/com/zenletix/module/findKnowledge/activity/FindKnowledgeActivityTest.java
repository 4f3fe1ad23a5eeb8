/*
 * Opens FindKnowledgeActivity against a LocalServer stub with the root folders at
 * mycatalogs/default and sub-folders at mysubcatalogs/default followed by a folder id. The first
 * test checks that both root folders are listed and the first root's sub-folder appears. It then
 * checks that tapping the sub-folder starts EnterpriseKnowledgeActivity with the folder ids joined
 * by commas. The other two tests make the root list fail and expect the error view, and make a
 * cover's course detail fail and expect the loading dialog to close.
 */
package com.zenletix.module.findKnowledge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenletix.R;
import com.zenletix.module.LocalServer;
import com.zenletix.module.enterpriseKnowledge.activity.EnterpriseKnowledgeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The find-knowledge base lists the server's top folders, opens the first and lists its
 * sub-folders; a sub-folder opens the enterprise knowledge list of that path.
 */
@RunWith(RobolectricTestRunner.class)
public class FindKnowledgeActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // Root r1 has one sub-folder, s1, and s1's own list is empty.
        server = new LocalServer()
                .answer("mycatalogs/default", 200, "{\"datas\":[{\"id\":\"r1\",\"catalogname\":\"Safety\"},{\"id\":\"r2\",\"catalogname\":\"Sales\"}]}")
                .answer("mysubcatalogs/default/r1", 200, "{\"datas\":[{\"id\":\"s1\",\"catalogname\":\"Fire\"}]}")
                .answer("mysubcatalogs/default/s1", 200, "{\"datas\":[]}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsFoldersAndOpensASubFolder() throws Exception {
        FindKnowledgeActivity screen = Robolectric.buildActivity(FindKnowledgeActivity.class,
                new Intent().putExtra(FindKnowledgeActivity.EXTRA_TITLE, "Knowledge")).setup().get();
        RecyclerView roots = screen.findViewById(R.id.root_dir_list);
        RecyclerView subs = screen.findViewById(R.id.sub_dir_list);
        // Both conditions are awaited together because the sub-folder list fills only after the
        // root answer.
        assertTrue(LocalServer.await(() -> roots.getChildCount() == 2 && subs.findViewById(R.id.sub_dir_name) != null));
        assertEquals("Sales", ((TextView) roots.getChildAt(1).findViewById(R.id.name)).getText().toString());
        TextView sub = subs.findViewById(R.id.sub_dir_name);
        assertEquals("Fire", sub.getText().toString());

        sub.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(EnterpriseKnowledgeActivity.class.getName(), next.getComponent().getClassName());
        // The path lists the root id and then the sub-folder id, joined by a comma.
        assertEquals("r1,s1", next.getStringExtra(EnterpriseKnowledgeActivity.EXTRA_PRE_PATH_LIST));
    }

    @Test
    public void aFailedListShowsTheErrorView() throws Exception {
        // The answer for the root path is replaced with a 500 before the screen is built.
        server.answer("mycatalogs/default", 500, "{}");
        FindKnowledgeActivity screen = Robolectric.buildActivity(FindKnowledgeActivity.class).setup().get();
        View error = screen.findViewById(R.id.error_layout);
        assertTrue(LocalServer.await(() -> error.getVisibility() == View.VISIBLE));
    }

    @Test
    public void aFailedGraphicCourseLinkHidesTheLoadingDialog() throws Exception {
        // The cover's link carries isTuwen=1, workId w1 and id k1, the values the detail path
        // xuankedetail/w1/1/k1 contains, and that path is answered with a 500.
        server.answer("mycatalogs/default", 200, "{\"datas\":[{\"id\":\"r1\",\"catalogname\":\"Safety\",\"carousel\":{\"type\":1,"
                        + "\"imageUrl\":\"http://127.0.0.1:9/cover.png\",\"linkUrl\":\"http://127.0.0.1:9/c?isTuwen=1&workId=w1&id=k1\"}}]}")
                .answer("xuankedetail/w1/1/k1", 500, "{}");
        FindKnowledgeActivity screen = Robolectric.buildActivity(FindKnowledgeActivity.class).setup().get();
        View cover = screen.findViewById(R.id.dir_cover);
        assertTrue(LocalServer.await(() -> cover.getVisibility() == View.VISIBLE));
        cover.performClick();
        // The loading dialog must be showing right after the tap.
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // loading, as the tap shows it
        // Waiting for the detail request first keeps the next check from passing before the
        // request has even been made.
        assertTrue(LocalServer.await(() -> server.requests.stream().anyMatch(r -> r.contains("xuankedetail/w1/1/k1"))));
        assertTrue(LocalServer.await(() -> !ShadowDialog.getLatestDialog().isShowing()));
    }
}
