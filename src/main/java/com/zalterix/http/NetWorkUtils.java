package com.zalterix.http;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.ThreadUtils;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.log.Log;
import com.zalterix.sdk.http.Interface.FileHttpResponseHandler;
import com.zalterix.sdk.http.Interface.HttpCallBackInterceptor;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.cookie.DefaultCookiesManager;
import com.zalterix.sdk.http.utils.CacheType;
import com.zalterix.sdk.http.utils.CountingFileRequestBody;
import com.zalterix.sdk.http.utils.HttpJsonCommonParser;
import com.zalterix.sdk.http.utils.HttpLibUtils;
import com.zalterix.sdk.http.utils.OkHttpCallBack;
import com.zalterix.sdk.http.utils.OkHttpFileDowloadCallBack;

import java.io.File;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 网络工具类
 */
public class NetWorkUtils {

    private static final String LOG_TAG = "TAG";
    public OkHttpClient mOkHttpClient;
    /**
     * Media type for every JSON body built from a map or a string.
     */
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    private static final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown;charset=utf-8");
    private static final MediaType MEDIA_TYPE_OCTET_STREAM = MediaType.parse("application/octet-stream");
    /**
     * Used as the content type of the single-file body in UploadFile, which sends the file's bytes
     * as they are.
     */
    private static final MediaType MEDIA_TYPE_FILE= MediaType.parse("application/octet-stream");
    /**
     * ConcurrentHashMap rejects null keys and values, so put throws NullPointerException for
     * either.
     */
    public Map<String, String> headermap = new ConcurrentHashMap<>();
    private volatile static NetWorkUtils mInstance;
    /**
     * The one value used for the connect, read and write timeouts, in milliseconds: 20 000 = 20 s.
     */
    private static long DEFAULT_MILLISECONDS = 20 * 1000;

    private HttpCallBackInterceptor callBackInterceptor = null;

    public Map getHeadermap() {
        return headermap;
    }

    public HttpCallBackInterceptor getCallBackInterceptor() {
        return callBackInterceptor;
    }

    public void setCallBackInterceptor(HttpCallBackInterceptor callBackInterceptor) {
        this.callBackInterceptor = callBackInterceptor;
    }

    public NetWorkUtils() {
        if (mOkHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            if(Utils.isInteger("" + Utils.getAppBaseVersionCode()) && Utils.getAppBaseVersionCode()>100){
                String vCode =  ""+Utils.getAppBaseVersionCode();
                // Worked example: version code 123456 has six digits, so the last three, "456",
                // are kept. A five-digit code such as 12345 keeps its last two, "45".
                String vCode4 = vCode.substring(vCode.length() - (vCode.length() == 5 ? 2 : 3));
                // Stetho is only attached for test environments or versions at/above the threshold
                if (ZenletixDbUtils.getInstance().isTest() || (Utils.isInteger(vCode4) && Integer.parseInt(vCode4) >= (vCode4.length() == 5 ? 60 : 600))) {
                    // All three branches set the same 20 s connect, read and write timeouts, wrap
                    // calls in RetryIntercepter(3) and allow only HTTP/1.1. The Stetho branch
                    // differs only by the added network interceptor, so change the shared settings
                    // in all three places.
                    builder = builder.connectTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                            .readTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                            .writeTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                            .addInterceptor(new RetryIntercepter(3))
                            .addNetworkInterceptor(new StethoInterceptor())
                            .protocols(Collections.singletonList(Protocol.HTTP_1_1));
                } else {
                    builder = builder.connectTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                            .readTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                            .writeTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                            .addInterceptor(new RetryIntercepter(3))
                            .protocols(Collections.singletonList(Protocol.HTTP_1_1));
                }
            }else{
                builder = builder.connectTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                        .readTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                        .writeTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                        .addInterceptor(new RetryIntercepter(3))
                        .protocols(Collections.singletonList(Protocol.HTTP_1_1));
            }


            builder.cookieJar(new DefaultCookiesManager());
            // builder is always an OkHttpClient.Builder here, so the client always comes from
            // NBSOkHttp3Instrumentation.builderInit rather than a plain build().
            mOkHttpClient = !(builder instanceof OkHttpClient.Builder)?builder.build(): NBSOkHttp3Instrumentation.builderInit(builder);
            // Logs the dispatcher defaults once, before they are overridden below.
            com.zalterix.log.Log.w("并发:"+mOkHttpClient.dispatcher().getMaxRequests()+" 单域名并发:"+mOkHttpClient.dispatcher().getMaxRequestsPerHost());
            // These 80 total and 20 per-host limits are the same values resetBingFa restores, so
            // keep the two places in sync.
            mOkHttpClient.dispatcher().setMaxRequests(80);
            mOkHttpClient.dispatcher().setMaxRequestsPerHost(20);
            // The default interceptor sends every reported message to writeLog with isSendHead
            // false. It is therefore logged as a response, with sendorrevice shown as the status
            // code.
            setCallBackInterceptor(new HttpCallBackInterceptor() {
                @Override
                public void ReQuestMessage(String httpurl, Map headermap, String paramsEntity, int sendorrevice, String data) {
                    writeLog(headermap, httpurl, data, false, "" + sendorrevice);
                }
            });
        }
    }

