package com.zenletix.mentoring.offlinecourse.contract;

import android.os.Bundle;

import com.zenletix.mentoring.homework.bean.TaskDetails;
import com.zalterix.base.frame.base.BasePresenter;
import com.zalterix.base.frame.base.BaseView;

/**
 * Contract between the offline-course screen and its presenter; the view gets the task details or
 * a bare failure signal.
 */
public interface OfflineCourseContract {
    interface View extends BaseView<OfflineCourseContract.Presenter> {
        void loadDataSuccess( TaskDetails bean);
        void loadFailure();
    }
    interface Presenter extends BasePresenter {
        void initData(Bundle bundle);
        void submitAppraise(int score, int isQualified, String content);
        void updateAppraise(int score, int isQualified, String content);
        /**
         * Returns the value read from the launch bundle.
         */
        int type();
    }
}
