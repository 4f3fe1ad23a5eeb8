/*
 * Draws a bar the size of the view: a grey rounded track over the full width, then a blue rounded
 * fill over the same rectangle cut at current/total of the width. Both values are set together
 * through setTotalAndCurrentCount, which clamps them and redraws.
 */
package com.zenletix.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The task share card's progress bar: a rounded grey track filled in blue up to current / total.
 */
public class TaskProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int total = 100;
    private double current;

    public TaskProgressView(Context context) {
        super(context);
    }

    public TaskProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTotalAndCurrentCount(int total, double current) {
        this.total = total;
        // Clamps current into 0..total: total 10 with current 12.5 stores 10, and -1 stores 0.
        // With a negative total the result is always 0, because min gives total and max then gives
        // 0.
        this.current = Math.max(0, Math.min(current, total));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A corner radius of half the height makes both ends fully round.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(Color.parseColor("#e5e5e5"));
        canvas.drawRoundRect(rect, radius, radius, paint);
        // A zero total is skipped so there is no division by zero. The fill width is
        // width*current/total, so 3 of 10 on a 300px view fills 90px.
        if (total > 0 && current > 0) {
            rect.right = (float) (getWidth() * current / total);
            paint.setColor(Color.parseColor("#489af3"));
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}
