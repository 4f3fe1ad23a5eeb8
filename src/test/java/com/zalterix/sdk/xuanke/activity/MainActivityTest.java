/*
 * Covers MainActivity's tab switching and its create menu, plus the mine tab's works list when the
 * service fails. shows() judges a tab by the hidden state of its fragment rather than by its
 * presence. The first test idles the main looper after each step so fragment transactions take
 * effect, then calls touchPoi with 4 and 5 and checks which activities start. The second answers
 * work/list with status 500 and looks for the MineItemFragment among MineFragment's children. That
 * page's list must still hold one item.
 */
package com.zalterix.sdk.xuanke.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.XuankeTestServer;
import com.zalterix.sdk.xuanke.fragment.MineFragment;
import com.zalterix.sdk.xuanke.fragment.MineItemFragment;
import com.zalterix.sdk.xuanke.fragment.SquareFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The xuanke home: the square first, "mine" on its tab, and the create menu's choices open the editors. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private XuankeTestServer server;

    @Before
    public void start() throws Exception {
        server = new XuankeTestServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Whether a fragment of the class is on the screen (Glide adds fragments of its own). */
    private boolean shows(MainActivity activity, Class<?> type) {
        // Only the first fragment of the class counts; if there are several instances, the one the
        // manager lists first decides.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return !f.isHidden();
            }
        }
        // No fragment of the class at all counts as not shown.
        return false;
    }

    @Test
    public void switchesTabsAndOpensTheEditors() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs work posted to the main looper, such as pending fragment transactions, so
        // the manager reflects the shown tab.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(activity, SquareFragment.class));

        activity.findViewById(R.id.rl_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(activity, MineFragment.class));
        assertFalse(shows(activity, SquareFragment.class));

        // touchPoi(4) must start VoiceBroadcastActivity with new set to 0. Each start is checked
        // right after its call, because getNextStartedActivity removes the intent it returns.
        activity.touchPoi(4);
        Intent broadcast = shadowOf(activity).getNextStartedActivity();
        assertEquals(VoiceBroadcastActivity.class.getName(), broadcast.getComponent().getClassName());
        assertEquals("0", broadcast.getStringExtra("new"));
        activity.touchPoi(5);
        assertEquals(NetWorkReprintActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void mineShowsItsHeaderWhenTheWorksListFails() throws Exception {
        server.answer("work/list", "{\"status\":\"500\",\"msg\":\"busy\"}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.rl_me).performClick();
        assertNotNull(server.next("work/list"));
        // The idle lets the failed answer be handled before the fragments are inspected.
        XuankeTestServer.idleFor(1000);
        MineItemFragment works = null;
        // The works page is a child fragment of MineFragment, so the activity's own manager does
        // not list it and each child manager has to be searched.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    if (page instanceof MineItemFragment) {
                        works = (MineItemFragment) page;
                    }
                }
            }
        }
        assertNotNull("the works page is shown", works);
        RecyclerView list = works.getView().findViewById(R.id.rv_recyclerview_data);
        assertNotNull("the profile header and sign-in button are listed", list.getAdapter());
        // Exactly one item is expected, so the failure must neither empty the list nor add entries
        // to it.
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
