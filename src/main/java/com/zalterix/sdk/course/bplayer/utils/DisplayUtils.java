/*
 * Converts between dp and pixels using the screen density, and measures the full content height of
 * a list.
 */
package com.zalterix.sdk.course.bplayer.utils;

import android.content.Context;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Sizes for the player's views.
 */
public class DisplayUtils {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 1.5 is 15.0 px,
        // and 3 dp at 2.75 is 8.25 + 0.5 = 8.75, which becomes 8.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * The height the list needs to show all its rows: rows and dividers plus the extra space.
     */
    public static int measureListViewHeight(ListView listView, int extra) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return extra;
        }
        int total = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // measure(0, 0) passes unspecified size specs, so each freshly built row reports its
            // natural height.
            item.measure(0, 0);
            total += item.getMeasuredHeight();
        }
        // Dividers sit only between rows: 3 rows of 40 px with 1 px dividers and an extra of 10
        // give 120 + 2 + 10 = 132. An empty adapter gives just the extra.
        return total + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1) + extra;
    }
}
