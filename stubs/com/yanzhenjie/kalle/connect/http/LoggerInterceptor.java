/* Stand-in for Kalle (com.yanzhenjie.kalle), the HTTP client that no registry here serves: only the members the sparring code calls, over HttpURLConnection. */
package com.yanzhenjie.kalle.connect.http;

import android.util.Log;

import com.yanzhenjie.kalle.Request;
import com.yanzhenjie.kalle.Response;
import com.yanzhenjie.kalle.connect.Interceptor;

import java.io.IOException;

public class LoggerInterceptor implements Interceptor {
    private final String tag;
    private final boolean enable;

    public LoggerInterceptor(String tag, boolean enable) {
        this.tag = tag;
        this.enable = enable;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // Only the method, URL and status code are logged, whereas Kalle's logger also prints the
        // request and response headers.
        if (enable) Log.i(tag, request.method + " " + request.url + " -> " + response.code());
        return response;
    }
}
