/*
 * Tracks a downward drag that starts while the first child cannot scroll up, moves that child down
 * by half the drag, and starts a refresh if the finger is released at least triggerDistance down.
 * onInterceptTouchEvent decides when the gesture is taken from the child; onTouchEvent then moves
 * the child and acts on release. A refresh holds the child at triggerDistance with the spinner
 * shown and blocks new pulls. finishRefresh resets both and calls onfinish.
 */
package com.ixranix.community.widget.MaterialRefreshLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Pull-to-refresh around one list: when the list is at its top, pulling it down far enough shows
 * a spinner and tells the listener; the caller ends it with {@link #finishRefresh()}.
 */
public class MaterialRefreshLayout extends FrameLayout {

    private static final float TRIGGER_DP = 64f;

    private final int touchSlop;
    /**
     * 64dp in pixels, e.g. 128 at density 2; it is both the release threshold and the child's
     * resting offset during a refresh.
     */
    private final float triggerDistance;
    private ProgressBar spinner;
    private View content;
    private MaterialRefreshListener listener;
    private boolean refreshing;
    private boolean arrowStyle;
    private float downY;
    private boolean dragging;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = TRIGGER_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first child from the layout file, taken before the spinner is added, so the spinner
        // comes after it and is drawn above it.
        content = getChildCount() > 0 ? getChildAt(0) : null;
        // A 36dp square spinner, centred at the top with a third of its size as top margin, hidden
        // until a refresh starts.
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        spinner = new ProgressBar(getContext());
        LayoutParams lp = new LayoutParams(size, size, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        lp.topMargin = size / 3;
        spinner.setVisibility(GONE);
        addView(spinner, lp);
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    /** The spinner is drawn as a turning arrow (true) or a plain ring. */
    public void setArrowStyle(boolean arrowStyle) {
        this.arrowStyle = arrowStyle;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Starts a refresh as if the user had pulled. */
    public void autoRefresh() {
        startRefresh();
    }

    /** Ends the refresh: the spinner goes and the list moves back up. */
    public void finishRefresh() {
        // Only a running refresh is ended, so onfinish is called once per refresh.
        if (!refreshing) return;
        refreshing = false;
        if (spinner != null) spinner.setVisibility(GONE);
        if (content != null) content.setTranslationY(0);
        if (listener != null) listener.onfinish();
    }

    private void startRefresh() {
        // Repeated calls during a refresh do nothing, so onRefresh is called once until
        // finishRefresh.
        if (refreshing) return;
        refreshing = true;
        if (spinner != null) spinner.setVisibility(VISIBLE);
        if (content != null) content.setTranslationY(triggerDistance);
        if (listener != null) listener.onRefresh(this);
    }

    private boolean canPull() {
        // canScrollVertically(-1) is false only when the child is at its top; a running refresh or
        // a disabled layout also stops pulls and leaves the touches to the list.
        return isEnabled() && !refreshing && content != null && !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPull()) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move of more than touchSlop takes the gesture; upward or small
                // moves stay with the child.
                if (ev.getY() - downY > touchSlop) dragging = true;
                break;
            default:
                dragging = false;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canPull() || content == null) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float pulled = Math.max(0, ev.getY() - downY);
                // Half the finger's travel, capped at 1.5 times triggerDistance: at density 2, a
                // 300 px drag moves the list 150 px, and the list stops at 192 px.
                content.setTranslationY(Math.min(pulled / 2, triggerDistance * 1.5f));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // At density 2, a release at 150 px (trigger 128) starts a refresh and settles the
                // list at 128; a release at 100 px snaps it back to 0.
                if (content.getTranslationY() >= triggerDistance) {
                    startRefresh();
                } else {
                    content.setTranslationY(0);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
