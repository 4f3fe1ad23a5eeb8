/*
 * Shows a caller's drawable in the spinner and keeps a CustomProgressDrawable turning exactly
 * while the layout refreshes. A pull starts it through the wrapped listener, and setRefreshing
 * starts or stops it. The caller must call setRefreshing(false) when its refresh ends, since that
 * is the only path that stops it.
 */
package com.ixranix.justmoment.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The pull-to-refresh layout of the moment feed: a SwipeRefreshLayout whose spinner shows a
 * drawable of the caller's choosing (the feed's turning picture) instead of the ring.
 */
public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {

    private Drawable progressView;

    public CustomSwipeRefreshLayout(Context context) {
        super(context);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the drawable in the spinner's circle. */
    public void setProgressView(Drawable drawable) {
        progressView = drawable;
        // The spinner circle is the ImageView the layout adds to itself.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ImageView) {
                ((ImageView) child).setImageDrawable(drawable);
                break;
            }
        }
    }

    /**
     * This method takes the nested OnRefreshListener type, so it overloads rather than overrides.
     * A listener typed as the plain SwipeRefreshLayout one binds to the inherited method, and then
     * the drawable does not start on a pull.
     */
    public void setOnRefreshListener(final OnRefreshListener listener) {
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull starts refreshing without going through setRefreshing.
                if (progressView instanceof CustomProgressDrawable) {
                    ((CustomProgressDrawable) progressView).start();
                }
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        });
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        super.setRefreshing(refreshing);
        // Any other drawable is shown still; only the refresh state changes.
        if (progressView instanceof CustomProgressDrawable) {
            if (refreshing) {
                ((CustomProgressDrawable) progressView).start();
            } else {
                ((CustomProgressDrawable) progressView).stop();
            }
        }
    }

    /** Called when the user pulled far enough to refresh. */
    public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
    }
}
