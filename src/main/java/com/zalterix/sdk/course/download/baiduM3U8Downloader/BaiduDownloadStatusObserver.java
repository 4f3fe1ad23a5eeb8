/*
 * Registered as an Observer, its update reads the changed DownloadableVideoItem's url and status
 * and calls the matching BaiduM3U8DownloadListener method. On error or completion it also calls
 * DownloadNextTaskListener with that url. Null callbacks are skipped.
 */
package com.zalterix.sdk.course.download.baiduM3U8Downloader;

import com.baidu.cloud.media.download.DownloadableVideoItem;
import com.zalterix.sdk.course.download.DownloadNextTaskListener;

import java.util.Observable;
import java.util.Observer;

/**
 * Watches the Baidu SDK's m3u8 downloads and passes each state on, by url; a download that ends
 * (done or failed) frees its slot for the next task.
 */
public class BaiduDownloadStatusObserver implements Observer {
    private final BaiduM3U8DownloadListener listener;
    private final DownloadNextTaskListener nextTaskListener;

    public BaiduDownloadStatusObserver(BaiduM3U8DownloadListener listener, DownloadNextTaskListener nextTaskListener) {
        this.listener = listener;
        this.nextTaskListener = nextTaskListener;
    }

    @Override
    public void update(Observable observable, Object data) {
        // Notifications from other Observables are dropped.
        if (!(observable instanceof DownloadableVideoItem)) {
            return;
        }
        DownloadableVideoItem item = (DownloadableVideoItem) observable;
        String url = item.getUrl();
        switch (item.getStatus()) {
            case PENDING:
                if (listener != null) listener.onPending(url);
                break;
            case DOWNLOADING:
                // Every progress notification sends onStart and then onProgress, so onStart
                // arrives again with each update.
                if (listener != null) {
                    listener.onStart(url);
                    listener.onProgress(url, item.getProgress());
                }
                break;
            case PAUSED:
                if (listener != null) listener.onStop(url);
                break;
            case ERROR:
                if (listener != null) listener.onError(url, item.getFailReason());
                // Ending the task on failure as well as on success means a failed download still
                // lets the next waiting one start.
                if (nextTaskListener != null) nextTaskListener.onDownloadNextTask(url);
                break;
            case COMPLETED:
                if (listener != null) listener.onSuccess(url);
                if (nextTaskListener != null) nextTaskListener.onDownloadNextTask(url);
                break;
            // Other statuses send nothing.
            default:
                break;
        }
    }
}
