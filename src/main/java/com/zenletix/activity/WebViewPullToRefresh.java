/*
 * Plugs a MyWebViewYS into the pull-to-refresh library. It creates the web view as the refreshable
 * view and tells the library when the page sits at its top or at its bottom.
 */
package com.zenletix.activity;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zenletix.R;
import com.zalterix.webview.MyWebViewYS;

/**
 * The pull-to-refresh frame of the old web screens ({@link BaseWebViewActivity}): it wraps a
 * system-engine web view; a pull starts at the top of the page, a push at its end.
 */
public class WebViewPullToRefresh extends PullToRefreshBase<MyWebViewYS> {

    public WebViewPullToRefresh(Context context) {
        super(context);
    }

    public WebViewPullToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected MyWebViewYS createRefreshableView(Context context, AttributeSet attrs) {
        MyWebViewYS webView = new MyWebViewYS(context, attrs);
        // A fixed id lets layouts and saved view state refer to the inner web view.
        webView.setId(R.id.webview);
        return webView;
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return mRefreshableView.getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        // Content height is in page units, so it is scaled to screen pixels. For example, 1000 at
        // scale 1.5 gives 1500, and a 600-pixel-high view counts as at its end once scrolled 900
        // or more.
        float contentHeight = (float) Math.floor(mRefreshableView.getContentHeight() * mRefreshableView.getScale());
        return mRefreshableView.getScrollY() >= (contentHeight - mRefreshableView.getHeight());
    }
}
