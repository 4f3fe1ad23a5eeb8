/*
 * Formats the current moment as text for list screens; the class holds no state, and its private
 * constructor blocks instances.
 */
package com.zalterix.sdk.chat.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Screen texts of the SDK lists.
 */
public final class ScreenUtil {

    private ScreenUtil() {
    }

    /** The time now as the "last updated" text of a pulled list ("yyyy-MM-dd HH:mm"). */
    public static String getOpenXuanKeData() {
        // A new SimpleDateFormat is made on each call because that class is not thread-safe; it
        // uses the device's default locale.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());
    }
}
