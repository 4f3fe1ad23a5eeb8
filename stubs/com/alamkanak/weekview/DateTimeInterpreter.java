// Stand-in for the WeekView calendar library's DateTimeInterpreter (the app's fork of
// com.alamkanak:android-week-view, which adds interpretDateGetDay): the texts of the day header
// (weekday and day number) and of the hour column.
package com.alamkanak.weekview;

import java.util.Calendar;

public interface DateTimeInterpreter {
    String interpretDate(Calendar date);

    String interpretDateGetDay(Calendar date);

    String interpretTime(int hour);
}
