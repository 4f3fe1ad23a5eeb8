/*
 * Draws one week as a single DayGridView row that starts at the given date, with every shown day
 * counted as the week's own.
 */
package com.zenletix.calendar.week;

import android.content.Context;

import com.zenletix.calendar.DayGridView;

import org.joda.time.DateTime;

/** One week (Sunday to Saturday) of the study track's calendar. */
public class WeekView extends DayGridView {
    private final DateTime startDate;

    public WeekView(Context context, DateTime startDate) {
        super(context);
        this.startDate = startDate;
    }

    public DateTime getStartDate() {
        return startDate;
    }

    /** The week's Saturday. */
    public DateTime getEndDate() {
        return startDate.plusDays(6);
    }

    @Override
    protected DateTime firstDay() {
        return startDate;
    }

    @Override
    protected int rows() {
        return 1;
    }

    @Override
    protected boolean isOwnDay(DateTime day) {
        // Every day in the row belongs to the week, whatever its month.
        return true;
    }

    /** Redraws with the hints known now. */
    public void update() {
        invalidate();
    }
}
