/*
 * Formats dates to text and parses text to dates with SimpleDateFormat in the default locale. The
 * one-argument overloads use DEFAULT_PATTERN.
 */
package com.zalterix.sdk.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates to text and back; the default pattern is yyyy-MM-dd HH:mm:ss.
 */
public final class DateUtil {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private DateUtil() {
    }

    public static Date string2Date(String text) {
        return string2Date(text, DEFAULT_PATTERN);
    }

    /** The date of the text, or null when it does not fit the pattern. */
    public static Date string2Date(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            // A new formatter is made on each call because SimpleDateFormat is not thread-safe, so
            // no instance is shared between threads. The formatter is lenient by default, so
            // out-of-range fields roll over into the next unit instead of failing.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String date2String(Date date) {
        return date2String(date, DEFAULT_PATTERN);
    }

    /** The date in the pattern; an empty text for null. */
    public static String date2String(Date date, String pattern) {
        // Also builds a new formatter per call, for the same reason as parsing.
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
