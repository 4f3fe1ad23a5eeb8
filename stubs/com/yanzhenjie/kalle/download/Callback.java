/* Stand-in for Kalle (com.yanzhenjie.kalle), the HTTP client that no registry here serves: only the members the sparring code calls, over HttpURLConnection. */
package com.yanzhenjie.kalle.download;

public interface Callback {
    void onStart();

    void onException(Exception e);

    void onCancel();

    void onFinish(String path);

    void onEnd();
}
