/*
 * A callback interface with no logic of its own; VideoPlayPresenter calls it and a play screen
 * implements it.
 */
package com.zenletix.module.play.view;

import com.zenletix.module.play.bean.RecommendVideoBean;

import java.util.List;

/**
 * What the play screens hear from VideoPlayPresenter.
 */
public interface VideoPlayView {

    /**
     * Receives the recommended videos for the current video.
     */
    void getRecommendVideoSuccess(List<RecommendVideoBean> mRecommendVideoBeen);

    void videoNeedShowLecture(String lectureId);

    /**
     * Same signature as ContentInputInterface.noteCommitSuccess, so one screen method can serve
     * both.
     */
    void noteCommitSuccess();

    /** The face check bounds of the plan: faceRecognizeMaxValue, faceRecognizeMinValue. */
    void planDetail(int faceRecognizeMaxValue, int faceRecognizeMinValue);

    void planDetailFinish();

    /** The plan's "isSpeedPlay" value, 0 when missing. */
    void planDetailSpeedplay(int isSpeedPlay);

    /** The anti-idle check interval; 0 when the check is off. */
    void fZBTime(int time);
}
