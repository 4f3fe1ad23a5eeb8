/*
 * Six download states keyed by kngUrl, the item url that BaiduDownloadStatusObserver passes on,
 * with float progress and a message on failure.
 */
package com.zalterix.sdk.course.download.baiduM3U8Downloader;

/**
 * States of a Baidu m3u8 download, by its url.
 */
public interface BaiduM3U8DownloadListener {
    void onPending(String kngUrl);

    void onStart(String kngUrl);

    void onProgress(String kngUrl, float progress);

    void onStop(String kngUrl);

    void onError(String kngUrl, String errorMsg);

    void onSuccess(String kngUrl);
}
