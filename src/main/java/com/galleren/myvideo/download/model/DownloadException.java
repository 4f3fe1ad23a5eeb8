/*
 * Carries a numeric error code with a download failure and also puts the code into the exception's
 * message.
 */
package com.galleren.myvideo.download.model;

/**
 * A failed download, told by its error code (1 no url, 2 no context, 3 no network, 5 storage not
 * writable, 6 connect timeout, 7 read timeout, 8 not found, 9 not enough space, 256 other).
 */
public class DownloadException extends Exception {
    private final int mErrorCode;

    public DownloadException(int errorCode) {
        super("download error " + errorCode);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
