/*
 * Keeps the download queue in memory and mirrors every state change to the courseware rows through
 * DBHelperDao. Callers get an item with getDownloadItemByDownloadUrl and queue it with
 * addProgramTask. start wraps the caller's listener so that each callback first updates the item
 * and the database. finished, reached on error or completion, frees the slot and starts the
 * earliest waiting file. Pause and delete remove a url from mRunning before interrupting it, so
 * its later callbacks change nothing.
 */
package com.galleren.myvideo.download;

import android.content.Context;
import android.os.AsyncTask;

import com.galleren.myvideo.download.model.DownloadException;
import com.galleren.myvideo.download.model.DownloadItem;
import com.zenletix.download.db.DBHelperDao;
import com.zenletix.download.db.DBHelperDaoImp;
import com.zenletix.download.entity.CourseWare;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The older download queue: one file downloads at a time (AsyncFileDownloader), the others wait.
 * Each file's state and sizes are kept on its courseware row of the download database, so the
 * list shows them again after a restart.
 */
public class DownloadManager {
    private static DownloadManager instance;
    private final Context mContext;
    private final DBHelperDao mDao;
    /**
     * Every item known by url, in the order first added; that order decides which waiting file
     * starts next.
     */
    private final Map<String, DownloadItem> mItems = new LinkedHashMap<>();
    /**
     * Urls with a downloader working now; finished only acts on urls still listed here.
     */
    private final Map<String, AsyncFileDownloader> mRunning = new LinkedHashMap<>();

