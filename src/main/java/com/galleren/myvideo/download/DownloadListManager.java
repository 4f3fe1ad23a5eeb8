/*
 * Answers whether a url is already on the download list by asking the shared DownloadManager.
 */
package com.galleren.myvideo.download;

import android.content.Context;

import com.galleren.myvideo.download.model.DownloadItem;

/**
 * The download list as the player sees it: which files are already queued or downloaded.
 */
public class DownloadListManager {
    private static DownloadListManager instance;
    private final Context mContext;

    private DownloadListManager(Context context) {
        // Keeps only the application context, so the singleton holds on to no activity.
        mContext = context.getApplicationContext();
    }

    public static synchronized DownloadListManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadListManager(context);
        }
        return instance;
    }

    /** The list's item for this url, or null when the file is not on the list. */
    public DownloadItem getDownloadItemByDownloadUrl(String url) {
        // DownloadManager may build the item from its database row and keep it in its queue.
        return DownloadManager.getInstance(mContext).findDownloadItem(url);
    }
}
