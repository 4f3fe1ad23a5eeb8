/*
 * Stretches a header picture when the list is pulled down at its top, and animates it back when
 * the finger lifts. Nothing stretches until setParallaxImageView has been called. While the pull
 * lasts, overScrollBy grows the picture's layout height by half of each downward step, up to
 * imageViewHeight times zoomRatio. Past that cap the list over-scrolls as usual. On release,
 * onTouchEvent animates the height back to the resting height recorded on the first stretch, and
 * both paths change the height only through setImageHeight.
 */
package com.zenletix.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ListView;

/**
 * A list whose header picture stretches when the list is pulled down past its top, up to
 * zoomRatio times its own height, and springs back when the finger lifts.
 */
public class ParallaxScrollListView extends ListView {

    private ImageView parallaxImageView;
    /**
     * Cap on the stretched height as a multiple of the resting height: with 1.5 and a 200-pixel
     * picture, growth stops at 300.
     */
    private double zoomRatio = 1.5;
    /** The picture's height at rest, taken the first time it stretches. */
    private int imageViewHeight = -1;

    public ParallaxScrollListView(Context context) {
        super(context);
    }

    public ParallaxScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParallaxScrollListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setParallaxImageView(ImageView imageView) {
        parallaxImageView = imageView;
        parallaxImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public void setZoomRatio(double zoomRatio) {
        this.zoomRatio = zoomRatio;
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                   int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // A pull down at the top (deltaY < 0) by touch stretches the picture by half the pull.
        if (parallaxImageView != null && isTouchEvent && deltaY < 0) {
            // Recorded once, before the first stretch, so later pulls are measured against the
            // resting size and not a stretched one.
            if (imageViewHeight < 0) {
                imageViewHeight = parallaxImageView.getHeight();
            }
            // deltaY is negative here, so subtracting half of it adds height: a step of -20 on a
            // 200-pixel picture gives 210.
            int height = parallaxImageView.getHeight() - deltaY / 2;
            // A step that would pass the cap falls through to the normal over-scroll without
            // clamping, so the picture can stop a few pixels short of the cap.
            if (height <= imageViewHeight * zoomRatio) {
                setImageHeight(height);
                return true;
            }
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Animates only when a stretch has been recorded and the picture is still taller than at
        // rest; the event then still goes to ListView, so normal touch handling continues.
        if (ev.getAction() == MotionEvent.ACTION_UP && parallaxImageView != null
                && imageViewHeight >= 0 && parallaxImageView.getHeight() > imageViewHeight) {
            ValueAnimator back = ValueAnimator.ofInt(parallaxImageView.getHeight(), imageViewHeight);
            back.setDuration(300);
            back.addUpdateListener(animation -> setImageHeight((Integer) animation.getAnimatedValue()));
            back.start();
        }
        return super.onTouchEvent(ev);
    }

    private void setImageHeight(int height) {
        parallaxImageView.getLayoutParams().height = height;
        parallaxImageView.requestLayout();
    }
}
