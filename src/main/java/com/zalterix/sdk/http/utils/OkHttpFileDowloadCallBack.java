/*
 * Serves as the OkHttp callback of a file download. The constructor posts onStart to the main
 * thread, and onResponse streams the body into the target file, posting onProgress after every
 * chunk with the bytes written so far and the expected total. A failed call, a non-2xx status, a
 * missing body or a write error all end in fail, which tells the interceptor and then posts
 * onFailure and onFinish. A completed write tells the interceptor and posts onSuccess with the
 * file's absolute path, then onFinish.
 */
package com.zalterix.sdk.http.utils;

import android.content.Context;

import com.zalterix.sdk.http.Interface.FileHttpResponseHandler;
import com.zalterix.sdk.http.Interface.HttpCallBackInterceptor;
import com.zalterix.sdk.http.model.HttpInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Completes a download: writes the body into the file from startPos on (a resumed download asks
 * for the rest with a range header) and reports progress, then success with the file's path.
 */
public class OkHttpFileDowloadCallBack implements Callback {

    private final Context context;
    private final HttpCallBackInterceptor interceptor;
    private final String url;
    private final Map<String, String> heads;
    private final File file;
    private final long startPos;
    private final FileHttpResponseHandler callBack;

    public OkHttpFileDowloadCallBack(Context context, HttpCallBackInterceptor interceptor, String url, Map<String, String> heads,
                                     String body, File file, long startPos, FileHttpResponseHandler callBack) {
        this.context = context;
        this.interceptor = interceptor;
        this.url = url;
        this.heads = heads;
        this.file = file;
        this.startPos = startPos;
        this.callBack = callBack;
        if (callBack != null) {
            HttpLibUtils.runOnMain(callBack::onStart);
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Every call failure, cancelled or not, reaches the handler as onFailure with status 0.
        fail(0, e.toString(), e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        final int code = response.code();
        // The error body, if any, is read as text so the handler sees the server's message along
        // with the status.
        if (!response.isSuccessful() || response.body() == null) {
            String text = response.body() != null ? response.body().string() : "";
            response.close();
            fail(code, text, new IOException("HTTP " + code));
            return;
        }
        // 206 means the server sends only the rest of the file.
        long offset = code == 206 ? startPos : 0;
        // total counts the whole file: e.g. startPos 1000 with a 206 whose body is 4000 bytes
        // gives 5000, so progress runs from 1000 to 5000; any other 2xx starts over from byte 0.
        final long total = offset + response.body().contentLength();
        try (InputStream in = response.body().byteStream(); RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // A full download truncates first, so an older, longer file leaves no stale tail
            // behind.
            if (offset == 0) {
                out.setLength(0);
            }
            // Writing starts at the offset, so on a 206 the new bytes follow the ones kept from
            // the earlier attempt.
            out.seek(offset);
            byte[] buf = new byte[8192];
            long done = offset;
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                done += n;
                // Copied into a final local because the lambda runs later on the main thread while
                // done keeps changing.
                final long now = done;
                if (callBack != null) {
                    // One post per read, so progress arrives in steps of at most 8192 bytes and
                    // may be uneven.
                    HttpLibUtils.runOnMain(() -> callBack.onProgress(now, total));
                }
            }
        } catch (IOException e) {
            fail(code, e.toString(), e);
            return;
        } finally {
            response.close();
        }
        // The success info carries the request headers only; the interceptor and the handler both
        // get the file's absolute path as the text.
        final HttpInfo info = new HttpInfo(url, code);
        info.setRequestHeaders(heads);
        if (interceptor != null) {
            interceptor.SuccessMessage(context, code, info, file.getAbsolutePath(), "");
        }
        if (callBack != null) {
            HttpLibUtils.runOnMain(() -> {
                callBack.onSuccess(code, info, file.getAbsolutePath(), "");
                callBack.onFinish();
            });
        }
    }

    /**
     * Failure info carries only the URL and status; text is either the error body or the
     * exception's text.
     */
    private void fail(final int code, final String text, final Throwable t) {
        final HttpInfo info = new HttpInfo(url, code);
        if (interceptor != null) {
            interceptor.FailureMessage(context, code, info, text, t);
        }
        if (callBack != null) {
            HttpLibUtils.runOnMain(() -> {
                callBack.onFailure(code, info, text, t);
                callBack.onFinish();
            });
        }
    }
}
