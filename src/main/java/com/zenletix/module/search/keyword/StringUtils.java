package com.zenletix.module.search.keyword;

public class StringUtils {

    /**
     * Returns "" instead of throwing when start < 0, end > length, or end <= start. text must be
     * non-null.
     */
    static String safeSubString(String text, int start, int end) {
        if (start < 0) {
            return "";
        }

        if (end > text.length()) {
            return "";
        }

        if (end - start <= 0) {
            return "";
        }

        return text.substring(start, end);
    }

    static String safeReplaceNoBL(String text){
        if(text == null){
            return "";
        }
        return text.replace('\n', ' ');
    }

    /**
     * Only text is lowercased, so pattern must already be lowercase.
     */
    static int match(String text, int start, String pattern){
        text = text.toLowerCase();
        return text.indexOf(pattern, start);
    }

    static String split(String string, int start, int end){
        // Any out-of-range or empty range gives "".
        if(start < 0 || start >= string.length() || end < 0 || start >= end || end > string.length()){
            return "";
        }

        return string.substring(start, end);
    }
}
