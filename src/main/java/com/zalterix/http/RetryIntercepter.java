package com.zalterix.http;

import com.zalterix.log.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a request again, up to {@code maxRetry} more times, while it fails to connect or gets a
 * server error (5xx).
 */
public class RetryIntercepter implements Interceptor {

    private final int maxRetry;

    public RetryIntercepter(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        IOException last = null;
        for (int attempt = 0; attempt <= maxRetry; attempt++) {
            try {
                Response response = chain.proceed(request);
                if (response.code() < 500 || attempt == maxRetry) {
                    return response;
                }
                response.close();
            } catch (IOException e) {
                last = e;
                if ("Canceled".equalsIgnoreCase(e.getMessage())) {
                    throw e;
                }
            }
            Log.w("retry " + (attempt + 1) + ": " + request.url());
        }
        throw last != null ? last : new IOException("retries used up: " + request.url());
    }
}
