package com.zalterix.sdk.course.download.logic;

import android.content.Context;

import com.zalterix.sdk.course.download.bean.DownloadItemInfo;

/**
 * Receives a clicked downloaded package together with its context.
 */
public interface DownloadPackageInfoListener {
    void onDownloadResultInfo(Context context,DownloadItemInfo downloadItemInfo);
}
