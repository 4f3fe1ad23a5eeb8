package io.bravitra.starfish.logic.service;

import io.bravitra.bfs.client.DownloadCallback;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import io.bravitra.starfish.logic.eventbus.file.EventDownloadFile;
import io.bravitra.starfish.logic.model.json.FileBody;

/**
 * Turns downloader progress into download-file events carrying the task's FileBody.
 */
class DownloadProgressCallback implements DownloadCallback {
    final DownloadTask task;

    DownloadProgressCallback(DownloadTask task) {
        this.task = task;
    }

    /**
     * Progress runs up to 100, so 100 means complete.
     */
    @Override
    public void onProgressUpdated(double v) {
        task.fileBody.downloadProgress = v;
        // state 1: in progress
        task.fileBody.downloadSate = FileBody.DOWNLOAD_STATE_PROGRESS;
        EventDelegate.sendEventMsg(new EventDownloadFile(task.fileBody));
        // At 100 two events go out: one with state 1, then one with state 2, so listeners see the
        // final progress before completion.
        if (v == 100) {
            // state 2: finished
            task.fileBody.downloadSate = FileBody.DOWNLOAD_STATE_SUCCESS;
            Logger.d(task.service.TAG, "[AsyncTask doInBackground] v == 100 sendEventMsg DOWNLOAD_STATE_SUCCESS");
            EventDelegate.sendEventMsg(new EventDownloadFile(task.fileBody));
        }
    }
}
