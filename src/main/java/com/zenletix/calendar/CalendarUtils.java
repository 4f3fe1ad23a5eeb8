/*
 * Static helpers only. The hint map is process-wide state shared by every calendar view, so a view
 * reading hints sees whatever any code added earlier. Nothing ever removes an entry.
 */
package com.zenletix.calendar;

import org.joda.time.DateTime;
import org.joda.time.Days;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Date sums of the calendars (months 0-based, weeks starting on Sunday) and the days of each
 * month that carry a hint (a dot under the day).
 */
public class CalendarUtils {
    /**
     * The key is the year, a colon and the 0-based month, so year Y with month 0 gives "Y:0".
     * addTaskHints and getTaskHints must build it the same way.
     */
    private static final Map<String, List<Integer>> taskHints = new HashMap<>();

    /** The number of days of the month. */
    public static int getMonthDays(int year, int month) {
        Calendar c = Calendar.getInstance();
        // clear drops the current time fields, so only the set year, 0-based month and first day
        // count.
        c.clear();
        c.set(year, month, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** The weekday of the month's first day, 0 for Sunday to 6 for Saturday. */
    public static int getFirstDayWeek(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, 1);
        // Calendar numbers Sunday as 1, so subtracting 1 gives 0 for Sunday through 6 for
        // Saturday.
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /** How many months the second month lies after the first (negative when before). */
    public static int getMonthsAgo(int lastYear, int lastMonth, int year, int month) {
        // Example: from month 10 of one year to month 1 of the next gives 12 + (1 − 10) = 3.
        return (year - lastYear) * 12 + (month - lastMonth);
    }

    /** How many weeks the second day's week lies after the first day's week (negative when before). */
    public static int getWeeksAgo(int lastYear, int lastMonth, int lastDay, int year, int month, int day) {
        // Joda months run from 1, hence the +1 on the 0-based inputs.
        DateTime last = weekStart(new DateTime(lastYear, lastMonth + 1, lastDay, 0, 0));
        DateTime now = weekStart(new DateTime(year, month + 1, day, 0, 0));
        // Both ends fall on Sundays at midnight, so the days between them are a multiple of seven
        // and the division is exact.
        return Days.daysBetween(last, now).getDays() / 7;
    }

    /** The Sunday that starts the week of the given day, at midnight. */
    public static DateTime weekStart(DateTime day) {
        DateTime midnight = day.withTimeAtStartOfDay();
        // Joda numbers Monday 1 through Sunday 7, so % 7 turns Sunday into 0. A Wednesday (3)
        // therefore steps back three days to its Sunday.
        return midnight.minusDays(midnight.getDayOfWeek() % 7);
    }

    /**
     * The days list must not be null. Duplicates, whether within it or against days already
     * stored, are kept only once.
     */
    public static void addTaskHints(int year, int month, List<Integer> days) {
        List<Integer> hints = taskHints.get(year + ":" + month);
        if (hints == null) {
            hints = new ArrayList<>();
            taskHints.put(year + ":" + month, hints);
        }
        for (Integer day : days) {
            if (!hints.contains(day)) {
                hints.add(day);
            }
        }
    }

    public static List<Integer> getTaskHints(int year, int month) {
        List<Integer> hints = taskHints.get(year + ":" + month);
        // A month with no entry gets a new empty list that is not stored, so adding to it changes
        // nothing. A known month returns the stored list itself, which all callers share.
        return hints == null ? new ArrayList<>() : hints;
    }
}
