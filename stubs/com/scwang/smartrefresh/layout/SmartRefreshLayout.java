// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves. It holds
// one content view (a list, a web view...) with a refresh header above it and a load-more footer
// below it. A pull down at the top of the content starts a refresh, a pull up at its end (or a
// scroll that reaches the end) loads more; autoRefresh() and autoLoadMore() do the same from code.
// The listeners are told, and the caller ends each with finishRefresh / finishLoadMore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private static DefaultRefreshFooterCreator sFooterCreator;

    private final int touchSlop;
    private final float pullThreshold;

    private FrameLayout headerView;
    private RefreshFooter footer;
    private View content;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean manualLoadMore = false;
    private boolean enableLoadMoreWhenContentNotFull = true;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private float downY;
    private int pulling; // 0 none, 1 from the top, -1 from the end

    private final ViewTreeObserver.OnScrollChangedListener scrollListener = this::onContentScrolled;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullThreshold = 48 * getResources().getDisplayMetrics().density;
    }

    /** Makes the footer of every layout that sets none of its own. */
    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureStructure();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureStructure();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }

    private void ensureStructure() {
        // The header here is always a plain ProgressBar, shown or hidden whole; in the library the
        // header is revealed step by step as the content is pulled down.
        if (headerView == null) {
            headerView = new FrameLayout(getContext());
            ProgressBar progress = new ProgressBar(getContext());
            int size = (int) (28 * getResources().getDisplayMetrics().density);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size, Gravity.CENTER);
            lp.topMargin = lp.bottomMargin = size / 3;
            headerView.addView(progress, lp);
            headerView.setVisibility(refreshing ? VISIBLE : GONE);
            super.addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (content == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != headerView && (footer == null || child != footer.getView())) {
                    content = child;
                    content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
                    break;
                }
            }
        }
        if (footer == null) {
            setRefreshFooter(sFooterCreator != null
                    ? sFooterCreator.createRefreshFooter(getContext(), this)
                    : new ClassicsFooter(getContext()));
        }
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter newFooter) {
        if (footer != null) {
            removeView(footer.getView());
        }
        footer = newFooter;
        View view = footer.getView();
        super.addView(view, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        updateFooter();
        return this;
    }

    public RefreshFooter getRefreshFooter() {
        return footer;
    }

    private void updateFooter() {
        if (footer == null) {
            return;
        }
        footer.setNoMoreData(noMoreData);
        footer.setLoading(loading);
        // The footer shows only while loading or after everything is loaded, and not during a pull
        // up, where the library reveals it as the content is pulled.
        footer.getView().setVisibility(enableLoadMore && (loading || noMoreData) ? VISIBLE : GONE);
    }

    // ---- switches and listeners ----

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        updateFooter();
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        enableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** Setting a listener turns loading more on, unless it was turned off by hand. */
    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || (!manualLoadMore && listener != null);
        return this;
    }

    // ---- refreshing ----

    @Override
    public boolean autoRefresh() {
        // The refresh listener runs at once, inside this call, and the header appears without
        // animation; the library first animates the header open and calls the listener once it is
        // in place.
        if (!enableRefresh || refreshing || loading) {
            return false;
        }
        refreshing = true;
        if (headerView != null) {
            headerView.setVisibility(VISIBLE);
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        Runnable finish = () -> {
            refreshing = false;
            if (headerView != null) {
                headerView.setVisibility(GONE);
            }
        };
        if (delayed > 0) {
            postDelayed(finish, delayed);
        } else {
            finish.run();
        }
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    // ---- loading more ----

    @Override
    public boolean autoLoadMore() {
        if (!enableLoadMore || loading || refreshing || noMoreData) {
            return false;
        }
        loading = true;
        updateFooter();
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        return true;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        Runnable finish = () -> {
            loading = false;
            updateFooter();
        };
        if (delayed > 0) {
            postDelayed(finish, delayed);
        } else {
            finish.run();
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        updateFooter();
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        updateFooter();
        return this;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    // ---- gestures ----

    private boolean contentCanScroll(int direction) {
        return content != null && content.canScrollVertically(direction);
    }

    /** A scroll of the content that reaches its end loads more. */
    private void onContentScrolled() {
        if (content == null || !enableLoadMore || loadMoreListener == null || loading || refreshing || noMoreData) {
            return;
        }
        if (contentCanScroll(1) || content.getVisibility() != VISIBLE || !content.isShown()) {
            return;
        }
        if (!contentCanScroll(-1) && !enableLoadMoreWhenContentNotFull) {
            return;
        }
        autoLoadMore();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && enableRefresh && !refreshing && !contentCanScroll(-1)) {
                    pulling = 1;
                    return true;
                }
                if (-dy > touchSlop && enableLoadMore && !loading && !noMoreData && !contentCanScroll(1)) {
                    pulling = -1;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                // The content stays still under the finger and nothing moves while pulling: only
                // the distance at release, more than 48dp, decides, whereas the library drags the
                // content and the header or footer along with the finger.
                if (pulling == 1 && dy > pullThreshold) {
                    autoRefresh();
                } else if (pulling == -1 && -dy > pullThreshold) {
                    autoLoadMore();
                }
                pulling = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                pulling = 0;
                return true;
            default:
                return pulling != 0 || super.onTouchEvent(ev);
        }
    }
}
