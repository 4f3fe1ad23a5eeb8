/*
 * Checks the user's own works screen against a canned weikeminelist answer. The first test waits
 * for both works and lets a frame lay the screen out. It then checks the title bar, that the list
 * fills the content area to its bottom, and that the first row shows a cover, a share button and a
 * second action. The second test stores the OrgCanShareXuanke flag, clicks share on a published
 * work, accepts the notice dialog, picks the knowledge-list entry in the share sheet and expects
 * the share-to screen for that work.
 */
package com.zenletix.module.xuanke.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenletix.R;
import com.zenletix.module.LocalServer;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.sdk.share.global.SHARE_TYPE;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** My xuanke works: the list comes from the user's works on the server; a published one is shared to the knowledge list. */
@RunWith(RobolectricTestRunner.class)
public class XuankeSquareMyActivityTest {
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
    public void listsMyWorks() throws Exception {
        server.answer("weikeminelist", 200, "{\"paging\":{\"count\":1},\"datas\":["
                + "{\"workId\":\"w1\",\"title\":\"Closing tips\",\"checkStatus\":1,\"isUpdate\":0},"
                + "{\"workId\":\"w2\",\"title\":\"First call\",\"checkStatus\":3,\"isUpdate\":1}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XuankeSquareMyActivity.class);
        XuankeSquareMyActivity activity = Robolectric.buildActivity(XuankeSquareMyActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.xuanke_square_mine_new);

        // The wait asks for at least two items, not exactly two, so extra adapter entries beyond
        // the two works don't fail it.
        assertTrue(server.requests.toString(),
                LocalServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame lays the screen out
        TextView title = activity.findViewById(R.id.nav_toolbar_title);
        assertEquals(activity.getString(R.string.weike_expandmenu_item_lab_mine), title.getText().toString());
        assertTrue(title.isShown());
        // The list takes the screen under the title bar, down to its bottom.
        View content = activity.findViewById(android.R.id.content);
        int[] c = new int[2];
        int[] l = new int[2];
        content.getLocationInWindow(c);
        list.getLocationInWindow(l);
        // Bottom edges in window coordinates: the content's top plus its height must equal the
        // list's top plus its height, so the list reaches the very bottom of the content area.
        assertEquals(c[1] + content.getHeight(), l[1] + list.getHeight());
        View row = list.getChildAt(0);
        // A cover height above zero means the row reserves room for the image.
        assertTrue(row.findViewById(R.id.zenletix_xuanke_square_mine_image).getHeight() > 0);
        TextView share = row.findViewById(R.id.share_btn_layout);
        assertEquals(activity.getString(R.string.common_share), share.getText().toString());
        assertTrue(share.getWidth() > 0 && share.getHeight() > 0);
        // The second button's wording isn't fixed here, only that it shows some text.
        assertTrue(((TextView) row.findViewById(R.id.config_btn_layout)).getText().length() > 0);
    }

    @Test
    public void aPublishedWorkIsSharedToTheKnowledgeList() throws Exception {
        server.answer("weikeminelist", 200, "{\"paging\":{\"count\":1},\"datas\":["
                + "{\"workId\":\"w1\",\"title\":\"Closing tips\",\"checkStatus\":1,\"isUpdate\":0}]}");
        // The flag is stored before the activity is built, so it is in place whenever the screen
        // reads it.
        LocalDataTool.getInstance().putBoolean("OrgCanShareXuanke", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XuankeSquareMyActivity.class);
        XuankeSquareMyActivity activity = Robolectric.buildActivity(XuankeSquareMyActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.xuanke_square_mine_new);
        assertTrue(server.requests.toString(), LocalServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 1));
        // The list is laid out by hand at a fixed size so that row 0 exists as a child to click;
        // the wait above only proves the adapter holds the item.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        list.getChildAt(0).findViewById(R.id.share_btn_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick(); // the share notice's OK
        // After the notice's OK, the latest dialog is the share sheet, which is searched for the
        // choice named by SHARE_TYPE.OTHER_1.
        TextView knowledge = item((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), SHARE_TYPE.OTHER_1.get_name());
        knowledge.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(XuankeShareToActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("w1", next.getStringExtra("workId"));
        // The share-to screen must get the work's id and showType 0; the default of -1 makes a
        // missing extra fail.
        assertEquals(0, next.getIntExtra("showType", -1));
    }

    /** The share sheet's choice with this name. */
    private static TextView item(ViewGroup group, String name) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && name.contentEquals(((TextView) child).getText())) return (TextView) child;
            if (child instanceof ViewGroup) {
                TextView found = item((ViewGroup) child, name);
                if (found != null) return found;
            }
        }
        return null;
    }
}
