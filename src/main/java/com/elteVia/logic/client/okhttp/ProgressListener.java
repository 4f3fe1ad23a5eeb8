package com.elteVia.logic.client.okhttp;

/**
 * 上传/下载的监听
 */

public interface ProgressListener {

    /**
     * @param current  当前的大小
     * @param total    总大小
     * @param isFinish 是否结束
     */
    void onProgress(long current, long total, boolean isFinish);

}
