/* Stand-in for Kalle (com.yanzhenjie.kalle), the HTTP client that no registry here serves: only the members the sparring code calls, over HttpURLConnection. */
package com.yanzhenjie.kalle;

public interface Canceller {
    void cancel();

    boolean isCancelled();
}
