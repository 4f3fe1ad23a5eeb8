/*
 * Two parts work together: a page transformer that places each page vertically in place of the
 * horizontal slide, and a coordinate swap that hands ViewPager's horizontal gesture code a
 * vertical swipe as if it were horizontal.
 */
package com.zenletix.module.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager turned on its side: pages follow one another from top to bottom and are changed with
 * an up or down swipe (the document viewer of PdfVerticalReaderActivity).
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new VerticalPageTransformer());
        // No over-scroll edge effect is drawn at the first or last page.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private static class VerticalPageTransformer implements PageTransformer {
        @Override
        public void transformPage(View view, float position) {
            // Pages more than one page away are hidden.
            if (position < -1 || position > 1) {
                view.setAlpha(0);
            } else {
                view.setAlpha(1);
                // undo the horizontal slide and move the page vertically instead
                view.setTranslationX(view.getWidth() * -position);
                // At position 0.5 a 1920-pixel-tall page sits 960 pixels down.
                view.setTranslationY(position * view.getHeight());
            }
        }
    }

    /** Swaps the x and y of a touch, so a vertical swipe reads as a horizontal one. */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // A view not yet laid out has zero size; returning the event unchanged avoids dividing by
        // zero.
        if (width == 0 || height == 0) {
            return ev;
        }
        // Scaled by the size ratio: in a 1080 × 1920 view, a touch at (100, 480) becomes (270,
        // about 178).
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // The swap is its own inverse and changes the event in place, so a second call restores
        // the real coordinates for the children that get the event next.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
