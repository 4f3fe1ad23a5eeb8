package com.zalterix.sdk.course.download.logic;

import android.content.Context;

/**
 * No-op base. Subclass it and pass it to PlayLogic.registerPlay to receive video playback
 * requests.
 */
public class DownloadInfoCallback implements DownloadInfoListener {

	@Override
	public void onDownloadResultInfo(Context context,String  moduleId , String courseId , String categoryId , String path , String token) {

	}
}
