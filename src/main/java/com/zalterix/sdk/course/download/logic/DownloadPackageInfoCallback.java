package com.zalterix.sdk.course.download.logic;

import android.content.Context;

import com.zalterix.sdk.course.download.bean.DownloadItemInfo;

/**
 * No-op base. Once registered through registerPlayPackage, package clicks go here instead of
 * opening the item activity.
 */
public class DownloadPackageInfoCallback implements DownloadPackageInfoListener {

	@Override
	public void onDownloadResultInfo(Context context,DownloadItemInfo downloadItemInfo) {

	}
}
