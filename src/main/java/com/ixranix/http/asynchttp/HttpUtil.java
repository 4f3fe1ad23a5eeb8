package com.ixranix.http.asynchttp;

import android.content.Context;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;
import com.zalterix.sdk.http.Interface.HttpCallBackInterceptor;
import com.zalterix.sdk.http.cookie.DefaultCookiesManager;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.http.utils.CacheType;
import com.zalterix.sdk.http.utils.NetWorkFileUpUtils;
import com.zalterix.http.NetWorkUtils;
import com.zalterix.sdk.http.utils.OKHttpUtil;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 通用访问服务器实现
 * 
 *
 */
public class HttpUtil {
    private static final String TAG = HttpUtil.class.getSimpleName();
    private static final String api_request_network = "网络连接失败，请检查网络";

    /**
     * Set by initHttpUtils and kept statically. While it is still null, every request skips the
     * connectivity check, and the SDK calls receive a null Context.
     */
    private static Context mContext;
    public static Context getContext(){
        return mContext;
    }
    /**
     * Calling this again replaces the stored context, the static headers and both callback
     * interceptors. With isCli true, the JSON header set also carries a clientAK entry. The
     * individual static headers never carry it.
     */
    public static void initHttpUtils(Context context, final String source, final String sourceType, final String token, final String brand, final String versionName, final String deviceId,boolean isCli) {
        mContext = context;
        OKHttpUtil.getInstance().setHeaderStatic("Source", source);
        OKHttpUtil.getInstance().setHeaderStatic("Sourcetype", sourceType);
        OKHttpUtil.getInstance().setHeaderStatic("Content-Type", "application/json");
        OKHttpUtil.getInstance().setHeaderStatic("Token", token);
        // The same values are also gathered into one map. The map adds deviceId and user-agent,
        // which are not set as separate static headers.
        Map<String,String> headermap = new HashMap<>();
        headermap.put("Source", source);
        headermap.put("Sourcetype", sourceType);
        headermap.put("Content-Type", "application/json");
        headermap.put("deviceId", deviceId);
        // The format is brand/versionName(MODEL,SDK,RELEASE). For example, brand "App" and
        // versionName "1.2" give "App/1.2(<model>,<api level>,<release>)".
        headermap.put("user-agent", brand + "/" + versionName + "(" + android.os.Build.MODEL + "," + android.os.Build.VERSION.SDK + "," + android.os.Build.VERSION.RELEASE + ")");
        headermap.put("Token", token);
        if(isCli)
            headermap.put("clientAK", "YOUR_CLIENT_AK");
        // The whole map is sent as one header holding a Gson JSON string. This sits alongside the
        // separate Source, Sourcetype, Content-Type and Token headers set above.
        OKHttpUtil.getInstance().setHeaderStatic("requestHeaderStr", GsonTools.createGsonString(headermap));

        // The OKHttpUtil interceptor is given empty callbacks, so nothing is logged for its
        // requests.
        OKHttpUtil.getInstance().setCallBackInterceptor(new HttpCallBackInterceptor() {
            @Override
            public void SuccessMessage(Context mcontext, int statuCode, HttpInfo info, String responseString, String exestr) {
            }

            @Override
            public void FailureMessage(Context mcontex, int statuCode, HttpInfo info, String responseString, Throwable throwable) {

            }

            @Override
            public void ReQuestMessage(String url, Map headerMap, String paramsEntity, int statuCode, String responseString) {

            }
        });
        // Only NetWorkUtils requests are traced. Every request logs at error level with its URL,
        // header names, body, status code and response text.
        NetWorkUtils.getInstance().setCallBackInterceptor(new HttpCallBackInterceptor() {
            @Override
            public void SuccessMessage(Context mcontext, int statuCode, HttpInfo info, String responseString, String exestr) {

            }

            @Override
            public void FailureMessage(Context mcontex, int statuCode, HttpInfo info, String responseString, Throwable throwable) {

            }

            @Override
            public void ReQuestMessage(String url, Map headerMap, String paramsEntity, int statuCode, String responseString) {
                Log.e(TAG, "NetWorkUtils--url: " + url);
                // only header names, the values carry the token
                Log.e(TAG, "NetWorkUtils--headerMap: " + headerMap.keySet().toString());
                Log.e(TAG, "NetWorkUtils--paramsEntity: " + paramsEntity.toString());
                Log.e(TAG, "NetWorkUtils--statusCode: " + statuCode);
                Log.e(TAG, "NetWorkUtils--responseString: " + responseString);
            }
        });
    }
    /**
     * This overload is the same as the one above, except that it never adds clientAK.
     */
    public static void initHttpUtils(Context context, final String source, final String sourceType, final String token, final String brand, final String versionName, final String deviceId) {
        mContext = context;
        OKHttpUtil.getInstance().setHeaderStatic("Source", source);
        OKHttpUtil.getInstance().setHeaderStatic("Sourcetype", sourceType);
        OKHttpUtil.getInstance().setHeaderStatic("Content-Type", "application/json");
        OKHttpUtil.getInstance().setHeaderStatic("Token", token);
        Map<String,String> headermap = new HashMap<>();
        headermap.put("Source", source);
        headermap.put("Sourcetype", sourceType);
        headermap.put("Content-Type", "application/json");
        headermap.put("deviceId", deviceId);
        headermap.put("user-agent", brand + "/" + versionName + "(" + android.os.Build.MODEL + "," + android.os.Build.VERSION.SDK + "," + android.os.Build.VERSION.RELEASE + ")");
        headermap.put("Token", token);
        OKHttpUtil.getInstance().setHeaderStatic("requestHeaderStr", GsonTools.createGsonString(headermap));

        OKHttpUtil.getInstance().setCallBackInterceptor(new HttpCallBackInterceptor() {
            @Override
            public void SuccessMessage(Context mcontext, int statuCode, HttpInfo info, String responseString, String exestr) {

            }

            @Override
            public void FailureMessage(Context mcontex, int statuCode, HttpInfo info, String responseString, Throwable throwable) {

            }

            @Override
            public void ReQuestMessage(String url, Map headerMap, String paramsEntity, int statuCode, String responseString) {

            }
        });
        NetWorkUtils.getInstance().setCallBackInterceptor(new HttpCallBackInterceptor() {
            @Override
            public void SuccessMessage(Context mcontext, int statuCode, HttpInfo info, String responseString, String exestr) {

            }

            @Override
            public void FailureMessage(Context mcontex, int statuCode, HttpInfo info, String responseString, Throwable throwable) {

            }

            @Override
            public void ReQuestMessage(String url, Map headerMap, String paramsEntity, int statuCode, String responseString) {
                Log.e(TAG, "NetWorkUtils--url: " + url);
                // only header names, the values carry the token
                Log.e(TAG, "NetWorkUtils--headerMap: " + headerMap.keySet().toString());
                Log.e(TAG, "NetWorkUtils--paramsEntity: " + paramsEntity.toString());
                Log.e(TAG, "NetWorkUtils--statusCode: " + statuCode);
                Log.e(TAG, "NetWorkUtils--responseString: " + responseString);
            }
        });
    }

