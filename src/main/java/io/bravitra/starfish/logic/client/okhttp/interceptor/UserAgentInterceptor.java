/*
 * Forces one fixed User-Agent value onto every request that passes through the OkHttp chain,
 * replacing whatever the caller set.
 */
package io.bravitra.starfish.logic.client.okhttp.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sets the User-Agent header of every request.
 */
public class UserAgentInterceptor implements Interceptor {
    /**
     * Sent unchanged on every request; OkHttp rejects a null header value, so this must not be
     * null.
     */
    private final String userAgent;

    public UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Removing first ensures the outgoing request carries exactly one User-Agent, the
        // configured value, even if the caller added several.
        Request request = chain.request().newBuilder()
                .removeHeader("User-Agent")
                .header("User-Agent", userAgent)
                .build();
        return chain.proceed(request);
    }
}
