/* Stand-in for Kalle (com.yanzhenjie.kalle), the HTTP client that no registry here serves: only the members the sparring code calls, over HttpURLConnection. */
package com.yanzhenjie.kalle.download;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.kalle.Canceller;
import com.yanzhenjie.kalle.Headers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/** Downloads one URL into a directory on a background thread; callbacks run on the main thread. */
public class UrlDownload {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String url;
    private String directory;
    private Object tag;
    private Download.ProgressBar progressBar;
    private Download.Policy policy;

    public UrlDownload(String url) {
        this.url = url;
    }

    public UrlDownload directory(String directory) {
        this.directory = directory;
        return this;
    }

    public UrlDownload tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public UrlDownload onProgress(Download.ProgressBar progressBar) {
        this.progressBar = progressBar;
        return this;
    }

    public UrlDownload policy(Download.Policy policy) {
        this.policy = policy;
        return this;
    }

    public Canceller perform(final Callback callback) {
        final boolean[] cancelled = {false};
        final Canceller canceller = new Canceller() {
            @Override
            public void cancel() {
                if (cancelled[0]) return;
                cancelled[0] = true;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCancel();
                    }
                });
            }

            @Override
            public boolean isCancelled() {
                return cancelled[0];
            }
        };
        DownloadManager.getInstance().add(tag, canceller);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                Runnable result;
                try {
                    final String path = download(cancelled);
                    result = new Runnable() {
                        @Override
                        public void run() {
                            if (!cancelled[0]) callback.onFinish(path);
                        }
                    };
                } catch (final Exception e) {
                    result = new Runnable() {
                        @Override
                        public void run() {
                            if (!cancelled[0]) callback.onException(e);
                        }
                    };
                }
                DownloadManager.getInstance().remove(tag);
                final Runnable deliver = result;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver.run();
                        callback.onEnd();
                    }
                });
            }
        }, "kalle-download");
        t.start();
        return canceller;
    }

    private String download(boolean[] cancelled) throws IOException {
        String name = url.substring(url.lastIndexOf('/') + 1);
        int q = name.indexOf('?');
        if (q >= 0) name = name.substring(0, q);
        if (name.isEmpty()) name = String.valueOf(url.hashCode());
        File dir = new File(directory);
        if (!dir.isDirectory()) dir.mkdirs();
        File target = new File(dir, name);
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            int code = conn.getResponseCode();
            Headers headers = new Headers();
            for (Map.Entry<String, List<String>> e : conn.getHeaderFields().entrySet()) {
                if (e.getKey() == null) continue;
                for (String v : e.getValue()) headers.add(e.getKey(), v);
            }
            if (target.exists() && policy != null && policy.oldAvailable(target.getAbsolutePath(), code, headers)) {
                return target.getAbsolutePath();
            }
            if (code >= 400 || (policy != null && !policy.allowDownload(code, headers))) {
                throw new IOException("Download refused, code " + code);
            }
            long total = conn.getContentLength();
            InputStream in = conn.getInputStream();
            // The file is always rewritten from its first byte and policy.isRange() is never
            // asked, whereas Kalle resumes a partly downloaded file with a range request when the
            // policy allows it.
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] b = new byte[8192];
                long done = 0;
                int n;
                while ((n = in.read(b)) != -1) {
                    if (cancelled[0]) throw new IOException("Cancelled");
                    out.write(b, 0, n);
                    done += n;
                    // Speed is always passed as 0 here, while Kalle works out the transfer speed
                    // and reports it through this argument.
                    if (progressBar != null && total > 0) progressBar.onProgress((int) (done * 100 / total), done, 0);
                }
            } finally {
                out.close();
                in.close();
            }
            return target.getAbsolutePath();
        } finally {
            conn.disconnect();
        }
    }
}
