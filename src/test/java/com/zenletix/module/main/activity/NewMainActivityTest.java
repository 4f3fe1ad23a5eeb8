/*
 * Robolectric tests that build NewMainActivity with an empty intent and check that its bottom bar
 * and pages follow the stored tool bar. setUp seeds shared static state the activity reads at
 * creation: the welcome flag, a saved user and the "bottom_toolbar" JSON array. Each test then
 * reads the bar's visible texts or clicks a tab, and checks the ViewPager's current page and the
 * screen that page shows. A LocalServer lives for each test, and views that may not exist right
 * after setup are reached only after LocalServer.await confirms them.
 */
package com.zenletix.module.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zenletix.R;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.module.LocalServer;
import com.zenletix.module.meeting.MeetingFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen after sign-in: its bottom tabs are the organisation's tool bar (kept by the
 * sign-in as "bottom_toolbar"), in its order and names; tapping a tab shows that tab's screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NewMainActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own LocalServer, and tearDown stops it so none is left running into
        // the next test.
        server = new LocalServer();
        // What the start and sign-in leave behind: the welcome screen ran, a user is kept, the
        // organisation's tool bar is stored.
        ConstantsData.isWelcomeInited = true;
        UtilsMain.nativeSaveUserInfo(new JSONObject("{\"userId\":\"u1\",\"token\":\"t1\",\"orgId\":\"o1\",\"userName\":\"ann\"}"));
        // The activity is built only inside each test, so this stored bar is in place before
        // creation; the two entries in this order, "my" then "meeting", are why the first test
        // expects exactly ["Me", "Meetings"].
        LocalDataTool.getInstance().putString("bottom_toolbar", "["
                + "{\"code\":\"my\",\"functionCode\":\"my\",\"enName\":\"Me\",\"definename\":\"Me\",\"trCnName\":\"Me\"},"
                + "{\"code\":\"meeting\",\"functionCode\":\"meeting\",\"enName\":\"Meetings\",\"definename\":\"Meetings\",\"trCnName\":\"Meetings\"}]");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void bottomTabsFollowTheOrganisationsToolBar() throws Exception {
        // setup() drives the activity through create, start and resume, so the bottom bar is
        // already filled in when it is read.
        NewMainActivity activity = Robolectric.buildActivity(NewMainActivity.class, new Intent()).setup().get();
        ViewGroup bar = activity.findViewById(R.id.main_bottom_navigation);
        List<String> titles = new ArrayList<>();
        // The walk is depth-first in child order, so the list order is the tabs' order in the view
        // tree.
        collectTexts(bar, titles);
        assertEquals(List.of("Me", "Meetings"), titles);

        ViewPager pages = activity.findViewById(R.id.new_main_fragments);
        // The adapter is awaited before the click so that the pager has pages to switch to.
        assertTrue(LocalServer.await(() -> pages.getAdapter() != null));
        ((ViewGroup) bar.getChildAt(0)).getChildAt(1).performClick(); // the second tab
        // Index 1 is the second stored entry, "meeting", so the pager must be on page 1 and that
        // page's item must be a MeetingFragment.
        assertEquals(1, pages.getCurrentItem());
        assertTrue(((androidx.fragment.app.FragmentStatePagerAdapter) pages.getAdapter()).getItem(1) instanceof MeetingFragment);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text is measured
    public void communityAndMomentsTabsShowTheirScreens() throws Exception {
        // This replaces the bar stored in setUp before the activity is built, so this test's tabs
        // are "community" then "moment".
        LocalDataTool.getInstance().putString("bottom_toolbar", "["
                + "{\"code\":\"community\",\"functionCode\":\"community\",\"enName\":\"Community\",\"name\":\"Community\"},"
                + "{\"code\":\"moment\",\"functionCode\":\"moment\",\"enName\":\"Moments\",\"name\":\"Moments\"}]");
        NewMainActivity activity = Robolectric.buildActivity(NewMainActivity.class, new Intent()).setup().get();
        ViewGroup bar = activity.findViewById(R.id.main_bottom_navigation);
        ViewPager pages = activity.findViewById(R.id.new_main_fragments);
        // The container must both exist and have a child, not just be in the layout, before the
        // community screen counts as shown.
        assertTrue(LocalServer.await(() -> activity.findViewById(R.id.app_community_container) != null
                && ((ViewGroup) activity.findViewById(R.id.app_community_container)).getChildCount() > 0));
        // the community's tab label shows whole, and its side menu's entries take a line each
        TextView label = activity.findViewById(R.id.tv_bbs_tab_text);
        // Width stays 0 until layout has run, so it is awaited before comparing.
        assertTrue(LocalServer.await(() -> label.getWidth() > 0));
        // A label at least as wide as its measured text is not cut short.
        assertTrue(label.getWidth() >= label.getPaint().measureText(label.getText().toString()));
        // Only the first entry of ll_com_fav is checked to fit on one line.
        assertEquals(1, ((TextView) ((ViewGroup) activity.findViewById(R.id.ll_com_fav)).getChildAt(0)).getLineCount());

        ((ViewGroup) bar.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(1, pages.getCurrentItem());
        // After switching to page 1, the moments container must appear with content.
        assertTrue(LocalServer.await(() -> activity.findViewById(R.id.app_moment_container) != null
                && ((ViewGroup) activity.findViewById(R.id.app_moment_container)).getChildCount() > 0));
    }

    /**
     * Only visible, non-empty TextViews are collected; the visibility of their parents is not
     * checked, so a visible label inside a hidden group still counts.
     */
    private static void collectTexts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
