/*
 * Keeps the pull offset in a PtrIndicator and lays the header just above the content, both shifted
 * down by that offset. Touch moves in dispatchTouchEvent and 200 ms animations in animateTo both
 * go through moveTo. moveTo alone changes the offset and drives the status from INIT to PREPARE,
 * LOADING, COMPLETE and back to INIT, telling every registered PtrUIHandler at each step.
 * beginRefresh hands the work to the PtrHandler, and refreshComplete must then be called to slide
 * the header away.
 */
package com.zalterix.base.frame.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zalterix.base.frame.pulltorefresh.indicator.PtrIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull to refresh: a header above one content view. While the {@link PtrHandler} says the content
 * is at its top, a downward pull moves the content down and shows the header; released past the
 * header's height (or on reaching it, in pull-to-refresh mode) it refreshes, else it goes back.
 * The refresh ends with {@link #refreshComplete()}.
 */
public class PtrFrameLayout extends ViewGroup {

    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    /**
     * Finger travel is divided by this, so 17 px of finger movement moves the content 10 px.
     */
    private static final float RESISTANCE = 1.7f;

    private View headerView;
    private View contentView;
    private PtrHandler ptrHandler;
    private final List<PtrUIHandler> uiHandlers = new ArrayList<>();
    private final PtrIndicator indicator = new PtrIndicator();
    /**
     * Starts at INIT; only moveTo, beginRefresh and refreshComplete change it.
     */
    private byte status = PTR_STATUS_INIT;
    private boolean pullToRefresh;
    /**
     * Finger y of the last handled event, minus any travel not yet turned into offset.
     */
    private float lastY;
    /**
     * True once this layout has taken the gesture over from the children.
     */
    private boolean dragging;
    private ValueAnimator animator;

    public PtrFrameLayout(Context context) {
        super(context);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // One child is content only. With more, the first is the header unless one was set in
        // code, the last is content, and those between get no role.
        if (getChildCount() == 1) {
            contentView = getChildAt(0);
        } else if (getChildCount() >= 2) {
            if (headerView == null) headerView = getChildAt(0);
            contentView = getChildAt(getChildCount() - 1);
        }
    }

    public void setPtrHandler(PtrHandler handler) {
        ptrHandler = handler;
    }

    public PtrHandler getPtrHandler() {
        return ptrHandler;
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        // Null and an already registered handler are ignored, so each handler gets every callback
        // once.
        if (handler != null && !uiHandlers.contains(handler)) uiHandlers.add(handler);
    }

    public void setHeaderView(View header) {
        // The old header is removed. A header that is already a child, e.g. from XML, is not added
        // again. header must not be null.
        if (headerView != null && headerView != header) {
            removeView(headerView);
        }
        headerView = header;
        if (header.getParent() == null) {
            addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (header instanceof PtrUIHandler) addPtrUIHandler((PtrUIHandler) header);
        // Only when no content is known yet, the last child other than the header becomes content.
        if (contentView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != header) contentView = getChildAt(i);
            }
        }
    }

    public View getHeaderView() {
        return headerView;
    }

    public View getContentView() {
        return contentView;
    }

    /** Refresh as soon as the pull reaches the header's height, without waiting for release. */
    public void setPullToRefresh(boolean pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
    }

    public boolean isPullToRefresh() {
        return pullToRefresh;
    }

    public boolean isRefreshing() {
        return status == PTR_STATUS_LOADING;
    }

    /** The offset past which a pull refreshes: the header's height. */
    public int getOffsetToRefresh() {
        // At least 1, so an offset of 0 never counts as reaching it, even with an unmeasured
        // header.
        return headerView == null ? 0 : Math.max(headerView.getMeasuredHeight(), 1);
    }

    // ---- layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c == headerView) {
                // The header takes its natural height; every other child fills the padded area
                // exactly.
                measureChild(c, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                c.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
            }
        }
        // The indicator learns the header height on every measure.
        indicator.setHeaderHeight(headerView == null ? 0 : headerView.getMeasuredHeight());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int pos = indicator.getCurrentPosY();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c == headerView) {
                int h = c.getMeasuredHeight();
                // The header's bottom sits at the offset. At 0 it is just above the top edge; at
                // 120 the content starts 120 px lower and the header fills the gap.
                c.layout(left, top + pos - h, left + c.getMeasuredWidth(), top + pos);
            } else {
                c.layout(left, top + pos, left + c.getMeasuredWidth(), top + pos + c.getMeasuredHeight());
            }
        }
    }

    // ---- moving ----

    private void moveTo(int pos, boolean underTouch) {
        // Offsets below 0 become 0, so the content never rises above its resting place.
        pos = Math.max(0, pos);
        if (pos == indicator.getCurrentPosY()) {
            // Same offset as before: no layout or callbacks, but a stop at 0 without touch still
            // resets.
            if (pos == 0 && !underTouch && (status == PTR_STATUS_COMPLETE || status == PTR_STATUS_PREPARE)) {
                status = PTR_STATUS_INIT;
                for (PtrUIHandler h : uiHandlers) h.onUIReset(this);
            }
            return;
        }
        // Leaving 0 while idle starts a pull; handlers hear PREPARE before the first position
        // change.
        if (indicator.getCurrentPosY() == 0 && pos > 0 && status == PTR_STATUS_INIT) {
            status = PTR_STATUS_PREPARE;
            for (PtrUIHandler h : uiHandlers) h.onUIRefreshPrepare(this);
        }
        indicator.setCurrentPos(pos);
        requestLayout();
        for (PtrUIHandler h : uiHandlers) h.onUIPositionChange(this, underTouch, status, indicator);
        // Pull-to-refresh mode starts loading during the drag, at the first offset that reaches
        // the header height.
        if (underTouch && pullToRefresh && status == PTR_STATUS_PREPARE && pos >= getOffsetToRefresh()) {
            beginRefresh();
        }
        // Back at 0 and not touched, a finished or abandoned pull returns to INIT.
        if (pos == 0 && !underTouch && (status == PTR_STATUS_COMPLETE || status == PTR_STATUS_PREPARE)) {
            status = PTR_STATUS_INIT;
            for (PtrUIHandler h : uiHandlers) h.onUIReset(this);
        }
    }

    private void animateTo(int pos) {
        // Only one animation runs at a time; the new one starts from the current offset.
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofInt(indicator.getCurrentPosY(), pos);
        animator.setDuration(200);
        animator.addUpdateListener(a -> moveTo((Integer) a.getAnimatedValue(), false));
        animator.start();
    }

    private void beginRefresh() {
        status = PTR_STATUS_LOADING;
        // UI handlers run before the PtrHandler, so the header shows refreshing before the work
        // starts.
        for (PtrUIHandler h : uiHandlers) h.onUIRefreshBegin(this);
        if (ptrHandler != null) ptrHandler.onRefreshBegin(this);
    }

    /** Starts a refresh as if the user had pulled. */
    public void autoRefresh() {
        // Ignored while a pull, refresh or slide-back is under way.
        if (status != PTR_STATUS_INIT) return;
        // Moving to 1 first turns INIT into PREPARE, so handlers see the usual order.
        moveTo(1, false);
        beginRefresh();
        animateTo(getOffsetToRefresh());
    }

    /** Ends the refresh: the header goes away. */
    public void refreshComplete() {
        // Called while not loading, it still slides the header home.
        if (status == PTR_STATUS_LOADING) {
            status = PTR_STATUS_COMPLETE;
            for (PtrUIHandler h : uiHandlers) h.onUIRefreshComplete(this);
        }
        // Already at 0, there is no move to trigger the reset, so it is done here.
        if (indicator.getCurrentPosY() == 0) {
            status = PTR_STATUS_INIT;
            for (PtrUIHandler h : uiHandlers) h.onUIReset(this);
        } else {
            // The reset follows in moveTo when the animation reaches 0.
            animateTo(0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!isEnabled() || contentView == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                // A touch stops a slide-back but not the slide to the loading position.
                if (animator != null && status != PTR_STATUS_LOADING) animator.cancel();
                super.dispatchTouchEvent(ev);
                // Returning true keeps the rest of the gesture coming here even if no child takes
                // the down event.
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                int pos = indicator.getCurrentPosY();
                boolean down = dy > 0;
                boolean canPull = ptrHandler != null && ptrHandler.checkCanDoRefresh(this, contentView, headerView);
                // Pulls down when the handler allows it and no completed header is still going
                // home. Pushes up while the header shows, except while loading, which keeps the
                // header in place. Without a PtrHandler, no pull starts.
                if ((down && canPull && status != PTR_STATUS_COMPLETE) || (!down && pos > 0 && status != PTR_STATUS_LOADING)) {
                    if (!dragging) {
                        dragging = true;
                        // The children get one ACTION_CANCEL so they drop their pressed state or
                        // scrolling.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                    // Example: dy 10 gives step 5, since 10/1.7 = 5.88 is cut down. The leftover
                    // 1.5 px is taken off lastY, so the next event's dy includes it. Negative dy
                    // works the same way.
                    int step = (int) (dy / RESISTANCE);
                    lastY -= dy - step * RESISTANCE;
                    moveTo(pos + step, true);
                    return true;
                }
                return super.dispatchTouchEvent(ev);
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Released at or past the header height in PREPARE: start the refresh. In
                    // pull-to-refresh mode it has already begun.
                    if (status == PTR_STATUS_PREPARE && indicator.getCurrentPosY() >= getOffsetToRefresh()) {
                        beginRefresh();
                    }
                    // Loading rests with the full header shown; anything else goes back to 0.
                    animateTo(status == PTR_STATUS_LOADING ? getOffsetToRefresh() : 0);
                    return true;
                }
                // A header left part-way out without a drag by this layout still slides back.
                if (indicator.getCurrentPosY() > 0 && status != PTR_STATUS_LOADING) animateTo(0);
                return super.dispatchTouchEvent(ev);
            default:
                return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops animation frames from calling moveTo on a view that is no longer shown.
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }
}