    /**
     * Bodies starting with { or [ after trimming become a JSONObject or JSONArray. Any other body
     * is returned as the trimmed string. For example, "  [1,2] " gives a JSONArray, "ok" stays
     * "ok", and "" stays "". A malformed body such as "{abc" throws JSONException to the caller.
     */
    protected static Object parseResponse(int statuCode, String responseBody) throws JSONException {
        Object result = null;
        // A null body is the only case that returns null. onMySuccess turns it into an empty
        // JSONObject.
        if (responseBody == null)
            return null;
        if (null != responseBody) {
            responseBody = responseBody.trim();
            if (responseBody.startsWith("{") || responseBody.startsWith("[")) {
                result = new JSONTokener(responseBody).nextValue();
            }
        }
        // Non-JSON text falls through to here and is returned as it is.
        if (result == null) {
            result = responseBody;
        }
        return result;

    }

    /**
     * This is the status code handed to onFailure when no request is made because the device has
     * no connection. It sits outside the HTTP status range, so it cannot be confused with a server
     * reply.
     */
    public static final int NO_NETWORK = -999;

    public static ReloginListener getReloginListener() {
        return reloginListener;
    }

    public static void setReloginListener(ReloginListener reloginListener) {
        HttpUtil.reloginListener = reloginListener;
    }

