/*
 * Reports whether the default locale's language code starts with "en", ignoring case, so the
 * permission prompts can order their words.
 */
package com.zalterix.sdk.meeting.util;

import java.util.Locale;

/**
 * Helpers of the permission prompts.
 */
public class PermissionUtils {

    /** Whether the device language is English (the prompt's words then take another order). */
    public static boolean isEnglish() {
        return Locale.getDefault().getLanguage().toLowerCase(Locale.ROOT).startsWith("en");
    }
}
