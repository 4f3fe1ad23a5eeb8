/*
 * Runs one file download off the main thread. onPreExecute marks the FileBody as started and sends
 * an event. doInBackground blocks in BfsDownloader.download while the downloader is listed in the
 * service's table. onPostExecute sends an event only on failure.
 */
package io.bravitra.starfish.logic.service;

import android.os.AsyncTask;

import io.bravitra.bfs.client.BfsDownloader;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.logic.config.FileSystem;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import io.bravitra.starfish.logic.eventbus.file.EventDownloadFile;
import io.bravitra.starfish.logic.model.json.FileBody;

/**
 * Downloads one file of DownLoadService with a BfsDownloader, kept in the service's table under
 * the file's url so that it can be paused, resumed and stopped. Progress goes out as
 * EventDownloadFile (DownloadProgressCallback); a failure as state DOWNLOAD_STATE_FAILURE.
 */
class DownloadTask extends AsyncTask<Void, Void, Boolean> {
    final DownLoadService service;
    final FileBody fileBody;

    DownloadTask(DownLoadService service, FileBody fileBody) {
        this.service = service;
        this.fileBody = fileBody;
    }

    @Override
    protected void onPreExecute() {
        // Runs on the main thread before doInBackground, so listeners see the start state before
        // any progress event.
        fileBody.downloadSate = FileBody.DOWNLOAD_STATE_START;
        EventDelegate.sendEventMsg(new EventDownloadFile(fileBody));
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        BfsDownloader downloader = null;
        try {
            downloader = new BfsDownloader(fileBody.url, FileSystem.getOfficeFilePath() + fileBody.name,
                    FileSystem.getIniPath(), new DownloadProgressCallback(this));
            // Listed before download starts, because download blocks until it is done and the
            // service must be able to reach the downloader by url in the meantime.
            service.downHashTable.put(fileBody.url, downloader);
            downloader.download();
            return true;
        } catch (Exception e) {
            Logger.logException(e);
            return false;
        } finally {
            // Removes the entry only if it is still this downloader, so a newer task for the same
            // url that replaced it keeps its entry. If the constructor threw, downloader is null
            // and nothing was added.
            if (downloader != null && service.downHashTable.get(fileBody.url) == downloader) {
                service.downHashTable.remove(fileBody.url);
            }
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (!success) {
            fileBody.downloadSate = FileBody.DOWNLOAD_STATE_FAILURE;
            EventDelegate.sendEventMsg(new EventDownloadFile(fileBody));
        }
    }
}
