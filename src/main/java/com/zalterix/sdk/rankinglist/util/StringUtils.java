/*
 * Null-safe check; whitespace-only text such as " " counts as not empty.
 */
package com.zalterix.sdk.rankinglist.util;

public class StringUtils {

    /** True for null and for "". */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
