/*
 * Turns a stored update time into a day string by trying two forms in turn: a run of digits as
 * epoch milliseconds, then the full date-time pattern.
 */
package com.zalterix.sdk.xuanke.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of works.
 */
public class DateTime {

    /**
     * The day (yyyy-MM-dd) of a work's update time, given in milliseconds or as
     * "yyyy-MM-dd HH:mm:ss"; any other text comes back unchanged.
     */
    public static String transferFormat(String time) throws ParseException {
        if (time == null) {
            return "";
        }
        // Both formats use the default locale and the device's default time zone.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String t = time.trim();
        // Only ten or more digits count as milliseconds. Shorter numbers fall to the pattern parse
        // and, when it fails, come back trimmed.
        if (t.matches("\\d{10,}")) {
            return day.format(new Date(Long.parseLong(t)));
        }
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(t);
            return date == null ? t : day.format(date);
        } catch (ParseException e) {
            return t;
        }
    }
}