    /**
     * There is one listener for the whole app. It is handed to each response handler from the
     * request callbacks below.
     */
    private static ReloginListener reloginListener;

    /**
     * The full URL is dataSourceHost + url, plainly concatenated, so callers may put the whole URL
     * in either part.
     */
    public static void getAndHeaders(String dataSourceHost, String url, Map<String, String> headerMap, RequestParams params, final TextHttpResponseHandler responseHandler) {
        // With no connection, the handler gets onFailure(NO_NETWORK, ...) with the fixed message
        // and a null throwable. onFinish is not called on this path.
        if (getContext() != null && !NetUtils.isNetworkConnected(getContext())) {
            if (responseHandler != null) {
                responseHandler.onFailure(NO_NETWORK, null,
                        api_request_network, null);
            }
            return;
        }
         // CacheType.ONLY_NETWORK is passed, and the query map is null here.
         // getAndHeadersWithParams is the variant that sends a query map.
         NetWorkUtils.getInstance().get(HttpUtil.getContext(), CacheType.ONLY_NETWORK, dataSourceHost + url, headerMap, null, new com.zalterix.sdk.http.Interface.TextHttpResponseHandler() {
            @Override
            public void onFinish() {
                if (responseHandler != null) {
                    responseHandler.onFinish();
                }
            }


            @Override
            public void onFailure(int statuCode, HttpInfo info, String responseString, Throwable throwable) {
                if (responseHandler != null) {
                    responseHandler.onFailure(statuCode, null,
                            responseString, throwable);
                    // After the failure is delivered, the handler receives the current global
                    // relogin listener.
                    responseHandler.setReloginListener(getReloginListener());
                }
            }

            @Override
            public void onSuccess(int statuCode, HttpInfo info, String responseString, String exestr) {
                if (responseHandler != null) {
                    // Only successful deliveries go through onMySuccess, which checks the status
                    // and parses the body as JSON.
                    onMySuccess(statuCode, responseString, responseHandler,info);
                }
            }

            @Override
            public void onStart() {
                super.onStart();
            }


        });
    }
    /**
     * This matches getAndHeaders except that the params map is passed through to the GET call.
     */
    public static void getAndHeadersWithParams(String dataSourceHost, String url, Map<String, String> headerMap, Map<String, String> params, final TextHttpResponseHandler responseHandler) {
        if (getContext() != null && !NetUtils.isNetworkConnected(getContext())) {
            if (responseHandler != null) {
                responseHandler.onFailure(NO_NETWORK, null,
                        api_request_network, null);
            }
            return;
        }
         NetWorkUtils.getInstance().get(HttpUtil.getContext(), CacheType.ONLY_NETWORK, dataSourceHost + url, headerMap, params, new com.zalterix.sdk.http.Interface.TextHttpResponseHandler() {
            @Override
            public void onFinish() {
                if (responseHandler != null) {
                    responseHandler.onFinish();
                }
            }


            @Override
            public void onFailure(int statuCode, HttpInfo info, String responseString, Throwable throwable) {
                if (responseHandler != null) {
                    responseHandler.onFailure(statuCode, null,
                            responseString, throwable);
                    responseHandler.setReloginListener(getReloginListener());
                }
            }

            @Override
            public void onSuccess(int statuCode, HttpInfo info, String responseString, String exestr) {
                if (responseHandler != null) {
                    onMySuccess(statuCode, responseString, responseHandler,info);
                }
            }

            @Override
            public void onStart() {
                super.onStart();
            }


        });
    }

