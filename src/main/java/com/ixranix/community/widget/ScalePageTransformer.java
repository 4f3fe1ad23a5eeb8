/*
 * Shrinks each page's height, and its opacity if fade is set, in proportion to how far the page is
 * from the centre, clamped at one page away.
 */
package com.ixranix.community.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The banner's pages: the one in front at full size, its neighbours (peeking at the edges)
 * somewhat smaller, and, when asked, fainter.
 */
public class ScalePageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.9f;
    private static final float MIN_ALPHA = 0.6f;
    private final boolean fade;

    public ScalePageTransformer(boolean fade) {
        this.fade = fade;
    }

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(1f, Math.abs(position));
        // E.g. position 0.5 gives a scale of 0.95 and an alpha of 0.8; position 1 or beyond gives
        // 0.9 and 0.6.
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setScaleY(scale);
        if (fade) {
            page.setAlpha(1f - (1f - MIN_ALPHA) * distance);
        }
    }
}
