package com.zalterix.webview.basewebview;

/**
 * The web view screen that MyWebViewPresenter works on (BaseWebViewActivity, BaseWebViewFragment).
 */
public interface IMyWebView {

    /** Pull-to-refresh on or off. */
    void isAllowRefresh(boolean allowRefresh);
}
