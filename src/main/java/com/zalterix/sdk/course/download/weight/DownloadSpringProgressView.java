/*
 * Draws a rounded track and, over it, a rounded fill whose width is the current count's share of
 * the max count. Both setters redraw, and the current count is capped by whatever max is in force
 * at the moment it is set.
 */
package com.zalterix.sdk.course.download.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Bar of the storage in use: the used part (current count) of the whole (max count).
 */
public class DownloadSpringProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private long maxCount;
    private long currentCount;

    public DownloadSpringProgressView(Context context) {
        this(context, null);
    }

    public DownloadSpringProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxCount(long maxCount) {
        this.maxCount = maxCount;
        invalidate();
    }

    public void setCurrentCount(long currentCount) {
        // With max 100, a current of 150 is stored as 100; with no positive max yet the value is
        // kept unchanged, so set the max first.
        this.currentCount = Math.min(currentCount, maxCount > 0 ? maxCount : currentCount);
        invalidate();
    }

    public void setCurrent(long current) {
        setCurrentCount(current);
    }

    public long getMaxCount() {
        return maxCount;
    }

    public long getCurrentCount() {
        return currentCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawRoundRect(rect, radius, radius, paint);
        // Nothing is filled unless both max and count are positive; with width 300, count 40 and
        // max 100 the fill is 120 pixels wide.
        if (maxCount > 0 && currentCount > 0) {
            rect.set(0, 0, getWidth() * (float) currentCount / maxCount, getHeight());
            paint.setColor(Color.parseColor("#2E8AE6"));
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}
