/* Stand-in for Kalle (com.yanzhenjie.kalle), the HTTP client that no registry here serves: only the members the sparring code calls, over HttpURLConnection. */
package com.yanzhenjie.kalle;

import com.yanzhenjie.kalle.download.UrlDownload;

public final class Kalle {
    private static KalleConfig sConfig;

    private Kalle() {
    }

    public static void setConfig(KalleConfig config) {
        sConfig = config;
    }

    public static KalleConfig getConfig() {
        if (sConfig == null) sConfig = KalleConfig.newBuilder().build();
        return sConfig;
    }

    public static SimpleRequest get(Url url) {
        return new SimpleRequest("GET", url.toString());
    }

    public static SimpleRequest get(String url) {
        return new SimpleRequest("GET", url);
    }

    public static SimpleRequest post(Url url) {
        return new SimpleRequest("POST", url.toString());
    }

    public static SimpleRequest post(String url) {
        return new SimpleRequest("POST", url);
    }

    public static final class Download {
        private Download() {
        }

        public static UrlDownload get(String url) {
            return new UrlDownload(url);
        }
    }
}
