// Stand-in for the WeekView calendar library's view (the app's fork of
// com.alamkanak:android-week-view 1.2.6, which adds setShowFirstDayOfWeekFirst and meeting
// events). A plain working calendar: a header row of days, an hour column, the month listener's
// events drawn as coloured blocks with their topic, vertical scrolling, and taps and long presses
// on an event or on an empty hour. Only the members the app calls are here.
package com.alamkanak.weekview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Unlike the library's WeekView, which pages sideways through the days on swipe and fling and sets
 * overlapping events side by side in columns, this stub scrolls only up and down (onScroll ignores
 * distanceX) and draws overlapping events over one another, so a tap hits the one drawn last.
 */
public class WeekView extends View {

    public interface EventClickListener {
        void onEventClick(WeekViewEvent event, RectF eventRect);
    }

    public interface EventLongPressListener {
        void onEventLongPress(WeekViewEvent event, RectF eventRect);
    }

    public interface EmptyViewClickListener {
        void onEmptyViewClicked(Calendar time);
    }

    public interface EmptyViewLongPressListener {
        void onEmptyViewLongPress(Calendar time);
    }

    private EventClickListener eventClickListener;
    private EventLongPressListener eventLongPressListener;
    private EmptyViewClickListener emptyViewClickListener;
    private EmptyViewLongPressListener emptyViewLongPressListener;
    private MonthLoader.MonthChangeListener monthChangeListener;
    private DateTimeInterpreter dateTimeInterpreter;

    private int numberOfVisibleDays = 3;
    private int firstDayOfWeek = Calendar.MONDAY;
    private boolean showFirstDayOfWeekFirst;
    private boolean showDistinctPastFutureColor;
    private boolean showDistinctWeekendColor;
    private boolean showNowLine;
    private int nowLineThickness = 5;
    private boolean horizontalFlingEnabled = true;
    private boolean verticalFlingEnabled = true;
    private int todayHeaderTextColor = Color.BLUE;

    private final float hourHeight;
    private final float headerHeight;
    private final float timeColumnWidth;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final Paint fillPaint = new Paint();

    /** The first day shown (at midnight). */
    private Calendar firstVisibleDay;
    /** Vertical scroll in pixels, 0 = midnight at the top of the hour area. */
    private float scrollY;
    /** Hour asked for before the view knew its height. */
    private double pendingHour = -1;

    private final List<WeekViewEvent> events = new ArrayList<>();
    private final Set<String> loadedMonths = new HashSet<>();
    private final List<RectF> eventRects = new ArrayList<>();
    private final List<WeekViewEvent> rectEvents = new ArrayList<>();

    private final GestureDetector gestureDetector;

    public WeekView(Context context) {
        this(context, null);
    }

    public WeekView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hourHeight = dp(50);
        headerHeight = dp(44);
        timeColumnWidth = dp(44);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        linePaint.setColor(Color.LTGRAY);
        firstVisibleDay = today();
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                WeekViewEvent event = eventAt(e.getX(), e.getY());
                if (event != null) {
                    if (eventClickListener != null) {
                        eventClickListener.onEventClick(event, rectOf(event));
                        return true;
                    }
                } else if (emptyViewClickListener != null) {
                    Calendar time = timeAt(e.getX(), e.getY());
                    if (time != null) {
                        playSoundEffect(android.view.SoundEffectConstants.CLICK);
                        emptyViewClickListener.onEmptyViewClicked(time);
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                WeekViewEvent event = eventAt(e.getX(), e.getY());
                if (event != null) {
                    if (eventLongPressListener != null) {
                        eventLongPressListener.onEventLongPress(event, rectOf(event));
                    }
                } else if (emptyViewLongPressListener != null) {
                    Calendar time = timeAt(e.getX(), e.getY());
                    if (time != null) {
                        emptyViewLongPressListener.onEmptyViewLongPress(time);
                    }
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrollY = clampScroll(scrollY + distanceY);
                invalidate();
                return true;
            }
        });
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private static Calendar today() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    // ---- settings ----

    public void setOnEventClickListener(EventClickListener listener) {
        this.eventClickListener = listener;
    }

    public void setEventLongPressListener(EventLongPressListener listener) {
        this.eventLongPressListener = listener;
    }

    public void setEmptyViewClickListener(EmptyViewClickListener listener) {
        this.emptyViewClickListener = listener;
    }

    public void setEmptyViewLongPressListener(EmptyViewLongPressListener listener) {
        this.emptyViewLongPressListener = listener;
    }

    public void setMonthChangeListener(MonthLoader.MonthChangeListener listener) {
        this.monthChangeListener = listener;
        invalidate();
    }

    public void setDateTimeInterpreter(DateTimeInterpreter interpreter) {
        this.dateTimeInterpreter = interpreter;
        invalidate();
    }

    public void setNumberOfVisibleDays(int numberOfVisibleDays) {
        this.numberOfVisibleDays = Math.max(1, numberOfVisibleDays);
        alignFirstDay();
        invalidate();
    }

