/* Stand-in for Kalle (com.yanzhenjie.kalle), the HTTP client that no registry here serves: only the members the sparring code calls, over HttpURLConnection. */
package com.yanzhenjie.kalle.simple.cache;

/** Nothing is cached by this stand-in. */
public class DiskCacheStore {
    public static Builder newBuilder(String directory) {
        return new Builder();
    }

    public static class Builder {
        public DiskCacheStore build() {
            return new DiskCacheStore();
        }
    }
}
