/*
 * Drives two activities together: the share screen opens the knowledge picker, and the picker is
 * built from the intent the share screen started. The root-catalogue answer lists Sales and the
 * sub-catalogue answer lists Scripts. Clicking Sales's expand control loads its children, clicking
 * Scripts's name picks it, and the picker finishes while the share screen shows the chosen name.
 * The row helper forces a layout before each search, because a RecyclerView built off-screen has
 * no laid-out children to click.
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
 * Sharing a micro course to the knowledge base: the catalogue is picked level by level, and the
 * share screen shows the one chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class XuankeShareToActivityTest {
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
    public void picksASubCatalogueForTheShare() throws Exception {
        server.answer("mycatalogs/default", 200, "{\"datas\":[{\"id\":\"c1\",\"catalogname\":\"Sales\"}]}");
        server.answer("mysubcatalogs/default", 200, "{\"datas\":[{\"id\":\"c11\",\"catalogname\":\"Scripts\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XuankeShareToActivity.class).putExtra("workId", "w1");
        XuankeShareToActivity share = Robolectric.buildActivity(XuankeShareToActivity.class, intent).setup().get();

        share.findViewById(R.id.xuanke_share_to_knowledge_select_name).performClick();
        // Robolectric records the started intent without launching it, so the picker is built by
        // hand from that same intent.
        Intent pick = shadowOf(share).getNextStartedActivity();
        assertEquals(XuankeSelectKnowledgeActivity.class.getName(), pick.getComponent().getClassName());
        XuankeSelectKnowledgeActivity picker = Robolectric.buildActivity(XuankeSelectKnowledgeActivity.class, pick).setup().get();
        RecyclerView list = picker.findViewById(R.id.knowledge_list);

        assertTrue(LocalServer.await(() -> row(list, "Sales") != null));
        // Sales is clicked on knowledge_item_click to open the level below, while Scripts is
        // clicked on knowledge_item_name_click to pick it; swapping the two targets changes which
        // action runs.
        row(list, "Sales").findViewById(R.id.knowledge_item_click).performClick();
        assertTrue(LocalServer.await(() -> row(list, "Scripts") != null));
        row(list, "Scripts").findViewById(R.id.knowledge_item_name_click).performClick();
        // Idling the main looper runs whatever the pick posted, so its effects on both screens are
        // in place before the checks below.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertTrue(picker.isFinishing());
        assertEquals("Scripts", ((TextView) share.findViewById(R.id.xuanke_share_to_knowledge_name)).getText().toString());
        // The sub-catalogue path ends with c1, the id of the expanded row, so children are asked
        // for by their parent's id.
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET mysubcatalogs/default/c1")));
    }

    /** The laid-out row whose name is the given text, or null. */
    private static View row(RecyclerView list, String name) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView text = child.findViewById(R.id.knowledge_item_name);
            if (text != null && name.contentEquals(text.getText())) return child;
        }
        return null;
    }
}
