package com.zalterix.sdk.course.download.iview;

import com.zalterix.sdk.course.download.bean.DownloadItemInfo;

import java.util.List;

/**
 * Implemented by a view that receives the list of download items.
 */
public interface DownloadItemIView  {
    /**
     * 返回下载项列表
     *
     * @param downLoadList
     */
    void onBackDownloadList(List<DownloadItemInfo> downLoadList);
}
