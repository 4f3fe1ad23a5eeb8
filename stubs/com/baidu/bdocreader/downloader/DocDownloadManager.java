// Stand-in for the Baidu document reader SDK's download manager (no registry serves it). It
// fetches nothing: it keeps one item per document, per user, and moves it through the states that
// the course downloads observe (pending, paused, deleted).
package com.baidu.bdocreader.downloader;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Observer;

public class DocDownloadManager {
    private static final Map<String, DocDownloadManager> INSTANCES = new HashMap<>();
    private final Map<String, DocDownloadableItem> items = new LinkedHashMap<>();
    private final File dir;
    private int maxDownloadingItems = 1;

    private DocDownloadManager(Context context, String userId) {
        dir = new File(context.getFilesDir(), "docs/" + userId);
    }

    public static synchronized DocDownloadManager getInstance(Context context, String userId) {
        DocDownloadManager m = INSTANCES.get(userId);
        if (m == null) {
            m = new DocDownloadManager(context, userId);
            INSTANCES.put(userId, m);
        }
        return m;
    }

    public DocDownloadableItem getDocDownloadableItemByDocId(String docId) {
        return items.get(docId);
    }

    /**
     * Only stored: no item ever starts downloading here, so the limit changes nothing.
     */
    public void changeMaxDownloadingItems(int max) {
        maxDownloadingItems = max;
    }

    /**
     * token and host are ignored and the item only becomes PENDING with its old progress; it never
     * reaches DOWNLOADING or completion, unlike the SDK, which fetches the document.
     */
    public void startOrResumeDownloader(String docId, String token, String host, Observer observer) {
        DocDownloadableItem item = items.get(docId);
        if (item == null) {
            item = new DocDownloadableItem(docId, new File(dir, docId).getAbsolutePath());
            items.put(docId, item);
        }
        if (observer != null) {
            item.addObserver(observer);
        }
        item.update(DocDownloadableItem.DownloadStatus.PENDING, item.getProgress(), null);
    }

    public void pauseDownloader(String docId) {
        DocDownloadableItem item = items.get(docId);
        if (item != null) {
            item.update(DocDownloadableItem.DownloadStatus.PAUSED, item.getProgress(), null);
        }
    }

    public void deleteDownloader(String docId) {
        DocDownloadableItem item = items.remove(docId);
        if (item != null) {
            item.update(DocDownloadableItem.DownloadStatus.DELETED, 0, null);
            item.deleteObservers();
        }
    }

    public void stopAll() {
        for (DocDownloadableItem item : items.values()) {
            if (item.getStatus() == DocDownloadableItem.DownloadStatus.PENDING
                    || item.getStatus() == DocDownloadableItem.DownloadStatus.DOWNLOADING) {
                item.update(DocDownloadableItem.DownloadStatus.PAUSED, item.getProgress(), null);
            }
        }
    }
}
