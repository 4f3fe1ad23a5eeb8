/* Stand-in for Kalle (com.yanzhenjie.kalle), the HTTP client that no registry here serves: only the members the sparring code calls, over HttpURLConnection. */
package com.yanzhenjie.kalle;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class Request {
    public final String method;
    public final String url;
    public final Headers headers = new Headers();
    public RequestBody body;
    public final Map<String, File> files = new LinkedHashMap<>();
    public Object tag;

    public Request(String method, String url) {
        this.method = method;
        this.url = url;
    }
}