    private DownloadManager(Context context) {
        mContext = context.getApplicationContext();
        mDao = new DBHelperDaoImp(mContext);
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    /** The queued item of this url, else one built from its courseware row, else null. */
    synchronized DownloadItem findDownloadItem(String url) {
        DownloadItem item = mItems.get(url);
        if (item == null) {
            CourseWare ware = mDao.getCourseWare(url);
            if (ware != null) {
                item = new DownloadItem();
                item.setId(ware.id);
                item.setDownloadUrl(url);
                item.setDownloadStatus(ware.getDownloadstatus());
                item.setDownloadedSize(ware.currentSize);
                item.setTotalSize(ware.totalSize);
                // Cached, so later calls return this same object and state changes show on it.
                mItems.put(url, item);
            }
        }
        return item;
    }

    /** The item of this url: the known one, or a new waiting one. */
    public synchronized DownloadItem getDownloadItemByDownloadUrl(String id, String url) {
        DownloadItem item = findDownloadItem(url);
        if (item == null) {
            item = new DownloadItem();
            item.setId(id);
            // Not put on the queue until addProgramTask; it starts out as waiting.
            item.setDownloadUrl(url);
        }
        return item;
    }

    /** Queues the item; it starts at once when no other file is downloading. */
    public synchronized void addProgramTask(DownloadItem item, AsyncFileDownloader.DownloadStatusListener listener) {
        mItems.put(item.getDownloadUrl(), item);
        if (mRunning.isEmpty()) {
            // Only an item started here gets the caller's listener. An item that waits is later
            // started with no listener, so that caller hears nothing about it.
            start(item, listener);
        } else {
            setStatus(item, DownloadItem.STATUS_WAITING);
        }
    }

    public synchronized void startProgramTask(String url) {
        DownloadItem item = findDownloadItem(url);
        // Starts the file whether or not another is downloading. Only a url already running is
        // skipped, as is one that is neither queued nor in the database.
        if (item != null && !mRunning.containsKey(url)) {
            start(item, null);
        }
    }

    public synchronized void pauseProgramTask(String url) {
        // Removing the url first makes finished ignore whatever the interrupted downloader reports
        // afterwards, so the status stays paused; pausing starts no waiting file.
        AsyncFileDownloader downloader = mRunning.remove(url);
        if (downloader != null) {
            downloader.interrupt();
        }
        DownloadItem item = mItems.get(url);
        if (item != null) {
            setStatus(item, DownloadItem.STATUS_PAUSED);
        }
    }

    public synchronized void pauseAllProgramTask() {
        // Copies the keys, since pauseProgramTask removes from mRunning while the loop runs.
        for (String url : mRunning.keySet().toArray(new String[0])) {
            pauseProgramTask(url);
        }
    }

    /** Stops the file's download and takes it off the queue. */
    public synchronized void deleteOneProgramTasks(String url) {
        AsyncFileDownloader downloader = mRunning.remove(url);
        if (downloader != null) {
            downloader.interrupt();
        }
        mItems.remove(url);
        // Only deleting the running file frees the slot, so only then does the next waiting file
        // start.
        if (downloader != null) {
            for (DownloadItem next : mItems.values()) {
                if (next.getDownloadStatus() == DownloadItem.STATUS_WAITING) {
                    start(next, null);
                    break;
                }
            }
        }
    }

    private void start(final DownloadItem item, final AsyncFileDownloader.DownloadStatusListener listener) {
        // Marked downloading and saved before the downloader exists, so the list shows the new
        // state at once.
        setStatus(item, DownloadItem.STATUS_DOWNLOADING);
        AsyncFileDownloader downloader = new AsyncFileDownloader(mContext, item.getDownloadUrl(), new AsyncFileDownloader.DownloadStatusListener() {
            @Override
            public void onStart(String url) {
                if (listener != null) listener.onStart(url);
            }

            @Override
            public void onStop(String url) {
                if (listener != null) listener.onStop(url);
            }

            @Override
            public void onError(String url, DownloadException e) {
                finished(item, DownloadItem.STATUS_FAILED);
                if (listener != null) listener.onError(url, e);
            }

            @Override
            public void onFinish(String url) {
                // A known total is copied into the downloaded size so the item reads as complete;
                // with a total of 0 the last reported size stays.
                if (item.getTotalSize() > 0) {
                    item.setDownloadedSize(item.getTotalSize());
                }
                finished(item, DownloadItem.STATUS_FINISHED);
                if (listener != null) listener.onFinish(url);
            }

            @Override
            public void updateProgress(String url, long downloadSize, long fileSize) {
                item.setDownloadedSize(downloadSize);
                item.setTotalSize(fileSize);
                // Each progress report writes both sizes to the row, so after a restart the list
                // shows the last reported numbers.
                mDao.updateCourseWareSize(url, downloadSize, fileSize);
                if (listener != null) listener.updateProgress(url, downloadSize, fileSize);
            }

            @Override
            public void updateTotalSize(String url, long fileSize) {
                // Kept in memory only; it reaches the database with the next progress report or
                // status change.
                item.setTotalSize(fileSize);
                if (listener != null) listener.updateTotalSize(url, fileSize);
            }
        });
        // Registered before it runs, so finished finds it and can free its slot.
        mRunning.put(item.getDownloadUrl(), downloader);
        // Uses the shared thread pool executor rather than the default serial one, so this
        // download doesn't wait behind other AsyncTasks.
        downloader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /** A download ended (finished or failed): the next waiting file starts. */
    private synchronized void finished(DownloadItem item, int status) {
        // Example: pausing a url removes it, the interrupted downloader then reports an error, and
        // this returns before the status could become failed.
        if (mRunning.get(item.getDownloadUrl()) == null) {
            return; // paused or deleted meanwhile
        }
        mRunning.remove(item.getDownloadUrl());
        setStatus(item, status);
        for (DownloadItem next : mItems.values()) {
            if (next.getDownloadStatus() == DownloadItem.STATUS_WAITING) {
                start(next, null);
                break;
            }
        }
    }

    private void setStatus(DownloadItem item, int status) {
        item.setDownloadStatus(status);
        mDao.updateCourseWare(item.getDownloadUrl(), status, item.getDownloadedSize(), item.getTotalSize());
    }
}
