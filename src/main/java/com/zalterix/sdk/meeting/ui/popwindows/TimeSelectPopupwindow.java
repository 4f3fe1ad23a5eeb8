/*
 * Lets the user pick a date and a 24-hour time in a bottom popup. setDate preloads both pickers
 * from text, and the OK button rebuilds a Calendar from the pickers, closes the popup and passes
 * the Calendar to the listener. Nothing is reported when an outside touch dismisses the popup, and
 * the listener must be set before OK is pressed.
 */
package com.zalterix.sdk.meeting.ui.popwindows;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TimePicker;

import com.zalterix.sdk.meeting.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time pickers of a meeting's start or end; "OK" passes the chosen moment on.
 */
public class TimeSelectPopupwindow extends PopupWindow {
    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private OnDateTimeChangedListener listener;

    public interface OnDateTimeChangedListener {
        void onDateTimeChanged(Calendar date, int year, int month, int day, int hour, int minute);
    }

    public TimeSelectPopupwindow(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.meeting_pop_time_select, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        View root = getContentView();
        datePicker = (DatePicker) root.findViewById(R.id.dp_meeting_date);
        timePicker = (TimePicker) root.findViewById(R.id.tp_meeting_time);
        // Hours run 0 to 23, matching the HOUR_OF_DAY field used when reading and writing the
        // picker.
        timePicker.setIs24HourView(true);
        root.findViewById(R.id.tv_meeting_time_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                // Seconds and milliseconds are zeroed so two picks of the same minute compare
                // equal. The date picker's month is 0-based, like Calendar's.
                c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                        timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
                c.set(Calendar.MILLISECOND, 0);
                dismiss();
                if (listener != null) {
                    // The int arguments repeat what c holds. The month keeps Calendar's 0-based
                    // form, so a December pick arrives as 11, and 23:05 arrives as hour 23, minute
                    // 5.
                    listener.onDateTimeChanged(c, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH),
                            c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
                }
            }
        });
    }

    public void setOnDateTimeChangedListener(OnDateTimeChangedListener listener) {
        this.listener = listener;
    }

    /** Shows the pickers at the given time (text in the given pattern); now when it cannot be read. */
    public void setDate(String text, String pattern) {
        Calendar c = Calendar.getInstance();
        try {
            // An invalid pattern throws IllegalArgumentException from the SimpleDateFormat
            // constructor, and a null text throws NullPointerException; both leave c at the
            // current moment.
            Date d = new SimpleDateFormat(pattern, Locale.US).parse(text);
            if (d != null) {
                c.setTime(d);
            }
        } catch (ParseException | NullPointerException | IllegalArgumentException e) {
            // now
        }
        datePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        timePicker.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(c.get(Calendar.MINUTE));
    }

    public void show(View anchor) {
        // Placed at the bottom of the anchor's window, not below the anchor itself; the anchor
        // only supplies the window token.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
