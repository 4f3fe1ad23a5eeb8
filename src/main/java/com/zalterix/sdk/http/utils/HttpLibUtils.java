/*
 * Stateless helpers shared by OKHttpUtil and its callbacks. runOnMain moves handler calls to the
 * main thread. appendParams builds GET addresses. isUrlWrong rejects an address before any request
 * is made and reports it to the handler. TranslateMapToHeaders turns the shared header map into
 * OkHttp headers.
 */
package com.zalterix.sdk.http.utils;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;

/**
 * Small helpers of the HTTP layer.
 */
public final class HttpLibUtils {

    /**
     * Created when the class loads and bound to the main looper.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private HttpLibUtils() {
    }

    /** Runs on the main thread (at once when already there). */
    public static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    /** The address with the parameters added as a query, each value encoded. */
    public static String appendParams(String url, Map<String, String> params) {
        if (url == null || params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        // Chooses the joiner: '?' when the address has no query, nothing when it already ends in
        // '?' or '&', and '&' otherwise. For example, a?x=1 with y set to "a b" becomes
        // a?x=1&y=a%20b.
        sb.append(url.contains("?") ? (url.endsWith("?") || url.endsWith("&") ? "" : "&") : "?");
        boolean first = true;
        // Parameters follow the map's iteration order.
        for (Map.Entry<String, String> e : params.entrySet()) {
            // A null key is skipped. A null value is sent as an empty value, as in y=.
            if (e.getKey() == null) {
                continue;
            }
            if (!first) {
                sb.append('&');
            }
            first = false;
            sb.append(Uri.encode(e.getKey())).append('=').append(Uri.encode(e.getValue() == null ? "" : e.getValue()));
        }
        return sb.toString();
    }

    /**
     * Whether the address cannot be requested; then the callback is told (failure and finish)
     * and true is returned.
     */
    public static boolean isUrlWrong(String url, final TextHttpResponseHandler callBack) {
        // HttpUrl.parse returns null for anything OkHttp cannot request, such as a relative path
        // or a scheme other than http or https.
        if (!TextUtils.isEmpty(url) && HttpUrl.parse(url) != null) {
            return false;
        }
        final String u = url;
        if (callBack != null) {
            // Failure and finish are posted together with status 0 and without onStart.
            runOnMain(() -> {
                callBack.onFailure(0, new HttpInfo(u, 0), "url is wrong: " + u, new IllegalArgumentException("url is wrong: " + u));
                callBack.onFinish();
            });
        }
        return true;
    }

    /** The headers of the map, null names and values left out. */
    public static Headers TranslateMapToHeaders(Map<String, String> heads) {
        Headers.Builder builder = new Headers.Builder();
        if (heads != null) {
            for (Map.Entry<String, String> e : heads.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    // set replaces any earlier value of the same name, so each name appears once.
                    builder.set(e.getKey(), e.getValue());
                }
            }
        }
        return builder.build();
    }
}
