/*
 * Turns a byte count into short text in 1024-based units, choosing the largest unit the count
 * reaches. One method gives two decimals and a two-letter unit; the other gives one decimal, a
 * one-letter unit and never a negative count.
 */
package com.zalterix.sdk.course.download.utils;

import java.text.DecimalFormat;

/**
 * Byte counts as text for the download screens.
 */
public class VolumeUtil {
    private static final long KB = 1024;
    private static final long MB = KB * 1024;
    private static final long GB = MB * 1024;

    /** e.g. 1.50GB, 20.00MB, 3.00KB, 12B. */
    public static String ByteConversionGBMBKB(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Units are tried from largest down, so 1536 gives 1.50KB and 1048576 gives 1.00MB.
        if (size >= GB) {
            return df.format(size / (float) GB) + "GB";
        } else if (size >= MB) {
            return df.format(size / (float) MB) + "MB";
        } else if (size >= KB) {
            return df.format(size / (float) KB) + "KB";
        }
        return size + "B";
    }

    /** Shorter form for progress texts: one decimal, e.g. 20.5M. */
    public static String ByteConversionGBMBKBProgress(long size) {
        DecimalFormat df = new DecimalFormat("0.0");
        if (size >= GB) {
            return df.format(size / (float) GB) + "G";
        } else if (size >= MB) {
            return df.format(size / (float) MB) + "M";
        } else if (size >= KB) {
            return df.format(size / (float) KB) + "K";
        }
        // Counts below 1024 print as whole bytes, and a negative count prints as 0B here.
        return Math.max(0, size) + "B";
    }
}
