package com.zalterix.http;

import android.content.Context;

import com.zalterix.sdk.http.Interface.HttpCallBackInterceptor;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.utils.CacheType;
import com.zalterix.sdk.http.utils.OkHttpCallBack;

import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Completion of the plain JSON GET of {@link NetWorkUtils}: as {@link OkHttpCallBack}, with the
 * request's JSON headers.
 */
public class OkHttpCallBackLC extends OkHttpCallBack {

    public OkHttpCallBackLC(Context context, OkHttpClient client, HttpCallBackInterceptor interceptor, CacheType cacheType,
                            String url, Map<String, String> heads, String body, Request request,
                            TextHttpResponseHandler callBack) {
        super(context, client, interceptor, cacheType, url, heads, body, request, callBack);
    }
}
