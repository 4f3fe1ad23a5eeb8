/*
 * Draws its drawable so that its middle sits on the middle of the text's ascent-to-descent band
 * instead of on the baseline.
 */
package com.ixranix.community.widget.MaterialRefreshLayout;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * A picture in a line of text (the "top", "essence" and "ask" marks before a title), centred on
 * the line's height instead of sitting on its baseline.
 */
public class CenterAlignImageSpan extends ImageSpan {

    public CenterAlignImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // ascent is negative, so the sum is twice the text's middle; half the drawable's height
        // then comes off. E.g. baseline 100, ascent -30, descent 8: (108 + 70) / 2 = 89, and 89 -
        // 40 / 2 = 69, so the picture spans 69 to 109.
        int transY = (y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
