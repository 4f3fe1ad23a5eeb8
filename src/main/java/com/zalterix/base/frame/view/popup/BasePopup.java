/*
 * Holds the options set through chained setters until apply builds the PopupWindow once. apply
 * calls initAttributes before inflating, so a subclass can set the content there, and calls
 * initViews and the optional listener afterwards. Both show methods call apply themselves, dim the
 * Activity's window if asked, and then show. onDismiss is registered as the window's dismiss
 * listener and removes the dim. Content and size setters only count before the first apply, since
 * later calls reuse the window already built.
 */
package com.zalterix.base.frame.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A pop-up window built in two steps: a subclass sets its content and options in initAttributes
 * and finds its views in initViews; apply() builds the window, which then shows at a location or
 * next to an anchor view. T is the subclass, handed back to initViews and the view listener.
 */
public abstract class BasePopup<T extends BasePopup> implements PopupWindow.OnDismissListener {

    /**
     * The share of black laid over the screen; 0.7 gives an alpha of 178 out of 255.
     */
    private static final float DEFAULT_DIM = 0.7f;

    private Context context;
    private PopupWindow popupWindow;
    private View contentView;
    private int layoutId;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean focusAndOutsideEnable = true;
    private boolean backgroundDimEnable;
    private float dimValue = DEFAULT_DIM;
    private int animationStyle;
    private OnViewListener<T> onViewListener;
    /**
     * Kept so onDismiss removes the very drawable that dimBackground added, from the same root.
     */
    private ColorDrawable dimDrawable;
    private ViewGroup dimmedRoot;

    /** Sets the content view, its size and the other options through the setters. */
    protected abstract void initAttributes();

    /** Finds the views of the content once the window is built. */
    protected abstract void initViews(View view, T popup);

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    public T setContext(Context context) {
        this.context = context;
        return self();
    }

    public Context getContext() {
        return context;
    }

    /**
     * Choosing a layout id drops any view set before, and the other way round, so the last call
     * decides the content.
     */
    public T setContentView(int layoutId, int width, int height) {
        this.layoutId = layoutId;
        this.contentView = null;
        this.width = width;
        this.height = height;
        return self();
    }

    public T setContentView(View view, int width, int height) {
        this.contentView = view;
        this.layoutId = 0;
        this.width = width;
        this.height = height;
        return self();
    }

    /** Whether the window takes focus and a touch outside it dismisses it. */
    public T setFocusAndOutsideEnable(boolean enable) {
        this.focusAndOutsideEnable = enable;
        return self();
    }

    /** Whether the screen behind the window is dimmed while it shows. */
    public T setBackgroundDimEnable(boolean enable) {
        this.backgroundDimEnable = enable;
        return self();
    }

    /** How dark the dimming is, from 0 (none) to 1 (black). */
    public T setDimValue(float dimValue) {
        this.dimValue = dimValue;
        return self();
    }

