/*
 * Supplies the pulled content for PullToRefreshBase: a FrameLayout holding the inflated layout,
 * which the base adds as its only child.
 */
package com.zalterix.sdk.xuanke.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zalterix.sdk.xuanke.R;

/**
 * The "my works" page that can be pulled to refresh: the user's head, the kinds of works as
 * tabs and their pages (layout pull_to_refresh_mine_xk_yxtsdk).
 */
public class PullToRefreshXmlView extends PullToRefreshBase<FrameLayout> {

    public PullToRefreshXmlView(Context context) {
        super(context);
    }

    public PullToRefreshXmlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected FrameLayout createRefreshableView(Context context, AttributeSet attrs) {
        FrameLayout frame = new FrameLayout(context);
        // attachToRoot true places the layout's views inside frame, and this happens while the
        // base constructor is still running.
        LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_mine_xk_yxtsdk, frame, true);
        return frame;
    }
}
