/*
 * Draws a plan's progress as a ring in whatever box the view is given. The two setProgress
 * overloads store the percent or the label and call invalidate. onDraw recomputes the stroke and
 * the ring from the current size each time. Colours are fixed in the constructor, and the text
 * size is 12 sp.
 */
package com.zenletix.mentoring.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A scheme's progress as a ring: the done arc drawn over the track from the top, with a label such
 * as "3/5" in its middle.
 */
public class ProgressView extends View {

    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint done = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    /**
     * Starts empty, and onDraw draws no text while it stays empty.
     */
    private String label = "";

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        track.setColor(0xFFE0E0E0);
        done.setColor(0xFF2E8AE6);
        text.setColor(0xFF333333);
        text.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /** Percent done, 0 to 100. */
    public void setProgress(int percent) {
        // Clamped to 0 to 100. For example, 150 becomes 100 and -5 becomes 0.
        progress = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    /** The label shown on the bar, e.g. "3/5". */
    public void setProgress(String label) {
        // null is stored as "", so onDraw can call isEmpty safely.
        this.label = label == null ? "" : label;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        // The stroke is a tenth of the shorter side. A 100 × 80 view gives an 8 px stroke.
        float stroke = Math.min(getWidth(), h) / 10f;
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(stroke);
        done.setStyle(Paint.Style.STROKE);
        done.setStrokeWidth(stroke);
        // Inset by half a stroke so the thick line stays inside the view's bounds.
        RectF ring = new RectF(stroke / 2, stroke / 2, getWidth() - stroke / 2, h - stroke / 2);
        canvas.drawArc(ring, 0, 360, false, track);
        // Starts at -90°, which is the top, and sweeps clockwise. A progress of 75 sweeps 270°.
        canvas.drawArc(ring, -90, 360 * progress / 100f, false, done);
        if (!label.isEmpty()) {
            // Centred horizontally by the measured width. ascent is negative, so (h - ascent -
            // descent) / 2 places the baseline so that the glyphs sit vertically centred.
            canvas.drawText(label, (getWidth() - text.measureText(label)) / 2, (h - text.ascent() - text.descent()) / 2, text);
        }
    }
}
