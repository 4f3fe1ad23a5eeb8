/*
 * Deletes cached data with FileUtils.delete. It removes the entries inside the app's cache
 * directory, which itself stays, and the web view folders under the app's data directory, found as
 * the parent of the files directory.
 */
package com.zalterix.base.frame.utils;

import com.zalterix.log.AppManager;

import java.io.File;

/**
 * Clears the app's caches.
 */
public class CleanUtils {

    /** Deletes the files of the app's internal cache folder. */
    public static void cleanInternalCache() {
        File dir = AppManager.getAppManager().getAppContext().getCacheDir();
        // A missing directory or a failed listing both give null, which skips deletion.
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) FileUtils.delete(f);
        }
    }

    /** Deletes what the web views stored (their cache and databases folders). */
    public static void cleanInternalWebView() {
        File dataDir = AppManager.getAppManager().getAppContext().getFilesDir().getParentFile();
        if (dataDir == null) return;
        FileUtils.delete(new File(dataDir, "app_webview"));
        FileUtils.delete(new File(dataDir, "cache/WebView"));
    }
}
