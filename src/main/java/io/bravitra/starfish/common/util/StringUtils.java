/*
 * Joins collections and arrays into separator-delimited strings and splits such strings back into
 * trimmed parts or longs, with an MD5 hex digest and display formats for counts and byte sizes
 * alongside. Every join funnels into join(Iterable, String), and every split quotes its separator,
 * so separators are matched literally and never as regular expressions. A null list, array or
 * source string gives an empty string or empty list instead of an exception.
 */
package io.bravitra.starfish.common.util;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/**
 * String helpers of the IM library: id lists joined with and split at a separator, counts and
 * file sizes for display.
 */
public class StringUtils {

    public static boolean isNotEmpty(CharSequence str) {
        return str != null && str.length() > 0;
    }

    /**
     * Appends each item's string form, with null items written as "null", and puts the separator
     * only between items: [1, 2, 3] with "," gives "1,2,3", and an empty iterable gives "".
     */
    public static String join(Iterable<?> items, String separator) {
        if (items == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        Iterator<?> iterator = items.iterator();
        while (iterator.hasNext()) {
            builder.append(iterator.next());
            if (iterator.hasNext()) {
                builder.append(separator);
            }
        }
        return builder.toString();
    }

    public static String join(Iterable<?> items, char separator) {
        return join(items, String.valueOf(separator));
    }

    public static String join(Object[] items, String separator) {
        return items == null ? "" : join(Arrays.asList(items), separator);
    }

    /**
     * Boxes each long into a list so the Iterable join can be reused: {5, 7} with ";" gives "5;7".
     */
    public static String join(long[] items, String separator) {
        if (items == null) {
            return "";
        }
        ArrayList<Long> list = new ArrayList<>();
        for (long item : items) {
            list.add(item);
        }
        return join(list, separator);
    }

    /**
     * Gives exactly what join gives for the same arguments.
     */
    public static String joinArrayString(Iterable<?> items, String separator) {
        return join(items, separator);
    }

    public static String joinArrayString(Object[] items, String separator) {
        return join(items, separator);
    }

    /** The parts between separators, empty parts left out. */
    public static ArrayList<String> getStringListFromSplit(String str, String separator) {
        ArrayList<String> result = new ArrayList<>();
        if (!isNotEmpty(str)) {
            return result;
        }
        // Pattern.quote makes "." or "|" split at that very character. "a, ,b" with "," gives [a,
        // b], because parts that are blank after trimming are dropped.
        for (String part : str.split(java.util.regex.Pattern.quote(separator))) {
            if (part.trim().length() > 0) {
                result.add(part.trim());
            }
        }
        return result;
    }

    /** The numbers between separators; parts that are not numbers are left out. */
    public static ArrayList<Long> getLongArrayFromSplit(String str, String separator) {
        ArrayList<Long> result = new ArrayList<>();
        for (String part : getStringListFromSplit(str, separator)) {
            try {
                // A part like "12x", or one beyond the long range, throws and is skipped, so
                // "3,abc,5" gives [3, 5].
                result.add(Long.parseLong(part));
            } catch (NumberFormatException e) {
                // not an id
            }
        }
        return result;
    }

    /** Part number index of str split at separator, or "" when there is none. */
    public static String getStrPartOf(String str, String separator, int index) {
        if (!isNotEmpty(str) || index < 0) {
            return "";
        }
        // The limit -1 keeps trailing empty parts, and parts are not trimmed, unlike in
        // getStringListFromSplit: "a,b," at index 2 gives an existing empty part, and "a, b" at
        // index 1 gives " b".
        String[] parts = str.split(java.util.regex.Pattern.quote(separator), -1);
        return index < parts.length ? parts[index] : "";
    }

    /** The MD5 of the string's UTF-8 bytes as 32 lower-case hex digits ("" for null). */
    public static String getMD5(String str) {
        if (str == null) {
            return "";
        }
        try {
            byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns negative bytes into 0..255, so each byte prints as
                // exactly two hex digits, 32 in all.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** A count in brackets, as titles show it: "(3)". */
    public static String getNumFormatString(int num) {
        return "(" + num + ")";
    }

    /** A size in bytes as B, K, M or G with up to two decimals. */
    public static String getSizeString(long size) {
        DecimalFormat format = new DecimalFormat("#.##");
        // Thresholds are powers of 1024: 1023 gives "1023B", 1536 gives "1.5K", and 1048576 gives
        // "1M", since #.## drops zero decimals; the decimal separator follows the default locale.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return format.format(size / 1024.0) + "K";
        } else if (size < 1024L * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "M";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "G";
    }
}
