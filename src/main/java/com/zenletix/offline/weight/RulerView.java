/*
 * Keeps the chosen value in currentIndex and draws the ticks around it from the centre. Horizontal
 * drags change the index, measured from where the finger went down, and the listener is told only
 * when the finger lifts or the gesture is cancelled.
 */
package com.zenletix.offline.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal ruler of whole minutes (0 to 60): the value under the centre mark is the chosen
 * one; dragging moves the scale, and on release the listener gets the value as text.
 */
public class RulerView extends View {

    public interface OnRulerSelectListener {
        void onSelect(String value);
    }

    private static final int MAX = 60;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One step of the scale in pixels: 10 dp, which is 20 px at density 2.
     */
    private final float gap;
    private int currentIndex;
    private float downX;
    private int downIndex;
    private OnRulerSelectListener onSelectListener;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = 10 * getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(OnRulerSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setCurrentIndex(int index) {
        // Clamps to 0..MAX, so 75 becomes 60 and -3 becomes 0, then redraws.
        currentIndex = Math.max(0, Math.min(MAX, index));
        invalidate();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centre = getWidth() / 2f;
        float height = getHeight();
        paint.setColor(Color.GRAY);
        for (int i = 0; i <= MAX; i++) {
            // Tick i sits (i - currentIndex) steps from the centre, so the chosen value always
            // lies under the red mark; ticks outside the view are skipped.
            float x = centre + (i - currentIndex) * gap;
            if (x < 0 || x > getWidth()) continue;
            // Every fifth tick is half the height and the others a quarter; a label is drawn at
            // every tenth value.
            float tick = i % 5 == 0 ? height / 2 : height / 4;
            canvas.drawLine(x, 0, x, tick, paint);
            if (i % 10 == 0) canvas.drawText(String.valueOf(i), x, height - 4, paint);
        }
        paint.setColor(Color.RED);
        canvas.drawLine(centre, 0, centre, height * 0.6f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                // Keeping the start index makes each move absolute from the touch-down point, so
                // rounding does not pile up across move events.
                downIndex = currentIndex;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging left raises the value: moving from x 300 to 240 with a 20 px gap adds
                // 3.
                setCurrentIndex(downIndex + Math.round((downX - event.getX()) / gap));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The listener is called even when the value did not change.
                if (onSelectListener != null) {
                    onSelectListener.onSelect(String.valueOf(currentIndex));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
