package com.zalterix.webview.utils;

import android.net.Uri;
import android.webkit.WebResourceRequest;

import com.zalterix.base.frame.utils.Utils;

import java.util.Map;

/**
 * 包装WebResourceRequest，向URL注入所需的参数
 *
 */
class ParamInjectingRequestYS implements WebResourceRequest {

    /**
     * Passes every call through to the wrapped request except two. getUrl adds parameters through
     * Utils.injectIsParams, and isRedirect is always false.
     */
    final MyWebViewClientYS owner;
    final WebResourceRequest request;

    ParamInjectingRequestYS(MyWebViewClientYS webViewClient, WebResourceRequest webResourceRequest) {
        owner = webViewClient;
        request = webResourceRequest;
    }

    @Override
    public Uri getUrl() {
        // The Uri is rebuilt on every call from the wrapped request's URL.
        String uri = Utils.injectIsParams(request.getUrl().toString());
        return Uri.parse(uri);
    }

    @Override
    public boolean isForMainFrame() {
        return request.isForMainFrame();
    }

    @Override
    public boolean isRedirect() {
        return false;
    }

    @Override
    public boolean hasGesture() {
        return request.hasGesture();
    }

    @Override
    public String getMethod() {
        return request.getMethod();
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        return request.getRequestHeaders();
    }
}