    /**
     * get请求-服务器返回JSONObject
     *
     * @param url
     * @param responseHandler
     */
    public static void getAndHeaders(String url, final TextHttpResponseHandler responseHandler) {
        // The whole URL goes in as dataSourceHost with an empty path, so the concatenation yields
        // url unchanged. The shared static header map is used.
        getAndHeaders(url, "", OKHttpUtil.getInstance().getHeadermap(), null, responseHandler);
    }

    /**
     * post请求 --异步访问
     *
     * @param url
     */
    public static void postAndHeaders(String dataSourceHost, String url, Map<String, String> headerMap, RequestParams params, final TextHttpResponseHandler responseHandler) {
        if (getContext() != null && !NetUtils.isNetworkConnected(getContext())) {
            if (responseHandler != null) {
                responseHandler.onFailure(NO_NETWORK, null,
                        api_request_network, null);
            }
            return;
        }
         NetWorkUtils.getInstance().post(HttpUtil.getContext(), dataSourceHost + url, headerMap, "", new com.zalterix.sdk.http.Interface.TextHttpResponseHandler() {

            @Override
            public void onSuccess(int statuCode, HttpInfo info, String responseString, String exestr) {
                if (responseHandler != null) {
                    onMySuccess(statuCode, responseString, responseHandler,info);
                }
            }


            @Override
            public void onFailure(int statuCode, HttpInfo info, String responseString, Throwable throwable) {
                if (responseHandler != null) {
                    responseHandler.onFailure(statuCode, null,
                            responseString, throwable);
                    responseHandler.setReloginListener(getReloginListener());
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                if (responseHandler != null) {
                    responseHandler.onFinish();
                }
            }

        });
    }

    /**
     * post请求 --异步访问
     *
     * @param url
     */
    public static void post(String url,
                            final TextHttpResponseHandler responseHandler) {
        // The whole URL is the host part, and the default static headers are sent.
        postAndHeaders(url, "", OKHttpUtil.getInstance().getHeadermap(), null, responseHandler);
    }

    public static void postAndHeadersEntity(String dataSourceHost, String url, Map<String, String> headerMap, Map<String, Object> entity, final TextHttpResponseHandler responseHandler) {
        if (getContext() != null && !NetUtils.isNetworkConnected(getContext())) {
            if (responseHandler != null) {
                responseHandler.onFailure(NO_NETWORK, null,
                        api_request_network, null);
            }
            return;
        }
         // The entity map is passed to NetWorkUtils as the request body.
         NetWorkUtils.getInstance().post(HttpUtil.getContext(), dataSourceHost + url, headerMap, entity, new com.zalterix.sdk.http.Interface.TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFailure(int statuCode, HttpInfo info, String responseString, Throwable throwable) {
                if (responseHandler != null) {
                    responseHandler.onFailure(statuCode, null,
                            responseString, throwable);
                    responseHandler.setReloginListener(getReloginListener());
                }
            }

            @Override
            public void onSuccess(int statuCode, HttpInfo info, String responseString, String exestr) {
                if (responseHandler != null) {
                    onMySuccess(statuCode, responseString, responseHandler,info);
                }
            }

            @Override
            public void onFinish() {
                if (responseHandler != null) {
                    responseHandler.onFinish();
                }
            }


        });
    }

    /**
     * post请求 --异步访问
     *
     * @param url
     */
    public static void postAndHeadersEntity(String url, Map<String, Object> entity, final TextHttpResponseHandler responseHandler) {
        // The URL is passed whole, with the default static headers.
        postAndHeadersEntity(url, "", OKHttpUtil.getInstance().getHeadermap(), entity, responseHandler);
    }

