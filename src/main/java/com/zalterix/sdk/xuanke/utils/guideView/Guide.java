/*
 * Adds a full-screen overlay to the activity's decor view. show measures the target view relative
 * to the decor, builds a Mask that dims everything outside that rectangle, places each component's
 * view by the rectangle's edges and attaches the whole overlay. dismiss detaches the overlay and
 * clears the field, which also lets show run again; both notify the builder's visibility listener.
 * All styling and touch rules are read from the GuideBuilder given at construction.
 */
package com.zalterix.sdk.xuanke.utils.guideView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zalterix.base.frame.guideview.Component;

/**
 * A first-use hint laid over the whole screen: the screen is dimmed but for the target view, and
 * each component's view is placed next to the target.
 */
public class Guide {

    private final GuideBuilder builder;
    /**
     * Defaults to false, which means screen coordinates. Target and decor are always measured the
     * same way, so their difference is decor-relative.
     */
    private boolean shouldCheckLocInWindow;
    /**
     * Non-null only while the guide is shown.
     */
    private FrameLayout overlay;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    /** Whether the target's place is read in the window (true) or on the screen. */
    public void setShouldCheckLocInWindow(boolean shouldCheckLocInWindow) {
        this.shouldCheckLocInWindow = shouldCheckLocInWindow;
    }

    public void show(Activity activity) {
        // A second show while one is up, or a missing target, does nothing.
        if (overlay != null || builder.targetView == null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        final RectF target = targetRect(decor);
        overlay = new Mask(activity, target);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : builder.components) {
            View view = component.getView(inflater);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Components start at the rectangle's left edge plus their x offset. ANCHOR_TOP puts a
            // view's top yOffset above the target's top, clamped at 0, so a top of 190 with
            // yOffset 250 gives a margin of 0. Any other anchor puts the view yOffset below the
            // target's bottom.
            lp.leftMargin = (int) target.left + component.getXOffset();
            if (component.getAnchor() == Component.ANCHOR_TOP) {
                lp.topMargin = Math.max(0, (int) target.top - component.getYOffset());
            } else {
                lp.topMargin = (int) target.bottom + component.getYOffset();
            }
            overlay.addView(view, lp);
        }
        // The overlay is attached after its children are in place and fills the decor, so the mask
        // covers the whole window.
        decor.addView(overlay, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.onVisibilityChangedListener != null) {
            builder.onVisibilityChangedListener.onShown();
        }
    }

    public void dismiss() {
        if (overlay == null) {
            return;
        }
        // The overlay is removed from whatever parent it has; one already detached is just
        // dropped.
        if (overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        overlay = null;
        if (builder.onVisibilityChangedListener != null) {
            builder.onVisibilityChangedListener.onDismiss();
        }
    }

    private RectF targetRect(View decor) {
        int[] loc = new int[2];
        int[] base = new int[2];
        if (shouldCheckLocInWindow) {
            builder.targetView.getLocationInWindow(loc);
            decor.getLocationInWindow(base);
        } else {
            builder.targetView.getLocationOnScreen(loc);
            decor.getLocationOnScreen(base);
        }
        // Coordinates are taken relative to the decor and grown by the padding on every side, with
        // extra padding only at the bottom. A target at (100, 200) with the decor at (0, 0),
        // padding 10, bottom padding 5 and size 80 by 40 gives the rectangle 90, 190, 190, 255.
        float left = loc[0] - base[0] - builder.highTargetPadding;
        float top = loc[1] - base[1] - builder.highTargetPadding;
        return new RectF(left, top,
                left + builder.targetView.getWidth() + 2 * builder.highTargetPadding,
                top + builder.targetView.getHeight() + 2 * builder.highTargetPadding
                        + builder.highTargetPaddingBottom);
    }

    /** The dimmed layer with the lit-up target. */
    private class Mask extends FrameLayout {
        private final RectF target;
        private final Path path = new Path();

        Mask(Context context, RectF target) {
            super(context);
            this.target = target;
            // FrameLayout skips onDraw by default; this turns it back on so the dim layer is
            // painted.
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            // With even-odd fill, the area inside both the full rectangle and the rounded target
            // is outside the path. Clipping therefore leaves a clear hole and dims only the rest.
            // With overlayTarget no hole is cut, and the whole window is dimmed.
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (!builder.overlayTarget) {
                path.addRoundRect(target, builder.highTargetCorner, builder.highTargetCorner, Path.Direction.CW);
            }
            canvas.save();
            canvas.clipPath(path);
            canvas.drawColor(Color.argb(builder.alpha, 0, 0, 0));
            canvas.restore();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP && builder.autoDismiss) {
                dismiss();
            }
            // With outsideTouchable false, every touch that reaches the mask stops there; true
            // lets it fall through to the views beneath. Component views, being children, get
            // touches before the mask.
            return !builder.outsideTouchable;
        }
    }
}
