/*
 * Parses decimal text to an int after trimming the blanks around it; null, non-numeric or
 * out-of-range text gives INVALID_INT.
 */
package com.zalterix.sdk.live.lib.utils;

/**
 * Numbers that the live server sends as text.
 */
public class LiveNumberUtil {
    /** What getInt gives for a missing or unreadable number. */
    public static final int INVALID_INT = -1;

    private LiveNumberUtil() {
    }

    public static int getInt(String value) {
        if (value == null) {
            return INVALID_INT;
        }
        try {
            // Blank text trims to "", which fails to parse, so "  " gives -1.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return INVALID_INT;
        }
    }
}
