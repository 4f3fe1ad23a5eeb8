/*
 * Base class with empty overloads for opening a downloaded document, so a host overrides only the
 * form it uses and the others do nothing.
 */
package com.zalterix.sdk.course.download.logic;

import android.content.Context;

/**
 * Opens a downloaded document; the host overrides the form it needs (PlayLogic.startPlayDoc calls all three).
 */
public class DownloadDocInfoCallback {
    /**
     * Fullest form: it carries the local document path (docPath) in addition to the image path and
     * its json.
     */
    public void onDownloadDocResultInfo(Context context, String packageId, String courseId, String docId, String host, String token, String type, int pageSize, String title, String imagePath, String docPath, String md5, String imgPathJson) {
    }

    public void onDownloadDocResultInfo(Context context, String packageId, String courseId, String docId, String host, String token, String type, int pageSize, String title, String imagePath, String md5, String imgPathJson) {
    }

    /**
     * Shortest form, with neither a document path nor the image path json.
     */
    public void onDownloadDocResultInfo(Context context, String packageId, String courseId, String docId, String host, String token, String type, int pageSize, String title, String imagePath, String md5) {
    }
}
