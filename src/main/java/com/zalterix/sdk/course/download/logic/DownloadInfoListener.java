/*
 * Interface the host implements to play a downloaded video from its local path, given module,
 * course, category and token.
 */
package com.zalterix.sdk.course.download.logic;

import android.content.Context;

/**
 * Opens a downloaded video.
 */
public interface DownloadInfoListener {
    void onDownloadResultInfo(Context context, String moduleId, String courseId, String categoryId, String path, String token);
}