    public static NetWorkUtils getInstance() {
        if (mInstance == null) {
            mInstance = new NetWorkUtils();
        }
        return mInstance;
    }


    public void get(final Context context, CacheType cacheType, String actionUrl, Map<String, String> heads, Map<String, String> paramsMap,
                    final TextHttpResponseHandler callBack) {
        final String url = HttpLibUtils.appendParams(actionUrl, paramsMap);
        if (HttpLibUtils.isUrlWrong(url, callBack)) return;
        Request.Builder builder = new Request.Builder();
        // Writes into the caller's map, so heads must be non-null and mutable. The added
        // Content-Type also reaches the callback, because the same map is passed on.
        heads.put("Content-Type", "application/json");
        String body = null;
        final Request request = builder
                .url(url)
                .tag(context)
                .headers(HttpLibUtils.TranslateMapToHeaders(heads))
                .get()
                .build();
        final Call call = mOkHttpClient.newCall(request);
        // This overload alone completes through OkHttpCallBackLC; every other request uses
        // OkHttpCallBack.
        call.enqueue(new OkHttpCallBackLC(context, mOkHttpClient, callBackInterceptor,cacheType, url, heads, body, request, callBack));
    }
    /**
     * 超时时间
     *
     * @param context
     * @param cacheType
     * @param timeout
     * @param actionUrl
     * @param heads
     * @param paramsMap
     * @param callBack
     */
    public void get(final Context context, CacheType cacheType, long timeout, String actionUrl, Map<String, String> heads, Map<String, String> paramsMap, final TextHttpResponseHandler callBack) {
        final String url = HttpLibUtils.appendParams(actionUrl, paramsMap);
        if (HttpLibUtils.isUrlWrong(url, callBack)) return;
        Request.Builder builder = new Request.Builder();
        String body = null;
        final Request request = builder
                .url(url)
                .tag(context)
                .headers(HttpLibUtils.TranslateMapToHeaders(heads))
                .get()
                .build();
        // newBuilder shares the connection pool and dispatcher with mOkHttpClient. Only the
        // connect timeout changes; read and write stay at 20 s. Because the dispatcher is shared,
        // cancelTag, cancelAll and setBingFa still reach these calls.
        OkHttpClient.Builder builder1 = mOkHttpClient.newBuilder();
        builder1.connectTimeout(timeout, TimeUnit.MILLISECONDS);
        OkHttpClient mOkHttpClient1 = !(builder1 instanceof OkHttpClient.Builder)?builder1.build(): NBSOkHttp3Instrumentation.builderInit(builder1);
        final Call call = mOkHttpClient1.newCall(request);
        call.enqueue(new OkHttpCallBack(context, mOkHttpClient1, callBackInterceptor,cacheType, url, heads, body, request, callBack));
    }



