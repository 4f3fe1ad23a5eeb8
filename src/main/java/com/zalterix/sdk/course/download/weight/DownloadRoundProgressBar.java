/*
 * Draws a full track ring and, on top of it, an arc starting at the top whose sweep is progress
 * over max. setProgress clamps its input and requests a redraw, and onDraw sizes the stroke from
 * the view width.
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
 * Ring that shows a task's download progress, 0 to 100.
 */
public class DownloadRoundProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;
    private int max = 100;

    public DownloadRoundProgressBar(Context context) {
        this(context, null);
    }

    public DownloadRoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public synchronized void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(max, progress));
        // postInvalidate rather than invalidate, so progress may be set from a thread other than
        // the UI thread.
        postInvalidate();
    }

    public synchronized int getProgress() {
        return progress;
    }

    public void setMax(int max) {
        // Kept at 1 or more so onDraw never divides by zero; a progress value already stored is
        // not clamped again.
        this.max = Math.max(1, max);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A 120-pixel-wide view gets a 10-pixel stroke, and the oval is inset by it; progress 25
        // of 100 then sweeps 90 degrees clockwise from -90, the top.
        float stroke = Math.max(2f, getWidth() / 12f);
        paint.setStrokeWidth(stroke);
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#2E8AE6"));
        canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
    }
}
