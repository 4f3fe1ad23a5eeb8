/*
 * Registered as an Observer, its update reads the changed DocDownloadableItem's id and status and
 * calls the matching BaiduDocDownloadObserver method. On error or completion it also calls
 * DownloadNextDocObserver. Either callback may be null and is then skipped.
 */
package com.zalterix.sdk.course.download.baiduDocDownloader;

import com.baidu.bdocreader.downloader.DocDownloadableItem;

import java.util.Observable;
import java.util.Observer;

/**
 * Watches the Baidu SDK's document downloads and passes each state on, by document id; a
 * download that ends (done or failed) frees its slot for the next task.
 */
public class BaiduDocStatusObserver implements Observer {
    private final BaiduDocDownloadObserver observer;
    private final DownloadNextDocObserver nextDocObserver;

    public BaiduDocStatusObserver(BaiduDocDownloadObserver observer, DownloadNextDocObserver nextDocObserver) {
        this.observer = observer;
        this.nextDocObserver = nextDocObserver;
    }

    @Override
    public void update(Observable observable, Object data) {
        // Notifications from any other Observable are ignored.
        if (!(observable instanceof DocDownloadableItem)) {
            return;
        }
        DocDownloadableItem item = (DocDownloadableItem) observable;
        String docId = item.getDocId();
        switch (item.getStatus()) {
            case PENDING:
                if (observer != null) observer.onPending(docId);
                break;
            case DOWNLOADING:
                // Every progress notification sends onStart and then onProgress, so onStart
                // repeats while the download runs.
                if (observer != null) {
                    observer.onStart(docId);
                    observer.onProgress(docId, item.getProgress());
                }
                break;
            case PAUSED:
                if (observer != null) observer.onStop(docId);
                break;
            case ERROR:
                if (observer != null) observer.onError(docId, item.getFailReason());
                // The failure is reported first and then the slot is freed, so a failed task does
                // not hold up the waiting ones.
                if (nextDocObserver != null) nextDocObserver.onDownloadNextTask(docId);
                break;
            case COMPLETED:
                if (observer != null) observer.onSuccess(docId);
                if (nextDocObserver != null) nextDocObserver.onDownloadNextTask(docId);
                break;
            // Any other status sends nothing.
            default:
                break;
        }
    }
}
