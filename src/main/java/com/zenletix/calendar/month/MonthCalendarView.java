/*
 * Shows a paged run of months that ends with the current month, and keeps one chosen day of the
 * month across them. The adapter builds a MonthView for each page when it is needed, offset back
 * from today by its position, and caches it in monthViews until the pager destroys it.
 * getCurrentMonthView and the page-change handler both read that cache. Each MonthView reports its
 * clicks back here; this class records the day and forwards the click to the outside listener. The
 * listener is read only when the posted loadComplete runs, so it must be set by then to receive
 * it.
 */
package com.zenletix.calendar.month;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenletix.calendar.CalendarUtils;
import com.zenletix.calendar.OnCalendarClickListener;

import java.util.Calendar;

/**
 * The study track's month calendar: a pager of months whose last page is this month, each page
 * a {@link MonthView}. Turning a page selects the same day in the new month and tells the
 * listener (a click on that day, then the page change); the first page built is reported once
 * through loadComplete.
 */
public class MonthCalendarView extends ViewPager implements OnCalendarClickListener {
    /**
     * Pages that are built and not yet destroyed, keyed by pager position. The map is cleared
     * whenever the page count changes, so an old month is never reused at a new position.
     */
    private final SparseArray<MonthView> monthViews = new SparseArray<>();
    private OnCalendarClickListener listener;
    /**
     * Page count, at least 1. The last position, showPages - 1, is always the current month.
     */
    private int showPages = 1;
    /**
     * Day of the month carried from page to page. It starts at today and follows every click.
     */
    private int selectDay = Calendar.getInstance().get(Calendar.DATE);
    /**
     * Set when the first page is built, so loadComplete is posted only once for each view
     * instance.
     */
    private boolean loaded;

    public MonthCalendarView(Context context) {
        this(context, null);
    }

    public MonthCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new MonthAdapter());
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A page that is not instantiated yet is absent from the map. In that case no day
                // is selected and the listener hears nothing.
                MonthView view = monthViews.get(position);
                if (view == null) {
                    return;
                }
                // The remembered day is clamped by the month's getMonthDays. With day 31
                // remembered and a month for which it gives 30, day 30 is clicked. The click is
                // made before onPageChange, so the listener hears the click first.
                int day = Math.min(selectDay, CalendarUtils.getMonthDays(view.getYear(), view.getMonth()));
                view.clickDate(view.getYear(), view.getMonth(), day);
                if (listener != null) {
                    listener.onPageChange(view.getYear(), view.getMonth(), day);
                }
            }
        });
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        this.listener = listener;
    }

    /** Shows this many months, up to this month, and turns to this month. */
    public void setShowPages(int pages) {
        // Values below 1 become 1. Clearing the cache before notifyDataSetChanged, together with
        // POSITION_NONE in the adapter, rebuilds every page with offsets for the new count.
        showPages = Math.max(1, pages);
        monthViews.clear();
        getAdapter().notifyDataSetChanged();
        // Jumps without smooth scrolling straight to the current month at the last position.
        setCurrentItem(showPages - 1, false);
    }

    public MonthView getCurrentMonthView() {
        return monthViews.get(getCurrentItem());
    }

    public SparseArray<MonthView> getMonthViews() {
        return monthViews;
    }

    /** Turns to this month and selects today. */
    public void setTodayToView() {
        Calendar today = Calendar.getInstance();
        // Stored before the jump, so a page-change callback caused by the jump also selects
        // today's date.
        selectDay = today.get(Calendar.DATE);
        setCurrentItem(showPages - 1, false);
        // The explicit click covers the case where the pager was already on the last page, because
        // setCurrentItem to the same page fires no page change. The click is skipped when that
        // page is not built yet.
        MonthView view = getCurrentMonthView();
        if (view != null) {
            view.clickDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), selectDay);
        }
    }

    @Override
    public void onClickDate(int year, int month, int day) {
        // Remembering the clicked day lets the next page turned to select the same date.
        selectDay = day;
        if (listener != null) {
            listener.onClickDate(year, month, day);
        }
    }

    /**
     * Month pages report only clicks, so the page and load callbacks coming from them are ignored.
     */
    @Override
    public void onPageChange(int year, int month, int day) {
    }

    @Override
    public void loadComplete() {
    }

    private MonthView instanceMonthView(int position) {
        // Starts from the 1st of the current month and moves position - (showPages - 1) months.
        // With 12 pages, position 11 is this month and position 0 is eleven months back.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DATE, 1);
        c.add(Calendar.MONTH, position - (showPages - 1));
        MonthView view = new MonthView(getContext(), c.get(Calendar.YEAR), c.get(Calendar.MONTH));
        // A new page shows the remembered day, clamped the same way as on a page turn.
        view.setSelectYearMonth(view.getYear(), view.getMonth(), Math.min(selectDay, CalendarUtils.getMonthDays(view.getYear(), view.getMonth())));
        view.setOnCalendarClickListener(this);
        monthViews.put(position, view);
        if (!loaded) {
            loaded = true;
            // post runs the callback later on the UI thread, after instantiateItem has returned
            // and the page has been added. The listener is read at that time, not now.
            post(() -> {
                if (listener != null) {
                    listener.loadComplete();
                }
            });
        }
        return view;
    }

    private class MonthAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return showPages;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page instead of
            // keeping the old ones.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            MonthView view = monthViews.get(position);
            if (view == null) {
                view = instanceMonthView(position);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
            // Dropping the page from the map means that returning to it later builds a fresh
            // MonthView with the current selectDay.
            monthViews.remove(position);
        }
    }
}
