package com.zenletix.calendar.week;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The study track's calendar: one week of days, in the study track's collapsed state.
 * fragment_layout_study_track holds it; its binding uses only the type so far.
 */
public class WeekCalendarView extends FrameLayout {
    public WeekCalendarView(Context context) {
        super(context);
    }

    public WeekCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeekCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
