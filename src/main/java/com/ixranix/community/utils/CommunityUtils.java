package com.ixranix.community.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers of the community screens: screen density and dates as shown in the lists.
 */
public class CommunityUtils {

    /** The server writes times as "yyyy-MM-dd HH:mm:ss" (or with a 'T' between date and time). */
    private static final String SERVER_TIME = "yyyy-MM-dd HH:mm:ss";

    public static float getScreenDensity(Context mContext) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.density;
    }

    /**
     * A server time shown in the given format, e.g. "2020-03-04 10:20:30" in "yyyy-MM-dd" gives
     * "2020-03-04". Text that is no server time is shown as it is.
     */
    public static String formatDate(String dateText, String format) {
        if (dateText == null) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat(SERVER_TIME, Locale.getDefault()).parse(dateText.replace('T', ' '));
            return new SimpleDateFormat(format, Locale.getDefault()).format(date);
        } catch (ParseException e) {
            return dateText;
        }
    }
}
