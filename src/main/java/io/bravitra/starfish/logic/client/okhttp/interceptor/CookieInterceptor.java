package io.bravitra.starfish.logic.client.okhttp.interceptor;

import io.bravitra.maxwell.common.JMaxwellConfig;
import io.bravitra.starfish.logic.client.okhttp.cookie.store.CookieStore;
import io.bravitra.starfish.logic.config.PrefConfig;
import io.bravitra.starfish.logic.model.greendao.Owner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CookieInterceptor implements Interceptor {
    protected final String TAG = CookieInterceptor.class.getSimpleName();

    private CookieStore cookieStore = null;

    public CookieInterceptor(final CookieStore cookieStore) {
        this.cookieStore = cookieStore;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();

        // A POST to a URL ending in "sessions" starts a new sign-in, so stored cookies are cleared
        // and no session cookies are added.
        if (original.url().url().toString().endsWith("sessions") && original.method().equals("POST")) {
            // remove all cookie
            cookieStore.removeAll();
        } else {
            // The clear branch above does not check for null, so a null store fails only on a
            // sessions POST.
            if (cookieStore != null) {
                // Rebuilt from the current Owner on every request, so the cookies track token
                // changes. The expiry is the millisecond timestamp of the last moment of year
                // 9999, so they never expire in practice.
                Cookie cookie1 = new Cookie.Builder().domain(original.url().host()).name("remember_token")
                        .value(Owner.getInstance().getToken()).expiresAt(253402300799999L).build();
                Cookie cookie2 = new Cookie.Builder().domain(original.url().host()).name("session_id")
                        .value(Owner.getInstance().getId() + ":" + Owner.getInstance().getSessionKey()).expiresAt(253402300799999L).build();
                Cookie cookie3 = new Cookie.Builder().domain(original.url().host()).name("maxwell_endpoint")
                        .value(JMaxwellConfig.getMaxWellEndPoint()).expiresAt(253402300799999L).build();
                // Uses the stored "remember_token" pref, or an empty value if none is stored.
                Cookie cookie4 = new Cookie.Builder().domain(original.url().host()).name("yxt_token")
                        .value(PrefConfig.getString("remember_token", ""))
                        .expiresAt(253402300799999L).build();

                List<Cookie> cookies = new ArrayList<Cookie>();
                cookies.add(cookie1);
                cookies.add(cookie2);
                cookies.add(cookie3);
                cookies.add(cookie4);

                cookieStore.add(original.url(), cookies);
            }
        }

        // The request is sent unchanged; the cookies reach the server only through the store.
        return chain.proceed(original);
    }
}
