package com.zalterix.sdk.http.asynchttp;

import android.content.Context;
import android.util.Log;

import com.zalterix.sdk.http.Interface.FileHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.http.utils.CacheType;
import com.zalterix.sdk.http.utils.CountingFileRequestBody;
import com.zalterix.sdk.http.utils.HttpJsonCommonParser;
import com.zalterix.sdk.http.utils.OKHttpUtil;
import com.zalterix.sdk.http.utils.OkHttpCallBack;
import com.zalterix.sdk.http.utils.OkHttpFileDowloadCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Static helpers that send requests through the shared OkHttp client and pass each callback on to
 * an AsyncHttpResponseHandler. The caller's handler always receives null in place of the HttpInfo
 * headers.
 */
public class HttpUtil {

    private static final String LOG_TAG = "HttpUtil";
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    private static final MediaType MEDIA_TYPE_MARKDOWN  = MediaType.parse("text/x-markdown;charset=utf-8");

    public static void getAndHeaders(String url, String relativeUrl, Map<String, String> headers,
                                     RequestParams params, final AsyncHttpResponseHandler responseHandler) {
        final String tempUrl = getAbsoluteUrl(url, relativeUrl);
        Request.Builder builder = new Request.Builder().url(tempUrl).tag(getAbsoluteUrl(url, relativeUrl)).get();
        if (headers != null) builder.headers(Headers.of(headers));

        Request request = builder.build();
        Call call = OKHttpUtil.getInstance().getmOkHttpClient().newCall(request);
        call.enqueue(new OkHttpCallBack(null, OKHttpUtil.getInstance().getmOkHttpClient(), OKHttpUtil.getInstance().getCallBackInterceptor(), null
                , tempUrl, OKHttpUtil.getInstance().getHeadermap(), null, request, new com.zalterix.sdk.http.Interface.TextHttpResponseHandler() {
            public void onStart() {
                super.onStart();
                responseHandler.onStart();
            }

            public void onFailure(int statusCode, HttpInfo headers, String responseStringAndErr, Throwable throwable) {
                super.onFailure(statusCode, headers, responseStringAndErr, throwable);
                // The HttpInfo is not passed on; callers always get null for headers.
                responseHandler.onFailure(statusCode, null, responseStringAndErr, throwable);
            }

            public void onFinish() {
                super.onFinish();
                responseHandler.onFinish();
            }

            public void onSuccess(int statusCode, HttpInfo headers, String responseString, String errorMsg) {
                super.onSuccess(statusCode, headers, responseString, errorMsg);
                // OkHttpCallBack reports non-2xx responses through onSuccess as well, so they are
                // sent to the caller's onFailure here, with errorMsg wrapped in a Throwable.
                if (statusCode >= 200
                        && statusCode < 300) {
                    responseHandler.onSuccess(statusCode, null, responseString);
                } else {
                    responseHandler.onFailure(statusCode, null, responseString, new Throwable(errorMsg));
                }
            }
        }));
    }
    /**
     * Same as the plain GET overload, but the request also carries a CacheControl built from
     * cacheType.
     */
    public static void getAndHeaders(String url , CacheType cacheType, String relativeUrl, Map<String, String> headers,
                                     RequestParams params, final AsyncHttpResponseHandler responseHandler) {
        String tempUrl = getAbsoluteUrl(url, relativeUrl);
        Request.Builder builder = new Request.Builder();
        CacheControl.Builder builder_cache = new CacheControl.Builder();
        // ONLY_NETWORK asks for a no-cache directive. Any other type only sets maxAge.
        if(cacheType == CacheType.ONLY_NETWORK) {
            builder_cache.noCache();
        } else {
            builder_cache.maxAge(30 , TimeUnit.MILLISECONDS);
        }
        // This runs after the branch, so every request ends up with maxAge of 30 ms, whichever
        // cacheType was given.
        builder_cache.maxAge(30 , TimeUnit.MILLISECONDS);
                builder.url(tempUrl).tag(getAbsoluteUrl(url, relativeUrl)).get();
        // Headers.of replaces every header on the builder with the caller's map. It throws if a
        // key or value is null.
        if (headers != null) builder.headers(Headers.of(headers));
        // Set after the caller's headers, which would otherwise replace it.
        builder.cacheControl(builder_cache.build());

        Request request = builder.build();
        Call call = OKHttpUtil.getInstance().getmOkHttpClient().newCall(request);
        call.enqueue(new OkHttpCallBack(null, OKHttpUtil.getInstance().getmOkHttpClient(), OKHttpUtil.getInstance().getCallBackInterceptor(), null
                , tempUrl, OKHttpUtil.getInstance().getHeadermap(), null, request, new com.zalterix.sdk.http.Interface.TextHttpResponseHandler() {
            public void onStart() {
                super.onStart();
                responseHandler.onStart();
            }

            public void onFailure(int statusCode, HttpInfo headers, String responseStringAndErr, Throwable throwable) {
                super.onFailure(statusCode, headers, responseStringAndErr, throwable);
                responseHandler.onFailure(statusCode, null, responseStringAndErr, throwable);
            }

            public void onFinish() {
                super.onFinish();
                responseHandler.onFinish();
            }

            public void onSuccess(int statusCode, HttpInfo headers, String responseString, String errorMsg) {
                super.onSuccess(statusCode, headers, responseString, errorMsg);
                if (statusCode >= 200
                        && statusCode < 300) {
                    responseHandler.onSuccess(statusCode, null, responseString);
                } else {
                    responseHandler.onFailure(statusCode, null, responseString, new Throwable(errorMsg));
                }
            }
        }));
    }

