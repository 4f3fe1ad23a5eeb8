/*
 * Turns a stored time string into a shorter display form relative to the current time.
 */
package com.zalterix.sdk.comment.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time of a comment for display: the hour of today's comments, month, day and hour of this year's,
 * the full date of older ones.
 */
public class DateFormatUtils {

    public static String formatDisplayTime(String dateStr, String format) {
        if (dateStr == null || dateStr.length() == 0) {
            return "";
        }
        Date input;
        try {
            input = new SimpleDateFormat(format, Locale.getDefault()).parse(dateStr);
        } catch (ParseException e) {
            // Text that does not match the given format is returned unchanged.
            return dateStr;
        }
        if (input == null) {
            return dateStr;
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(input);
        String pattern;
        // Year is compared first because DAY_OF_YEAR repeats every year. Today gives HH:mm such as
        // 09:30, another day of this year MM-dd HH:mm, any other year yyyy-MM-dd; times later than
        // now fall into the same buckets.
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd";
        } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(input);
    }
}
