package io.bravitra.starfish.logic.client;

import android.content.Context;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.client.model.IClient;
import io.bravitra.starfish.logic.client.model.RequestBody;
import io.bravitra.starfish.logic.client.okhttp.OkHttpUtils;
import io.bravitra.starfish.logic.client.okhttp.callback.NetCallback;
import io.bravitra.starfish.logic.client.okhttp.callback.StringCallback;
import io.bravitra.starfish.logic.client.okhttp.cookie.CookieJarImpl;
import io.bravitra.starfish.logic.client.okhttp.cookie.store.CookieStore;
import io.bravitra.starfish.logic.client.okhttp.cookie.store.PersistentCookieStore;

import io.bravitra.starfish.logic.client.okhttp.interceptor.CookieInterceptor;
import io.bravitra.starfish.logic.client.okhttp.interceptor.UserAgentInterceptor;
import io.bravitra.starfish.logic.config.ErrorConfig;
import io.bravitra.starfish.logic.config.PrefConfig;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

/**
 * @remark OKHttpClient
 */
public class IMOkHttpClient implements IClient
{
    private static final String TAG = IMOkHttpClient.class.getSimpleName();
    private static IMOkHttpClient restClient = null;

    /**
     * 获取单例对象
     */
    public static synchronized IMOkHttpClient getInstance()
    {
        if (restClient == null)
        {
            restClient = new IMOkHttpClient();
        }
        return restClient;
    }

    /**
     * 初始化OkHttpClient
     */
    public void init(Context context)
    {
        try
        {
            CookieStore cookieStore = new PersistentCookieStore(context);
            // Every init starts from an empty persistent store, so cookies from an earlier run
            // never reach the first request.
            cookieStore.removeAll();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // All three timeouts are 30 seconds; a read timeout reaches onError, where it maps to
            // the network error code unless respondCode is 408.
            builder.connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .addInterceptor(new CookieInterceptor(cookieStore))
                .addInterceptor(new UserAgentInterceptor("Android_1.9.0"))
                .addNetworkInterceptor(new StethoInterceptor())
                .cookieJar(new CookieJarImpl(cookieStore));
            OkHttpUtils.initClient(builder.build());
        }
        catch (Exception e)
        {
            // If building the configured client throws, a default OkHttpClient is installed
            // instead, with no cookies, no user agent and default timeouts, so OkHttpUtils always
            // has a client after init.
            Logger.logException(e);
            OkHttpUtils.initClient(new OkHttpClient());
        }
    }

    /**
     * 向服务器发送HTTP请求
     *
     * @param requestBody 请求体
     */
    @Override
    public void sendRequest(final RequestBody requestBody)
    {
        // A null body or an invalid URL is dropped silently, and no callback is ever invoked for
        // it.
        if (requestBody == null || !CommonUtil.isValid(requestBody.getRequestUrl()))
        {
            return;
        }
        // Mode codes: 0 is POST, 1 is GET, 2 is PUT, 3 is DELETE, 4 is PATCH. Any other value is
        // only logged, and the callback is never notified.
        switch (requestBody.getRequestMode())
        {
            case RequestBody.REST_REQUEST_MODE_POST:
                Logger.d(TAG, "[Method][begin]: POST | " + requestBody.getRequestUrl());
                post(requestBody.getRequestUrl(), requestBody.getContent(), requestBody.getHeaders(),
                    requestBody.getContentType(), requestBody.getAsyncHttpHandler());
                break;
            case RequestBody.REST_REQUEST_MODE_GET:
                Logger.d(TAG, "[Method][begin]: GET | " + requestBody.getRequestUrl());
                get(requestBody.getRequestUrl(), requestBody.getHeaders(), requestBody.getAsyncHttpHandler());
                break;
            case RequestBody.REST_REQUEST_MODE_PUT:
                Logger.d(TAG, "[Method][begin]: PUT | " + requestBody.getRequestUrl());
                put(requestBody.getRequestUrl(), requestBody.getContent(), requestBody.getHeaders(),
                    requestBody.getContentType(), requestBody.getAsyncHttpHandler());
                break;
            case RequestBody.REST_REQUEST_MODE_DELETE:
                Logger.d(TAG, "[Method][begin]: DELETE | " + requestBody.getRequestUrl());
                delete(requestBody.getRequestUrl(), requestBody.getHeaders(), requestBody.getAsyncHttpHandler());
                break;
            case RequestBody.REST_REQUEST_MODE_PATCH:
                Logger.d(TAG, "[Method][begin]: PATCH | " + requestBody.getRequestUrl());
                patch(requestBody.getRequestUrl(), requestBody.getContent(), requestBody.getHeaders(),
                    requestBody.getContentType(), requestBody.getAsyncHttpHandler());
                break;
            default:
                Logger.e(TAG, "sendRequest error:" + requestBody.getRequestUrl());
                break;
        }
    }

