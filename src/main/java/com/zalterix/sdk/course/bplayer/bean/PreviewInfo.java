/*
 * Identifies one picture to preview, either by server file id with its url, by local path, or by
 * url alone.
 */
package com.zalterix.sdk.course.bplayer.bean;

import java.io.Serializable;

/**
 * One picture of FilePreviewActivity: a file of the server (fileId and its cover url), a local
 * file, or a plain url.
 */
public class PreviewInfo implements Serializable {
    private String fileId;
    private String url;
    private String localPath;

    /**
     * fileId and localPath stay null, so this form carries only the url.
     */
    public PreviewInfo(String url) {
        this.url = url;
    }

    /**
     * The fields have no setters, so what is set here stays for the object's life.
     */
    public PreviewInfo(String fileId, String url, String localPath) {
        this.fileId = fileId;
        this.url = url;
        this.localPath = localPath;
    }

    public String getFileId() {
        return fileId;
    }

    public String getUrl() {
        return url;
    }

    public String getLocalPath() {
        return localPath;
    }
}
