/*
 * Checks text for emptiness, for a mobile-number shape and for an email shape. The two shape
 * checks trim the input and need the whole text to match.
 */
package com.zalterix.sdk.utils;

import java.util.regex.Pattern;

/**
 * Text checks.
 */
public final class StringUtil {

    /**
     * A 1 followed by exactly ten digits, eleven in all, with no spaces, signs or country prefix.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    private StringUtil() {
    }

    /** Null, empty, only blanks, or the text "null". */
    public static boolean isEmpty(CharSequence s) {
        // Trims before testing, so "   " counts as empty, and so does " NULL " in any casing.
        return s == null || s.toString().trim().length() == 0 || "null".equalsIgnoreCase(s.toString().trim());
    }

    /** An 11-digit mainland mobile number starting with 1. */
    public static boolean isMobile(String s) {
        return s != null && MOBILE.matcher(s.trim()).matches();
    }

    public static boolean isEmail(String s) {
        return s != null && EMAIL.matcher(s.trim()).matches();
    }
}
