/*
 * Drives BottomNavigationBar end to end: two items and a hidden badge are added, initialise builds
 * one tab view per item inside the bar's first child, and clicks on those views are checked
 * against the listener's callbacks. The BadgeItem stays linked to its view after initialise, so
 * calling setText and show on it changes the tab directly. clearAll followed by initialise empties
 * the same container and resets the selection.
 */
package com.zalterix.base.frame.bottomnavigation;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BottomNavigationBarTest {

    @Test
    public void tapsSelectTabsAndBadgesFollowShowAndHide() {
        // Callbacks are recorded as strings in arrival order so the whole sequence can be compared
        // in one assertion.
        final List<String> events = new ArrayList<>();
        BottomNavigationBar bar = new BottomNavigationBar(RuntimeEnvironment.getApplication());
        bar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int oldPosition) {
                events.add("selected " + position + " from " + oldPosition);
            }

            @Override
            public void onTabUnselected(int position) {
                events.add("unselected " + position);
            }

            @Override
            public void onTabReselected(int position) {
                events.add("reselected " + position);
            }
        });
        // Hidden from the start, so its view is expected to be GONE until show is called.
        BadgeItem badge = new BadgeItem().setTextColor("#FFFFFF").hide();
        bar.addItem(new BottomNavigationItem(android.R.drawable.star_on, "Home").setInactiveIconResource(android.R.drawable.star_off));
        bar.addItem(new BottomNavigationItem(android.R.drawable.star_on, "Message").setBadgeItem(badge));
        bar.initialise();

        ViewGroup tabs = (ViewGroup) bar.getChildAt(0);
        assertEquals(2, tabs.getChildCount());
        // Right after initialise the first tab is selected without any click, and that default
        // selection reports no event.
        assertEquals(0, bar.getCurrentSelectedPosition());

        tabs.getChildAt(1).performClick();
        // A second click on the tab that is already selected is expected to report a reselect, not
        // a new selection.
        tabs.getChildAt(1).performClick();
        assertEquals(1, bar.getCurrentSelectedPosition());
        // Order matters: the new tab's selection, with the old position, is reported before the
        // old tab's unselect.
        assertEquals("[selected 1 from 0, unselected 0, reselected 1]", events.toString());

        ViewGroup messageTab = (ViewGroup) tabs.getChildAt(1);
        // Inside a tab the badge is expected as the second child view.
        TextView badgeView = (TextView) messageTab.getChildAt(1);
        assertEquals(View.GONE, badgeView.getVisibility());
        badge.setText("99+");
        badge.show();
        assertEquals(View.VISIBLE, badgeView.getVisibility());
        assertEquals("99+", badgeView.getText().toString());

        bar.clearAll();
        bar.initialise();
        // The container reference taken earlier sees itself emptied, so the same view is reused;
        // -1 means no tab is selected.
        assertEquals(0, tabs.getChildCount());
        assertEquals(-1, bar.getCurrentSelectedPosition());
    }
}
