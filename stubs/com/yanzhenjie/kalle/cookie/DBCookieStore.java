/* Stand-in for Kalle (com.yanzhenjie.kalle), the HTTP client that no registry here serves: only the members the sparring code calls, over HttpURLConnection. */
package com.yanzhenjie.kalle.cookie;

import android.content.Context;

/** Cookies are not kept by this stand-in. */
public class DBCookieStore {
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        public DBCookieStore build() {
            return new DBCookieStore();
        }
    }
}
