/*
 * Draws the image clipped to a circle centred in the view, with a radius of half its shorter side.
 */
package com.privalio.ui.customize;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：按视图中较短的一边裁成圆形后绘制图片。
 */
public class CircleImageView extends ImageView {
    private final Path clipPath = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w > 0 && h > 0) {
            clipPath.reset();
            // For a 200 by 120 view the circle is centred at (100, 60) with radius 60, so it
            // touches the top and bottom and the sides are cut away.
            clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
            // save and restore keep the clip to this drawing only, so later drawing on the same
            // canvas is not clipped.
            canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            // With no size yet there is nothing to clip to, so the image draws as usual.
            super.onDraw(canvas);
        }
    }
}
