package com.zalterix.webview.utils;

import android.net.Uri;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.zalterix.base.frame.utils.Utils;

import java.util.Map;

/**
 * 包装WebResourceRequest，向URL注入所需的参数
 *
 */
class ParamInjectingRequest implements WebResourceRequest {

    /**
     * Passes every call through to the wrapped request except two. The URL is rewritten by
     * Utils.injectIsParams, and isRedirect always reports false.
     */
    final MyWebViewClient owner;
    final WebResourceRequest request;

    ParamInjectingRequest(MyWebViewClient webViewClient, WebResourceRequest webResourceRequest) {
        owner = webViewClient;
        request = webResourceRequest;
    }

    @Override
    public Uri getUrl() {
        // A fresh Uri is built from the wrapped URL on every call. Nothing is cached.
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
