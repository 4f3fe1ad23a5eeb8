package com.zenletix.view;

import com.zenletix.bean.CourseWare;

import java.util.List;

/**
 * The download screen as DownloadPresenter sees it.
 */
public interface DownloadView {

    /** The course's downloadable wares came. */
    void downloadInfoSuccess(List<CourseWare> courseWares);

    void downloadInfoFailure();
}