    /**
     * 保存Cookie持久化
     */
    @Override
    public void saveWebCookies()
    {
        // A fresh store over the same context reads back the cookies that CookieJarImpl saved
        // during init.
        PersistentCookieStore cookieStore = new PersistentCookieStore(IMLibManager.getContext());
        List<Cookie> cookieList = cookieStore.getCookies();
        for (Cookie cookie : cookieList)
        {
            // The name match ignores case. If several cookies match, the last one in the list wins
            // the saved token.
            if (cookie.name().equalsIgnoreCase("yxt_token"))
            {
                PrefConfig.setString("remember_token", cookie.value());
                Logger.v(TAG, "set yxt_token");
            }
        }
    }

    /**
     * 网络请求转换
     */
    private NetCallback getTransformCallback(final AsyncCallback asyncCallback)
    {
        return new StringCallback()
       {
           @Override
           public void onError(Call call, Exception e, int id)
           {
               Logger.e(TAG, "ok http request error:" + e.toString());
               if (asyncCallback != null)
               {
                   // 网络状态码问题
                   int errorCode = ErrorConfig.ErrorMessage.EC_CLIENT_NETWORK_ERROR.getErrorCode();
                   // 408 is checked before the 4xx range so that it maps to the timeout code
                   // rather than the general network error.
                   if (respondCode == 408)
                   {
                       errorCode = ErrorConfig.ErrorMessage.EC_HTTP_TIMEOUT.getErrorCode();
                   }
                   else if (respondCode >= 400 && respondCode < 500)
                   {
                       errorCode = ErrorConfig.ErrorMessage.EC_CLIENT_NETWORK_ERROR.getErrorCode();
                   }
                   else if (respondCode == 304)
                   {
                       errorCode = ErrorConfig.ErrorMessage.EC_HTTP_NO_MODIFIED.getErrorCode();
                   }
                   // onFailure always comes before onFinish, and both are skipped when no callback
                   // is given.
                   asyncCallback.onFailure(errorCode);
                   asyncCallback.onFinish();
               }
           }
           @Override
           public void onResponse(String response , int id)
           {
               if (asyncCallback != null)
               {
                   // The raw response string goes straight to onSuccess; no JSON parsing is done
                   // here.
                   asyncCallback.onSuccess(response);
                   asyncCallback.onFinish();
               }
           }
       };
    }

    /**
     * 异步get
     */
    private void get(String url, Map<String, String> headers, AsyncCallback asyncCallback)
    {
        OkHttpUtils.get().url(url).headers(headers)
            .build().execute(getTransformCallback(asyncCallback));
    }

    /**
     * 异步Post
     */
    private void post(String url, String content, Map<String, String> headers,
                        String contentType, AsyncCallback asyncCallback)
    {
        OkHttpUtils.postString().url(url)
            .content(content)
            .mediaType(MediaType.parse(contentType))
            .headers(headers)
            .build().execute(getTransformCallback(asyncCallback));
    }

    /**
     * 异步Patch
     */
    private void patch(String url, String content, Map<String, String> headers,
                              String contentType, AsyncCallback asyncCallback)
    {
        // MediaType.parse returns null for an unparsable content type, and the body is then
        // created with no media type.
        OkHttpUtils.patch().url(url).requestBody(okhttp3.RequestBody.create(MediaType.parse(contentType), content))
            .headers(headers).build().execute(getTransformCallback(asyncCallback));
    }

    /**
     * 异步Put
     */
    private void put(String url, String content, Map<String, String> headers,
                    String contentType, AsyncCallback asyncCallback)
    {
        OkHttpUtils.put().url(url).requestBody(okhttp3.RequestBody.create(MediaType.parse(contentType), content))
            .headers(headers).build().execute(getTransformCallback(asyncCallback));
    }

    /**
     * 异步Delete
     */
    private void delete(String url, Map<String, String> headers, AsyncCallback asyncCallback)
    {
        OkHttpUtils.delete().url(url).headers(headers).build()
            .execute(getTransformCallback(asyncCallback));
    }
}
