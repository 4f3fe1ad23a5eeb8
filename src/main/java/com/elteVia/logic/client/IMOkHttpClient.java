package com.elteVia.logic.client;

import android.content.Context;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import io.bravitra.starfish.common.log.Logger;
import com.elteVia.common.util.CommonUtil;
import com.elteVia.logic.client.model.AsyncCallback;
import com.elteVia.logic.client.model.IClient;
import com.elteVia.logic.client.model.RequestBody;
import io.bravitra.starfish.logic.client.okhttp.OkHttpUtils;
import io.bravitra.starfish.logic.client.okhttp.callback.NetCallback;
import io.bravitra.starfish.logic.client.okhttp.callback.StringCallback;
import io.bravitra.starfish.logic.client.okhttp.cookie.CookieJarImpl;
import io.bravitra.starfish.logic.client.okhttp.cookie.store.CookieStore;
import io.bravitra.starfish.logic.client.okhttp.cookie.store.PersistentCookieStore;

import io.bravitra.starfish.logic.client.okhttp.interceptor.CookieInterceptor;
import io.bravitra.starfish.logic.client.okhttp.interceptor.UserAgentInterceptor;
import com.elteVia.logic.config.ErrorConfig;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

/**
 * Lazily created process-wide client; init(Context) must run once before any request so
 * OkHttpUtils has a client.
 */
public class IMOkHttpClient implements IClient {
    private static IMOkHttpClient restClient = null;
    private static final String TAG = IMOkHttpClient.class.getSimpleName();

    public static synchronized IMOkHttpClient getInstance() {
        if (restClient == null) {
            restClient = new IMOkHttpClient();
        }
        return restClient;
    }

    public void init(final Context context) {
        try {
            // set the cookie sessionID manager
            CookieStore cookieStore = new PersistentCookieStore(context);
            // Cookies persisted from an earlier run are cleared, so every init starts without a
            // session.
            cookieStore.removeAll();
            // setting okhttpclient object
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Each of connect, read and write gets its own 30 second timeout.
            builder.connectTimeout(30L, TimeUnit.SECONDS)
                    .readTimeout(30L, TimeUnit.SECONDS)
                    .writeTimeout(30L, TimeUnit.SECONDS)
                    .addInterceptor(new CookieInterceptor(cookieStore))
                    .addInterceptor(new UserAgentInterceptor("Android_1.9.0"))
                    .addNetworkInterceptor(new StethoInterceptor())
                    .cookieJar(new CookieJarImpl(cookieStore));

            OkHttpUtils.initClient(builder.build());
        } catch (Exception e) {
            Logger.logException(e);
            OkHttpUtils.initClient(new OkHttpClient());
        }
    }

    @Override
    public void sendRequest(RequestBody requestBody) {
        // A null body or an invalid URL is dropped silently, so the caller's callback never fires.
        if (requestBody != null) {
            if (CommonUtil.isValid(requestBody.getRequestUrl())) {
                // Request modes are 0 POST, 1 GET, 2 PUT, 3 DELETE, 4 PATCH. Any other value is
                // only logged, and the callback is never invoked.
                switch (requestBody.getRequestMode()) {
                    case 0:
                        Logger.d(TAG, "[Method][begin]: POST | " + requestBody.getRequestUrl());
                        post(requestBody.getRequestUrl(), requestBody.getContent(), requestBody.getHeaders(),requestBody.getContentType(), requestBody.getAsyncHttpHandler());
                        break;
                    case 1:
                        Logger.d(TAG, "[Method][begin]: GET | " + requestBody.getRequestUrl());
                        get(requestBody.getRequestUrl(), requestBody.getHeaders(), requestBody.getAsyncHttpHandler());
                        break;
                    case 2:
                        Logger.d(TAG, "[Method][begin]: PUT | " + requestBody.getRequestUrl());
                        put(requestBody.getRequestUrl(), requestBody.getContent(), requestBody.getHeaders(),requestBody.getContentType(), requestBody.getAsyncHttpHandler());
                        break;
                    case 3:
                        Logger.d(TAG, "[Method][begin]: DELETE | " + requestBody.getRequestUrl());
                        delete(requestBody.getRequestUrl(), requestBody.getHeaders(), requestBody.getAsyncHttpHandler());
                        break;
                    case 4:
                        Logger.d(TAG, "[Method][begin]: PATCH | " + requestBody.getRequestUrl());
                        patch(requestBody.getRequestUrl(), requestBody.getContent(), requestBody.getHeaders(),requestBody.getContentType(), requestBody.getAsyncHttpHandler());
                        break;
                    default:
                        Logger.e(TAG, "sendRequest error:" + requestBody.getRequestUrl());
                        break;
                }
            }
        }
    }

