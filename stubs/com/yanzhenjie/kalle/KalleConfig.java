/* Stand-in for Kalle (com.yanzhenjie.kalle), the HTTP client that no registry here serves: only the members the sparring code calls, over HttpURLConnection. */
package com.yanzhenjie.kalle;

import com.yanzhenjie.kalle.connect.Interceptor;
import com.yanzhenjie.kalle.connect.Network;
import com.yanzhenjie.kalle.cookie.DBCookieStore;
import com.yanzhenjie.kalle.simple.Converter;
import com.yanzhenjie.kalle.simple.cache.DiskCacheStore;
import com.yanzhenjie.kalle.urlconnect.URLConnectionFactory;

import java.util.ArrayList;
import java.util.List;

public class KalleConfig {
    private final Headers headers;
    private final List<Interceptor> interceptors;
    private final Converter converter;
    private final Network network;

    private KalleConfig(Builder b) {
        headers = b.headers;
        interceptors = b.interceptors;
        converter = b.converter;
        network = b.network;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public Headers getHeaders() {
        return headers;
    }

    public List<Interceptor> getInterceptors() {
        return interceptors;
    }

    public Converter getConverter() {
        return converter;
    }

    public Network getNetwork() {
        return network;
    }

    public static class Builder {
        private final Headers headers = new Headers();
        private final List<Interceptor> interceptors = new ArrayList<>();
        private Converter converter;
        private Network network;

        public Builder connectFactory(URLConnectionFactory factory) {
            return this;
        }

        public Builder cookieStore(DBCookieStore store) {
            return this;
        }

        public Builder cacheStore(DiskCacheStore store) {
            return this;
        }

        public Builder network(Network network) {
            this.network = network;
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public Builder converter(Converter converter) {
            this.converter = converter;
            return this;
        }

        public Builder addHeader(String key, String value) {
            headers.add(key, value);
            return this;
        }

        public KalleConfig build() {
            return new KalleConfig(this);
        }
    }
}
