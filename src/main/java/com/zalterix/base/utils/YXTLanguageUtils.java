/*
 * Holds the app language in one static string that starts empty. Null is stored as "", so
 * getCurrentLanguage never returns null.
 */
package com.zalterix.base.utils;

/**
 * The language the app runs in ("zh_CN", "HK_TW", "en"), kept for the older base module.
 */
public class YXTLanguageUtils {

    private static String currentLanguage = "";

    public static void setCurrentLanguage(String language) {
        currentLanguage = language == null ? "" : language;
    }

    public static String getCurrentLanguage() {
        return currentLanguage;
    }
}
