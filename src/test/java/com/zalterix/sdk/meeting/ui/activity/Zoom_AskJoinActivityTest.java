/*
 * Drives the invite screen against a local HTTP server that answers the user search with two
 * people, Ann (u1) and Bob (u2). Setup points the shared base API constant at that server, and
 * teardown puts the old value back, so later tests never call a closed server. The test opens the
 * screen with an empty selection and a conference id, waits for the list to fill, and checks a
 * row's layout. It then taps Bob and presses the toolbar's right button to hand the result back.
 */
package com.zalterix.sdk.meeting.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.sdk.LocalServer;
import com.zalterix.sdk.meeting.R;
import com.zalterix.sdk.meeting.model.ZoomUsers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** Inviting people to a meeting: the screen lists the users of the server, and the ones tapped are handed back. */
@RunWith(RobolectricTestRunner.class)
public class Zoom_AskJoinActivityTest {
    private LocalServer server;
    /**
     * Keeps the base API value from before the test, because DEFAULT_BASE_API is a static shared
     * by every test in the process.
     */
    private String oldApi;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().answer("/v1/users/search", "{\"datas\":[{\"id\":\"u1\",\"pid\":\"u1\",\"fullName\":\"Ann\"},"
                + "{\"id\":\"u2\",\"pid\":\"u2\",\"fullName\":\"Bob\"}]}");
        oldApi = ConstantsData.DEFAULT_BASE_API;
        // Appending "v1/" to the server URL makes the screen's search request reach the
        // "/v1/users/search" path answered above.
        ConstantsData.DEFAULT_BASE_API = server.url() + "v1/";
    }

    @After
    public void tearDown() {
        server.close();
        ConstantsData.DEFAULT_BASE_API = oldApi;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void handsBackThePeopleTapped() throws Exception {
        // The selection map starts empty, so the only key the result can hold is the one tapped
        // here, and "confid" must come back unchanged.
        Intent intent = new Intent().putExtra("mapSel", new HashMap<String, ZoomUsers>()).putExtra("confid", "c-1");
        Zoom_AskJoinActivity activity = Robolectric.buildActivity(Zoom_AskJoinActivity.class, intent).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.main_contacts_pull_refresh_list)).getRefreshableView();

        // The list fills only after the server's reply is handled, so the loop drains the main
        // looper and sleeps briefly until both users are in, or 15 seconds pass. A timeout does
        // not fail here; the asserts below fail instead.
        long end = System.currentTimeMillis() + 15000;
        while (list.getAdapter().getCount() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // a person's row: avatar, name and tick box side by side
        shadowOf(Looper.getMainLooper()).idle();
        View row = null;
        // The adapter may hold rows that are not people, as the instanceof check below allows, so
        // the first child with a name view is taken as a person's row.
        for (int i = 0; i < list.getChildCount() && row == null; i++) {
            if (list.getChildAt(i).findViewById(R.id.tv_ask_user_name) != null) {
                row = list.getChildAt(i);
            }
        }
        View avatar = row.findViewById(R.id.im_ask_user_avatar);
        View name = row.findViewById(R.id.tv_ask_user_name);
        assertTrue(avatar.getWidth() > 0 && avatar.getRight() <= name.getLeft());
        assertTrue(name.getRight() <= row.findViewById(R.id.cb_ask_user_sel).getLeft());
        ListAdapter adapter = list.getAdapter();
        int bob = -1;
        // Bob is found by his name, not by a position, since the test fixes neither the adapter's
        // order nor any extra rows.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof ZoomUsers && "Bob".equals(((ZoomUsers) adapter.getItem(i)).getFullName())) {
                bob = i;
            }
        }
        assertTrue(bob >= 0);
        // A fresh view built for Bob's position is clicked, so the selection does not depend on
        // that row being laid out on screen.
        adapter.getView(bob, null, new FrameLayout(activity)).performClick();

        // The result must carry the selection under "mapSel", keyed by user id, so tapping Bob
        // yields the key "u2".
        activity.findViewById(R.id.nav_toolbar_right1_tv).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        HashMap<String, ZoomUsers> chosen =
                (HashMap<String, ZoomUsers>) shadowOf(activity).getResultIntent().getSerializableExtra("mapSel");
        assertEquals(1, chosen.size());
        assertTrue(chosen.containsKey("u2"));
        assertEquals("c-1", shadowOf(activity).getResultIntent().getStringExtra("confid"));
    }
}
