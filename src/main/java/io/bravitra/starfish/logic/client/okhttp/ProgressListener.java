package io.bravitra.starfish.logic.client.okhttp;

/**
 * done is true once all bytes are written.
 */
public interface ProgressListener {
    void onProgress(long bytesWritten, long contentLength, boolean done);
}
