/*
 * Callbacks only; each boolean method reports whether a server request succeeded.
 */
package com.zenletix.mentoring.homework.view;

import org.json.JSONObject;

/**
 * The screens where a learner writes homework or an experience (DoHomeworkActivity and its
 * siblings), as DoHomeWorkPresenter reports back to them.
 */
public interface IDoHomeWorkView {

    /** The draft and its photos are stored on the device. */
    void save();

    void showInfo(String info);

    /**
     * ExperienceOffTrainPresenter calls this with true when the notes were posted and false when
     * the post failed.
     */
    void saveServer(boolean isSuccess);

    void submitMixTaskSuccess(boolean isSuccess);

    void deleteMixServer(boolean isSuccess);

    /**
     * ExperienceOffTrainPresenter.deleteMixTask reports its delete request here the same way.
     */
    void deleteServer(boolean isSuccess);

    /** A batch submission was accepted; the answer names what comes next. */
    void batchSummitSuccess(JSONObject object);

    /** An OJT experience of a batch review was submitted; count is how many were. */
    void batchOjtReviewExperience(int count);

    /** A mixed-training homework of a batch was submitted; count is how many were. */
    void batchMixCallSuccessToJs(int count, String taskId);

    void showMixHomeworkTips(String tips);
}