    /**
     * delete请求-服务器返回JSONObject
     *
     * @param dataSourceHost
     * @param url
     * @param headerMap
     * @param params
     * @param responseHandler
     */
    public static void deletetAndHeaders(String dataSourceHost, String url, Map<String, String> headerMap, RequestParams params, final TextHttpResponseHandler responseHandler) {
        if (getContext() != null && !NetUtils.isNetworkConnected(getContext())) {
            if (responseHandler != null) {
                responseHandler.onFailure(NO_NETWORK, null,
                        api_request_network, null);
            }
            return;
        }
         NetWorkUtils.getInstance().delete(HttpUtil.getContext(), dataSourceHost + url, headerMap, "", new com.zalterix.sdk.http.Interface.TextHttpResponseHandler() {

            @Override
            public void onFailure(int statuCode, HttpInfo info, String responseString, Throwable throwable) {
                if (responseHandler != null) {
                    responseHandler.onFailure(statuCode, null,
                            responseString, throwable);
                    responseHandler.setReloginListener(getReloginListener());
                }
            }

            @Override
            public void onSuccess(int statuCode, HttpInfo info, String responseString, String exestr) {
                if (responseHandler != null) {
                    onMySuccess(statuCode, responseString, responseHandler,info);
                }
            }

            @Override
            public void onFinish() {
                if (responseHandler != null) {
                    responseHandler.onFinish();
                }
            }


        });
    }

    /**
     * delete请求-服务器返回JSONObject
     *
     * @param url
     * @param responseHandler
     */
    public static void deletetAndHeaders(String url, final TextHttpResponseHandler responseHandler) {
        // The URL is passed whole, with the default static headers.
        deletetAndHeaders(url, "", OKHttpUtil.getInstance().getHeadermap(), null, responseHandler);
    }

    /**
     * put 请求
     *
     * @param dataSourceHost
     * @param url
     * @param headerMap
     * @param params
     * @param responseHandler
     */
    public static void putAndHeaders(String dataSourceHost, String url, Map<String, String> headerMap, RequestParams params, final TextHttpResponseHandler responseHandler) {
        if (getContext() != null && !NetUtils.isNetworkConnected(getContext())) {
            if (responseHandler != null) {
                responseHandler.onFailure(NO_NETWORK, null,
                        api_request_network, null);
            }
            return;
        }
         NetWorkUtils.getInstance().put(HttpUtil.getContext(), dataSourceHost + url, headerMap, "", new com.zalterix.sdk.http.Interface.TextHttpResponseHandler() {


            @Override
            public void onFailure(int statuCode, HttpInfo info, String responseString, Throwable throwable) {
                if (responseHandler != null) {
                    responseHandler.onFailure(statuCode, null,
                            responseString, throwable);
                    responseHandler.setReloginListener(getReloginListener());
                }
            }

            @Override
            public void onSuccess(int statuCode, HttpInfo info, String responseString, String exestr) {
                if (responseHandler != null) {
                    onMySuccess(statuCode, responseString, responseHandler,info);
                }
            }

            @Override
            public void onFinish() {
                if (responseHandler != null) {
                    responseHandler.onFinish();
                }
            }


        });
    }

    /**
     * put 请求
     *
     * @param url
     * @param responseHandler
     */
    public static void put(String url, TextHttpResponseHandler responseHandler) {
        // The URL is passed whole, with the default static headers.
        putAndHeaders(url, "", OKHttpUtil.getInstance().getHeadermap(), null, responseHandler);
    }

    /**
     * put 请求
     *
     * @param dataSourceHost
     * @param url
     * @param headerMap
     * @param entity
     * @param responseHandler
     */
    public static void putAndHeadersEntity(String dataSourceHost, String url, Map<String, String> headerMap, Map<String, Object> entity, final TextHttpResponseHandler responseHandler) {
        if (getContext() != null && !NetUtils.isNetworkConnected(getContext())) {
            if (responseHandler != null) {
                responseHandler.onFailure(NO_NETWORK, null,
                        api_request_network, null);
            }
            return;
        }
         NetWorkUtils.getInstance().put(HttpUtil.getContext(), dataSourceHost + url, headerMap, entity, new com.zalterix.sdk.http.Interface.TextHttpResponseHandler() {


            @Override
            public void onFailure(int statuCode, HttpInfo info, String responseString, Throwable throwable) {
                if (responseHandler != null) {
                    responseHandler.onFailure(statuCode, null,
                            responseString, throwable);
                    responseHandler.setReloginListener(getReloginListener());
                }
            }

            @Override
            public void onSuccess(int statuCode, HttpInfo info, String responseString, String exestr) {
                if (responseHandler != null) {
                    onMySuccess(statuCode, responseString, responseHandler,info);
                }
            }

            @Override
            public void onFinish() {
                if (responseHandler != null) {
                    responseHandler.onFinish();
                }
            }


        });
    }

