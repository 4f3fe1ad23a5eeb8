/*
 * Runs the selector in shop mode (selectType 1) against a LocalServer whose URL is written into
 * Constant.DEFAULT_BASE_API before the activity starts. The area reply gives one root area and one
 * child. Tapping the root lists its sub-area and its single shop and extends the path list.
 * Tapping the shop and then the navigation's right text returns the pick as a serialized list of
 * ItemEntry with RESULT_OK.
 */
package com.zalterix.sdk.selector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalterix.sdk.LocalServer;
import com.zalterix.sdk.selector.bean.ItemEntry;
import com.zalterix.sdk.selector.constant.Constant;
import com.zalterix.sdk.ui.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/** The selector, in shop mode, walks from an area to its shops and hands back the shop picked. */
@RunWith(RobolectricTestRunner.class)
public class SelectActivityTest {

    /**
     * Lays the list out at a fixed size first. A RecyclerView that was never laid out has no view
     * holders, so the lookup would return null and the click would throw.
     */
    private static void click(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static int rows(RecyclerView list) {
        // Counts the adapter's data list rather than child views, so it works before any layout
        // has happened.
        return ((BaseQuickAdapter) list.getAdapter()).getData().size();
    }

    @Test
    public void shopPickedInAnAreaComesBackToTheCaller() throws Exception {
        try (LocalServer server = new LocalServer()) {
            server.answer("ojc/area/allList", "{\"isQueryAll\":true,\"datas\":["
                    + "{\"id\":\"a1\",\"ouName\":\"North\",\"parentId\":\"org\"},"
                    + "{\"id\":\"a2\",\"ouName\":\"Riverside\",\"parentId\":\"a1\"}]}");
            server.answer("ojc/shop/pagelist", "{\"paging\":{\"pages\":1},\"datas\":["
                    + "{\"pid\":\"s7\",\"shopName\":\"Harbour shop\",\"address\":\"1 Quay St\"}]}");
            // Set before the activity is built, since setup sends the first area request at once.
            Constant.DEFAULT_BASE_API = server.url();

            Intent intent = new Intent(Application.class.cast(org.robolectric.RuntimeEnvironment.getApplication()), SelectActivity.class);
            intent.putExtra("selectType", 1);
            ActivityController<SelectActivity> controller = Robolectric.buildActivity(SelectActivity.class, intent).setup();
            SelectActivity activity = controller.get();
            final RecyclerView list = activity.findViewById(R.id.contactList);
            final RecyclerView path = activity.findViewById(R.id.depPathList);

            // the top of the tree: the one area whose parent did not come
            assertTrue(LocalServer.waitUntil(() -> rows(list) == 1, 15000));
            // Position 0 is the only top row, because its parent id matches no area in the reply.
            click(list, 0);
            // the area lists its sub-area and its shops; the path runs All > North
            assertTrue(LocalServer.waitUntil(() -> rows(list) == 2, 15000));
            // The shop page is asked for from offset 0, twenty per page, filtered by the tapped
            // area's id.
            assertTrue(server.saw("ojc/shop/pagelist?offset=0&limit=20&areaId=a1"));
            assertEquals(2, rows(path));

            // Row 1 is the shop, after the sub-area at row 0. Tapping it selects it, and the right
            // navigation text confirms the selection.
            click(list, 1);
            NavigationView nav = activity.findViewById(R.id.navigationView);
            nav.getRight1Tv().performClick();

            assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
            // Shop fields map onto ItemEntry as pid to id, shopName to name, and address to
            // describe.
            ArrayList<ItemEntry> picked = (ArrayList<ItemEntry>) Shadows.shadowOf(activity).getResultIntent().getSerializableExtra("data");
            assertEquals(1, picked.size());
            assertEquals("s7", picked.get(0).getId());
            assertEquals("Harbour shop", picked.get(0).getName());
            assertEquals("1 Quay St", picked.get(0).getDescribe());
            assertTrue(activity.isFinishing());
        }
    }
}
