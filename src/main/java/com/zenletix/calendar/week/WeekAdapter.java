/*
 * Supplies week pages to WeekCalendarView, counting back from the current week. Each WeekView is
 * built when it is needed. It is seeded with the calendar's current selection, takes the calendar
 * as its click listener, and is cached by position until the pager destroys it. The calendar reads
 * that cache to find the page being shown.
 */
package com.zenletix.calendar.week;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.zenletix.calendar.CalendarUtils;

import org.joda.time.DateTime;

/** The pages of the week calendar: the last page is this week, each earlier page a week before. */
public class WeekAdapter extends PagerAdapter {
    private final WeekCalendarView calendarView;
    private final SparseArray<WeekView> weekViews = new SparseArray<>();
    /**
     * Number of pages, at least 1. The last position is always the current week.
     */
    private int count = 1;

    public WeekAdapter(WeekCalendarView calendarView) {
        this.calendarView = calendarView;
    }

    void setCount(int count) {
        // Clearing the cache before notifying, together with POSITION_NONE, makes every page
        // rebuild for the new count.
        this.count = Math.max(1, count);
        weekViews.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return count;
    }

    public SparseArray<WeekView> getViews() {
        return weekViews;
    }

    /** Builds the page at the position (kept until it is destroyed). */
    public WeekView instanceWeekView(int position) {
        // Moves back count - 1 - position weeks from this week's start. With 5 pages, position 4
        // is this week and position 0 is four weeks earlier.
        DateTime start = CalendarUtils.weekStart(DateTime.now()).minusWeeks(count - 1 - position);
        WeekView view = new WeekView(calendarView.getContext(), start);
        view.setSelectYearMonth(calendarView.getSelectYear(), calendarView.getSelectMonth(), calendarView.getSelectDay());
        view.setOnCalendarClickListener(calendarView);
        weekViews.put(position, view);
        return view;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        WeekView view = weekViews.get(position);
        if (view == null) {
            view = instanceWeekView(position);
        }
        // A cached view may still be attached to the container. Adding a view that already has a
        // parent throws, so the view is added only when it has none.
        if (view.getParent() == null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        // Removed from the cache, so revisiting the position builds a new page with the selection
        // current at that time.
        weekViews.remove(position);
    }
}
