/*
 * Draws one bitmap rotated about the centre of its bounds, and turns it by scheduling itself every
 * frame while running. start schedules the first step. Each run adds DEGREES_PER_FRAME and
 * schedules the next. stop cancels the next step and sets the picture upright.
 * CustomSwipeRefreshLayout calls start and stop.
 */
package com.ixranix.justmoment.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * The spinner of the moment feed's pull-to-refresh: one picture, turning while the feed refreshes.
 */
public class CustomProgressDrawable extends Drawable implements Animatable, Runnable {

    private static final long FRAME_MS = 16;
    /**
     * At 10 degrees every 16 ms, a full turn takes 36 steps, about 576 ms.
     */
    private static final float DEGREES_PER_FRAME = 10f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Invalidated on each step alongside invalidateSelf so the layout redraws as well; it may be
     * null.
     */
    private final CustomSwipeRefreshLayout parent;
    private Bitmap bitmap;
    private float rotation;
    private boolean running;

    public CustomProgressDrawable(Context context, CustomSwipeRefreshLayout parent) {
        this.parent = parent;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap == null) return;
        Rect bounds = getBounds();
        canvas.save();
        canvas.rotate(rotation, bounds.exactCenterX(), bounds.exactCenterY());
        // A null source rect draws the whole bitmap scaled into the bounds, so the picture fills
        // whatever size the spinner gives it.
        canvas.drawBitmap(bitmap, null, bounds, paint);
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap == null ? -1 : bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap == null ? -1 : bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        // Without this guard, a second start would queue a second callback and the picture would
        // turn twice as fast.
        if (running) return;
        running = true;
        // scheduleSelf posts through the drawable's Callback; with no Callback set, nothing is
        // scheduled and the picture stays still.
        scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_MS);
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(this);
        rotation = 0;
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        if (!running) return;
        // The modulo keeps rotation between 0 and 350: after 35 steps it is 350, and the 36th step
        // gives 360 % 360 = 0.
        rotation = (rotation + DEGREES_PER_FRAME) % 360;
        invalidateSelf();
        if (parent != null) parent.invalidate();
        scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_MS);
    }
}
