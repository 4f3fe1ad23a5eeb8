/*
 * Downloads one file over HTTP, resuming from a byte offset when one is set. open must be called
 * first to set the url, the local name and the offset. create then sends a GET through
 * OkHttpUtils, checks the response, and wraps the body in a stream that counts bytes as the caller
 * reads them and reports a percentage to the callback. The caller owns the returned stream and
 * must close it, which also releases the response.
 */
package io.bravitra.starfish.logic.downloader;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import io.bravitra.bfs.client.DownloadCallback;
import io.bravitra.starfish.logic.client.okhttp.OkHttpUtils;
import okhttp3.Response;

/**
 * One download channel: open names the url, the local name and the byte to start from; create
 * sends the request and hands back the body as a stream that reports the percentage read.
 */
public class BlockDownloadTask {

    private String url;
    private String name;
    private long offset;

    public void open(String url, String name, long offset) {
        this.url = url;
        this.name = name;
        this.offset = offset;
    }

    public String getName() {
        return name;
    }

    public InputStream create(final DownloadCallback callback) throws IOException {
        HashMap<String, String> header = new HashMap<>();
        // An offset of 0 asks for the whole file; for example, offset 1000 sends "bytes=1000-".
        if (offset > 0) {
            header.put("Range", "bytes=" + offset + "-");
        }
        Response response = OkHttpUtils.get().url(url).headers(header).build().execute();
        // For a resumed download only 206 Partial Content is accepted. A plain 200 means the
        // server ignored Range and would send the file from byte 0, which would corrupt data
        // appended after the offset.
        if (!response.isSuccessful() || response.body() == null || (offset > 0 && response.code() != 206)) {
            response.close();
            throw new IOException("download failed, status code:" + response.code());
        }
        // With a Range request this is the length of the remaining part, so progress counts from
        // the offset. For example, with offset 1000 and a 5000-byte file, the body is 4000 bytes,
        // and 2000 bytes read report 50. An unknown length of -1 means nothing is reported.
        final long total = response.body().contentLength();
        return new FilterInputStream(response.body().byteStream()) {
            private long read;

            private void report(long n) {
                if (n > 0 && total > 0 && callback != null) {
                    read += n;
                    // Capped at 100 in case the body turns out longer than its declared length.
                    callback.onProgressUpdated(Math.min(100.0, read * 100.0 / total));
                }
            }

            @Override
            public int read() throws IOException {
                int b = super.read();
                // End of stream returns -1, which reports 0 and so adds nothing.
                report(b >= 0 ? 1 : 0);
                return b;
            }

            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                int n = super.read(b, off, len);
                // An n of -1 at end of stream, or 0, is ignored by report.
                report(n);
                return n;
            }
        };
    }
}
