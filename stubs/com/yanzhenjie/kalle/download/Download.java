/* Stand-in for Kalle (com.yanzhenjie.kalle), the HTTP client that no registry here serves: only the members the sparring code calls, over HttpURLConnection. */
package com.yanzhenjie.kalle.download;

import com.yanzhenjie.kalle.Headers;

public interface Download {
    interface Policy {
        boolean allowDownload(int code, Headers headers);

        boolean oldAvailable(String path, int code, Headers headers);

        boolean isRange();
    }

    interface ProgressBar {
        void onProgress(int progress, long byteCount, long speed);
    }
}
