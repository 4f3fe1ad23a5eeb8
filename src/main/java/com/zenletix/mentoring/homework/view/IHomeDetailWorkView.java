package com.zenletix.mentoring.homework.view;

import com.zenletix.mentoring.homework.bean.TaskDetails;

/**
 * The homework detail screen, as HomeWorkDetailPresenter reports back to it.
 */
public interface IHomeDetailWorkView {

    /** The task and its handed-in work were loaded. */
    void getHomeWorkDetail(TaskDetails taskDetails);

    /** A score or a send-back went through: the screen closes. */
    void doFinish();
}
