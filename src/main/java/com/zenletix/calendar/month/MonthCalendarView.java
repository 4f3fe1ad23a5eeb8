package com.zenletix.calendar.month;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The study track's calendar: a month of days, in the study track's open state.
 * fragment_layout_study_track holds it; its binding uses only the type so far.
 */
public class MonthCalendarView extends FrameLayout {
    public MonthCalendarView(Context context) {
        super(context);
    }

    public MonthCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MonthCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
