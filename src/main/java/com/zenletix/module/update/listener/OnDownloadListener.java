/*
 * Callbacks a download reports to: start, progress counts, finished file, cancel, error or
 * exception.
 */
package com.zenletix.module.update.listener;

import java.io.File;

public interface OnDownloadListener {
    void start();
    void downloading(int max, int progress);
    void done(File apk);
    void error(Exception e,int code);
    void cancel();
    void exception(String e);
}