    public void setFirstDayOfWeek(int firstDayOfWeek) {
        this.firstDayOfWeek = firstDayOfWeek;
        alignFirstDay();
        invalidate();
    }

    /** With this set, a week view starts at the first day of the week rather than at today. */
    public void setShowFirstDayOfWeekFirst(boolean show) {
        this.showFirstDayOfWeekFirst = show;
        alignFirstDay();
        invalidate();
    }

    public void setShowDistinctPastFutureColor(boolean show) {
        this.showDistinctPastFutureColor = show;
        invalidate();
    }

    public void setShowDistinctWeekendColor(boolean show) {
        this.showDistinctWeekendColor = show;
        invalidate();
    }

    public void setShowNowLine(boolean show) {
        this.showNowLine = show;
        invalidate();
    }

    public void setNowLineThickness(int thickness) {
        this.nowLineThickness = thickness;
        invalidate();
    }

    /**
     * Both fling flags are only stored: no fling handling reads them, whereas the library uses
     * them to switch its flings on or off.
     */
    public void setHorizontalFlingEnabled(boolean enabled) {
        this.horizontalFlingEnabled = enabled;
    }

    public void setVerticalFlingEnabled(boolean enabled) {
        this.verticalFlingEnabled = enabled;
    }

    public void setTodayHeaderTextColor(int color) {
        this.todayHeaderTextColor = color;
        invalidate();
    }

    // ---- navigation and data ----

    /** Shows the days from the given date (from its week's first day when set so). */
    public void goToDate(Calendar date) {
        Calendar day = (Calendar) date.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        firstVisibleDay = day;
        alignFirstDay();
        invalidate();
    }

    /** Scrolls so that the given hour (0 to 24) is at the top. */
    public void goToHour(double hour) {
        if (getHeight() == 0) {
            pendingHour = hour;
            return;
        }
        scrollY = clampScroll((float) (hour * hourHeight));
        invalidate();
    }

    /** Forgets the loaded events; the month listener is asked again at the next drawing. */
    public void notifyDatasetChanged() {
        loadedMonths.clear();
        events.clear();
        invalidate();
    }

    private void alignFirstDay() {
        if (showFirstDayOfWeekFirst && numberOfVisibleDays == 7) {
            while (firstVisibleDay.get(Calendar.DAY_OF_WEEK) != firstDayOfWeek) {
                firstVisibleDay.add(Calendar.DATE, -1);
            }
        }
    }

    /** Asks the month listener for each shown month not asked yet (as the drawing needs them). */
    private void loadVisibleMonths() {
        // The library asks the listener for the months before, at and after the current one, so
        // nearby events are ready before they scroll into view; this stub asks only for the months
        // the visible days fall in.
        if (monthChangeListener == null) {
            return;
        }
        Calendar day = (Calendar) firstVisibleDay.clone();
        for (int i = 0; i < numberOfVisibleDays; i++) {
            int year = day.get(Calendar.YEAR);
            int month = day.get(Calendar.MONTH) + 1;
            if (loadedMonths.add(year + "-" + month)) {
                List<? extends WeekViewEvent> monthEvents = monthChangeListener.onMonthChange(year, month);
                if (monthEvents != null) {
                    for (WeekViewEvent event : monthEvents) {
                        if (!events.contains(event)) {
                            events.add(event);
                        }
                    }
                }
            }
            day.add(Calendar.DATE, 1);
        }
    }

    // ---- geometry ----

    private float dayWidth() {
        return (getWidth() - timeColumnWidth) / numberOfVisibleDays;
    }

    private float clampScroll(float value) {
        float max = Math.max(0, 24 * hourHeight - (getHeight() - headerHeight));
        return Math.max(0, Math.min(value, max));
    }

    private WeekViewEvent eventAt(float x, float y) {
        for (int i = rectEvents.size() - 1; i >= 0; i--) {
            if (eventRects.get(i).contains(x, y)) {
                return rectEvents.get(i);
            }
        }
        return null;
    }

    private RectF rectOf(WeekViewEvent event) {
        int index = rectEvents.indexOf(event);
        return index >= 0 ? new RectF(eventRects.get(index)) : new RectF();
    }

