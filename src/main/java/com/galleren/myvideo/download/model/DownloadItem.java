package com.galleren.myvideo.download.model;

/**
 * One file of the download list, known by its url.
 */
public class DownloadItem {
    private String mUrl;

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }
}
