/*
 * A lazily created singleton around one OkHttpClient with in-memory cookies and fixed timeouts.
 * Each request copies the shared header map when it is built, has its address checked by
 * isUrlWrong, and is enqueued with a callback that receives the context, interceptor, headers and
 * body. A GET can be answered from ResponseCache without any network call, while the other methods
 * always go to the network. Requests are tagged by their context's identity, and cancelTag uses
 * that tag to find them in the dispatcher.
 */
package com.zalterix.sdk.http.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.zalterix.sdk.http.Interface.FileHttpResponseHandler;
import com.zalterix.sdk.http.Interface.HttpCallBackInterceptor;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.cookie.DefaultCookiesManager;
import com.zalterix.sdk.http.model.HttpInfo;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The SDK's HTTP client. Headers set with setHeaderStatic go with every request; bodies of
 * post, put and delete are sent as JSON (a text as it is, anything else through Gson). Each
 * request is tagged with its context, so cancelTag(context) drops the requests of a screen.
 */
public class OKHttpUtil {

    /**
     * Every body is sent with this type, including a text entity that is not JSON.
     */
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");

    /**
     * volatile so the double-checked creation in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile OKHttpUtil instance;

    private final OkHttpClient mOkHttpClient;
    /**
     * A ConcurrentHashMap, because headers may be set from any thread while requests are copying
     * the map.
     */
    private final Map<String, String> headermap = new ConcurrentHashMap<>();
    /**
     * Starts as the empty base class. Each request captures the interceptor current when it is
     * built, so a replacement affects only later requests.
     */
    private HttpCallBackInterceptor callBackInterceptor = new HttpCallBackInterceptor();
    private final Gson gson = new Gson();

    private OKHttpUtil() {
        // Connect and read wait 30 s and writes wait 60 s. Every request shares these timeouts,
        // downloads included.
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .cookieJar(new DefaultCookiesManager())
                .build();
    }

    public static OKHttpUtil getInstance() {
        if (instance == null) {
            synchronized (OKHttpUtil.class) {
                if (instance == null) {
                    instance = new OKHttpUtil();
                }
            }
        }
        return instance;
    }

    public OkHttpClient getmOkHttpClient() {
        return mOkHttpClient;
    }

    /** The headers sent with every request (a live map). */
    public Map<String, String> getHeadermap() {
        return headermap;
    }

    /** Sets a header for every later request; a null value removes it. */
    public void setHeaderStatic(String key, String value) {
        // A null key is ignored. A null value is handled by removing the key, because
        // ConcurrentHashMap accepts neither null keys nor null values.
        if (key == null) {
            return;
        }
        if (value == null) {
            headermap.remove(key);
        } else {
            headermap.put(key, value);
        }
    }

    public HttpCallBackInterceptor getCallBackInterceptor() {
        return callBackInterceptor;
    }

    public void setCallBackInterceptor(HttpCallBackInterceptor callBackInterceptor) {
        this.callBackInterceptor = callBackInterceptor;
    }

    // ---- GET ----

    public void get(Context context, String url, Map params, TextHttpResponseHandler callBack) {
        get(context, CacheType.ONLY_NETWORK, url, params, callBack);
    }

    @SuppressWarnings("unchecked")
    public void get(Context context, CacheType cacheType, String actionUrl, Map params, final TextHttpResponseHandler callBack) {
        // params must hold String keys and values, because other types fail when appendParams
        // reads them.
        final String url = HttpLibUtils.appendParams(actionUrl, (Map<String, String>) params);
        // The check runs after the parameters are added, so the full address is both what is
        // checked and the cache key.
        if (HttpLibUtils.isUrlWrong(url, callBack)) {
            return;
        }
        // The cache is read here only for these two types. The other two go to the network, and
        // the callback receives cacheType.
        if (cacheType == CacheType.CACHED_ELSE_NETWORK || cacheType == CacheType.ONLY_CACHED) {
            final String cached = ResponseCache.get(url);
            // CACHED_ELSE_NETWORK with nothing cached falls through to the network. ONLY_CACHED
            // answers even then, as a failure with status 0.
            if (cached != null || cacheType == CacheType.ONLY_CACHED) {
                final HttpInfo info = new HttpInfo(url, cached != null ? 200 : 0);
                info.setFromCache(true);
                if (callBack != null) {
                    HttpLibUtils.runOnMain(() -> {
                        callBack.onStart();
                        if (cached != null) {
                            // A cached answer reports status 200 and empty header text.
                            callBack.onSuccess(200, info, cached, "");
                        } else {
                            callBack.onFailure(0, info, "no cached answer", new IllegalStateException("no cached answer"));
                        }
                        callBack.onFinish();
                    });
                }
                return;
            }
        }
        // Copied, so a header changed while this request is queued does not alter it.
        Map<String, String> heads = new HashMap<>(headermap);
        // The tag ties the request to its context for cancelTag. Every request with a null context
        // shares the empty-text tag.
        Request request = new Request.Builder().url(url).headers(HttpLibUtils.TranslateMapToHeaders(heads)).tag(tagOf(context)).get().build();
        Call call = mOkHttpClient.newCall(request);
        // The body is passed as empty text because a GET has none.
        call.enqueue(new OkHttpCallBack(context, mOkHttpClient, callBackInterceptor, cacheType, url, heads, "", request, callBack));
    }

