/*
 * Sets layout sizes, margins, padding and text size of views from values of the 1080 x 1920
 * design, converting them through the shared UIUtils instance. The public overloads differ only in
 * which values they pass. All of them funnel into apply, which sets size and all four margins, or
 * into size, which changes width and height alone. Passing scale as false writes the values as raw
 * pixels.
 */
package com.zalterix.base.frame.utils.ui;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Lays views out in sizes of the 1080 x 1920 design, scaled by {@link UIUtils}. Widths and
 * left/right margins follow the screen's width, heights and top/bottom margins its height;
 * MATCH_PARENT (-1) and WRAP_CONTENT (-2) pass unchanged, and 0 leaves a size as it was.
 */
public class ViewCalculateUtil {

    /**
     * Negative values and unscaled calls pass through, so MATCH_PARENT and WRAP_CONTENT survive;
     * on a 720-wide screen w(90, true) is 60.
     */
    private static int w(int v, boolean scale) {
        return v < 0 || !scale ? v : UIUtils.getInstance().getRealWidth(v);
    }

    private static int h(int v, boolean scale) {
        return v < 0 || !scale ? v : UIUtils.getInstance().getRealHeight(v);
    }

    private static void apply(View view, int width, int height, int top, int bottom, int left, int right, boolean scale) {
        if (view == null) return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            // A view not yet given params gets wrap-content margin params, so the margins below
            // are still applied.
            lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (width != 0) lp.width = w(width, scale);
        if (height != 0) lp.height = h(height, scale);
        // Margins are written only to margin-capable params, and then all four are replaced, so a
        // 0 clears a margin instead of keeping it.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) lp;
            m.topMargin = h(top, scale);
            m.bottomMargin = h(bottom, scale);
            m.leftMargin = w(left, scale);
            m.rightMargin = w(right, scale);
        }
        view.setLayoutParams(lp);
    }

    private static void size(View view, int width, int height, boolean scale) {
        if (view == null) return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Unlike apply, this leaves a view without layout params unchanged.
        if (lp == null) return;
        if (width != 0) lp.width = w(width, scale);
        if (height != 0) lp.height = h(height, scale);
        view.setLayoutParams(lp);
    }

    /** Text size of the design (px of 1080 wide). */
    public static void setTextSize(TextView view, int designPx) {
        // Text follows the width scale in pixels: a design size of 48 on a 720-wide screen gives
        // 32 px.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.getInstance().getRealWidth(designPx));
    }

    /** Padding of the design: top, bottom, left, right. */
    public static void setViewPadding(View view, int top, int bottom, int left, int right) {
        // The arguments come as top, bottom, left, right, but setPadding takes left, top, right,
        // bottom, hence the reordering; horizontal padding uses the width scale, vertical padding
        // the height scale.
        view.setPadding(w(left, true), h(top, true), w(right, true), h(bottom, true));
    }

    // ---- in a LinearLayout ----

    public static void setViewLinearLayoutParam(View view, int width, int height, boolean scale) {
        size(view, width, height, scale);
    }

    /** Margins only: top, bottom, left, right. */
    public static void setViewLinearLayoutParam(View view, int top, int bottom, int left, int right) {
        apply(view, 0, 0, top, bottom, left, right, true);
    }

    public static void setViewLinearLayoutParam(View view, int width, int height, int top, int bottom, int left, int right) {
        apply(view, width, height, top, bottom, left, right, true);
    }

    public static void setViewLinearLayoutParam(View view, int width, int height, int top, int bottom, int left, int right, boolean scale) {
        apply(view, width, height, top, bottom, left, right, scale);
    }

    // ---- in a RelativeLayout ----

    public static void setViewRelativeLayoutParam(View view, int width, int height) {
        size(view, width, height, true);
    }

    public static void setViewRelativeLayoutParam(View view, int width, int height, boolean scale) {
        size(view, width, height, scale);
    }

    /** Margins only: top, bottom, left, right. */
    public static void setViewRelativeLayoutParam(View view, int top, int bottom, int left, int right) {
        apply(view, 0, 0, top, bottom, left, right, true);
    }

    public static void setViewRelativeLayoutParam(View view, int width, int height, int top, int left, boolean scale) {
        // Bottom and right margins are passed as 0, so this overload clears them.
        apply(view, width, height, top, 0, left, 0, scale);
    }

    public static void setViewRelativeLayoutParam(View view, int width, int height, int top, int bottom, int left, int right) {
        apply(view, width, height, top, bottom, left, right, true);
    }

    public static void setViewRelativeLayoutParam(View view, int width, int height, int top, int bottom, int left, int right, boolean scale) {
        apply(view, width, height, top, bottom, left, right, scale);
    }

    // ---- in a FrameLayout ----

    public static void setViewFrameLayoutParam(View view, int width, int height) {
        size(view, width, height, true);
    }

    public static void setViewFrameLayoutParam(View view, int width, int height, int top, int left, boolean scale) {
        // As in the RelativeLayout variant, bottom and right margins are set to 0.
        apply(view, width, height, top, 0, left, 0, scale);
    }
}
