package com.zenletix.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenletix.R;
import com.zenletix.module.play.activity.NativeLoadActivity;
import com.zenletix.module.play.activity.PDFViewActivity;
import com.zenletix.module.play.activity.NewVideoPlayActivity;
import com.zalterix.base.frame.bean.KnowDetailFromApi;
import com.zalterix.base.frame.bean.KnowDetailFromH5;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.log.AppManager;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.course.bplayer.logic.PlaymoduleLogic;
import com.zalterix.sdk.course.download.logic.DownloadInfoCallback;

import java.io.File;

/**
 * Opens a downloaded knowledge file by the extension of its url: video/audio, PDF, or image by
 * file type.
 */
public class DownLoadPlay extends DownloadInfoCallback {

    @Override
    public void onDownloadResultInfo(Context context, String KngId, String KngTitle,
                                     String kngurl, String uri, String KngObjStr) {
        super.onDownloadResultInfo(context, KngId, KngTitle, kngurl, uri, KngObjStr);
        // Knowledge metadata comes from the JSON string; it may be null, and each branch checks
        // for that before use.
        KnowDetailFromApi knowDetailFromApi= JsonToBean.getBean(KngObjStr, KnowDetailFromApi.class);
        if (!TextUtils.isEmpty(uri)) {
            File file = new File(uri);
            if(file.exists()){
                // mp4, mp3 and m3u8 all go to the video player.
                if (kngurl.endsWith(".mp4") || kngurl.endsWith(".mp3") || kngurl.endsWith(".m3u8") ) {
                    if(knowDetailFromApi != null && knowDetailFromApi.getKnowDetailFromH5() != null){
                        openVideo(context, kngurl, uri, knowDetailFromApi);
                    }else{
                        Alert.getInstance().showToast(context.getString(R.string.common_msg_videoopenfailed));
                    }

                } else if(kngurl.endsWith(".pdf")) {
                    if(knowDetailFromApi != null && knowDetailFromApi.getKnowDetailFromH5() != null){
                        openPDFReader(context, kngurl, uri, knowDetailFromApi);
                    }else{
                        Alert.getInstance().showToast(context.getString(R.string.common_msg_pdfopenfailed));
                    }
                } else {
                    // Other extensions open only when the file type is "image".
                    if(knowDetailFromApi != null && "image".equalsIgnoreCase(knowDetailFromApi.getFileType())){
                        if(knowDetailFromApi.getKnowDetailFromH5() != null){
                            gotoDisplayImagePage(context, kngurl, uri, knowDetailFromApi);
                        }else{
                            Alert.getInstance().showToast(context.getString(R.string.common_msg_pdfopenfailed));
                        }
                    }else{
                        Alert.getInstance().showToast(context.getString(R.string.common_msg_pdfnotsupport));
                    }

                }
            } else {
                Alert.getInstance().showToast(context.getString(R.string.common_msg_videofilenotexist));
            }
        } else {
            Alert.getInstance().showToast(context.getString(R.string.common_msg_videofilenotexist));
        }
    }

    public void openVideo(Context context, String kngurl, String uri, KnowDetailFromApi knowDetailFromApi) {
        // Closes any open player first so only one plays.
        AppManager.getAppManager().finishActivity(NewVideoPlayActivity.class);
        //本地路径
        knowDetailFromApi.setKnowledgeFileUrl(uri);
        PlaymoduleLogic.getIns(context).getPlayerSession().setShowBackBtn(true);
        // 开始播放器
        Intent intent = new Intent(context, NewVideoPlayActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        long current = 0;

        // Never true when called from onDownloadResultInfo, which already checks this; it guards
        // direct callers.
        if(knowDetailFromApi.getKnowDetailFromH5() == null){
            KnowDetailFromH5 knowDetailFromH5 = new KnowDetailFromH5();
            knowDetailFromApi.setKnowDetailFromH5(knowDetailFromH5);
        }

        // new-model knowledge is keyed by its id, others by the local file path
        if(knowDetailFromApi.getIsNewModel()==1){
            // A non-integer T is passed as 0.
            current = StudyUtils.getKnowledgeHistoryPosition(knowDetailFromApi.getKnowDetailFromH5().getCid(), knowDetailFromApi.getKnowDetailFromH5().getId(),
                    com.zalterix.base.frame.utils.Utils.isInteger(knowDetailFromApi.getKnowDetailFromH5().getT())?Integer.parseInt(knowDetailFromApi.getKnowDetailFromH5().getT()):0,
                    knowDetailFromApi.getKnowDetailFromH5().getPid());
        }else{
            current = StudyUtils.getKnowledgeHistoryPosition(knowDetailFromApi.getKnowDetailFromH5().getCid(), uri,
                    com.zalterix.base.frame.utils.Utils.isInteger(knowDetailFromApi.getKnowDetailFromH5().getT())?Integer.parseInt(knowDetailFromApi.getKnowDetailFromH5().getT()):0,
                    knowDetailFromApi.getKnowDetailFromH5().getPid());
        }

        Bundle bd = new Bundle();
        bd.putLong("current", current);
        bd.putSerializable("videoInfo", knowDetailFromApi);
        bd.putBoolean("isLocal", true);
        bd.putBoolean("isFullScreen", true);//是否是全屏播放
        intent.putExtras(bd);
        context.startActivity(intent);
    }

    public void openPDFReader(Context context, String kngurl, String uri, KnowDetailFromApi knowDetailFromApi) {
        File file = new File(uri);
        if (file.exists()) {
            Intent intent = new Intent();
            intent.putExtra("docInfo", knowDetailFromApi);
            intent.putExtra("url", uri);
            intent.putExtra("isLocal", true);

            intent.setClass(context, PDFViewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            Alert.getInstance().showToast(context.getString(R.string.common_msg_pdfnotsupport));
        }
    }

    private void gotoDisplayImagePage(Context context, String kngurl, String uri, KnowDetailFromApi knowDetailFromApi) {
        Intent intent = new Intent(context, NativeLoadActivity.class);
        knowDetailFromApi.setKnowledgeFileUrl("file://"+uri);
        intent.putExtra("picArticleInfo", knowDetailFromApi);
        intent.putExtra("whichTag", "image");
        intent.putExtra("isLocal", true);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
