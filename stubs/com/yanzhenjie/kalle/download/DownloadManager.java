/* Stand-in for Kalle (com.yanzhenjie.kalle), the HTTP client that no registry here serves: only the members the sparring code calls, over HttpURLConnection. */
package com.yanzhenjie.kalle.download;

import com.yanzhenjie.kalle.Canceller;

import java.util.HashMap;
import java.util.Map;

public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();
    private final Map<Object, Canceller> running = new HashMap<>();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    synchronized void add(Object tag, Canceller canceller) {
        if (tag != null) running.put(tag, canceller);
    }

    synchronized void remove(Object tag) {
        if (tag != null) running.remove(tag);
    }

    public void cancel(Object tag) {
        Canceller c;
        synchronized (this) {
            c = running.remove(tag);
        }
        if (c != null) c.cancel();
    }
}
