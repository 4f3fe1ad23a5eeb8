/*
 * Holds the single API address the pull side uses; getApiUrl returns whatever initUrl set last, or
 * else the default.
 */
package com.zalterix.sdk.live.pull.http;

import com.zalterix.sdk.live.lib.LiveUrlOption;

/**
 * Addresses of the live pull server's interfaces, taken from the library's URL option.
 */
public class UrlConfig {
    /**
     * Read once when the class loads; this default holds until initUrl gets a non-empty address.
     */
    private static String apiUrl = new LiveUrlOption().getApiUrl();

    private UrlConfig() {
    }

    /** A null option or an empty address keeps the address set before. */
    public static void initUrl(LiveUrlOption option) {
        if (option != null && option.getApiUrl() != null && !option.getApiUrl().isEmpty()) {
            apiUrl = option.getApiUrl();
        }
    }

    public static String getApiUrl() {
        return apiUrl;
    }
}
