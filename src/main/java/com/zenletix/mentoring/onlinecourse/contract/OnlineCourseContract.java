package com.zenletix.mentoring.onlinecourse.contract;

import com.zenletix.mentoring.onlinecourse.bean.OnlineCourseBean;
import com.zalterix.base.frame.base.BasePresenter;
import com.zalterix.base.frame.base.BaseView;

/**
 * Contract between the online-course screen and its presenter, which fetches the course detail the
 * view shows.
 */
public interface OnlineCourseContract {

    interface View extends BaseView<Presenter> {

        void loadDataSuccess(OnlineCourseBean onlineCourseBean);

    }

    interface Presenter extends BasePresenter {

        void getOnlineCourseDetail();
    }
}