    /**
     * put 请求
     *
     * @param url
     * @param responseHandler
     */
    public static void putAndHeadersEntity(String url, Map<String, Object> entity, final TextHttpResponseHandler responseHandler) {
        // The URL is passed whole, with the default static headers and the given entity.
        putAndHeadersEntity(url, "", OKHttpUtil.getInstance().getHeadermap(), entity, responseHandler);
    }

    /**
     * post请求上传文件
     *
     * @param dataSourceHost      通用地址
     * @param url                 接口
     * @param headerMap
     * @param file
     * @param responseHandler
     */
    public static void postAndHeadersEntityUpFile(String dataSourceHost, String url, Map<String, String> headerMap, File file, final TextHttpResponseHandler responseHandler) {
        if (getContext() != null && !NetUtils.isNetworkConnected(getContext())) {
            if (responseHandler != null) {
                responseHandler.onFailure(NO_NETWORK, null,
                        api_request_network, null);
            }
            return;
        }
         NetWorkUtils.getInstance().UploadFileProgress(HttpUtil.getContext(), dataSourceHost + url, dataSourceHost + url, headerMap, file, new com.zalterix.sdk.http.Interface.FileHttpResponseHandler() {

            @Override
            public void onProgress(double progress, double min) {
                if (responseHandler != null) {
                    responseHandler.onProgress(progress, min);
                    // For uploads, the relogin listener is attached on every progress callback
                    // rather than on failure.
                    responseHandler.setReloginListener(getReloginListener());
                }
            }

            @Override
            public void onFinish() {
                if (responseHandler != null) {
                    responseHandler.onFinish();
                }
            }

            @Override
            public void onSuccess(int statuCode, HttpInfo info, String responseString, String exestr) {
                if (responseHandler != null) {
                    onMySuccess(statuCode, responseString, responseHandler,info);
                }
            }

            @Override
            public void onFailure(int statuCode, String responseString, Throwable throwable) {
                if (responseHandler != null) {
                    responseHandler.onFailure(statuCode, null,
                            responseString, throwable);
                }
            }


        });
    }

    /**
     * post请求上传文件
     *
     * @param url                 接口
     * @param headerMap
     * @param file
     * @param responseHandler
     */
    public static void postAndHeadersEntityUpFile(String url, Map<String, String> headerMap, File file, final TextHttpResponseHandler responseHandler) {
        // The URL is passed whole as the host part, with the caller's headers.
        postAndHeadersEntityUpFile(url, "", headerMap, file, responseHandler);
    }

    /**
     * post请求上传文件
     *
     * @param url                 接口
     * @param file
     * @param responseHandler
     */
    public static void postAndHeadersEntityUpFile(String url, File file, final TextHttpResponseHandler responseHandler) {
        // This falls back to the shared static header map.
        postAndHeadersEntityUpFile(url, OKHttpUtil.getInstance().getHeadermap(), file, responseHandler);
    }