    public void post(final Context context, String actionUrl, Map<String, String> heads, Map<String, Object> paramsMap,
                     final TextHttpResponseHandler callBack) {
        if (HttpLibUtils.isUrlWrong(actionUrl, callBack)) return;
        final Request.Builder builder = new Request.Builder()
                .url(actionUrl)
                .headers(HttpLibUtils.TranslateMapToHeaders(heads))
                .tag(context)
                ;
        String body = null;
        // Null params send an empty body with no media type. Otherwise the map is serialized to
        // JSON and sent with the JSON media type.
        if (paramsMap == null) {
            RequestBody requestBody = RequestBody.create(null, new byte[0]);
            builder.post(requestBody);
        } else {
            try {
                body = HttpJsonCommonParser.getString(paramsMap);
                RequestBody requestBody = RequestBody.create(JSON, body);
                builder.post(requestBody);
            } catch (Exception e) {
                Log.e(LOG_TAG + "----post---: " + e.getMessage());
            }
        }
        final Request request = builder.build();
        final Call call = mOkHttpClient.newCall(request);
        call.enqueue(new OkHttpCallBack(context, mOkHttpClient,callBackInterceptor, null, actionUrl, heads, body, request, callBack));
    }

    //这里json是字符串，没有使用GSON
    public void post(final Context context, String actionUrl, Map<String, String> heads, String json,
                     final TextHttpResponseHandler callBack) {
        if (HttpLibUtils.isUrlWrong(actionUrl, callBack)) return;
        final Request.Builder builder = new Request.Builder()
                .url(actionUrl)
                .headers(HttpLibUtils.TranslateMapToHeaders(heads))
                .tag(context)
                ;
        // TextUtils.isEmpty treats both null and "" as no body, so an empty request body is sent.
        if (TextUtils.isEmpty(json)) {
            RequestBody requestBody = RequestBody.create(null, new byte[0]);
            builder.post(requestBody);
        } else {
            RequestBody requestBody = RequestBody.create(JSON, json);
            builder.post(requestBody);
        }
        final Request request = builder.build();
        final Call call = mOkHttpClient.newCall(request);
        call.enqueue(new OkHttpCallBack(context, mOkHttpClient,callBackInterceptor, null, actionUrl, heads, json, request, callBack));
    }


    public void put(final Context context, String actionUrl, Map<String, String> heads, Map<String, Object> paramsMap,
                    final TextHttpResponseHandler callBack) {
        if (HttpLibUtils.isUrlWrong(actionUrl, callBack)) return;
        final Request.Builder builder = new Request.Builder()
                .url(actionUrl)
                .headers(HttpLibUtils.TranslateMapToHeaders(heads))
                .tag(context)
                ;
        String body = null;
        // Null params send an empty PUT body with no media type.
        if (paramsMap == null) {
            RequestBody requestBody = RequestBody.create(null, new byte[0]);
            builder.put(requestBody);
        } else {
            try {
                body = HttpJsonCommonParser.getString(paramsMap);
                RequestBody requestBody = RequestBody.create(JSON, body);
                builder.put(requestBody);
            } catch (Exception e) {
                Log.e(LOG_TAG + "----put---: " + e.getMessage());
            }
        }
        final Request request = builder.build();
        final Call call = mOkHttpClient.newCall(request);
        call.enqueue(new OkHttpCallBack(context, mOkHttpClient,callBackInterceptor, null, actionUrl, heads, body, request, callBack));
    }

    //这里json是字符串，没有使用GSON
    public void put(final Context context, String actionUrl, Map<String, String> heads, String json,
                    final TextHttpResponseHandler callBack) {
        if (HttpLibUtils.isUrlWrong(actionUrl, callBack)) return;
        final Request.Builder builder = new Request.Builder()
                .url(actionUrl)
                .headers(HttpLibUtils.TranslateMapToHeaders(heads))
                .tag(context);
        if (TextUtils.isEmpty(json)) {
            RequestBody requestBody = RequestBody.create(null, new byte[0]);
            builder.put(requestBody);
        } else {
            RequestBody requestBody = RequestBody.create(JSON, json);
            builder.put(requestBody);
        }
        final Request request = builder.build();
        final Call call = mOkHttpClient.newCall(request);
        call.enqueue(new OkHttpCallBack(context, mOkHttpClient,callBackInterceptor, null, actionUrl, heads, json, request, callBack));
    }

