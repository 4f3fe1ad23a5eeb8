package com.zalterix.webview.basewebview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebView;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.log.AppManager;
import com.zalterix.sdk.networkstate.util.CommitteeNetworkStatus;
import com.zalterix.sdk.networkstate.util.NetWorkUtils;
import com.zalterix.webview.MyWebView;
import com.zalterix.webview.R;
import com.zalterix.webview.RefreshWebViewNew;
import com.zalterix.webview.utils.MyWebChromeClient;
import com.zalterix.webview.utils.MyWebViewClient;

public class BaseWebViewFragment extends BaseFragment implements IMyWebView {

    private View baseView;
    private RefreshWebViewNew baseWebViewNew;
    private MyWebView myWebView;
    private MyWebViewPresenter myWebViewPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment keeps its inflated view across view recreation; it is detached from its old
        // parent before being returned again, since a view may only have one parent.
        if (baseView != null) {
            ViewGroup parent = (ViewGroup) baseView.getParent();
            if (parent != null) {
                parent.removeView(baseView);
            }
        } else {
            // Setup runs only on the first call, so the presenter, web view and clients are
            // created once per fragment instance.
            baseView = afterOnCreate(inflater, R.layout.activity_base_web_view_fragment, container);
            initView();
            initEvent();
        }
        return baseView;
    }

    /**
     * The presenter is built before the view lookups, and the web view is taken from the refresh
     * container, so both must exist before initEvent runs.
     */
    private void initView() {
        myWebViewPresenter = new MyWebViewPresenter(this, mbContext);
        baseWebViewNew = (RefreshWebViewNew) baseView.findViewById(R.id.baseWebViewNewFGM);
        myWebView = baseWebViewNew.getMyWebView();
    }

    public void initEvent() {

        myWebView.setWebChromeClient(new MyWebChromeClient(baseWebViewNew.getProgressBar(), baseWebViewNew.getLoading()) {
                                         @Override
                                         public void onProgressChanged(WebView webView, int newProgress) {
                                             super.onProgressChanged(webView, newProgress);

                                             // Network state is checked only when loading reaches
                                             // 100, so the no-network view replaces the page after
                                             // a load finishes rather than during it.
                                             if (newProgress == 100) {
                                                 if (NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext()).nowNetStatus(AppManager.getAppManager().getNowContext()) == CommitteeNetworkStatus.NO_NETWORK ||
                                                         NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext()).nowNetStatus(AppManager.getAppManager().getNowContext()) == CommitteeNetworkStatus.OUTAGE) {
                                                     baseWebViewNew.getNoNetwork().setVisibility(View.VISIBLE);
                                                     myWebView.setVisibility(View.GONE);
                                                 } else {
                                                     myWebView.setVisibility(View.VISIBLE);
                                                     baseWebViewNew.getNoNetwork().setVisibility(View.GONE);
                                                 }
                                             }
                                         }
                                     }

        );

        myWebView.setWebViewClient(new MyWebViewClient(mbContext) {
            @Override
            public void onPageFinished(WebView webView, String url) {
                baseWebViewNew.refreshComplete();
                // The refresh flag is cleared before it is read, so onWebViewFinished always
                // receives false here.
                myWebView.setRefresh(false);
                BaseWebViewFragment.this.onWebViewFinished(webView, url, myWebView.isRefresh());
                // Fragment handling runs before the base client's own onPageFinished.
                super.onPageFinished(webView, url);
            }
        });

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_base_web_view_fragment;
    }

    @Override
    protected void initEventAndData(View rootView, Bundle savedInstanceState) {
    }

    public void onWebViewFinished(WebView web, String url, boolean isReresh) {
        myWebViewPresenter.onWebViewFinished(web, url, isReresh);
    }

    public void loadingUrl(String url) {
        myWebView.loadUrl(url);
    }

    public boolean isCanGoBack() {
        return myWebView.canGoBack();
    }

    public void goBack() {
        myWebView.goBack();
    }

    public View getBaseView() {
        return baseView;
    }

    public MyWebView getMyWebView() {
        return myWebView;
    }

    /**
     * Forwards to the refresh container; calling this before onCreateView fails because the
     * container is not set yet.
     */
    public void isAllowRefresh(boolean isAllowRefresh) {
        baseWebViewNew.setAllowRefresh(isAllowRefresh);
    }
}
