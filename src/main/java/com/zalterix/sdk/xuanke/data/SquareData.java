/*
 * Maps a tab title to a list type by comparing it with localized string resources. The caller's
 * titles must come from the same resources in the same language, or the result is -1.
 */
package com.zalterix.sdk.xuanke.data;

import android.content.Context;

import com.zalterix.sdk.xuanke.R;

/**
 * Which list a tab of the square or of "mine" shows, from the tab's title: 0 recommended, 1
 * newest, 2 hottest, 3 my works, 4 another user's works, 5 copyright works; -1 for any other
 * title.
 */
public class SquareData {

    public static int getSquareType(Context context, String title) {
        if (context == null || title == null) {
            return -1;
        }
        // The comparison is exact and case-sensitive, and the first resource that matches decides
        // the number.
        if (title.equals(context.getString(R.string.commend_xk))) {
            return 0;
        } else if (title.equals(context.getString(R.string.new_xk))) {
            return 1;
        } else if (title.equals(context.getString(R.string.hot_xk))) {
            return 2;
        } else if (title.equals(context.getString(R.string.work_xk))) {
            return 3;
        } else if (title.equals(context.getString(R.string.other_work_xk))) {
            return 4;
        } else if (title.equals(context.getString(R.string.works_xk))) {
            return 5;
        }
        return -1;
    }
}