    public void delete(final Context context, String actionUrl, Map<String, String> heads, Map<String, Object> paramsMap,
                       final TextHttpResponseHandler callBack) {
        if (HttpLibUtils.isUrlWrong(actionUrl, callBack)) return;
        final Request.Builder builder = new Request.Builder()
                .url(actionUrl)
                .headers(HttpLibUtils.TranslateMapToHeaders(heads))
                .tag(context);
        String body = null;
        // Null params produce a DELETE with no body at all, unlike post and put, which send an
        // empty body.
        if (paramsMap == null) {
            builder.delete();
        } else {
            try {
                body = HttpJsonCommonParser.getString(paramsMap);
                RequestBody requestBody = RequestBody.create(JSON, body);
                builder.delete(requestBody);
            } catch (Exception e) {
                Log.e(LOG_TAG + "----delete---: " + e.getMessage());
            }
        }
        final Request request = builder.build();
        final Call call = mOkHttpClient.newCall(request);
        call.enqueue(new OkHttpCallBack(context, mOkHttpClient,callBackInterceptor, null, actionUrl, heads, body, request, callBack));
    }

    //这里json是字符串，没有使用GSON
    public void delete(final Context context, String actionUrl, Map<String, String> heads, String json,
                       final TextHttpResponseHandler callBack) {
        if (HttpLibUtils.isUrlWrong(actionUrl, callBack)) return;
        final Request.Builder builder = new Request.Builder()
                .url(actionUrl)
                .headers(HttpLibUtils.TranslateMapToHeaders(heads))
                .tag(context)
                ;
        // Null or empty json produces a DELETE with no body.
        if (TextUtils.isEmpty(json)) {
            builder.delete();
        } else {
            RequestBody requestBody = RequestBody.create(JSON, json);
            builder.delete(requestBody);
        }
        final Request request = builder.build();
        final Call call = mOkHttpClient.newCall(request);
        call.enqueue(new OkHttpCallBack(context, mOkHttpClient,callBackInterceptor, null, actionUrl, heads, json, request, callBack));
    }

    /**
     * 提交表单
     */
    public void postForm(final Context context, final String url, final Map<String, String> headermap, final Map<String, String> params,
                         final TextHttpResponseHandler callBack) {
        if (HttpLibUtils.isUrlWrong(url, callBack)) return;

        // The form is built and enqueued from a newly started thread, so this method returns
        // before the call is queued.
        new Thread() {
            @Override
            public void run() {
                FormBody.Builder builder = new FormBody.Builder();
                // Null params produce an empty form body.
                if (params != null) {
                    Set<Map.Entry<String, String>> set = params.entrySet();
                    for (Iterator<Map.Entry<String, String>> it = set.iterator(); it.hasNext(); ) {
                        Map.Entry<String, String> entry = it.next();
                        builder.add(entry.getKey(), entry.getValue());
                    }

                }
                FormBody formBody = builder.build();
                // No tag is set, so cancelTag with a Context or a tag string does not select this
                // call; cancelAll does.
                Request request = new Request.Builder()
                        .url(url)
                        .headers(HttpLibUtils.TranslateMapToHeaders(headermap))
                        .post(formBody)
                        .build();
                // The callback receives "" as the body, so form fields are never passed along as
                // the logged body.
                final String body = "";
                mOkHttpClient.newCall(request).enqueue(new OkHttpCallBack(context, mOkHttpClient,callBackInterceptor, null, url, headermap, body, request, callBack));
            }
        }.start();

    }