    /**
     * Adapts an AsyncCallback to the OkHttp callback. Either path calls onFinish after the result,
     * and a null asyncCallback just drops the outcome.
     */
    private NetCallback getTransformCallback(final AsyncCallback asyncCallback) {
        return new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.e(TAG, "ok http request, respondCode:" + respondCode + " error:" + e.toString());
                if (asyncCallback != null) {
                    // HTTP statuses are mapped to app error codes: 408 timeout, 401 and 403
                    // invalid token, 500 server error, 304 not modified. Any other status, for
                    // example 404, is passed on as the raw HTTP code.
                    int errorCode = respondCode;
                    if(respondCode == 408){
                        errorCode = ErrorConfig.ErrorMessage.EC_HTTP_TIMEOUT.getErrorCode();
                    }else if(respondCode == 401 || respondCode == 403){
                        errorCode = ErrorConfig.ErrorMessage.EC_CLIENT_TOKEN_INVALID.getErrorCode();
                    }else if(respondCode == 500){
                        errorCode = ErrorConfig.ErrorMessage.EC_HTTP_SERVER_ERROR.getErrorCode();
                    }else if(respondCode == 304){
                        errorCode = ErrorConfig.ErrorMessage.EC_HTTP_NO_MODIFIED.getErrorCode();
                    }

                    asyncCallback.onFailure(errorCode);
                    asyncCallback.onFinish();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (asyncCallback != null) {
                    asyncCallback.onSuccess(response);
                    asyncCallback.onFinish();
                }
            }
        };
    }

    private void get(String url, Map<String, String> headers, AsyncCallback asyncCallback) {
        OkHttpUtils.get()
                .url(url)
                .headers(headers)
                .build()
                .execute(getTransformCallback(asyncCallback));
    }

    private void post(String url, String content, Map<String, String> headers,String contentType, AsyncCallback asyncCallback) {
        OkHttpUtils.postString()
                .url(url)
                .content(content)
                .mediaType(MediaType.parse(contentType))
                .headers(headers)
                .build()
                .execute(getTransformCallback(asyncCallback));
    }

    private void patch(String url, String content, Map<String, String> headers,String contentType, AsyncCallback asyncCallback) {
        OkHttpUtils.patch()
                .url(url)
                .requestBody(okhttp3.RequestBody.create(MediaType.parse(contentType),content))
                .headers(headers)
                .build()
                .execute(getTransformCallback(asyncCallback));
    }

    private void put(String url, String content, Map<String, String> headers,String contentType, AsyncCallback asyncCallback) {
        OkHttpUtils.put()
                .url(url)
                .requestBody(okhttp3.RequestBody.create(MediaType.parse(contentType),content))
                .headers(headers)
                .build()
                .execute(getTransformCallback(asyncCallback));
    }

    private void delete(String url, Map<String, String> headers, AsyncCallback asyncCallback) {
        OkHttpUtils.delete()
                .url(url)
                .headers(headers)
                .build()
                .execute(getTransformCallback(asyncCallback));
    }
}