    // ---- bodies ----

    public void post(Context context, String url, Object entity, TextHttpResponseHandler callBack) {
        send(context, "POST", url, entity, callBack);
    }

    public void put(Context context, String url, Object entity, TextHttpResponseHandler callBack) {
        send(context, "PUT", url, entity, callBack);
    }

    public void delete(Context context, String url, Object entity, TextHttpResponseHandler callBack) {
        send(context, "DELETE", url, entity, callBack);
    }

    private String bodyText(Object entity) {
        // A null entity becomes an empty body. A String is sent unchanged as JSON text, and
        // anything else goes through Gson, so an object whose only field is id = 3 becomes
        // {"id":3}.
        if (entity == null) {
            return "";
        }
        if (entity instanceof String) {
            return (String) entity;
        }
        return gson.toJson(entity);
    }

    private void send(Context context, String method, String url, Object entity, TextHttpResponseHandler callBack) {
        if (HttpLibUtils.isUrlWrong(url, callBack)) {
            return;
        }
        String body = bodyText(entity);
        Map<String, String> heads = new HashMap<>(headermap);
        Request request = new Request.Builder().url(url).headers(HttpLibUtils.TranslateMapToHeaders(heads)).tag(tagOf(context))
                .method(method, RequestBody.create(JSON, body)).build();
        // No cache type is passed, so these requests are never answered from ResponseCache.
        mOkHttpClient.newCall(request).enqueue(new OkHttpCallBack(context, mOkHttpClient, callBackInterceptor, null, url, heads, body, request, callBack));
    }

    // ---- files ----

    /**
     * Downloads into dirPath/fileName, resuming after the bytes already there.
     */
    public void downloadFile(Context context, String tag, String url, String dirPath, String fileName, FileHttpResponseHandler callBack) {
        if (HttpLibUtils.isUrlWrong(url, callBack)) {
            return;
        }
        File dir = new File(dirPath);
        if (!dir.exists()) {
            // Creates the whole directory path when it is missing.
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        // The bytes already on disk set the resume point. A 1000-byte partial file asks for
        // bytes=1000-, and the callback is given 1000 as its start.
        long start = file.exists() ? file.length() : 0;
        Map<String, String> heads = new HashMap<>(headermap);
        Request.Builder builder = new Request.Builder().url(url).headers(HttpLibUtils.TranslateMapToHeaders(heads))
                .tag(tag != null ? tag : tagOf(context));
        if (start > 0) {
            // Sent only when some bytes already exist. A fresh download asks for the whole file.
            builder.header("RANGE", "bytes=" + start + "-");
        }
        mOkHttpClient.newCall(builder.build()).enqueue(new OkHttpFileDowloadCallBack(context, callBackInterceptor, url, heads, null, file, start, callBack));
    }

    // ---- cancelling ----

    private static Object tagOf(Context context) {
        // The tag is the class name plus the identity hash. A MainActivity with hash 1234 gets its
        // full class name followed by @1234, so two instances of one screen normally get different
        // tags.
        return context == null ? "" : context.getClass().getName() + "@" + System.identityHashCode(context);
    }

    /** Cancels the queued and running requests of the context (or of a tag text). */
    public void cancelTag(Object tag) {
        // A context is turned into the same text tag its requests were built with. Any other
        // object is compared as it is, with equals.
        Object t = tag instanceof Context ? tagOf((Context) tag) : tag;
        if (t == null) {
            return;
        }
        // The dispatcher keeps queued and running calls in separate lists, so both lists are
        // searched. Calls that have already finished are not affected.
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (t.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (t.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
