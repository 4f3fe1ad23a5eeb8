/*
 * Callback interface that receives a context and the list of download tasks that were removed.
 */
package com.zalterix.sdk.course.download.logic;

import android.content.Context;
import java.util.List;
import com.zalterix.sdk.course.download.bean.DownloadTaskInfo;

/**
 * Told of the download tasks that were deleted.
 */
public interface DownloadDeleteCallback {
    void onDownloadDeleteInfo(Context context, List<DownloadTaskInfo> list);
}
