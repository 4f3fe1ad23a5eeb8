/*
 * Wraps a CalendarView in a full-width popup. The constructor parses the start day and limits
 * selection to that day through the given number of days later; a pick dismisses the popup and
 * reports the day to the callback. The callback must be set before the user taps, since a pick
 * made with none set is dropped.
 */
package com.zalterix.sdk.meeting.ui.popwindows;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.PopupWindow;

import com.zalterix.sdk.meeting.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A month calendar from the given day ("yyyy#M#d") over the given number of days; the chosen day
 * goes to the callback as "yyyy#M#d".
 */
public class CalendarPopupwindow extends PopupWindow {
    private static final String FORMAT = "yyyy#M#d";
    private CalendarPopupwindowSelectCallBack callBack;

    public interface CalendarPopupwindowSelectCallBack {
        void CalendarSelectCallBack(String orderInfo);
    }

    public CalendarPopupwindow(Context context, String date, int days) {
        super(LayoutInflater.from(context).inflate(R.layout.meeting_pop_calendar, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        CalendarView calendarView = (CalendarView) getContentView().findViewById(R.id.cv_meeting_calendar);
        Calendar start = Calendar.getInstance();
        try {
            // SimpleDateFormat is lenient by default, so out-of-range parts roll over, and month
            // 13 becomes the next year's first month. A null date throws NullPointerException and
            // unreadable text throws ParseException; both leave start at the current moment.
            Date d = new SimpleDateFormat(FORMAT, Locale.US).parse(date);
            if (d != null) {
                start.setTime(d);
            }
        } catch (ParseException | NullPointerException e) {
            // today
        }
        Calendar end = (Calendar) start.clone();
        // Negative days are clamped to 0, which makes min and max the same day; days 30 allows the
        // start day and the 30 after it.
        end.add(Calendar.DAY_OF_MONTH, Math.max(0, days));
        calendarView.setMinDate(start.getTimeInMillis());
        calendarView.setMaxDate(end.getTimeInMillis());
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                dismiss();
                if (callBack != null) {
                    // CalendarView months are 0-based, so month 2 is sent as 3, matching the
                    // unpadded M in FORMAT.
                    callBack.CalendarSelectCallBack(year + "#" + (month + 1) + "#" + dayOfMonth);
                }
            }
        });
    }

    public void setCalendarPopupwindowSelectCallBack(CalendarPopupwindowSelectCallBack callBack) {
        this.callBack = callBack;
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }
}
