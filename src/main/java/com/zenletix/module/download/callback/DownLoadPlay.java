package com.zenletix.module.download.callback;

import android.content.Context;
import android.text.TextUtils;

import com.zenletix.R;
import com.zenletix.common.utils.OpenMedia;
import com.zalterix.base.frame.bean.KnowDetailFromApi;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.course.download.logic.DownloadInfoCallback;

import java.io.File;

/**
 * Chooses a viewer by the suffix of localkey, case-sensitively. mp4, mp3 and m3u8 go to the video
 * player and pdf to the PDF reader. Other suffixes open as an image only when docInfo's file type
 * is "image".
 */
public class DownLoadPlay extends DownloadInfoCallback {


    @Override
    public void onDownloadResultInfo(Context context, String name, String title, String localkey, String filePath, String info) {
        super.onDownloadResultInfo(context, name, title, localkey, filePath,  info);
        KnowDetailFromApi docInfo=JsonToBean.getBean(info,KnowDetailFromApi.class);
        // An empty path and a missing file both show the same file-not-exists toast.
        if (TextUtils.isEmpty(filePath)) {
            Alert.getInstance().showToast(context.getString(R.string.course_filenotexists));
            return;
        }
        final File downLoadPath = new File(filePath);
        if (downLoadPath.exists()) {
            if (localkey.endsWith(".mp4") || localkey.endsWith(".mp3") || localkey.endsWith(".m3u8")) {
                // Every viewer needs docInfo with a KnowDetailFromH5; without it an open-failure
                // toast is shown instead.
                if (docInfo == null || docInfo.getKnowDetailFromH5() == null) {
                    Alert.getInstance().showToast(context.getString(R.string.course_openfailure));
                    return;
                }
                OpenMedia.openVideo(context, filePath, docInfo,true);
            } else if (localkey.endsWith(".pdf")) {
                if (docInfo == null || docInfo.getKnowDetailFromH5() == null) {
                    Alert.getInstance().showToast(context.getString(R.string.course_openfailure));
                    return;
                }
                OpenMedia.openPDFReader(context, localkey, filePath,docInfo);
            } else if (docInfo != null && "image".equalsIgnoreCase(docInfo.getFileType())) {
                if (docInfo == null || docInfo.getKnowDetailFromH5() == null) {
                    Alert.getInstance().showToast(context.getString(R.string.course_openfailure));
                    return;

                }
                OpenMedia.gotoDisplayImagePage(context, localkey, filePath,docInfo);
            } else {
                Alert.getInstance().showToast(context.getString(R.string.course_typenotsupport));
            }
        } else {
            Alert.getInstance().showToast(context.getString(R.string.course_filenotexists));
        }
    }
}