    /**
     * Sends a POST with an empty body. The params argument is never read.
     */
    public static void postAndHeaders(String url, String relativeUrl, Map<String, String> headers,
                                      RequestParams params, final AsyncHttpResponseHandler responseHandler) {
        final String tempUrl = getAbsoluteUrl(url, relativeUrl);
        Request.Builder builder = new Request.Builder().url(tempUrl).tag(tempUrl);
        if (headers != null) builder.headers(Headers.of(headers));
        // OkHttp needs a body for POST, so a zero-length body with no media type is sent. The same
        // is done for PUT and DELETE below.
        builder.post(RequestBody.create(null, new byte[0]));

        Request request = builder.build();
        Call call = OKHttpUtil.getInstance().getmOkHttpClient().newCall(request);
        call.enqueue(new OkHttpCallBack(null, OKHttpUtil.getInstance().getmOkHttpClient(), OKHttpUtil.getInstance().getCallBackInterceptor(), null
                , tempUrl, OKHttpUtil.getInstance().getHeadermap(), "", request, new com.zalterix.sdk.http.Interface.TextHttpResponseHandler() {
            public void onStart() {
                super.onStart();
                responseHandler.onStart();
            }

            public void onFailure(int statusCode, HttpInfo headers, String responseStringAndErr, Throwable throwable) {
                super.onFailure(statusCode, headers, responseStringAndErr, throwable);
                responseHandler.onFailure(statusCode, null, responseStringAndErr, throwable);
            }

            public void onFinish() {
                super.onFinish();
                responseHandler.onFinish();
            }

            public void onSuccess(int statusCode, HttpInfo headers, String responseString, String errorMsg) {
                super.onSuccess(statusCode, headers, responseString, errorMsg);
                if (statusCode >= 200
                        && statusCode < 300) {
                    responseHandler.onSuccess(statusCode, null, responseString);
                } else {
                    responseHandler.onFailure(statusCode, null, responseString, new Throwable(errorMsg));
                }
            }
        }));
    }
    /**
     * Posts paramsEntity as a JSON body. A null map sends an empty body instead.
     */
    public static void postAndHeadersEntity(String url, String relativeUrl, Map<String, String> headers,
                                            Map<String , Object> paramsEntity, final AsyncHttpResponseHandler responseHandler) {
        final String tempUrl = getAbsoluteUrl(url, relativeUrl);
        Request.Builder builder = new Request.Builder().url(tempUrl).tag(tempUrl);
        if (headers != null) builder.headers(Headers.of(headers));
        // This stays null when the map is null or serialization fails, and the callback receives
        // that value.
        String postRequestText = null;
        if (paramsEntity == null) builder.post(RequestBody.create(null, new byte[0]));
        else {
            try {
                postRequestText =  HttpJsonCommonParser.getString(paramsEntity);
                builder.post(RequestBody.create(JSON, postRequestText));
            } catch (Exception e) {
                Log.e(LOG_TAG, "----post---: " + e.toString(), e);
            }
        }

        Request request = builder.build();
        Call call = OKHttpUtil.getInstance().getmOkHttpClient().newCall(request);
        call.enqueue(new OkHttpCallBack(null, OKHttpUtil.getInstance().getmOkHttpClient(), OKHttpUtil.getInstance().getCallBackInterceptor(), null
                , tempUrl, OKHttpUtil.getInstance().getHeadermap(), postRequestText, request, new com.zalterix.sdk.http.Interface.TextHttpResponseHandler() {
            public void onStart() {
                super.onStart();
                responseHandler.onStart();
            }

            public void onFailure(int statusCode, HttpInfo headers, String responseStringAndErr, Throwable throwable) {
                super.onFailure(statusCode, headers, responseStringAndErr, throwable);
                responseHandler.onFailure(statusCode, null, responseStringAndErr, throwable);
            }

            public void onFinish() {
                super.onFinish();
                responseHandler.onFinish();
            }

            public void onSuccess(int statusCode, HttpInfo headers, String responseString, String errorMsg) {
                super.onSuccess(statusCode, headers, responseString, errorMsg);
                if (statusCode >= 200
                        && statusCode < 300) {
                    responseHandler.onSuccess(statusCode, null, responseString);
                } else {
                    responseHandler.onFailure(statusCode, null, responseString, new Throwable(errorMsg));
                }
            }
        }));
    }

