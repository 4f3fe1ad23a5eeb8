/*
 * Subclasses choose the first Sunday, the row count and which days belong to the page; this class
 * measures, draws and hit-tests against those choices. Drawing and taps both number cells row by
 * row, so cell i is firstDay plus i days. The selection is a year, a 0-based month and a day.
 * setSelectYearMonth sets it without a redraw, while clickDate also redraws and calls the
 * listener. Hint dots come from CalendarUtils' shared map.
 */
package com.zenletix.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import org.joda.time.DateTime;

import java.util.List;

/**
 * The days of a month page or a week page, in rows of seven from Sunday: the selected day on a
 * blue circle, today in blue, days of other months in grey, a dot under each day with a hint.
 * A tap selects the day and tells the listener.
 */
public abstract class DayGridView extends View {
    /**
     * The height of one row, in dp.
     */
    private static final int ROW_DP = 44;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    protected int selectYear, selectMonth, selectDay;
    private OnCalendarClickListener listener;

    protected DayGridView(Context context) {
        super(context);
        // Density converts dp into pixels for the row height, the text size and the dot radius.
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
    }

    /** The first day drawn (a Sunday). */
    protected abstract DateTime firstDay();

    protected abstract int rows();

    /** Whether the day belongs to this page (others are drawn grey). */
    protected abstract boolean isOwnDay(DateTime day);

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing is redrawn here, so invalidate must follow, or clickDate used, for the change to
     * show.
     */
    public void setSelectYearMonth(int year, int month, int day) {
        selectYear = year;
        selectMonth = month;
        selectDay = day;
    }

    public int getSelectYear() {
        return selectYear;
    }

    public int getSelectMonth() {
        return selectMonth;
    }

    public int getSelectDay() {
        return selectDay;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 6 rows at density 2 ask for 6 × 44 × 2 = 528 pixels, which resolveSize may
        // shrink to the parent's limit.
        int height = (int) (rows() * ROW_DP * density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = getWidth() / 7f;
        float cellH = getHeight() / (float) rows();
        DateTime today = DateTime.now().withTimeAtStartOfDay();
        DateTime day = firstDay();
        for (int i = 0; i < rows() * 7; i++, day = day.plusDays(1)) {
            float cx = (i % 7 + 0.5f) * cellW;
            float cy = (i / 7 + 0.5f) * cellH;
            // Joda months run from 1 and the selection from 0, hence the −1.
            boolean selected = day.getYear() == selectYear && day.getMonthOfYear() - 1 == selectMonth && day.getDayOfMonth() == selectDay;
            if (selected) {
                circlePaint.setColor(Color.parseColor("#489af3"));
                canvas.drawCircle(cx, cy, Math.min(cellW, cellH) * 0.4f, circlePaint);
            }
            // Colour precedence: selected days are white on the circle, then today is blue, then
            // the page's own days are dark, and all others are grey.
            textPaint.setColor(selected ? Color.WHITE : day.equals(today) ? Color.parseColor("#489af3") : isOwnDay(day) ? Color.parseColor("#333333") : Color.parseColor("#cccccc"));
            // Shifting by half of ascent plus descent centres the digits vertically on cy.
            canvas.drawText(String.valueOf(day.getDayOfMonth()), cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
            // Hints are looked up under the drawn day's own month, but dots are drawn only on the
            // page's own days.
            List<Integer> hints = CalendarUtils.getTaskHints(day.getYear(), day.getMonthOfYear() - 1);
            if (isOwnDay(day) && hints.contains(day.getDayOfMonth())) {
                circlePaint.setColor(Color.parseColor("#ff8a00"));
                canvas.drawCircle(cx, cy + cellH * 0.35f, 2 * density, circlePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Taking ACTION_DOWN is what makes the view receive the ACTION_UP that follows.
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0 && getHeight() > 0) {
            // Example: on a 700-pixel width, a tap at x 350 gives column 3. min keeps a tap on the
            // right edge in column 6.
            int col = Math.min(6, (int) (event.getX() * 7 / getWidth()));
            int row = Math.min(rows() - 1, (int) (event.getY() * rows() / getHeight()));
            // row * 7 + col matches the cell numbering that onDraw uses.
            DateTime day = firstDay().plusDays(row * 7 + col);
            clickDate(day.getYear(), day.getMonthOfYear() - 1, day.getDayOfMonth());
            performClick();
            return true;
        }
        return super.onTouchEvent(event);
    }

    /** Selects the day and tells the listener. */
    public void clickDate(int year, int month, int day) {
        // The selection is stored first, so a listener that reads the getters already sees the new
        // day.
        setSelectYearMonth(year, month, day);
        invalidate();
        if (listener != null) {
            listener.onClickDate(year, month, day);
        }
    }
}
