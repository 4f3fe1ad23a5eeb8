/*
 * Null-tolerant string tests built on TextUtils, where null counts as empty and two nulls count as
 * equal.
 */
package com.zalterix.sdk.live.lib.utils;

import android.text.TextUtils;

/**
 * String checks of the live module.
 */
public class LiveStringUtil {

    public static boolean isEmpty(CharSequence s) {
        return TextUtils.isEmpty(s);
    }

    /** Not empty. */
    public static boolean isValid(CharSequence s) {
        return !TextUtils.isEmpty(s);
    }

    /** Not empty, not only blanks and not the text "null". */
    public static boolean isStrictValid(String s) {
        // Trimming removes the blanks around the text: "  NULL " fails, as does "   ", while " a "
        // passes.
        return s != null && s.trim().length() > 0 && !"null".equalsIgnoreCase(s.trim());
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }
}
