/*
 * Adds only an overridable progress hook, which CountingFileRequestBody calls on the main thread
 * while it writes an upload.
 */
package com.zalterix.sdk.http.Interface;

/**
 * Callback of an upload or download: the text callback plus progress in bytes.
 */
public class FileHttpResponseHandler extends TextHttpResponseHandler {

    @Override
    public void onProgress(double current, double total) {
    }
}
