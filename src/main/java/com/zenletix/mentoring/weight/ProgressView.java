package com.zenletix.mentoring.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A scheme's progress as a bar: the done part filled over the track, with a label such as "3/5"
 * drawn on it.
 */
public class ProgressView extends View {

    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint done = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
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
        progress = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    /** The label shown on the bar, e.g. "3/5". */
    public void setProgress(String label) {
        this.label = label == null ? "" : label;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float r = h / 2;
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), h), r, r, track);
        canvas.drawRoundRect(new RectF(0, 0, getWidth() * progress / 100f, h), r, r, done);
        if (!label.isEmpty()) {
            canvas.drawText(label, (getWidth() - text.measureText(label)) / 2, (h - text.ascent() - text.descent()) / 2, text);
        }
    }
}
