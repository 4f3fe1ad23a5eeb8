/*
 * Animates a zoomable image between a thumbnail's rectangle and its full view size by scaling and
 * translating the view itself. setOriginalInfo must be called first with the thumbnail's size and
 * screen position. transformIn and transformOut run one 300ms ValueAnimator over a progress value
 * p. When it ends, or at once if the view has no size, the listener receives the mode.
 */
package com.privalio.common.widget.roamer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import uk.co.senab.photoview.PhotoView;

/**
 * 可缩放的大图，打开时从缩略图所在的矩形平滑放大到全屏，关闭时缩回去。
 * 动画结束时回调 OnTransformListener：1 表示放大完成，2 表示缩回完成。
 */
public class SmoothImageView extends PhotoView {
    public static final int STATE_TRANSFORM_IN = 1;
    public static final int STATE_TRANSFORM_OUT = 2;
    private static final long DURATION = 300;

    public interface OnTransformListener {
        void onTransformComplete(int mode);
    }

    /**
     * Thumbnail geometry in pixels; a width or height of 0 makes that axis start from scale 0.
     */
    private int originalWidth;
    private int originalHeight;
    private int originalLocationX;
    private int originalLocationY;
    private OnTransformListener onTransformListener;

    public SmoothImageView(Context context) {
        super(context);
    }

    public SmoothImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmoothImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 缩略图的大小和在屏幕上的位置
     */
    public void setOriginalInfo(int width, int height, int locationX, int locationY) {
        this.originalWidth = width;
        this.originalHeight = height;
        this.originalLocationX = locationX;
        this.originalLocationY = locationY;
    }

    public void setOnTransformListener(OnTransformListener listener) {
        this.onTransformListener = listener;
    }

    public void transformIn() {
        // Posted so it runs after layout, when getWidth and getHeight are known.
        post(new Runnable() {
            @Override
            public void run() {
                animateTransform(0f, 1f, STATE_TRANSFORM_IN);
            }
        });
    }

    public void transformOut() {
        // Runs at once, since the view is already laid out when it is closed.
        animateTransform(1f, 0f, STATE_TRANSFORM_OUT);
    }

    private void animateTransform(float from, float to, final int mode) {
        final int viewWidth = getWidth();
        final int viewHeight = getHeight();
        // An unlaid-out view skips the animation but still reports completion, so callers are
        // never left waiting.
        if (viewWidth == 0 || viewHeight == 0) {
            notifyComplete(mode);
            return;
        }
        // Start scales are thumbnail size over view size. Example: a view of 1080x1920 and a
        // 270x480 thumbnail give 0.25 on both axes.
        final float startScaleX = originalWidth > 0 ? (float) originalWidth / viewWidth : 0f;
        final float startScaleY = originalHeight > 0 ? (float) originalHeight / viewHeight : 0f;
        // Moves the view's center onto the thumbnail's center. With the example above and the
        // thumbnail at (100,300): transX = 100+135-540 = -305 and transY = 300+240-960 = -420.
        final float startTransX = originalLocationX + originalWidth / 2f - viewWidth / 2f;
        final float startTransY = originalLocationY + originalHeight / 2f - viewHeight / 2f;
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float p = (Float) animation.getAnimatedValue();
                // At p=0 the view matches the thumbnail; at p=1 it has scale 1 and no translation.
                // Axes scale separately, so a thumbnail with another aspect ratio stretches the
                // image during the animation.
                setScaleX(startScaleX + (1f - startScaleX) * p);
                setScaleY(startScaleY + (1f - startScaleY) * p);
                setTranslationX(startTransX * (1f - p));
                setTranslationY(startTransY * (1f - p));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Also runs when the animator is cancelled.
                notifyComplete(mode);
            }
        });
        animator.start();
    }

    private void notifyComplete(int mode) {
        if (onTransformListener != null) {
            onTransformListener.onTransformComplete(mode);
        }
    }
}
