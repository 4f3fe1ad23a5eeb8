// Stand-in for the AndroidPicker library's DateTimePicker (cn.qqtheme.framework), which Maven
// Central does not serve: wheels (the platform's NumberPicker) for year, month, day, hour and
// minute within the set ranges; submit hands the picked values, two digits each but the year, to
// the listener.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

import cn.qqtheme.framework.popup.ConfirmPopup;

public class DateTimePicker extends ConfirmPopup<LinearLayout> {

    public interface OnDateTimePickListener {
    }

    public interface OnYearMonthDayTimePickListener extends OnDateTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }

    private int startYear = 2010, startMonth = 1, startDay = 1;
    private int endYear = 2030, endMonth = 12, endDay = 31;
    private int startHour = 0, startMinute = 0, endHour = 23, endMinute = 59;
    private int selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute;
    private OnDateTimePickListener listener;
    private NumberPicker year, month, day, hour, minute;

    /** @param mode the hour mode of the library (3: 24 hours); the stand-in always shows 24 hours */
    public DateTimePicker(Activity activity, int mode) {
        super(activity);
        Calendar c = Calendar.getInstance();
        setSelectedItem(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
    }

    public void setDateRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setDateRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setTimeRangeStart(int hour, int minute) {
        startHour = hour;
        startMinute = minute;
    }

    public void setTimeRangeEnd(int hour, int minute) {
        endHour = hour;
        endMinute = minute;
    }

    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
        selectedHour = hour;
        selectedMinute = minute;
    }

    public void setOnDateTimePickListener(OnDateTimePickListener listener) {
        this.listener = listener;
    }

    @Override
    protected LinearLayout makeCenterView() {
        LinearLayout row = new LinearLayout(activity);
        year = wheel(row, startYear, endYear, selectedYear);
        // Months, days and minutes span their whole range here whatever the set start and end; the
        // library narrows them in the range's first and last year, month, day and hour.
        month = wheel(row, 1, 12, selectedMonth);
        day = wheel(row, 1, 31, selectedDay);
        hour = wheel(row, startHour, endHour, selectedHour);
        minute = wheel(row, 0, 59, selectedMinute);
        NumberPicker.OnValueChangeListener days = (p, o, n) -> day.setMaxValue(daysOf(year.getValue(), month.getValue()));
        year.setOnValueChangedListener(days);
        month.setOnValueChangedListener(days);
        day.setMaxValue(daysOf(year.getValue(), month.getValue()));
        return row;
    }

    private NumberPicker wheel(LinearLayout row, int min, int max, int value) {
        NumberPicker p = new NumberPicker(activity);
        p.setMinValue(min);
        p.setMaxValue(Math.max(min, max));
        p.setValue(Math.min(Math.max(value, min), Math.max(min, max)));
        row.addView(p, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return p;
    }

    private static int daysOf(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onSubmit() {
        if (!(listener instanceof OnYearMonthDayTimePickListener)) {
            return;
        }
        int y = year.getValue(), mo = month.getValue(), d = day.getValue(), h = hour.getValue(), mi = minute.getValue();
        // the picked moment stays within the set range
        long picked = y * 100000000L + mo * 1000000L + d * 10000L + h * 100L + mi;
        long first = startYear * 100000000L + startMonth * 1000000L + startDay * 10000L + startHour * 100L + startMinute;
        long last = endYear * 100000000L + endMonth * 1000000L + endDay * 10000L + endHour * 100L + endMinute;
        // A pick outside the range closes the pop-up here with no call to the listener; the
        // library's narrowed wheels offer no such pick.
        if (picked < first || picked > last) {
            return;
        }
        ((OnYearMonthDayTimePickListener) listener).onDateTimePicked(String.valueOf(y), two(mo), two(d), two(h), two(mi));
    }

    private static String two(int n) {
        return String.format(Locale.US, "%02d", n);
    }
}
