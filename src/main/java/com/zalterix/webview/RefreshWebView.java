/*
 * Wraps a MyWebView in the pull-to-refresh base so that a vertical pull at the top reloads the
 * page. Every constructor runs init. init installs a reload listener and a chrome client, then
 * adds a loading view with a spinning icon. When page progress reaches 100, or a refresh
 * completes, the loading view is hidden. Whether a pull can start is decided from the web view's
 * scroll position. The web view's own state is saved and restored together with the base class
 * state.
 */
package com.zalterix.webview;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class RefreshWebView extends PullToRefreshBase<MyWebView> {
    /**
     * Loading view inflated in init. onRefreshComplete and the chrome client dereference it, so it
     * must be non-null from construction on.
     */
    View EmptyView;

    private final OnRefreshListener<MyWebView> defaultOnRefreshListener = new OnRefreshListener<MyWebView>() {

        @Override
        public void onRefresh(PullToRefreshBase<MyWebView> refreshView) {
            // Only starts the reload; the pull header is closed later, when the chrome client sees
            // progress 100.
            refreshView.getRefreshableView().reload();
        }
    };

    private final WebChromeClient defaultWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Partial progress values leave the header and loading view unchanged; only a finished
            // load closes the refresh.
            if (newProgress == 100) {
                onRefreshComplete();
                EmptyView.setVisibility(GONE);
            }
        }
    };


    public RefreshWebView(Context context) {
        super(context);
        init();
    }

    public RefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RefreshWebView(Context context, Mode mode) {
        super(context, mode);
        init();
    }

    public RefreshWebView(Context context, Mode mode, AnimationStyle animStyle) {
        super(context, mode, animStyle);
        init();
    }

    public void init() {
        setOnRefreshListener(defaultOnRefreshListener);
        // mRefreshableView is the MyWebView from createRefreshableView; init dereferences it right
        // after super returns, so it must already be set by then.
        mRefreshableView.setWebChromeClient(defaultWebChromeClient);
        EmptyView = LayoutInflater.
                from(getContext()).
                inflate(com.handmark.pulltorefresh.library.R.layout.layout_loading_dialog, null);
        // The icon's animation starts at construction, before any page has begun loading.
        ImageView iv_rotation_icon = (ImageView)EmptyView.findViewById(com.handmark.pulltorefresh.library.R.id.iv_rotation_icon);
        //创建一个旋转动画对象
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(getContext(),
                com.handmark.pulltorefresh.library.R.anim.loading_dialog_anim);
        //使用ImageView显示动画
        iv_rotation_icon.startAnimation(hyperspaceJumpAnimation);
        // The loading view fills the parent both ways, with its content centered.
        android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        addView(EmptyView,params);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected MyWebView createRefreshableView(Context context, AttributeSet attributeSet) {
        MyWebView webView = new MyWebView(context, attributeSet);
        // Gives every instance the same fixed id, R.id.webview.
        webView.setId(R.id.webview);
        return webView;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        // Content height is multiplied by the zoom scale and floored. For example, height 1000 at
        // scale 1.5 gives 1500; with a 600-pixel-tall view, the end counts as reached once scrollY
        // is at least 900.
        float exactContentHeight = (float) Math.floor(mRefreshableView.getContentHeight()
                * mRefreshableView.getScale());
        return mRefreshableView.getScrollY() >= (exactContentHeight - mRefreshableView.getHeight());
    }

    @Override
    protected boolean isReadyForPullStart() {
        // A pull from the start is allowed only at the exact top of the page.
        return mRefreshableView.getScrollY() == 0;
    }

    @Override
    public void onRefreshComplete() {
        // The base call resets the pull state; the loading view is then hidden even if progress
        // never reached 100.
        super.onRefreshComplete();
        EmptyView.clearAnimation();
        EmptyView.setVisibility(GONE);
    }

    @Override
    protected void onPtrRestoreInstanceState(Bundle savedInstanceState) {
        super.onPtrRestoreInstanceState(savedInstanceState);
        // Web view state is read from the same bundle that onPtrSaveInstanceState wrote it into,
        // after the base state.
        mRefreshableView.restoreState(savedInstanceState);
    }

    @Override
    protected void onPtrSaveInstanceState(Bundle saveState) {
        super.onPtrSaveInstanceState(saveState);
        mRefreshableView.saveState(saveState);
    }
}
