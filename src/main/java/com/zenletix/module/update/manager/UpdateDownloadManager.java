/*
 * Keeps one lazily created manager in a static field and routes every download event through one
 * dispatcher to all registered listeners. download creates the manager on first use and adds the
 * listener. It then cancels and releases any previous transfer and starts a fresh
 * HttpDownloadManager with the dispatcher as its only listener. cancel and continueDownLoad just
 * forward to the current transfer and do nothing before the first download.
 */
package com.zenletix.module.update.manager;

import com.zenletix.module.update.base.BaseHttpDownloadManager;
import com.zenletix.module.update.bean.AppUpgradeBean;
import com.zenletix.module.update.config.UpdateConfiguration;
import com.zenletix.module.update.listener.OnDownloadListener;

import java.io.File;
import java.util.ArrayList;

/**
 * The running upgrade download. {@link #getInstance()} is null until a download is started with
 * {@link #download}; the network listener of the app then pauses ({@link #cancel}) and resumes
 * ({@link #continueDownLoad}) it. Progress goes to every listener of the configuration.
 */
public class UpdateDownloadManager {

    /**
     * Set on the first download call and never cleared here.
     */
    private static UpdateDownloadManager manager;

    private final UpdateConfiguration configuration = new UpdateConfiguration();
    /**
     * The current transfer: null until the first download, then replaced on every download call.
     */
    private BaseHttpDownloadManager httpManager;

    private UpdateDownloadManager() {
    }

    /** The running download, or null when none was started. */
    public static UpdateDownloadManager getInstance() {
        return manager;
    }

    /** Starts downloading the package of the upgrade, telling listener (may be null). */
    public static synchronized UpdateDownloadManager download(AppUpgradeBean bean, OnDownloadListener listener) {
        if (manager == null) {
            manager = new UpdateDownloadManager();
        }
        // Listeners build up across calls: a second download with a new listener keeps the first
        // one, and a null or repeated listener is ignored.
        manager.configuration.setOnDownloadListener(listener);
        // Cancel, then release, in that order, on the transfer being replaced. The first call
        // skips this because httpManager is still null.
        if (manager.httpManager != null) {
            manager.httpManager.cancel();
            manager.httpManager.release();
        }
        manager.httpManager = new HttpDownloadManager();
        // The transfer reports to the dispatcher, not to the caller's listener, so every listener
        // in the configuration hears each event.
        manager.httpManager.download(bean, manager.dispatcher);
        return manager;
    }

    public UpdateConfiguration getConfiguration() {
        return configuration;
    }

    public void continueDownLoad() {
        if (httpManager != null) {
            httpManager.continueDownLoad();
        }
    }

    public void cancel() {
        if (httpManager != null) {
            httpManager.cancel();
        }
    }

    /** Hands each callback to a copy of the listeners, so a listener may remove itself. */
    private final OnDownloadListener dispatcher = new OnDownloadListener() {
        @Override
        public void start() {
            for (OnDownloadListener l : new ArrayList<>(configuration.getOnDownloadListener())) {
                l.start();
            }
        }

        @Override
        public void downloading(int max, int progress) {
            // max and progress are passed on unchanged, in whatever units the transfer reports.
            for (OnDownloadListener l : new ArrayList<>(configuration.getOnDownloadListener())) {
                l.downloading(max, progress);
            }
        }

        @Override
        public void done(File apk) {
            for (OnDownloadListener l : new ArrayList<>(configuration.getOnDownloadListener())) {
                l.done(apk);
            }
        }

        @Override
        public void error(Exception e, int code) {
            for (OnDownloadListener l : new ArrayList<>(configuration.getOnDownloadListener())) {
                l.error(e, code);
            }
        }

        @Override
        public void cancel() {
            for (OnDownloadListener l : new ArrayList<>(configuration.getOnDownloadListener())) {
                l.cancel();
            }
        }

        @Override
        public void exception(String e) {
            for (OnDownloadListener l : new ArrayList<>(configuration.getOnDownloadListener())) {
                l.exception(e);
            }
        }
    };
}
