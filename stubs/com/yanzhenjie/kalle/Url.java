/* Stand-in for Kalle (com.yanzhenjie.kalle), the HTTP client that no registry here serves: only the members the sparring code calls, over HttpURLConnection. */
package com.yanzhenjie.kalle;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Url {
    private final String url;

    private Url(String url) {
        this.url = url;
    }

    public static Builder newBuilder(String url) {
        return new Builder(url);
    }

    @Override
    public String toString() {
        return url;
    }

    public static class Builder {
        private final StringBuilder path;
        private final StringBuilder query = new StringBuilder();

        Builder(String url) {
            int q = url.indexOf('?');
            if (q >= 0) {
                path = new StringBuilder(url.substring(0, q));
                query.append(url.substring(q + 1));
            } else {
                path = new StringBuilder(url);
            }
        }

        public Builder addPath(String segment) {
            if (path.length() == 0 || path.charAt(path.length() - 1) != '/') path.append('/');
            path.append(encode(segment));
            return this;
        }

        public Builder addQuery(String key, String value) {
            if (query.length() > 0) query.append('&');
            query.append(encode(key)).append('=').append(encode(value == null ? "" : value));
            return this;
        }

        public Builder addQuery(String key, long value) {
            return addQuery(key, String.valueOf(value));
        }

        public Builder addQuery(String key, int value) {
            return addQuery(key, String.valueOf(value));
        }

        public Url build() {
            return new Url(query.length() == 0 ? path.toString() : path + "?" + query);
        }

        private static String encode(String s) {
            try {
                return URLEncoder.encode(s, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                return s;
            }
        }
    }
}