    /**
     * Sends a DELETE with an empty body. The params argument is never read.
     */
    public static void deletetAndHeaders(String url, String relativeUrl, Map<String, String> headers,
                                         RequestParams params, final AsyncHttpResponseHandler responseHandler) {
        final String tempUrl = getAbsoluteUrl(url, relativeUrl);
        Request.Builder builder = new Request.Builder().url(tempUrl).tag(tempUrl);
        if (headers != null) builder.headers(Headers.of(headers));
        builder.delete(RequestBody.create(null, new byte[0]));

        Request request = builder.build();
        Call call = OKHttpUtil.getInstance().getmOkHttpClient().newCall(request);
        call.enqueue(new OkHttpCallBack(null, OKHttpUtil.getInstance().getmOkHttpClient(), OKHttpUtil.getInstance().getCallBackInterceptor(), null
                , tempUrl, OKHttpUtil.getInstance().getHeadermap(), "", request, new com.zalterix.sdk.http.Interface.TextHttpResponseHandler() {
            public void onStart() {
                super.onStart();
                responseHandler.onStart();
            }

            public void onFailure(int statusCode, HttpInfo headers, String responseStringAndErr, Throwable throwable) {
                super.onFailure(statusCode, headers, responseStringAndErr, throwable);
                responseHandler.onFailure(statusCode, null, responseStringAndErr, throwable);
            }

            public void onFinish() {
                super.onFinish();
                responseHandler.onFinish();
            }

            public void onSuccess(int statusCode, HttpInfo headers, String responseString, String errorMsg) {
                super.onSuccess(statusCode, headers, responseString, errorMsg);
                if (statusCode >= 200
                        && statusCode < 300) {
                    responseHandler.onSuccess(statusCode, null, responseString);
                } else {
                    responseHandler.onFailure(statusCode, null, responseString, new Throwable(errorMsg));
                }
            }
        }));
    }

    /**
     * Sends a PUT with an empty body. The params argument is never read.
     */
    public static void putAndHeaders(String url, String relativeUrl, Map<String, String> headers,
                                     RequestParams params, final AsyncHttpResponseHandler responseHandler) {
        final String tempUrl = getAbsoluteUrl(url, relativeUrl);
        Request.Builder builder = new Request.Builder().url(tempUrl).tag(tempUrl);
        if (headers != null) builder.headers(Headers.of(headers));
        builder.put(RequestBody.create(null, new byte[0]));

        Request request = builder.build();
        Call call = OKHttpUtil.getInstance().getmOkHttpClient().newCall(request);
        call.enqueue(new OkHttpCallBack(null, OKHttpUtil.getInstance().getmOkHttpClient(), OKHttpUtil.getInstance().getCallBackInterceptor(), null
                , tempUrl, OKHttpUtil.getInstance().getHeadermap(), "", request, new com.zalterix.sdk.http.Interface.TextHttpResponseHandler() {
            public void onStart() {
                super.onStart();
                responseHandler.onStart();
            }

            public void onFailure(int statusCode, HttpInfo headers, String responseStringAndErr, Throwable throwable) {
                super.onFailure(statusCode, headers, responseStringAndErr, throwable);
                responseHandler.onFailure(statusCode, null, responseStringAndErr, throwable);
            }

            public void onFinish() {
                super.onFinish();
                responseHandler.onFinish();
            }

            public void onSuccess(int statusCode, HttpInfo headers, String responseString, String errorMsg) {
                super.onSuccess(statusCode, headers, responseString, errorMsg);
                if (statusCode >= 200
                        && statusCode < 300) {
                    responseHandler.onSuccess(statusCode, null, responseString);
                } else {
                    responseHandler.onFailure(statusCode, null, responseString, new Throwable(errorMsg));
                }
            }
        }));
    }

