package com.zalterix.base.frame.utils;

import java.io.File;

public interface GlideDownloadListner {
    /**
     * Callback for a finished download, given the file plus useCache and success flags.
     */
    void onDownloadFinish(File file, boolean useCache, boolean success);
}
