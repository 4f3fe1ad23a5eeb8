/*
 * Draws a sine line through the middle of the view whose swing grows with the volume. setVolume
 * clamps the level and asks for a redraw, and onDraw rebuilds the path from the current size each
 * time.
 */
package com.zalterix.record.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A wave across the view whose height follows the sound level set by setVolume (0 flat, 100 and
 * above the full height).
 */
public class VoiceLineView extends View {
    private static final int MAX_VOLUME = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw, after a reset, so onDraw allocates nothing.
     */
    private final Path path = new Path();
    private int volume;

    public VoiceLineView(Context context) {
        this(context, null);
    }

    public VoiceLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 3 dp; at a density of 2 that is 6 px.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#3F7FBF"));
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        // Clamped to 0..100: 150 becomes 100 and -5 becomes 0.
        this.volume = Math.max(0, Math.min(MAX_VOLUME, volume));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float middle = getHeight() / 2f;
        // With a height of 200 and volume 50: middle is 100 and amplitude 50, so the line swings
        // between y 50 and 150.
        float amplitude = middle * volume / MAX_VOLUME;
        path.reset();
        path.moveTo(0, middle);
        // A point every 4 px; the sine's argument runs from 0 to 4π across the width, which is two
        // full waves, and max(1, width) keeps a zero width from dividing by zero before layout.
        for (int x = 0; x <= width; x += 4) {
            path.lineTo(x, (float) (middle + amplitude * Math.sin(x * 4 * Math.PI / Math.max(1, width))));
        }
        canvas.drawPath(path, paint);
    }
}