    /**
     * Same as postAndHeadersEntity but with PUT. A null map sends an empty PUT body.
     */
    public static void putAndHeadersEntity(String url, String relativeUrl, Map<String, String> headers,
                                           HashMap<String , Object> paramsEntity, final AsyncHttpResponseHandler responseHandler) {
        final String tempUrl = getAbsoluteUrl(url, relativeUrl);
        Request.Builder builder = new Request.Builder().url(tempUrl).tag(tempUrl);
        if (headers != null) builder.headers(Headers.of(headers));
        String postRequestText = null;
        if (paramsEntity == null) builder.put(RequestBody.create(null, new byte[0]));
        else {
            try {
                postRequestText =  HttpJsonCommonParser.getString(paramsEntity);
                builder.put(RequestBody.create(JSON, postRequestText));
            } catch (Exception e) {
                Log.e(LOG_TAG, "----post---: " + e.toString(), e);
            }
        }
        Request request = builder.build();
        Call call = OKHttpUtil.getInstance().getmOkHttpClient().newCall(request);
        call.enqueue(new OkHttpCallBack(null, OKHttpUtil.getInstance().getmOkHttpClient(), OKHttpUtil.getInstance().getCallBackInterceptor(), null
                , tempUrl, OKHttpUtil.getInstance().getHeadermap(), postRequestText, request, new com.zalterix.sdk.http.Interface.TextHttpResponseHandler() {
            public void onStart() {
                super.onStart();
                responseHandler.onStart();
            }

            public void onFailure(int statusCode, HttpInfo headers, String responseStringAndErr, Throwable throwable) {
                super.onFailure(statusCode, headers, responseStringAndErr, throwable);
                responseHandler.onFailure(statusCode, null, responseStringAndErr, throwable);
            }

            public void onFinish() {
                super.onFinish();
                responseHandler.onFinish();
            }

            public void onSuccess(int statusCode, HttpInfo headers, String responseString, String errorMsg) {
                super.onSuccess(statusCode, headers, responseString, errorMsg);
                if (statusCode >= 200
                        && statusCode < 300) {
                    responseHandler.onSuccess(statusCode, null, responseString);
                } else {
                    responseHandler.onFailure(statusCode, null, responseString, new Throwable(errorMsg));
                }
            }
        }));
    }

