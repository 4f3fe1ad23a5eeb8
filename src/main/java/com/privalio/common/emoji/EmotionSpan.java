/*
 * Draws an emoticon image inside text, scaled to a square of 20dp and aligned to the line bottom.
 */
package com.privalio.common.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 文字里的表情图片，按屏幕密度缩放成与文字相近的大小（20dp）。
 */
public class EmotionSpan extends ImageSpan {
    private static final int SIZE_DP = 20;

    public EmotionSpan(Context context, int resId, float density) {
        super(scaled(context, resId, density), ImageSpan.ALIGN_BOTTOM);
    }

    private static Drawable scaled(Context context, int resId, float density) {
        Drawable drawable = context.getResources().getDrawable(resId);
        // Pixels from dp; density 3 gives 60px and 1.5 gives 30px.
        int size = (int) (SIZE_DP * density);
        // Bounds set here are the size ImageSpan draws and measures.
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }
}
