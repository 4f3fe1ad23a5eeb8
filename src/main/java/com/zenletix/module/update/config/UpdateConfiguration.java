/*
 * Holds the listener list that UpdateDownloadManager's dispatcher copies and calls on each
 * download event. setOnDownloadListener ignores null and duplicates and returns this for chaining.
 */
package com.zenletix.module.update.config;

import com.zenletix.module.update.listener.OnDownloadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of the running upgrade download: the listeners that hear its progress.
 */
public class UpdateConfiguration {

    private final List<OnDownloadListener> onDownloadListeners = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so callers may add to it or remove from it directly.
     */
    public List<OnDownloadListener> getOnDownloadListener() {
        return onDownloadListeners;
    }

    public UpdateConfiguration setOnDownloadListener(OnDownloadListener listener) {
        if (listener != null && !onDownloadListeners.contains(listener)) {
            onDownloadListeners.add(listener);
        }
        return this;
    }
}