    /**
     * Uploads the file as the POST body. Progress is reported while the body is written, and the
     * response arrives through the text callback.
     */
    public static void postAndHeadersEntityUpFile(String url, String relativeUrl, Map<String, String> headers,
                                           File file, final AsyncHttpResponseHandler responseHandler) {
        final String tempUrl = getAbsoluteUrl(url, relativeUrl);
        // This handler is fed by the request body itself, so onProgress fires during the upload.
        // Its onFinish and onFailure reach the caller too, in addition to the ones from the
        // response callback.
        CountingFileRequestBody requestBody = new CountingFileRequestBody(file, MEDIA_TYPE_MARKDOWN, new FileHttpResponseHandler() {
            @Override
            public void onFinish() {
                super.onFinish();
                responseHandler.onFinish();
            }

            @Override
            public void onProgress(double bytesWritten, double totalSize) {
                super.onProgress(bytesWritten, totalSize);
                responseHandler.onProgress(bytesWritten, totalSize);
            }

            @Override
            public void onFailure(int statusCode, HttpInfo headers, String responseStringAndErr, Throwable throwable) {
                super.onFailure(statusCode, headers, responseStringAndErr, throwable);
                responseHandler.onFailure(statusCode, null, responseStringAndErr, throwable);
            }
        });
        // A later builder.headers call replaces this Content-Type along with everything else.
        // Callers that pass headers must set it themselves.
        Request.Builder builder = new Request.Builder().url(tempUrl).tag(tempUrl).header("Content-Type", "application/json").post(requestBody);
        if (headers != null) builder.headers(Headers.of(headers));
        Request request = builder.build();

        // This uses a separate client rather than the shared one, so large uploads get 6000-second
        // timeouts. Settings on the shared client do not apply here.
        OkHttpClient okHttpClient =new OkHttpClient.Builder()
                .connectTimeout(6000, TimeUnit.SECONDS)
                .readTimeout(6000, TimeUnit.SECONDS)
                .writeTimeout(6000, TimeUnit.SECONDS)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new OkHttpCallBack(null, okHttpClient, OKHttpUtil.getInstance().getCallBackInterceptor(), null
                , tempUrl, OKHttpUtil.getInstance().getHeadermap(), "", request, new com.zalterix.sdk.http.Interface.TextHttpResponseHandler() {
            public void onStart() {
                super.onStart();
                responseHandler.onStart();
            }

            public void onFailure(int statusCode, HttpInfo headers, String responseStringAndErr, Throwable throwable) {
                super.onFailure(statusCode, headers, responseStringAndErr, throwable);
                responseHandler.onFailure(statusCode, null, responseStringAndErr, throwable);
            }

            public void onFinish() {
                super.onFinish();
                responseHandler.onFinish();
            }

            public void onSuccess(int statusCode, HttpInfo headers, String responseString, String errorMsg) {
                super.onSuccess(statusCode, headers, responseString, errorMsg);
                if (statusCode >= 200
                        && statusCode < 300) {
                    responseHandler.onSuccess(statusCode, null, responseString);
                } else {
                    responseHandler.onFailure(statusCode, null, responseString, new Throwable(errorMsg));
                }
            }
        }));
    }

    /**
     * Unlike the other helpers, this is an instance method. It appends to any partial file already
     * at folderPath/filename.
     */
    public void downloadFile(Context context, String tag, final String url, final String folderPath, String filename, final AsyncHttpResponseHandler responseHandler) {
        File folder = new File(folderPath);
        // The folder is created when missing. The result of mkdirs is not checked.
        if (!folder.exists()) folder.mkdirs();
        final File file = new File(folderPath, filename);
        // This is the offset handed to the download callback: the current file size minus 2, with
        // a floor of 0. For example, 1000 bytes on disk gives 998, and an empty or missing file
        // gives 0.
        long downloadLength = file.length() - 2;
        if(downloadLength < 0) downloadLength = 0;

        // Resume from the bytes already on disk
        Request request = new Request.Builder()
                .url(url)
                .tag(tag)
                .header("RANGE", "bytes=" + file.length() + "-")
                .build();
        // Logs the on-disk size used for the Range start.
        Log.e(LOG_TAG , "--file.length()--: " + file.length());
        // A default client is built for each download, so timeouts and interceptors of the shared
        // client are not applied to this request.
        OkHttpClient okHttpClient =new OkHttpClient();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new OkHttpFileDowloadCallBack(context, OKHttpUtil.getInstance().getCallBackInterceptor(), url, OKHttpUtil.getInstance().getHeadermap(), null , file, downloadLength , new FileHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                responseHandler.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                responseHandler.onFinish();
            }

            // As with text requests, non-2xx responses reported here are sent to onFailure.
            @Override
            public void onSuccess(int statusCode, HttpInfo headers, String responseString, String errorMsg) {
                super.onSuccess(statusCode, headers, responseString, errorMsg);
                if (statusCode >= 200
                        && statusCode < 300) {
                    responseHandler.onSuccess(statusCode, null, responseString);
                } else {
                    responseHandler.onFailure(statusCode, null, responseString, new Throwable(errorMsg));
                }
            }

            @Override
            public void onFailure(int statusCode, HttpInfo headers, String responseStringAndErr, Throwable throwable) {
                super.onFailure(statusCode, headers, responseStringAndErr, throwable);
                responseHandler.onFailure(statusCode, null, responseStringAndErr, throwable);
            }

            @Override
            public void onProgress(double bytesWritten, double totalSize) {
                super.onProgress(bytesWritten, totalSize);
                responseHandler.onProgress(bytesWritten, totalSize);
            }
        }));
    }

    /**
     * Joins the base and relative parts by plain concatenation, with no separator added. "base"
     * and "/path" give "base/path". A null or empty relativeUrl returns baseUrl unchanged,
     * including a null baseUrl.
     */
    private static String getAbsoluteUrl(String baseUrl, String relativeUrl) {
        String tempUrl = baseUrl;
        if (relativeUrl != null && relativeUrl.length() != 0) {
             tempUrl = baseUrl + relativeUrl;
        }
        return tempUrl;
    }

}