    public void putForm(final Context context, String actionUrl, Map<String, String> heads, Map<String, String> paramsMap,
                        final TextHttpResponseHandler callBack) {
        if (HttpLibUtils.isUrlWrong(actionUrl, callBack)) return;
        FormBody.Builder builder = new FormBody.Builder();
        if (paramsMap != null) {
            Set<Map.Entry<String, String>> entries = paramsMap.entrySet();
            for (Iterator<Map.Entry<String, String>> it = entries.iterator(); it.hasNext(); ) {
                Map.Entry<String, String> entry = it.next();
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        final FormBody formBody = builder.build();
        // No tag is set, so only cancelAll reaches this call.
        final Request request = new Request.Builder()
                .url(actionUrl)
                .headers(HttpLibUtils.TranslateMapToHeaders(heads))
                .put(formBody)
                .build();
        final Call call = mOkHttpClient.newCall(request);
        final String body = "";
        call.enqueue(new OkHttpCallBack(context, mOkHttpClient,callBackInterceptor, null, actionUrl, heads, body, request, callBack));
    }

    public void deleteForm(final Context context, String actionUrl, Map<String, String> heads, Map<String, String> paramsMap,
                           final TextHttpResponseHandler callBack) {
        if (HttpLibUtils.isUrlWrong(actionUrl, callBack)) return;
        FormBody.Builder builder = new FormBody.Builder();
        if (paramsMap != null) {
            Set<Map.Entry<String, String>> entries = paramsMap.entrySet();
            for (Iterator<Map.Entry<String, String>> it = entries.iterator(); it.hasNext(); ) {
                Map.Entry<String, String> entry = it.next();
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        final FormBody formBody = builder.build();
        // No tag is set, so only cancelAll reaches this call.
        final Request request = new Request.Builder()
                .url(actionUrl)
                .headers(HttpLibUtils.TranslateMapToHeaders(heads))
                .delete(formBody)
                .build();
        final Call call = mOkHttpClient.newCall(request);
        final String body = "";
        call.enqueue(new OkHttpCallBack(context, mOkHttpClient,callBackInterceptor, null, actionUrl, heads, body, request, callBack));
    }


    /**
     * 上传文件，带进度
     */
    public void UploadFileProgress(final Context context, final String tag, String url, Map<String, String> heads, File file,
                                   FileHttpResponseHandler callBack) {
        if (HttpLibUtils.isUrlWrong(url, callBack)) return;
        // Upload progress is reported to callBack through CountingFileRequestBody while the file
        // is written.
        final RequestBody fileBody = new CountingFileRequestBody(file, MEDIA_TYPE_MARKDOWN, callBack);
        final Request request = new Request.Builder()
                .url(url)
                .tag(tag)
                .headers(HttpLibUtils.TranslateMapToHeaders(heads))
                .post(fileBody)
                .build();
        final Call call = mOkHttpClient.newCall(request);
        final String body = "";
        call.enqueue(new OkHttpCallBack(context, mOkHttpClient,callBackInterceptor, null, url, heads, body, request, callBack));
    }


    /**
     * 上传文件
     */
    public void UploadFile(final Context context, final String tag, String url, Map<String, String> heads, File file,
                           FileHttpResponseHandler callBack) {
        if (HttpLibUtils.isUrlWrong(url, callBack)) return;
        RequestBody fileBody = new CountingFileRequestBody(file, MEDIA_TYPE_FILE, callBack);
        final Request request = new Request.Builder()
                .url(url)
                .tag(tag)
                .headers(HttpLibUtils.TranslateMapToHeaders(heads))
                .post(fileBody)
                .build();
        final Call call = mOkHttpClient.newCall(request);
        final String body = "";
        call.enqueue(new OkHttpCallBack(context, mOkHttpClient,callBackInterceptor, null, url, heads, body, request, callBack));
    }


    /**
     * 异步方式上传文件(RequestBody---MultipartBody) (包含上传进度处理)
     */
    public void UploadFileByMultipartBodyAndProgress(final Context context, final String tag, String url, Map<String, String> heads, Map<String, String> param, File file,
                                                     FileHttpResponseHandler callBack) {
        if (HttpLibUtils.isUrlWrong(url, callBack)) return;
        RequestBody fileBody = new CountingFileRequestBody(file, MEDIA_TYPE_OCTET_STREAM, callBack);
        MultipartBody.Builder builder1 = new MultipartBody.Builder();
        builder1.setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), fileBody);
        // Null or empty param sends only the file part.
        if (param != null && param.isEmpty() == false) {
            for (Map.Entry<String, String> item : param.entrySet()) {
                builder1.addFormDataPart(item.getKey().toString(), item.getValue().toString());
            }
        }
        RequestBody multipartBody = builder1.build();

        final Request request = new Request.Builder()
                .url(url)
                .tag(tag)
                .headers(HttpLibUtils.TranslateMapToHeaders(heads))
                .post(multipartBody)
                .build();
        final Call call = mOkHttpClient.newCall(request);
        final String body = "";
        call.enqueue(new OkHttpCallBack(context, mOkHttpClient,callBackInterceptor, null, url, heads, body, request, callBack));

    }


    /**
     * 文件下载
     *
     * @param context
     * @param tag
     * @param url
     * @param heads
     * @param path     文件保存的路径
     * @param fileName 文件名
     * @param callBack
     */
    public void downloadFile(final Context context, final String tag, String url, Map<String, String> heads, String path, String fileName, final FileHttpResponseHandler callBack) {
        if (HttpLibUtils.isUrlWrong(url, callBack)) return;
        File dir = new File(path);
        // Creates any missing parent directories of the target path before the file length is
        // read.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(path, fileName);
        // Resumes a partial download two bytes before the current file end. For a 1000-byte file
        // the header becomes "bytes=998-". A missing file has length 0, which gives -2 and is
        // clamped to 0, so the whole file is requested.
        long startPos = file.length() - 2;
        if (startPos < 0) {
            startPos = 0;
        }

        final Request request = new Request.Builder()
                .url(url)
                .tag(tag)
                .headers(HttpLibUtils.TranslateMapToHeaders(heads))
                .header("RANGE", "bytes=" + startPos + "-")
                .build();
        Log.e(LOG_TAG + "--file.length()--: " + file.length());

        final Call call = mOkHttpClient.newCall(request);
        // The callback receives the same start offset that went into the Range header, so the two
        // must stay equal.
        call.enqueue(new OkHttpFileDowloadCallBack(context, callBackInterceptor,url, heads, null, file, startPos, callBack));

    }





    //如果遇到返回值是“null”
    public void rePlaceNull(String json) {
        String newString = null;
        if (null != json) {
            newString = json.replaceAll("\"\\\\\"null\\\\\"\"", "\"\"").replaceAll("\"null\"", "\"\"");
        }
    }


    /**
     * Matches only requests whose tag has the same toString(), that is, requests tagged with this
     * Context.
     */
    public void cancelTag(Context Context) {
       cancelTag(Context.toString());
    }


    public void cancelTag(String str) {
        // Queued calls are cancelled before running ones. The dispatcher returns snapshot lists,
        // so cancelling inside the loop does not disturb the iteration.
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            Object object;
            if ((object=call.request().tag())!=null && str.equals(object.toString())&&call!=null) {
                call.cancel();
            }
        }
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            Object object;
            if ((object=call.request().tag())!=null && str.equals(object.toString())&&call!=null) {
                call.cancel();
            }
        }


    }



