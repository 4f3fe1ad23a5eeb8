/*
 * Serves as the OkHttp callback of one text request. The constructor reports the outgoing request
 * to the interceptor and posts onStart to the main thread; then OkHttp calls onFailure or
 * onResponse once. Both paths end in success or failure. Each of these tells the interceptor on
 * the calling thread first, then posts the handler's onSuccess or onFailure, followed by onFinish,
 * to the main thread. A successful answer is stored in ResponseCache unless the cache type is null
 * or ONLY_NETWORK. Under NETWORK_FAIL_ELSE_CACHED, a network failure is answered from that cache
 * instead.
 */
package com.zalterix.sdk.http.utils;

import android.content.Context;

import com.zalterix.sdk.http.Interface.HttpCallBackInterceptor;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Completes a text request: tells the handler on the main thread (start at once), fills and
 * reads the cache as the cache type says, and shows each step to the interceptor.
 */
public class OkHttpCallBack implements Callback {

    private final Context context;
    private final HttpCallBackInterceptor interceptor;
    private final CacheType cacheType;
    private final String url;
    private final Map<String, String> heads;
    private final String body;
    private final TextHttpResponseHandler callBack;

    public OkHttpCallBack(Context context, OkHttpClient client, HttpCallBackInterceptor interceptor, CacheType cacheType,
                          String url, Map<String, String> heads, String body, Request request,
                          TextHttpResponseHandler callBack) {
        this.context = context;
        this.interceptor = interceptor;
        this.cacheType = cacheType;
        this.url = url;
        this.heads = heads;
        // a GET has no body: the interceptors read the params text as a string
        this.body = body == null ? "" : body;
        this.callBack = callBack;
        if (interceptor != null) {
            // The interceptor sees the request before any answer, with status 0 and the request
            // body passed again in the answer-text slot.
            interceptor.ReQuestMessage(url, heads, this.body, 0, this.body);
        }
        if (callBack != null) {
            HttpLibUtils.runOnMain(callBack::onStart);
        }
    }

    /**
     * Builds the HttpInfo given to both outcomes, always carrying the request body and headers so
     * a listener can tell which request answered.
     */
    private HttpInfo info(int status) {
        HttpInfo info = new HttpInfo(url, status);
        info.setRequestBody(body);
        info.setRequestHeaders(heads);
        return info;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A cancelled call reports nothing, so neither onFailure nor onFinish reaches the handler.
        if (call.isCanceled()) {
            return; // dropped by cancelTag: the screen that asked is gone
        }
        // Falls back only when this cache type asks for it and an earlier answer for the same URL
        // exists; the fallback is marked fromCache, given status 200 and empty header text.
        if (cacheType == CacheType.NETWORK_FAIL_ELSE_CACHED) {
            String cached = ResponseCache.get(url);
            if (cached != null) {
                HttpInfo info = info(200);
                info.setFromCache(true);
                success(200, info, cached, "");
                return;
            }
        }
        // Status 0 marks a failure with no HTTP answer at all; the exception's text stands in for
        // the body.
        failure(0, info(0), e.toString(), e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        int code = response.code();
        String text;
        try {
            // The body is read fully before the close below; a read failure takes the
            // network-failure path, so it may still be answered from cache.
            text = response.body() != null ? response.body().string() : "";
        } catch (IOException e) {
            onFailure(call, e);
            return;
        } finally {
            // Closed in every case, including the early return above; only the code and headers
            // are used after this.
            response.close();
        }
        HttpInfo info = info(code);
        String headerText = response.headers().toString();
        info.setHeaders(response.headers());
        if (interceptor != null) {
            interceptor.ReQuestMessage(url, heads, body, code, text);
        }
        // Any 2xx is a success; other codes go to failure with the body text, e.g. a 404 reaches
        // onFailure with code 404 and an IOException "HTTP 404".
        if (response.isSuccessful()) {
            // Only successful answers are cached, keyed by URL alone, so a later GET of the same
            // URL overwrites the entry.
            if (cacheType != null && cacheType != CacheType.ONLY_NETWORK) {
                ResponseCache.put(url, text);
            }
            success(code, info, text, headerText);
        } else {
            failure(code, info, text, new IOException("HTTP " + code));
        }
    }

    /**
     * extra carries the response header text, or "" when the answer came from cache.
     */
    private void success(final int code, final HttpInfo info, final String text, final String extra) {
        if (interceptor != null) {
            interceptor.SuccessMessage(context, code, info, text, extra);
        }
        if (callBack != null) {
            // onFinish runs in the same main-thread task right after onSuccess, so the handler
            // always sees them in that order.
            HttpLibUtils.runOnMain(() -> {
                callBack.onSuccess(code, info, text, extra);
                callBack.onFinish();
            });
        }
    }

    private void failure(final int code, final HttpInfo info, final String text, final Throwable t) {
        if (interceptor != null) {
            interceptor.FailureMessage(context, code, info, text, t);
        }
        if (callBack != null) {
            HttpLibUtils.runOnMain(() -> {
                callBack.onFailure(code, info, text, t);
                callBack.onFinish();
            });
        }
    }
}
