/*
 * Hosts one child made by createRefreshableView and watches vertical drags on it.
 * onInterceptTouchEvent takes the gesture from the child once a drag passes the touch slop toward
 * an edge the child can't scroll further. onTouchEvent then measures the drag at release: more
 * than 64dp down starts a refresh, and more than 64dp up starts a load. The refreshing and loading
 * flags block repeat calls until the matching complete method clears them.
 */
package com.zalterix.sdk.xuanke.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A view that can be pulled down to refresh and pushed up to load more. A pull further than a
 * threshold while allowed (setCanRefresh / setCanLoadMore) calls the listener; the caller ends
 * it with onPullDownRefreshComplete / onPullUpRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private T refreshableView;
    private OnRefreshListener<T> listener;
    private boolean canRefresh = true;
    /**
     * Load more stays off until setCanLoadMore(true) is called.
     */
    private boolean canLoadMore = false;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    /**
     * 64dp in pixels, for example 128 px at density 2.0; a release must travel further than this
     * to trigger.
     */
    private final int threshold;
    private final int touchSlop;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (64 * context.getResources().getDisplayMetrics().density);
        // Called from the base constructor, so an override runs before the subclass's own fields
        // are initialized and must not rely on them.
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The content that is pulled. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void onPullDownRefreshComplete() {
        // Only clears the flag so another pull can start a refresh; no view changes.
        refreshing = false;
    }

    public void onPullUpRefreshComplete() {
        loading = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Shared with onTouchEvent: once a move is intercepted, the DOWN never reaches
                // onTouchEvent, so the release is measured from this point.
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Positive dy means the finger moved down. canScrollVertically(-1) being false
                // means the child is at its top. With a slop of 16 px, a move from 100 to 120
                // gives dy 20, which is intercepted if the child is at its top.
                if ((dy > touchSlop && canRefresh && !refreshableView.canScrollVertically(-1))
                        || (dy < -touchSlop && canLoadMore && !refreshableView.canScrollVertically(1))) {
                    return true;
                }
                break;
            default:
                break;
        }
        // Otherwise LinearLayout decides, which leaves the touch with the child.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // Returning true for DOWN keeps the rest of the gesture coming here when no child
                // took it.
                return true;
            case MotionEvent.ACTION_UP:
                // With a threshold of 128 px, a release 150 px below the DOWN starts a refresh; a
                // release only 100 px below does nothing.
                float dy = ev.getY() - downY;
                // The refreshing check keeps a second pull before onPullDownRefreshComplete from
                // calling the listener again.
                if (dy > threshold && canRefresh && !refreshing) {
                    refreshing = true;
                    if (listener != null) {
                        listener.onPullDownToRefresh(this);
                    }
                } else if (dy < -threshold && canLoadMore && !loading) {
                    loading = true;
                    if (listener != null) {
                        listener.onPullUpToRefresh(this);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
