/*
 * ICU's Han-Latin rules give the reading here, not TinyPinyin's own tables, so a character with
 * several readings may come out differently.
 */
package com.github.promeg.pinyinhelper;

import android.icu.text.Transliterator;

/**
 * Stand-in for TinyPinyin (com.github.promeg:tinypinyin), which no registry here serves.
 * toPinyin gives the upper-case pinyin, without tones, of a Chinese character through the
 * platform's ICU "Han-Latin" transliterator, and the character itself for any other character
 * (or when the platform has no transliterator).
 */
public final class Pinyin {

    private static Transliterator transliterator;
    private static boolean unavailable;

    private Pinyin() {
    }

    public static boolean isChinese(char c) {
        return (c >= 0x4E00 && c <= 0x9FA5) || c == 0x3007;
    }

    public static String toPinyin(char c) {
        if (!isChinese(c)) {
            return String.valueOf(c);
        }
        Transliterator t = get();
        if (t == null) {
            return String.valueOf(c);
        }
        String latin = t.transliterate(String.valueOf(c)).trim();
        return latin.isEmpty() ? String.valueOf(c) : latin.toUpperCase(java.util.Locale.ROOT);
    }

    private static synchronized Transliterator get() {
        if (transliterator == null && !unavailable) {
            try {
                transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            } catch (Throwable e) {
                unavailable = true;
            }
        }
        return transliterator;
    }
}
