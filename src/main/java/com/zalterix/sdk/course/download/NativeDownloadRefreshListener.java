package com.zalterix.sdk.course.download;

import com.zalterix.sdk.course.download.bean.DownloadTaskInfo;
import com.zalterix.sdk.course.download.logic.DownLoadLogic;
import com.zalterix.sdk.course.download.nativeDowanloader.NativeDownloadListener;

import java.util.List;

/**
 * Forwards native downloader events to an optional DownloadStatusListener; every event except
 * progress also refreshes the shared download list.
 */
public class NativeDownloadRefreshListener implements NativeDownloadListener {

    private DownloadStatusListener downloadStatusListener;

    public NativeDownloadRefreshListener(DownloadStatusListener downloadStatusListener) {
        this.downloadStatusListener = downloadStatusListener;
    }

    @Override
    public void onPending(String url, List<DownloadTaskInfo> sqlDownloadInfoList) {
        if (null != downloadStatusListener) {
            downloadStatusListener.onPending(url);
        }
        //刷新列表
        DownLoadLogic.getIns().refresh();
    }

    @Override
    public void onStart(String url, List<DownloadTaskInfo> sqlDownloadInfoList) {
        if (null != downloadStatusListener) {
            downloadStatusListener.onStart(url);
        }
        //刷新列表
        DownLoadLogic.getIns().refresh();
    }

    @Override
    public void onProgress(String url, List<DownloadTaskInfo> sqlDownloadInfoList, boolean isSupportBreakpoint) {
        // A null or empty list yields no progress callback at all, even for a known url.
        if(sqlDownloadInfoList == null || sqlDownloadInfoList.isEmpty()){ return; }
        for (DownloadTaskInfo sqlDownloadInfo : sqlDownloadInfoList) {
            if (!url.equals(sqlDownloadInfo.getKngUrl())) {
                continue;
            }

            // Every entry whose url matches takes its sizes from the first entry, so index 0 is
            // treated as the current progress for this url.
            sqlDownloadInfo.setDownloadedSize(sqlDownloadInfoList.get(0).getDownloadedSize());
            sqlDownloadInfo.setTotalSize(sqlDownloadInfoList.get(0).getTotalSize());

            if (null != downloadStatusListener) {
                // Integer percent from long math: 512 of 2048 bytes gives 100*512/2048 = 25. A
                // total size of zero reports 0.
                float programProg = sqlDownloadInfoList.get(0).getTotalSize() > 0
                        ? 100L * sqlDownloadInfoList.get(0).getDownloadedSize() / sqlDownloadInfoList.get(0).getTotalSize() : 0;
                downloadStatusListener.onProgress(url, programProg);
            }
        }
    }

    @Override
    public void onStop(String url, List<DownloadTaskInfo> sqlDownloadInfoList, boolean isSupportBreakpoint) {
        if (null != downloadStatusListener) {
            downloadStatusListener.onStop(url);
        }
        //刷新列表
        DownLoadLogic.getIns().refresh();
    }

    @Override
    public void onError(String url, List<DownloadTaskInfo> sqlDownloadInfoList) {
        if (null != downloadStatusListener) {
            downloadStatusListener.onError(url, "download error");
        }
        //刷新列表
        DownLoadLogic.getIns().refresh();
    }

    @Override
    public void onSuccess(String url, List<DownloadTaskInfo> sqlDownloadInfoList) {

        if (null != downloadStatusListener) {
            downloadStatusListener.onSuccess(url);
        }

        //刷新列表
        DownLoadLogic.getIns().refresh();

        // The listener and list refresh run before this check, so they still fire when the list is
        // null or empty.
        if(sqlDownloadInfoList == null || sqlDownloadInfoList.isEmpty()){ return; }
        for(DownloadTaskInfo downloadTaskInfo : sqlDownloadInfoList){
            // Null entries are skipped; every other entry gets its own completion refresh keyed by
            // course id and url.
            if(downloadTaskInfo == null){ continue; }
            String packageId = downloadTaskInfo.getCourseId();
            String downloadUrl = downloadTaskInfo.getKngUrl();
            DownLoadLogic.getIns().refreshCompleteUI(packageId, downloadUrl);
        }
    }


}
