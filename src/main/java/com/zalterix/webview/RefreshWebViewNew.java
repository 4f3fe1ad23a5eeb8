/*
 * Builds its view tree in code: one frame holding, bottom to top, the web view, a progress bar
 * along the top, a centred loading picture, a grey placeholder layer and a full-size no-network
 * notice, each later child drawing over the earlier ones. The frame becomes the pull layout's
 * content. A MyWebChromeClient drives the bar, and the pull handler reloads the page with the web
 * view marked as refreshing until refreshComplete clears the mark. The getters hand the views to
 * the code that shows and hides them while pages load.
 */
package com.zalterix.webview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalterix.base.frame.pulltorefresh.PtrDefaultHandler;
import com.zalterix.base.frame.pulltorefresh.PtrFrameLayout;
import com.zalterix.base.frame.pulltorefresh.YXTPullToRefreshLayout;
import com.zalterix.webview.utils.MyWebChromeClient;

/**
 * The X5 web view of the app's pages ({@link MyWebView}), with a progress bar, a loading picture and a "no network" notice over it. A pull
 * reloads the page while refreshing is allowed and the page is at its top.
 */
public class RefreshWebViewNew extends YXTPullToRefreshLayout {

    private MyWebView myWebView;
    private ProgressBar progressBar;
    private ImageView loading;
    private AnimationDrawable animationDrawableDefault;
    private TextView noNetwork;
    private View shimmerViewContainer;
    private View shimmerLayout;
    private boolean allowRefresh = true;

    public RefreshWebViewNew(Context context) {
        super(context);
        build(context, null);
    }

    public RefreshWebViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        build(context, attrs);
    }

    private void build(Context context, AttributeSet attrs) {
        FrameLayout content = new FrameLayout(context);
        myWebView = new MyWebView(context);
        myWebView.setId(R.id.webview);
        content.addView(myWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The horizontal style draws progress against the max of 100, the same 0 to 100 scale as a
        // page's loading progress.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        // The height is 3 dp in pixels, truncated by the cast: density 3.0 gives 9 px, density
        // 2.75 gives 8 px.
        content.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (3 * getResources().getDisplayMetrics().density), Gravity.TOP));

        loading = new ImageView(context);
        loading.setImageResource(com.zalterix.base.frame.R.drawable.interim_loading);
        // Kept only when the drawable is an AnimationDrawable; otherwise the field stays null and
        // getAnimationDrawableDefault returns null.
        if (loading.getDrawable() instanceof AnimationDrawable) {
            animationDrawableDefault = (AnimationDrawable) loading.getDrawable();
        }
        content.addView(loading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // Loading placeholders over the page, shown by MyWebViewClient while a page loads.
        shimmerViewContainer = new FrameLayout(context);
        // Full alpha in this ARGB colour, so the layer hides the page beneath it while visible.
        shimmerViewContainer.setBackgroundColor(0xFFF2F2F2);
        shimmerViewContainer.setVisibility(View.GONE);
        shimmerLayout = new View(context);
        shimmerLayout.setBackgroundColor(0xFFE0E0E0);
        ((FrameLayout) shimmerViewContainer).addView(shimmerLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (120 * getResources().getDisplayMetrics().density), Gravity.TOP));
        // Added after the loading picture, so it covers the picture when both are visible.
        content.addView(shimmerViewContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        noNetwork = new TextView(context);
        noNetwork.setText(com.zalterix.base.frame.R.string.common_net_error);
        noNetwork.setGravity(Gravity.CENTER);
        noNetwork.setBackgroundColor(0xFFFFFFFF);
        noNetwork.setVisibility(View.GONE);
        // Added last, so it covers every other layer, the placeholder included.
        content.addView(noNetwork, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The children are added in code rather than inflated, so onFinishInflate, which the
        // platform calls only after inflation, is called here by hand once the content is in
        // place.
        onFinishInflate();
        myWebView.setWebChromeClient(new MyWebChromeClient(progressBar));
        setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View c, View header) {
                // Both scroll positions must be 0: a page scrolled down even slightly turns a
                // downward pull into page scrolling rather than a reload.
                return allowRefresh && myWebView.getScrollY() == 0 && myWebView.getWebScrollY() == 0;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Marked before the reload starts, so the page's load callbacks can tell a pull
                // reload from an ordinary load.
                myWebView.setRefresh(true);
                myWebView.reload();
            }
        });
    }

    @Override
    public void refreshComplete() {
        // Cleared before the pull layout ends its refresh, so the mark does not outlive the
        // refresh.
        myWebView.setRefresh(false);
        super.refreshComplete();
    }

    public void setAllowRefresh(boolean allowRefresh) {
        this.allowRefresh = allowRefresh;
    }

    public MyWebView getMyWebView() {
        return myWebView;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public ImageView getLoading() {
        return loading;
    }

    public AnimationDrawable getAnimationDrawableDefault() {
        return animationDrawableDefault;
    }

    public View getShimmer_view_container() {
        return shimmerViewContainer;
    }

    public View getShimmer_layout() {
        return shimmerLayout;
    }

    public View getNoNetwork() {
        return noNetwork;
    }

    public void loadUrl(String url) {
        myWebView.loadUrl(url);
    }
}
