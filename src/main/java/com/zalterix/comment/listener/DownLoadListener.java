package com.zalterix.comment.listener;

/**
 * Callback fired when a download button is clicked.
 */
public interface DownLoadListener {
    /**
     * 下载按钮事件
     */
    void onClick();
}
