/*
 * Draws the image clipped to a rounded rectangle the size of the view. The default radius is 4dp
 * turned into pixels, so a density of 2.0 gives 8 px. A radius of zero or less, or a view not yet
 * measured, draws the image with no clipping.
 */
package com.garriVex.ui.customize;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片：按圆角矩形裁剪后绘制，圆角半径默认 4dp。
 */
public class RoundedImageView extends ImageView {
    /**
     * The path and rectangle are reused on every draw rather than allocated inside onDraw.
     */
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private float cornerRadius;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cornerRadius = 4 * context.getResources().getDisplayMetrics().density;
    }

    public void setCornerRadius(float radius) {
        this.cornerRadius = radius;
        // Redraws at once with the new radius.
        invalidate();
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cornerRadius > 0 && getWidth() > 0 && getHeight() > 0) {
            rect.set(0, 0, getWidth(), getHeight());
            clipPath.reset();
            clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
            // save and restore keep the clip limited to the image, so drawing after onDraw is not
            // clipped.
            canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
