/*
 * Builds the same guarded bridge on the X5 engine's WebView. Every load the app starts records its
 * host. Protocol URLs and Bridge calls reach ProtocolDispatcher only while the page shown is on
 * one of those hosts. Answers are posted to the main thread as scripts. Unlike YXTWebView,
 * dispatch receives the engine's getView() result rather than this wrapper. The bar starts hidden
 * and can be switched off, and colours must be resources.
 */
package com.zalterix.sdk.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zalterix.sdk.webview.model.ProtocolModel;
import com.zalterix.sdk.webview.proxy.OnProxyCallBack;

/**
 * The SDK's web view on the X5 engine, with the same page-to-app bridge as YXTWebView.
 * Only pages on the hosts the app itself loaded here (or was redirected to from them) may call.
 */
public class YXTX5WebView extends WebView {

    /**
     * Null until registerProtocolCallBack runs, and passed to dispatch as it stands.
     */
    private OnProxyCallBack protocolCallBack;
    /**
     * Bridge calls arrive off the main thread, while page checks and script loads are posted here.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Holds exact host strings, added by keepHost and never removed.
     */
    private final java.util.Set<String> appHosts = new java.util.HashSet<>();
    /** Whether a loading bar shows over the page, and its height in pixels. */
    private boolean showProgress = true;
    /**
     * Read only by init when the bar is created; setProgressHeight updates both this field and the
     * bar.
     */
    private int progressHeight = 6;
    /**
     * Created in init, which every constructor calls, so it is set before any client callback can
     * use it.
     */
    private ProgressBar progressBar;

    public YXTX5WebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public YXTX5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /** flag: the X5 engine's own second argument, handed on as given. */
    public YXTX5WebView(Context context, boolean flag) {
        // Both constructors finish in init, so settings, the bar and the bridge are the same
        // whichever one runs.
        super(context, flag);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        WebSettings s = getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        // A 0 to 100 horizontal bar, hidden until a page starts.
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setVisibility(GONE);
        // Spans the full width and is progressHeight pixels tall, added as a child over the page.
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, progressHeight));
        // Pages can call only Bridge's @JavascriptInterface method, under
        // ProtocolDispatcher.JS_NAME.
        addJavascriptInterface(new Bridge(), ProtocolDispatcher.JS_NAME);
        // Installs the wrapping client at once, with a default client to forward to.
        setWebViewClient(new WebViewClient());
    }

    @Override
    public void setWebViewClient(final WebViewClient client) {
        // Any client passed in is wrapped, so interception, redirect tracking and the bar remain
        // whichever client is set.
        super.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Protocol URLs are always consumed. When the current page is not an app page, the
                // call is simply dropped.
                ProtocolModel model = ProtocolDispatcher.parse(url);
                if (model != null) {
                    // dispatch receives view.getView(), not the YXTX5WebView itself.
                    if (isAppPage(view.getUrl())) ProtocolDispatcher.dispatch(protocolCallBack, view.getView(), model);
                    return true;
                }
                // Ordinary URLs are left to the caller's client.
                return client.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Same rule for the request-based callback.
                ProtocolModel model = ProtocolDispatcher.parse(request.getUrl().toString());
                if (model != null) {
                    if (isAppPage(view.getUrl())) ProtocolDispatcher.dispatch(protocolCallBack, view.getView(), model);
                    return true;
                }
                // A page the app loaded that the server sends on elsewhere stays the app's page.
                if (request.isRedirect() && request.isForMainFrame() && isAppPage(view.getUrl())) keepHost(request.getUrl().toString());
                // The redirect host is already recorded here, whatever the caller's client
                // answers.
                return client.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The error callbacks just forward to the caller's client.
                client.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                client.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                client.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                client.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
                // With showProgress false, the bar stays hidden; the flag is read at each page
                // start, so a change applies from the next page.
                progressBar.setVisibility(showProgress ? VISIBLE : GONE);
                client.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The bar is hidden at finish whatever the flag says.
                progressBar.setVisibility(GONE);
                client.onPageFinished(view, url);
            }
        });
    }

    @Override
    public void loadUrl(String url) {
        // The host is recorded before loading; script URLs have no host and add none.
        keepHost(url);
        super.loadUrl(url);
    }

    @Override
    public void loadUrl(String url, java.util.Map<String, String> additionalHttpHeaders) {
        keepHost(url);
        super.loadUrl(url, additionalHttpHeaders);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        // A null base URL adds nothing.
        keepHost(baseUrl);
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    private void keepHost(String url) {
        // A null URL or an opaque one gives no host and is skipped.
        String host = url == null ? null : android.net.Uri.parse(url).getHost();
        if (host != null) appHosts.add(host);
    }

    /** Whether the page shown is on a host the app loaded; before any page there is none to ask. */
    private boolean isAppPage(String pageUrl) {
        // A page URL with no host gives null, which is never stored, so that page cannot call.
        return pageUrl == null || appHosts.contains(android.net.Uri.parse(pageUrl).getHost());
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public void setProgressHeight(int progressHeight) {
        // Stored as well as applied to the bar's current layout params.
        this.progressHeight = progressHeight;
        LayoutParams lp = (LayoutParams) progressBar.getLayoutParams();
        lp.height = progressHeight;
        progressBar.setLayoutParams(lp);
    }

    /** colorRes: a colour resource, as the meeting screens give it. */
    public void setProgressColor(int colorRes) {
        // Only resources are accepted: getColor throws NotFoundException for an int that is no
        // resource id, since there is no fallback to a raw colour here.
        progressBar.getProgressDrawable().setColorFilter(getResources().getColor(colorRes),
                android.graphics.PorterDuff.Mode.SRC_IN);
    }

    public void registerProtocolCallBack(OnProxyCallBack callBack) {
        // Replaces any earlier callback.
        protocolCallBack = callBack;
    }

    public void setUserAgent(String userAgent) {
        getSettings().setUserAgentString(userAgent);
    }

    /** Adds each entry to the current user agent as " name/value", in the map's order. */
    public void setUserAgent(java.util.Map<String, String> params) {
        // For example, agent "UA" with the map {app=2} becomes "UA app/2".
        StringBuilder ua = new StringBuilder(String.valueOf(getSettings().getUserAgentString()));
        for (java.util.Map.Entry<String, String> e : params.entrySet()) {
            ua.append(' ').append(e.getKey()).append('/').append(e.getValue());
        }
        getSettings().setUserAgentString(ua.toString());
    }

    public void callBackJs(boolean success, ProtocolModel model) {
        callBackJs(success, model, null);
    }

    /** Answers a page's call; data is the JSON text handed over (the model's param when null). */
    public void callBackJs(boolean success, ProtocolModel model, String data) {
        // The script is built here and loaded on the main thread, through this class's loadUrl, so
        // callers may answer from any thread.
        final String script = ProtocolDispatcher.answerScript(success, model, data);
        main.post(() -> loadUrl(script));
    }

    private class Bridge {
        @JavascriptInterface
        public void call(String host, String param, String callbackId) {
            // Only the model is built on the bridge thread.
            final ProtocolModel model = new ProtocolModel(host, param, callbackId);
            main.post(() -> {
                // The check uses the page shown when the posted task runs, and dispatch receives
                // getView().
                if (isAppPage(getUrl())) ProtocolDispatcher.dispatch(protocolCallBack, getView(), model);
            });
        }
    }
}
