/*
 * A single callback, called once the TaskDetails has been parsed.
 */
package com.zenletix.mentoring.homework.view;

import com.zenletix.mentoring.homework.bean.TaskDetails;

/**
 * A screen showing one learner's homework of a task, as HomeWorkPresenter reports it loaded.
 */
public interface IHomeWorkView {

    void getHomeWorkDetail(TaskDetails taskDetails);
}
