package com.zenletix.mentoring.homework.view;

import com.zenletix.mentoring.homework.bean.TaskDetails;

/**
 * The experience screen, as ExperiencePresenter reports back to it.
 */
public interface IExperienceView {

    /** The task and the experience written for it were loaded. */
    void getExperienceDetail(TaskDetails taskDetails);
}