    /**
     * Cancels every call on the shared dispatcher, including calls made through clients derived
     * from it by the timeout overload of get.
     */
    public void cancelAll() {
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
                if(call!=null){
                    call.cancel();
                }
            }
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if(call!=null){
                call.cancel();
            }
        }
    }
    public void writeLog(Map map, String httpurl, String data, boolean isSendHead, String type) {
        // Formatting and logging run on a ThreadUtils thread, so writeLog returns at once.
        ThreadUtils.run(()-> {
            boolean isHtturl = httpurl.contains("log-qida");
            boolean isHtturl1 = httpurl.contains("log-common");
            boolean isHtturl2 = httpurl.contains("aip.baidubce.com/rest/2.0/face");
            // URLs containing these fragments are logged only when ConstantsData.isNeedLoglog is
            // set; all other URLs are always logged.
            if(!(isHtturl||isHtturl1||isHtturl2)|| ConstantsData.isNeedLoglog){
                try {

                    StringBuilder stringBuilder = new StringBuilder();
                    if (map != null) {
                        Set set = map.keySet();
                        stringBuilder.append("\r\n{\r\n");
                        // Builds JSON-like text: integer values stay unquoted and everything else
                        // is quoted. Only the last entry has no trailing comma. Example:
                        // {"a":"x","n":5}.
                        for (int i = 0; i < set.size(); i++) {
                            String key = (String) set.toArray()[i];
                            if (key.equals("Source") && Utils.isInteger(map.get(key))) {
                                Integer.parseInt((String) map.get(key));
                            }
                            if (i == (set.size() - 1))
                                stringBuilder.append("\t\"" + key + "\":" + (!Utils.isInteger(map.get(key)) ? "\"" + map.get(key) + "\"" : map.get(key) + "") + "\r\n");
                            else
                                stringBuilder.append("\t\"" + key + "\":" + (!Utils.isInteger(map.get(key)) ? "\"" + map.get(key) + "\"" : map.get(key) + "") + ",\r\n");
                        }
                        stringBuilder.append("}");
                    } else if (data != null) {
                        String d1 = data.replace(",", ",\r\n\t");
                        String d2 = d1.replace("{", "\r\n{\r\n");
                        String d3 = d2.replace("}", "\r\n}");
                        stringBuilder.append(d3);
                    }
                    if (isSendHead) {
                        com.zalterix.log.Log.i("\r\n" +
                                "http type:" + type + "\r\n" +
                                "http url:" + httpurl + "\r\n" +
                                "http send:" + stringBuilder.toString());
                    } else {
                        // Stays "未知" when data is not valid JSON. A null data in this branch
                        // throws at data.toString(), and the outer catch logs that instead.
                        String result = "未知";
                        try {
                            Object obj = parseResponse(0, data);
                            if (obj instanceof JSONObject) {
                                result = "JSONObject";
                            } else if (obj instanceof JSONArray) {
                                result = "JSONArray";
                            } else {
                                result = "String";
                            }
                        } catch (JSONException e) {
                            com.zalterix.log.Log.e(e.getMessage());
                        }
                        com.zalterix.log.Log.i("\r\n" +
                                "http url:" + httpurl + "\r\n" +
                                "http head:" + stringBuilder.toString() + "\r\n" +
                                "http Result[statusCode:" + type + "](" + result + "):" + data.toString().replace(",", ",\r\n\t").replace("{", "\r\n{\r\n").replace("}", "\r\n}"));
                    }
                } catch (Exception e) {
                    com.zalterix.log.Log.e(e.getMessage());
                } finally {
                    // An empty line is always logged afterwards, even when formatting failed.
                    com.zalterix.log.Log.i("");
                }
            }
        });
    }

    /**
     * Returns a {@link JSONObject} or {@link JSONArray} when the trimmed text
     * starts with '{' or '[', otherwise the trimmed text itself; null for null.
     *
     * @param json        the JSON to parse
     * @param asStrictness unused
     * @throws JSONException if the JSON has a syntax error
     */
    public Object parseResponse(int asStrictness, String json) throws JSONException {
        if (json == null) {
            return null;
        }
        Object object = null;
        if (json != null) {
            json = json.trim();
            if (json.startsWith("{") || json.startsWith("[")) {
                // nextValue reads only the first JSON value, so trailing text is ignored. For
                // example, "{\"a\":1} x" yields a JSONObject.
                object = new JSONTokener(json).nextValue();
            }
        }
        // Text that does not start with '{' or '[' is returned trimmed as a String.
        if(object==null){
            object = json;
        }
        return object;
    }


    /**
     * Changes the shared dispatcher, so derived clients are affected too. OkHttp rejects values
     * below 1 with IllegalArgumentException.
     */
    public void setBingFa(int max,int single){
        if(mOkHttpClient!=null&&mOkHttpClient.dispatcher()!=null){
            mOkHttpClient.dispatcher().setMaxRequests(max);
            mOkHttpClient.dispatcher().setMaxRequestsPerHost(single);
        }
    }

    /**
     * Restores the 80 total and 20 per-host limits set in the constructor.
     */
    public void resetBingFa(){
        if(mOkHttpClient!=null&&mOkHttpClient.dispatcher()!=null){
            mOkHttpClient.dispatcher().setMaxRequests(80);
            mOkHttpClient.dispatcher().setMaxRequestsPerHost(20);
        }
    }
}
