package com.elteVia.logic.client.okhttp.interceptor;

import com.elteVia.common.log.Logger;
import com.elteVia.logic.client.okhttp.cookie.store.CookieStore;
import com.elteVia.logic.config.PrefConfig;
import com.elteVia.model.greendao.Owner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 *
 * 方便在请求之前添加cookie,保证每次都处于登录状态
 * 在okhttp这个框架中如果不用这个的话,每个请求都需要手动的去添加Cookie
 */

public class CookieInterceptor implements Interceptor {
    protected final String TAG = CookieInterceptor.class.getSimpleName();

    private CookieStore cookieStore;

    public CookieInterceptor(CookieStore cookieStore) {
        this.cookieStore = cookieStore;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // A POST to a URL ending in "sessions" clears every stored cookie and adds no token
        // cookies for that request.
        if (request.url().url().toString().endsWith("sessions") && request.method().equals("POST")) {
            cookieStore.removeAll();
        } else if (cookieStore != null) {
            try {
                // The far-future expiry keeps these cookies from lapsing, and they are re-added on
                // every request anyway.
                Cookie rememberTokenCookie = new Cookie.Builder().domain(request.url().host())
                        .name("remember_token")
                        .value(Owner.getInstance().getToken())
                        .expiresAt(253402300799999l)
                        .build();

                // Holds the "token" preference; this is an empty string when it is unset.
                Cookie languageCookie = new Cookie.Builder().domain(request.url().host())
                        .name("yxt_token")
                        .value(PrefConfig.getString("token", ""))
                        .expiresAt(253402300799999l)
                        .build();

                List<Cookie> array = new ArrayList<>();
                array.add(rememberTokenCookie);
                array.add(languageCookie);
                // The request is passed on unchanged, so these cookies reach it only through
                // whatever reads this store.
                cookieStore.add(request.url(), array);
            } catch (Exception e) {
                // Any failure, such as a null token rejected by Cookie.Builder, is logged and the
                // request still proceeds.
                Logger.logException(e);
            }
        }
        Response response = chain.proceed(request);

        return response;
    }

}
