/*
 * A ticker on the UI thread runs every 30 ms while the view is running: it moves the text left by
 * a growing offset and redraws. onDraw places the text at the view's width minus that offset.
 * startScroll and stopScroll switch the loop, onMeasure makes the height one line of text, and
 * detaching removes any pending tick.
 */
package com.zalterix.sdk.course.bplayer.widege;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Watermark text that runs from the right edge to the left across the player; after each pass it
 * tells the listener (which may move it) and starts again.
 */
public class MarqueeVieww extends View {
    private static final long FRAME_MS = 30;
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private int speed = 40;
    private float offset;
    private boolean isRun = false;
    private OnMargueeListener onMargueeListener;

    public interface OnMargueeListener {
        void onRollOver();
    }

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (!isRun) {
                return;
            }
            // speed is in dp per second
            offset += dip2px(getContext(), speed) * FRAME_MS / 1000f;
            float textWidth = textPaint.measureText(text);
            // The pass ends once the text's right end has left the left edge. For a width of 1000
            // and text of 200 px that is offset 1200, about 500 frames or 15 s at 2.4 px a frame.
            if (offset > getWidth() + textWidth) {
                offset = 0;
                if (onMargueeListener != null) {
                    onMargueeListener.onRollOver();
                }
            }
            invalidate();
            // Reposts itself, so the loop runs until isRun is false or the callback is removed.
            postDelayed(this, FRAME_MS);
        }
    };

    public MarqueeVieww(Context context) {
        this(context, null);
    }

    public MarqueeVieww(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeVieww(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextSize(dip2px(context, 14));
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 14 dp at density
        // 2.75 is 38.5, which becomes 39.
        return (int) (dpValue * scale + 0.5f);
    }

    /** Text, its colour, its size in px and its speed (dp per second). */
    public void setText(String text, int textColor, int textSize, int speed) {
        this.text = text == null ? "" : text;
        textPaint.setColor(textColor);
        // A size or speed of zero or less keeps the current one.
        if (textSize > 0) {
            textPaint.setTextSize(textSize);
        }
        if (speed > 0) {
            this.speed = speed;
        }
        // A new text size changes the measured height, so layout is requested before the redraw.
        requestLayout();
        invalidate();
    }

    public void setmTextSize(int textSize) {
        if (textSize > 0) {
            textPaint.setTextSize(textSize);
            requestLayout();
        }
    }

    public TextPaint getTextPaint() {
        return textPaint;
    }

    public String getText() {
        return text;
    }

    public void setOnMargueeListener(OnMargueeListener listener) {
        this.onMargueeListener = listener;
    }

    public void startScroll() {
        if (isRun) {
            return;
        }
        isRun = true;
        offset = 0;
        // Removing first keeps at most one ticker in the queue, so the text never moves at twice
        // the speed.
        removeCallbacks(ticker);
        post(ticker);
    }

    public void stopScroll() {
        isRun = false;
        removeCallbacks(ticker);
        // The redraw clears the text, since onDraw draws nothing while stopped.
        invalidate();
    }

    public boolean isRun() {
        return isRun;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int height = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        // Width is whatever the parent offers; height is the line's ascent-to-descent span plus
        // padding, limited by the spec.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isRun || text.isEmpty()) {
            return;
        }
        float x = getWidth() - offset;
        // Subtracting the negative ascent puts the baseline where the text's top meets the top
        // padding.
        float y = getPaddingTop() - textPaint.getFontMetrics().ascent;
        canvas.drawText(text, x, y, textPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }
}
