/*
 * Holds the texts and views of a pull-to-refresh header and an optional load-more footer, and
 * switches the header's status text as the layout reports its states. Subclasses build the header
 * and set mHeaderStatusTv. The changeTo and end methods then write one of four configurable texts
 * into it, and the footer is built lazily on its first request.
 */
package com.zalterix.sdk.refreshlayout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The header (and, when loading more is on, the footer) of a BGARefreshLayout and their texts
 * for each state.
 */
public abstract class BGARefreshViewHolder {

    protected final Context mContext;
    private final boolean mIsLoadingMoreEnabled;
    private String mPullDownRefreshText = "Pull down to refresh";
    private String mReleaseRefreshText = "Release to refresh";
    private String mRefreshingText = "Refreshing...";
    private String mLoadingMoreText = "Loading...";
    /**
     * Set by subclasses when they build the header; while it is null, state changes show nothing.
     */
    protected TextView mHeaderStatusTv;
    /**
     * Built on the first getLoadMoreFooterView call and reused after that.
     */
    private View mLoadMoreFooterView;

    public BGARefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mContext = context;
        mIsLoadingMoreEnabled = isLoadingMoreEnabled;
    }

    public boolean isLoadingMoreEnabled() {
        return mIsLoadingMoreEnabled;
    }

    public void setPullDownRefreshText(String text) {
        mPullDownRefreshText = text;
    }

    public void setReleaseRefreshText(String text) {
        mReleaseRefreshText = text;
    }

    public void setRefreshingText(String text) {
        mRefreshingText = text;
    }

    public void setLoadingMoreText(String text) {
        mLoadingMoreText = text;
    }

    public String getPullDownRefreshText() {
        return mPullDownRefreshText;
    }

    /** The header view, made once. */
    public abstract View getRefreshHeaderView();

    /** The footer shown while more is loading; null when loading more is off. */
    public View getLoadMoreFooterView() {
        // With loading more off, no footer is ever built, so callers get null every time.
        if (!mIsLoadingMoreEnabled) {
            return null;
        }
        if (mLoadMoreFooterView == null) {
            LinearLayout footer = new LinearLayout(mContext);
            footer.setGravity(Gravity.CENTER);
            // Ten density-independent pixels turned into pixels, e.g. 20 at density 2.0.
            int pad = (int) (10 * mContext.getResources().getDisplayMetrics().density);
            footer.setPadding(pad, pad, pad, pad);
            footer.addView(new ProgressBar(mContext, null, android.R.attr.progressBarStyleSmall));
            TextView tv = new TextView(mContext);
            // The loading text is read only here, so a later setLoadingMoreText does not reach a
            // footer that is already built.
            tv.setText(mLoadingMoreText);
            tv.setTextColor(Color.GRAY);
            tv.setPadding(pad, 0, 0, 0);
            footer.addView(tv);
            mLoadMoreFooterView = footer;
        }
        return mLoadMoreFooterView;
    }

    /** Pulled down, not far enough to refresh. */
    public void changeToPullDown() {
        setStatus(mPullDownRefreshText);
    }

    /** Pulled far enough: releasing refreshes. */
    public void changeToReleaseRefresh() {
        setStatus(mReleaseRefreshText);
    }

    public void changeToRefreshing() {
        setStatus(mRefreshingText);
    }

    public void onEndRefreshing() {
        // Ending a refresh puts the header back to its pull-down text, ready for the next pull.
        setStatus(mPullDownRefreshText);
    }

    /** How far the header is pulled, 0..1 of its height. */
    public void handleScale(float scale) {
    }

    private void setStatus(String text) {
        if (mHeaderStatusTv != null) {
            mHeaderStatusTv.setText(text);
        }
    }
}
