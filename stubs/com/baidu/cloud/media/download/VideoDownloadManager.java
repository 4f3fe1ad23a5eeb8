// Stand-in for the Baidu cloud player SDK's m3u8 download manager (no registry serves it). It
// fetches nothing: it keeps one item per url, per user, and moves it through the states that the
// course downloads observe (pending, paused, deleted).
package com.baidu.cloud.media.download;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Observer;

public class VideoDownloadManager {
    private static final Map<String, VideoDownloadManager> INSTANCES = new HashMap<>();
    private final Map<String, DownloadableVideoItem> items = new LinkedHashMap<>();
    private final File dir;
    private int maxDownloadingItems = 1;

    private VideoDownloadManager(Context context, String userId) {
        dir = new File(context.getFilesDir(), "videos/" + userId);
    }

    public static synchronized VideoDownloadManager getInstance(Context context, String userId) {
        VideoDownloadManager m = INSTANCES.get(userId);
        if (m == null) {
            m = new VideoDownloadManager(context, userId);
            INSTANCES.put(userId, m);
        }
        return m;
    }

    public DownloadableVideoItem getDownloadableVideoItemByUrl(String url) {
        return items.get(url);
    }

    public void changeMaxDownloadingItems(int max) {
        maxDownloadingItems = max;
    }

    public void startOrResumeDownloader(String url, Observer observer) {
        startOrResumeDownloaderWithToken(url, null, observer);
    }

    public void startOrResumeDownloaderWithToken(String url, String token, Observer observer) {
        DownloadableVideoItem item = items.get(url);
        if (item == null) {
            item = new DownloadableVideoItem(url, new File(dir, Integer.toHexString(url.hashCode())).getAbsolutePath());
            items.put(url, item);
        }
        if (observer != null) {
            item.addObserver(observer);
        }
        item.update(DownloadableVideoItem.DownloadStatus.PENDING, item.getProgress(), null);
    }

    public void pauseDownloader(String url) {
        DownloadableVideoItem item = items.get(url);
        if (item != null) {
            item.update(DownloadableVideoItem.DownloadStatus.PAUSED, item.getProgress(), null);
        }
    }

    public void deleteDownloader(String url) {
        DownloadableVideoItem item = items.remove(url);
        if (item != null) {
            item.update(DownloadableVideoItem.DownloadStatus.DELETED, 0, null);
            item.deleteObservers();
        }
    }

    public void stopAll() {
        for (DownloadableVideoItem item : items.values()) {
            if (item.getStatus() == DownloadableVideoItem.DownloadStatus.PENDING
                    || item.getStatus() == DownloadableVideoItem.DownloadStatus.DOWNLOADING) {
                item.update(DownloadableVideoItem.DownloadStatus.PAUSED, item.getProgress(), null);
            }
        }
    }
}
