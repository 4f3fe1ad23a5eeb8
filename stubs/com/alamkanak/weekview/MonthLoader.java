// Stand-in for the WeekView calendar library's MonthLoader (the app's fork of
// com.alamkanak:android-week-view): the view asks its listener for the events of each month it
// shows (month 1 to 12).
package com.alamkanak.weekview;

import java.util.List;

public class MonthLoader {
    public interface MonthChangeListener {
        List<? extends WeekViewEvent> onMonthChange(int newYear, int newMonth);
    }
}