    private Calendar timeAt(float x, float y) {
        if (x < timeColumnWidth || y < headerHeight || getWidth() == 0) {
            return null;
        }
        int dayIndex = (int) ((x - timeColumnWidth) / dayWidth());
        int hour = (int) ((y - headerHeight + scrollY) / hourHeight);
        if (dayIndex >= numberOfVisibleDays || hour > 23) {
            return null;
        }
        Calendar time = (Calendar) firstVisibleDay.clone();
        time.add(Calendar.DATE, dayIndex);
        time.set(Calendar.HOUR_OF_DAY, hour);
        return time;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (pendingHour >= 0) {
            double hour = pendingHour;
            pendingHour = -1;
            goToHour(hour);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        loadVisibleMonths();
        float dayWidth = dayWidth();
        Calendar today = today();
        eventRects.clear();
        rectEvents.clear();

        canvas.save();
        canvas.clipRect(0, headerHeight, getWidth(), getHeight());
        for (int i = 0; i < numberOfVisibleDays; i++) {
            Calendar day = (Calendar) firstVisibleDay.clone();
            day.add(Calendar.DATE, i);
            float left = timeColumnWidth + i * dayWidth;
            int dow = day.get(Calendar.DAY_OF_WEEK);
            boolean weekend = dow == Calendar.SATURDAY || dow == Calendar.SUNDAY;
            if (showDistinctWeekendColor && weekend) {
                fillPaint.setColor(0xFFF3F3F3);
                canvas.drawRect(left, headerHeight, left + dayWidth, getHeight(), fillPaint);
            } else if (showDistinctPastFutureColor && day.before(today)) {
                fillPaint.setColor(0xFFF8F8F8);
                canvas.drawRect(left, headerHeight, left + dayWidth, getHeight(), fillPaint);
            }
            canvas.drawLine(left, headerHeight, left, getHeight(), linePaint);
        }
        for (int hour = 0; hour < 24; hour++) {
            float top = headerHeight + hour * hourHeight - scrollY;
            canvas.drawLine(timeColumnWidth, top, getWidth(), top, linePaint);
            String label = dateTimeInterpreter != null ? dateTimeInterpreter.interpretTime(hour)
                    : String.format("%02d:00", hour);
            textPaint.setColor(Color.GRAY);
            canvas.drawText(label, dp(4), top + textPaint.getTextSize(), textPaint);
        }
        for (WeekViewEvent event : events) {
            drawEvent(canvas, event, dayWidth);
        }
        if (showNowLine) {
            Calendar now = Calendar.getInstance();
            long index = (today.getTimeInMillis() - firstVisibleDay.getTimeInMillis()) / 86400000L;
            if (index >= 0 && index < numberOfVisibleDays) {
                float left = timeColumnWidth + index * dayWidth;
                float y = headerHeight - scrollY + (now.get(Calendar.HOUR_OF_DAY) + now.get(Calendar.MINUTE) / 60f) * hourHeight;
                fillPaint.setColor(Color.RED);
                canvas.drawRect(left, y, left + dayWidth, y + nowLineThickness, fillPaint);
            }
        }
        canvas.restore();

        // header
        for (int i = 0; i < numberOfVisibleDays; i++) {
            Calendar day = (Calendar) firstVisibleDay.clone();
            day.add(Calendar.DATE, i);
            float left = timeColumnWidth + i * dayWidth;
            // Without an interpreter this stub prints the raw DAY_OF_WEEK number (1 for Sunday
            // through 7 for Saturday), whereas the library falls back to a default interpreter of
            // its own that gives weekday names.
            String name = dateTimeInterpreter != null ? dateTimeInterpreter.interpretDate(day)
                    : String.valueOf(day.get(Calendar.DAY_OF_WEEK));
            String number = dateTimeInterpreter != null ? dateTimeInterpreter.interpretDateGetDay(day)
                    : String.valueOf(day.get(Calendar.DAY_OF_MONTH));
            textPaint.setColor(day.equals(today) ? todayHeaderTextColor : Color.DKGRAY);
            canvas.drawText(name == null ? "" : name, left + dp(4), headerHeight / 2 - dp(2), textPaint);
            canvas.drawText(number == null ? "" : number, left + dp(4), headerHeight - dp(6), textPaint);
        }
        canvas.drawLine(0, headerHeight, getWidth(), headerHeight, linePaint);
    }

    private void drawEvent(Canvas canvas, WeekViewEvent event, float dayWidth) {
        Calendar start = event.getmStartTime();
        Calendar end = event.getmEndTime();
        if (start == null || end == null) {
            return;
        }
        for (int i = 0; i < numberOfVisibleDays; i++) {
            Calendar dayStart = (Calendar) firstVisibleDay.clone();
            dayStart.add(Calendar.DATE, i);
            Calendar dayEnd = (Calendar) dayStart.clone();
            dayEnd.add(Calendar.DATE, 1);
            if (!start.before(dayEnd) || !end.after(dayStart)) {
                continue;
            }
            long from = Math.max(start.getTimeInMillis(), dayStart.getTimeInMillis());
            long to = Math.min(end.getTimeInMillis(), dayEnd.getTimeInMillis());
            float top = headerHeight - scrollY + (from - dayStart.getTimeInMillis()) / 3600000f * hourHeight;
            float bottom = headerHeight - scrollY + (to - dayStart.getTimeInMillis()) / 3600000f * hourHeight;
            float left = timeColumnWidth + i * dayWidth + 1;
            RectF rect = new RectF(left, top, left + dayWidth - 2, Math.max(bottom, top + dp(12)));
            fillPaint.setColor(event.getmColor() != 0 ? event.getmColor() : 0xFF2E8AE6);
            canvas.drawRect(rect, fillPaint);
            textPaint.setColor(Color.WHITE);
            if (event.getTopic() != null) {
                canvas.drawText(event.getTopic(), rect.left + dp(2), rect.top + textPaint.getTextSize(), textPaint);
            }
            eventRects.add(rect);
            rectEvents.add(event);
        }
    }
}
