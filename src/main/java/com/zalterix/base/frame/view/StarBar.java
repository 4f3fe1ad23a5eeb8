/*
 * Draws each of the five stars first in the empty colour, then paints the filled share over it,
 * clipped to the width the mark gives. setStarMark clamps the mark and asks for a redraw, and
 * onDraw works out the size and the gaps from the view's current size.
 */
package com.zalterix.base.frame.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of five stars filled to the score (0 to 5, halves and parts shown).
 */
public class StarBar extends View {

    private static final int COUNT = 5;
    private float starMark;
    private final Paint onPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint offPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onPaint.setColor(Color.parseColor("#FFB300"));
        offPaint.setColor(Color.parseColor("#E0E0E0"));
    }

    public void setStarMark(float mark) {
        // Values outside 0 to 5 are clamped, so -1 shows no fill and 7 shows five full stars.
        starMark = Math.max(0, Math.min(COUNT, mark));
        invalidate();
    }

    public float getStarMark() {
        return starMark;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (14 * getResources().getDisplayMetrics().density);
        // The width asked for is six star sizes, five stars plus one size for the gaps;
        // resolveSize lets an exact or maximum size from the parent win.
        setMeasuredDimension(resolveSize(size * COUNT + size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The star size fits both the height and a fifth of the width, and the width left over is
        // spread over the four gaps: a width of 252 and a height of 42 give a size of 42 and a gap
        // of 10.5.
        float size = Math.min(getHeight(), getWidth() / (float) COUNT);
        float gap = COUNT > 1 ? (getWidth() - size * COUNT) / (COUNT - 1) : 0;
        for (int i = 0; i < COUNT; i++) {
            float left = i * (size + gap);
            makeStar(left, size);
            canvas.drawPath(star, offPaint);
            // The share of star i to fill: a mark of 3.4 fills stars 0 to 2 fully, fills star 3 to
            // 0.4 of its width, and leaves star 4 empty.
            float fill = Math.max(0, Math.min(1, starMark - i));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(left, 0, left + size * fill, size);
                canvas.drawPath(star, onPaint);
                canvas.restore();
            }
        }
    }

    private void makeStar(float left, float size) {
        star.reset();
        // The inner corners sit at 0.4 of the outer radius, and the centre is half a size from the
        // top, so in a taller view the stars keep to the top edge.
        float cx = left + size / 2, cy = size / 2, outer = size / 2, inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            // Ten points 36 degrees apart, starting straight up, alternate outer tips and inner
            // corners; y is subtracted because screen y grows downward.
            double angle = Math.PI / 2 + k * Math.PI / 5;
            float r = k % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy - (float) (r * Math.sin(angle));
            if (k == 0) star.moveTo(x, y);
            else star.lineTo(x, y);
        }
        star.close();
    }
}
