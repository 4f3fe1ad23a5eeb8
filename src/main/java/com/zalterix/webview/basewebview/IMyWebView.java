package com.zalterix.webview.basewebview;

/**
 * Marker type implemented by BaseWebViewActivity. It declares no methods.
 */
public interface IMyWebView {

}
