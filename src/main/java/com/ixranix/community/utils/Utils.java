/*
 * Treats null, empty and blank-only text as empty, e.g. "  " is empty but " a " is not.
 */
package com.ixranix.community.utils;

import android.text.TextUtils;

/**
 * Text checks of the community's publish screens.
 */
public class Utils {

    /** True for null, empty or only blanks. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || TextUtils.isEmpty(text.toString().trim());
    }
}
