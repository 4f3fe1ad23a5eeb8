/*
 * OkHttp calls writeTo when it sends the request. The file is copied into the sink in chunks of up
 * to 2048 bytes, the sink is flushed after each chunk, and the running total is posted to the
 * listener on the main thread. contentLength reads the file's length at call time, so the file
 * must not change during the upload.
 */
package com.zalterix.sdk.http.utils;

import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * The body of a file upload that reports the bytes written to the handler's onProgress.
 */
public class CountingFileRequestBody extends RequestBody {

    private static final int SEGMENT_SIZE = 2048;

    private final File file;
    private final MediaType contentType;
    private final TextHttpResponseHandler listener;

    public CountingFileRequestBody(File file, MediaType contentType, TextHttpResponseHandler listener) {
        this.file = file;
        this.contentType = contentType;
        this.listener = listener;
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long total = contentLength();
        try (Source source = Okio.source(file)) {
            long written = 0;
            long read;
            // read moves up to SEGMENT_SIZE bytes straight into the sink's buffer and returns -1
            // at the end. A 5000-byte file read in full chunks reports 2048, 4096, then 5000 out
            // of 5000.
            while ((read = source.read(sink.buffer(), SEGMENT_SIZE)) != -1) {
                written += read;
                // Flushing each chunk makes the count follow bytes passed on to the network, not
                // bytes still sitting in the buffer.
                sink.flush();
                // Copied into a final so the posted lambda reports this chunk's total and not a
                // later one.
                final long now = written;
                if (listener != null) {
                    HttpLibUtils.runOnMain(() -> listener.onProgress(now, total));
                }
            }
        }
    }
}
