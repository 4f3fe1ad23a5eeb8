/*
 * Listener for the states of one http download, where each call names the url.
 */
package com.zalterix.sdk.course.download.nativeDowanloader;

import java.util.List;
import com.zalterix.sdk.course.download.bean.DownloadTaskInfo;

/**
 * States of a native (http) download, with the tasks that share its url.
 */
public interface NativeDownloadListener {
    /**
     * Several tasks can point at one url, so each state arrives with the whole list of those tasks
     * rather than a single one.
     */
    void onPending(String kngUrl, List<DownloadTaskInfo> onPendingList);

    void onStart(String kngUrl, List<DownloadTaskInfo> onStartList);

    void onProgress(String kngUrl, List<DownloadTaskInfo> onProgList, boolean needRefresh);

    void onStop(String kngUrl, List<DownloadTaskInfo> onStopList, boolean isDestroy);

    void onError(String kngUrl, List<DownloadTaskInfo> onErrorList);

    void onSuccess(String kngUrl, List<DownloadTaskInfo> onSuccList);
}