    /**
     * 获取上传文件接口请求的client
     *
     * @return
     */
    public static OkHttpClient getUploadHttpClient() {

        // Each call builds a new client with its own cookie manager. All three timeouts use the
        // same NetWorkFileUpUtils.DEFAULT_MILLISECONDS value.
        OkHttpClient.Builder builders = new OkHttpClient.Builder();
        builders.connectTimeout(NetWorkFileUpUtils.DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .readTimeout(NetWorkFileUpUtils.DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                //设置写的超时时间
                .writeTimeout(NetWorkFileUpUtils.DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
        .hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                // This delegates to the platform's default HttpsURLConnection hostname check.
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });
        builders.cookieJar(new DefaultCookiesManager());
        // builders is always an OkHttpClient.Builder, so the client always comes from
        // NBSOkHttp3Instrumentation.builderInit.
        return !(builders instanceof OkHttpClient.Builder) ? builders.build() : NBSOkHttp3Instrumentation.builderInit(builders);
    }

    /**
     * 下载文件
     *
     * @param context
     * @param url
     * @param saveType
     * @param impath
     * @param ntyCode
     * @param responseHandler
     */
    public static void downloadFile(Context context, String url, String saveType, String impath, String ntyCode, final TextHttpResponseHandler responseHandler) {
        // The same connectivity check applies here. It uses the stored context, not the context
        // argument.
        if (getContext() != null && !NetUtils.isNetworkConnected(getContext())) {
            if (responseHandler != null) {
                responseHandler.onFailure(NO_NETWORK, null,
                        api_request_network, null);
            }
            return;
        }
        OKHttpUtil.getInstance().downloadFile(context, url, saveType, impath, ntyCode, new com.zalterix.sdk.http.Interface.FileHttpResponseHandler() {
            @Override
            public void onProgress(double progress, double min) {
                if (responseHandler != null) {
                    // The listener is attached before each progress update is forwarded.
                    responseHandler.setReloginListener(getReloginListener());
                    responseHandler.onProgress(progress, min);
                }
            }

            @Override
            public void onFinish() {
                if (responseHandler != null) {
                    responseHandler.onFinish();
                }
            }

            @Override
            public void onSuccess(int statuCode, HttpInfo info, String responseString, String exestr) {
                if (responseHandler != null) {
                    // Download success skips onMySuccess. The raw response string is passed on
                    // with no status check and no JSON parsing.
                    responseHandler.onSuccess(statuCode, info, responseString);
                }
            }

            @Override
            public void onFailure(int statuCode, String responseString, Throwable throwable) {
                if (responseHandler != null) {
                    responseHandler.onFailure(statuCode, null,
                            responseString, throwable);
                }
            }
        });
    }

    /**
     * This routes a delivered response to the handler callback that matches its status and body
     * shape. Any Exception or Error thrown inside, including from the handler, is printed and
     * swallowed. It never reaches the network library.
     */
    private static void onMySuccess( int statuCode,
                                     String responseString, TextHttpResponseHandler responseHandler,HttpInfo info) {

        try {

            // Statuses 200–299 and 416 count as success. Everything else goes to onFailure.
            if ((statuCode > 199 && statuCode < 300) || (statuCode == 416)) {
                try {
                   
                    Object jsonResponse = parseResponse(statuCode, responseString);
                    // A null body still reaches the handler as an empty JSONObject.
                    if (jsonResponse == null) {
                        responseHandler.onSuccessJSONObject(statuCode, new JSONObject());
                    } else if (jsonResponse instanceof JSONObject) {
                        responseHandler.onSuccessJSONObject(statuCode, (JSONObject) jsonResponse);
                    } else if (jsonResponse instanceof JSONArray) {
                        responseHandler.onSuccessJSONArray(statuCode, (JSONArray) jsonResponse);
                    } else {
                        // Plain-text bodies are passed on with the original, untrimmed string.
                        responseHandler.onSuccess(statuCode, info, responseString);
                    }
                    responseHandler.onSuccessJSONObject(statuCode, info, (JSONObject) jsonResponse);
                } catch (JSONException e) {
                    // Bodies that start like JSON but fail to parse, such as "{abc", fall back to
                    // the raw-text callback.
                    responseHandler.onSuccess(statuCode, info, responseString);
                }
            } else {
                // A non-success status is reported as a failure with the body text and a null
                // throwable.
                responseHandler.onFailure(statuCode, null,
                        responseString, null);
            }
        } catch (Exception e) {
            // Swallowing here stops a throwing handler from breaking the caller's callback chain.
            e.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }

    }

}
