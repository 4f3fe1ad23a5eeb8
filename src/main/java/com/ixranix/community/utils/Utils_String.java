/*
 * Unlike Utils.isEmpty, the text "null" also counts as empty, and it is compared untrimmed: "null"
 * is empty, " null" is not.
 */
package com.ixranix.community.utils;

import java.util.Collection;

/**
 * Emptiness checks of texts and lists.
 */
public class Utils_String {
    /** True for null, "" and text of blanks only, and for the text "null". */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.toString().trim().length() == 0 || "null".equals(text.toString());
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
