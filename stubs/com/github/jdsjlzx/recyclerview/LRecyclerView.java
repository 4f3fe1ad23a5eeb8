// Stand-in for LRecyclerView (com.github.jdsjlzx), which no registry serves: a RecyclerView that
// asks its OnLoadMoreListener for more once a scroll reaches the last row (until setNoMore(true)),
// refreshes through refresh() when pull refresh is on, and tells an LScrollListener how it scrolls.
// refreshComplete() ends a refresh or a load.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

public class LRecyclerView extends RecyclerView {

    public interface LScrollListener {
        /** The finger moves up: the list shows rows further down. */
        void onScrollUp();

        void onScrollDown();

        void onScrolled(int distanceX, int distanceY);

        default void onScrollStateChanged(int state) {
        }
    }

    private boolean mPullRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingData;
    private boolean mNoMore;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private LScrollListener mLScrollListener;
    private LRecyclerViewAdapter mWrapAdapter;

    public LRecyclerView(Context context) {
        super(context);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mWrapAdapter = adapter instanceof LRecyclerViewAdapter ? (LRecyclerViewAdapter) adapter : null;
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
        if (!enabled) {
            mLoadingData = false;
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setLScrollListener(LScrollListener listener) {
        mLScrollListener = listener;
    }

    /** true: everything is loaded, the list asks for no more. */
    public void setNoMore(boolean noMore) {
        // No footer shows this state in this stub; the library's load-more footer turns to its
        // no-more text.
        mLoadingData = false;
        mNoMore = noMore;
    }

    /** Starts a refresh as a pull down would, when pull refresh is on. */
    public void refresh() {
        if (!mPullRefreshEnabled || mRefreshing || mRefreshListener == null) {
            return;
        }
        mRefreshing = true;
        mNoMore = false;
        if (mWrapAdapter != null) {
            mWrapAdapter.setRefreshing(true);
        }
        mRefreshListener.onRefresh();
    }

    /** The refresh or the load of a page (of pageSize rows) is over. */
    public void refreshComplete(int pageSize) {
        mRefreshing = false;
        mLoadingData = false;
        if (mWrapAdapter != null) {
            mWrapAdapter.setRefreshing(false);
        }
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // This stub reports every step with its own dx and dy, and up or down for each non-zero
        // dy; the library passes the summed distances and calls up or down once per change of
        // direction, past a small threshold.
        if (mLScrollListener != null) {
            if (dy > 0) {
                mLScrollListener.onScrollUp();
            } else if (dy < 0) {
                mLScrollListener.onScrollDown();
            }
            mLScrollListener.onScrolled(dx, dy);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (mLScrollListener != null) {
            mLScrollListener.onScrollStateChanged(state);
        }
        if (state == SCROLL_STATE_IDLE && mLoadMoreListener != null && mLoadMoreEnabled
                && !mLoadingData && !mRefreshing && !mNoMore) {
            LayoutManager manager = getLayoutManager();
            if (manager == null) {
                return;
            }
            int total = manager.getItemCount();
            int last = lastVisiblePosition(manager);
            if (total > 0 && last >= total - 1 && total > manager.getChildCount()) {
                mLoadingData = true;
                mLoadMoreListener.onLoadMore();
            }
        }
    }

    private static int lastVisiblePosition(LayoutManager manager) {
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            int last = -1;
            for (int p : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, p);
            }
            return last;
        }
        return manager.getItemCount() - 1;
    }
}
