/*
 * Fills a triangle that spans its whole bounds, with the base along one side and the tip at the
 * middle of the opposite side. The path is rebuilt on every draw, so it follows setBounds.
 */
package com.zalterix.base.frame.view.popup;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A filled triangle, the arrow of a pop-up, pointing TOP, BOTTOM, LEFT or RIGHT in its bounds.
 */
public class TriangleDrawable extends Drawable {

    /**
     * Direction values; any other value draws as BOTTOM.
     */
    public static final int TOP = 12;
    public static final int BOTTOM = 13;
    public static final int LEFT = 14;
    public static final int RIGHT = 15;

    private final int arrowDirection;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TriangleDrawable(int arrowDirection, int color) {
        this.arrowDirection = arrowDirection;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        // Bounds that were never set are empty, which gives a triangle of zero size and nothing on
        // screen.
        Rect b = getBounds();
        Path path = new Path();
        switch (arrowDirection) {
            case TOP:
                // Tip at the top centre and base along the bottom: in bounds from 0,0 to 20,10 the
                // points are (0,10), (10,0) and (20,10).
                path.moveTo(b.left, b.bottom);
                path.lineTo(b.exactCenterX(), b.top);
                path.lineTo(b.right, b.bottom);
                break;
            case LEFT:
                path.moveTo(b.right, b.top);
                path.lineTo(b.left, b.exactCenterY());
                path.lineTo(b.right, b.bottom);
                break;
            case RIGHT:
                path.moveTo(b.left, b.top);
                path.lineTo(b.right, b.exactCenterY());
                path.lineTo(b.left, b.bottom);
                break;
            default: // BOTTOM
                path.moveTo(b.left, b.top);
                path.lineTo(b.exactCenterX(), b.bottom);
                path.lineTo(b.right, b.top);
                break;
        }
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and colour filter go to the paint, so they take effect from the next draw.
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // The corners beside the triangle stay clear, so the drawable is never opaque.
        return PixelFormat.TRANSLUCENT;
    }
}
