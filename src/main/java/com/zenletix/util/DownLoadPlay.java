package com.zenletix.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.zenletix.R;
import com.zenletix.activity.NativeLoadActivity;
import com.zenletix.download.entity.CourseWareInfo;
import com.zenletix.play.PDFViewActivity;
import com.zenletix.play.VideoPlayActivity;
import com.zalterix.http.HttpUtil;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.course.download.logic.DownloadInfoCallback;

import java.io.File;

/** 下载内容播放 */
public class DownLoadPlay extends DownloadInfoCallback {
    /**
     * Picks a local viewer for a finished download from the remote URL's extension; the local file
     * path decides only whether anything opens at all.
     */
    @Override
    public void onDownloadResultInfo(Context context, String kngid, String title, String kngurl, String kngURI,
            String courseWare) {
        super.onDownloadResultInfo(context, kngid, title, kngurl, kngURI, courseWare);
        // courseWare is JSON; a malformed or null payload leaves courseWareInfos null, and every
        // branch below dereferences it.
        CourseWareInfo courseWareInfos = HttpUtil.getGson().fromJson(courseWare, CourseWareInfo.class);
        Log.i("courseWare:" + courseWare);
        if (new File(kngURI).exists()){
            // Audio, video and HLS playlists all go to the video player; the check is case
            // sensitive, so ".MP4" falls through to the image or unsupported branch.
            if (kngurl.endsWith(".mp4")
                || kngurl.endsWith(".mp3") || kngurl.endsWith(".m3u8")){
                openVideo(context,kngurl,kngURI,courseWareInfos);
            }else if(kngurl.endsWith(".pdf")){
                openPDFReader(context,kngurl,kngURI,courseWareInfos.getTitle(),courseWareInfos.getKnowledgeFileUrl(),courseWareInfos.getId(),courseWareInfos.getSourceType(),courseWareInfos.getSourceId(),courseWareInfos.getCourseId(),courseWareInfos.getStandardStudyHours());
            }else{
                // Anything neither media nor PDF opens only if the file type is "image"; a null
                // file type throws here.
                if (courseWareInfos.getFileType().equalsIgnoreCase("image"))
                    gotoDisplayImagePage(context,courseWareInfos.getTitle(),kngurl,kngURI,courseWareInfos);
                else
                    Alert.getInstance().showToast(context.getString(R.string.common_msg_pdfnotsupport));
            }
        }else {
            Alert.getInstance().showToast(context.getString(R.string.common_msg_videofilenotexist));
        }

    }

    /**
     * Starts the video player on the local file, resuming from the saved position for this course,
     * path and source type.
     */
    public void openVideo(Context context, String kngurl, String kngURI,
                          CourseWareInfo courseWareInfos) {
        // Closes any running player first so only one VideoPlayActivity instance is alive.
        AppManager.getAppManager().finishActivity(VideoPlayActivity.class);
        Intent it = new Intent(context, VideoPlayActivity.class);
        // Required because context may be a non-Activity context here.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("url", kngURI);
        bundle.putString("weburl", kngurl);
        bundle.putString("id",courseWareInfos.getId());
        // Resume position is looked up by local path, so it must match the key
        // saveVideoHistoryPosition was given.
        bundle.putLong("current", StudyUtils.getVideoHistoryPosition(courseWareInfos.getCourseId(),kngURI,courseWareInfos.getSourceType()));
        bundle.putString("cousename", courseWareInfos.getTitle());

        bundle.putInt("sourceType", courseWareInfos.getSourceType());
        // Study hours that are not an integer string are sent as 0 instead of throwing on parse.
        bundle.putInt("standardStudyHours", UtilCommon.isInteger(courseWareInfos.getStandardStudyHours())?Integer.parseInt(courseWareInfos.getStandardStudyHours()):0);
        bundle.putString("pid", courseWareInfos.getSourceId());
        bundle.putString("cid", courseWareInfos.getCourseId());
        bundle.putBoolean("isLocal",true);
        it.putExtras(bundle);
        context.startActivity(it);
    }

    /**
     * 打开 PDF  本地
     */
    public void openPDFReader(Context context, String kngurl, String pdfUri, String title, String url, String id, int sourceType, String pid, String cid, String sh){
        // The file is checked again because this method is public and can be called without the
        // caller's check.
        File file = new File(pdfUri);
        if (file.exists()) {
            // ACTION_VIEW with a file URI, but setClass below pins the target to PDFViewActivity.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(file));
            intent.putExtra("title",title);
            intent.putExtra("url",url);
            intent.putExtra("weburl",kngurl);
            intent.putExtra("KnowledgeID",id);
            intent.putExtra("pid",pid);
            intent.putExtra("cid",cid);
            intent.putExtra("sourceType",sourceType);
            intent.putExtra("standardStudyHours", UtilCommon.isInteger(sh)?Integer.parseInt(sh):0);
            intent.putExtra("isLocal",true);
            intent.setClass(context, PDFViewActivity.class);
            // Required because context may be a non-Activity context here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            Alert.getInstance().showToast(context.getString(R.string.common_msg_pdfnotsupport));
        }
    }

    /**
     * 打开图片 本地
     */
    private void gotoDisplayImagePage(Context context, String title, String kngurl, String pdfUri, CourseWareInfo courseWareInfos) {
        // Image viewer gets the local path as "url" and the remote one as "weburl", the same split
        // used for video and PDF.
        Intent it = new Intent(context, NativeLoadActivity.class);
        it.putExtra("title", title);
        it.putExtra("url", pdfUri);
        it.putExtra("weburl", kngurl);
        it.putExtra("KnowledgeID", courseWareInfos.getId());
        it.putExtra("pid",courseWareInfos.getSourceId());
        it.putExtra("cid",courseWareInfos.getCourseId());
        it.putExtra("sourceType", courseWareInfos.getSourceType());
        it.putExtra("whichTag", "image");
        // Required because context may be a non-Activity context here.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.putExtra("isLocal",true);
        context.startActivity(it);
    }

}
