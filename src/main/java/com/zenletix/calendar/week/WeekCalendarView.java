/*
 * Shows a paged run of weeks that ends with the current week, and keeps one selected date across
 * them. WeekAdapter builds and holds the pages. Each page reports its clicks here; this class
 * stores the year, month and day and forwards them to the outside listener. When a page is turned,
 * the same weekday of the new week is clicked and the listener is told of the page change.
 */
package com.zenletix.calendar.week;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;

import androidx.viewpager.widget.ViewPager;

import com.zenletix.calendar.OnCalendarClickListener;

import org.joda.time.DateTime;

import java.util.Calendar;

/**
 * The study track's week calendar: a pager of weeks whose last page is this week. Turning a page
 * selects the same weekday in the new week and tells the listener (a click on that day, then the
 * page change).
 */
public class WeekCalendarView extends ViewPager implements OnCalendarClickListener {
    private final WeekAdapter weekAdapter;
    private OnCalendarClickListener listener;
    /**
     * The selected date, with the month 0-based. It starts at today, seeds new pages, and decides
     * which weekday is picked after a turn.
     */
    private int selectYear, selectMonth, selectDay;

    public WeekCalendarView(Context context) {
        this(context, null);
    }

    public WeekCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar today = Calendar.getInstance();
        selectYear = today.get(Calendar.YEAR);
        selectMonth = today.get(Calendar.MONTH);
        selectDay = today.get(Calendar.DATE);
        weekAdapter = new WeekAdapter(this);
        setAdapter(weekAdapter);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A page that is not built yet gives null, and the turn then selects nothing.
                WeekView view = weekAdapter.getViews().get(position);
                if (view == null) {
                    return;
                }
                // The stored month is 0-based and Joda's month is 1-based, hence + 1.
                DateTime old = new DateTime(selectYear, selectMonth + 1, selectDay, 0, 0);
                // Joda numbers Monday as 1 through Sunday as 7. % 7 maps Sunday to 0 and keeps
                // Monday through Saturday as 1 to 6, which is the offset from the page's start
                // date. A Wednesday selection therefore lands 3 days after the start.
                DateTime day = view.getStartDate().plusDays(old.getDayOfWeek() % 7);
                view.clickDate(day.getYear(), day.getMonthOfYear() - 1, day.getDayOfMonth());
                if (listener != null) {
                    // Reports the stored selection, read after the click has been made on the new
                    // page.
                    listener.onPageChange(selectYear, selectMonth, selectDay);
                }
            }
        });
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        this.listener = listener;
    }

    /** Shows this many weeks, up to this week, and turns to this week. */
    public void setShowPages(int pages) {
        weekAdapter.setCount(pages);
        // The count is read back after setCount, so a request for 0 pages still turns to position
        // 0.
        setCurrentItem(weekAdapter.getCount() - 1, false);
    }

    public WeekAdapter getWeekAdapter() {
        return weekAdapter;
    }

    public SparseArray<WeekView> getWeekViews() {
        return weekAdapter.getViews();
    }

    public WeekView getCurrentWeekView() {
        return weekAdapter.getViews().get(getCurrentItem());
    }

    /**
     * Package-private because WeekAdapter reads these to seed each new page.
     */
    int getSelectYear() {
        return selectYear;
    }

    int getSelectMonth() {
        return selectMonth;
    }

    int getSelectDay() {
        return selectDay;
    }

    @Override
    public void onClickDate(int year, int month, int day) {
        selectYear = year;
        selectMonth = month;
        selectDay = day;
        if (listener != null) {
            listener.onClickDate(year, month, day);
        }
    }

    /**
     * Week pages report only clicks, so these callbacks are ignored.
     */
    @Override
    public void onPageChange(int year, int month, int day) {
    }

    @Override
    public void loadComplete() {
    }
}
