package com.zenletix.module.download.view;

import com.zenletix.module.download.bean.CourseWare;

import java.util.List;

/**
 * Callbacks for loading course ware download info: a list on success, no detail on failure.
 */
public interface DownloadView {

    void downloadInfoSuccess(List<CourseWare> courseWares);
    void downloadInfoFailure();
}
