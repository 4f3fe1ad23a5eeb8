/*
 * Draws one calendar month as rows of whole weeks. It gives DayGridView the grid's first day, its
 * row count and which shown days belong to the month.
 */
package com.zenletix.calendar.month;

import android.content.Context;

import com.zenletix.calendar.CalendarUtils;
import com.zenletix.calendar.DayGridView;

import org.joda.time.DateTime;

import java.util.List;

/** One month of the study track's calendar (month 0-based). */
public class MonthView extends DayGridView {
    private final int year;
    private final int month;

    public MonthView(Context context, int year, int month) {
        super(context);
        this.year = year;
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    @Override
    protected DateTime firstDay() {
        // Joda months run from 1 to 12, hence month + 1. The grid begins at
        // CalendarUtils.weekStart of the 1st.
        return CalendarUtils.weekStart(new DateTime(year, month + 1, 1, 0, 0));
    }

    @Override
    protected int rows() {
        // Rounds getFirstDayWeek plus getMonthDays, divided by 7, upward. For example, 5 and 31
        // give (5 + 31 + 6) / 7 = 6 rows.
        return (CalendarUtils.getFirstDayWeek(year, month) + CalendarUtils.getMonthDays(year, month) + 6) / 7;
    }

    @Override
    protected boolean isOwnDay(DateTime day) {
        // Days of the neighbouring months that fill the first and last rows are not own days.
        // getMonthOfYear is 1-based, hence the - 1.
        return day.getYear() == year && day.getMonthOfYear() - 1 == month;
    }

    /** Marks the days of the month that have study records. */
    public void addTaskHints(int year, int month, List<Integer> days) {
        CalendarUtils.addTaskHints(year, month, days);
        invalidate();
    }
}
