package com.zenletix.view;

import com.zenletix.module.play.bean.RecommendVideoBean;

import java.util.List;

public interface VideoPlayView {

    /**
     * Receives the recommended videos for the current video.
     */
    void getRecommendVideoSuccess(List<RecommendVideoBean> mRecommendVideoBeen);

    void videoNeedShowLecture(String page);

    void noteCommitSuccess();

}