    /**
     * Unlike the other setters, this one also reaches a window that is already built.
     */
    public T setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        if (popupWindow != null) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        return self();
    }

    public T setOnViewListener(OnViewListener<T> listener) {
        this.onViewListener = listener;
        return self();
    }

    /**
     * Builds the window: initAttributes, the content view, initViews, then the view listener.
     * Returns this pop-up as the type the caller asks for.
     */
    @SuppressWarnings("unchecked")
    public <P extends BasePopup> P apply() {
        // Only the first call builds the window; later calls return the same window with its
        // options unchanged.
        if (popupWindow == null) {
            initAttributes();
            if (contentView == null && layoutId != 0) {
                // Inflating needs a context set first. With no parent, the layout root's own
                // layout params go unused, and the size comes from width and height instead.
                contentView = LayoutInflater.from(context).inflate(layoutId, null);
            }
            popupWindow = new PopupWindow(contentView, width, height);
            popupWindow.setFocusable(focusAndOutsideEnable);
            popupWindow.setOutsideTouchable(focusAndOutsideEnable);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (animationStyle != 0) {
                popupWindow.setAnimationStyle(animationStyle);
            }
            popupWindow.setOnDismissListener(this);
            initViews(contentView, self());
            if (onViewListener != null) {
                onViewListener.initViews(contentView, self());
            }
        }
        // The cast is unchecked: asking for a type this object is not throws ClassCastException
        // where the result is assigned.
        return (P) this;
    }

    public View getContentView() {
        return contentView;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public <V extends View> V findViewById(int id) {
        // Returns null while there is no content view, for example before apply when the content
        // is a layout id.
        return contentView == null ? null : (V) contentView.findViewById(id);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        apply();
        dimBackground();
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Shows the window next to {@code anchor}: vertical is one of {@link VerticalGravity}, horizontal
     * one of {@link HorizontalGravity}, x and y move it further.
     */
    public void showAtAnchorView(View anchor, int vertical, int horizontal, int x, int y) {
        apply();
        // Measured here because the content may not be laid out yet; UNSPECIFIED lets it take its
        // natural size.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupWidth = contentView.getMeasuredWidth();
        int popupHeight = contentView.getMeasuredHeight();
        switch (vertical) {
            case VerticalGravity.ABOVE:
                // showAsDropDown starts just under the anchor's bottom-left, so each case moves
                // the window from there. With an anchor 100 tall and a popup 300 tall, ABOVE gives
                // y -400, which puts the popup's bottom on the anchor's top.
                y -= popupHeight + anchor.getHeight();
                break;
            case VerticalGravity.ALIGN_BOTTOM:
                // Moving up by the popup's height makes the two bottoms meet.
                y -= popupHeight;
                break;
            case VerticalGravity.CENTER:
                // With the same sizes, y becomes -200 and the two centres line up.
                y -= anchor.getHeight() / 2 + popupHeight / 2;
                break;
            case VerticalGravity.ALIGN_TOP:
                // Moving up one anchor height puts the two tops together.
                y -= anchor.getHeight();
                break;
            default: // BELOW: where showAsDropDown puts it
                break;
        }
        switch (horizontal) {
            case HorizontalGravity.LEFT:
                x -= popupWidth;
                break;
            case HorizontalGravity.ALIGN_RIGHT:
                // The right edges meet: with an anchor 200 wide and a popup 300 wide, x moves by
                // -100.
                x -= popupWidth - anchor.getWidth();
                break;
            case HorizontalGravity.CENTER:
                // With an anchor 200 wide and a popup 100 wide, x moves by 50, centring the popup
                // on the anchor.
                x += anchor.getWidth() / 2 - popupWidth / 2;
                break;
            case HorizontalGravity.RIGHT:
                // LEFT and RIGHT place the popup just outside the anchor's left or right edge,
                // touching it.
                x += anchor.getWidth();
                break;
            default: // ALIGN_LEFT
                break;
        }
        // The dim goes on the Activity's own window, so the popup, a separate window, stays
        // undimmed above it.
        dimBackground();
        popupWindow.showAsDropDown(anchor, x, y, Gravity.NO_GRAVITY);
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        // Removing the same drawable from the same root undoes exactly one dimBackground.
        if (dimmedRoot != null && dimDrawable != null) {
            dimmedRoot.getOverlay().remove(dimDrawable);
        }
        dimmedRoot = null;
    }

    private void dimBackground() {
        // Without an Activity context there is no window to dim, so the flag has no effect.
        if (!backgroundDimEnable || !(context instanceof Activity)) {
            return;
        }
        ViewGroup root = (ViewGroup) ((Activity) context).getWindow().getDecorView().getRootView();
        dimDrawable = new ColorDrawable(Color.BLACK);
        // The overlay covers the root's size at the moment of showing.
        dimDrawable.setBounds(0, 0, root.getWidth(), root.getHeight());
        dimDrawable.setAlpha((int) (255 * dimValue));
        root.getOverlay().add(dimDrawable);
        dimmedRoot = root;
    }

    /** Called with the content view once the window is built. */
    public interface OnViewListener<T> {
        void initViews(View view, T popup);
    }

    /**
     * Values for the vertical argument of showAtAnchorView; any value not listed here acts like
     * BELOW.
     */
    public static final class VerticalGravity {
        public static final int CENTER = 0;
        public static final int ABOVE = 1;
        public static final int BELOW = 2;
        public static final int ALIGN_TOP = 3;
        public static final int ALIGN_BOTTOM = 4;
    }

    /**
     * Values for the horizontal argument; any value not listed here acts like ALIGN_LEFT.
     */
    public static final class HorizontalGravity {
        public static final int CENTER = 0;
        public static final int LEFT = 1;
        public static final int RIGHT = 2;
        public static final int ALIGN_LEFT = 3;
        public static final int ALIGN_RIGHT = 4;
    }
}
