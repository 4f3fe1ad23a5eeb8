package com.zenletix.mentoring.tutor.contract;

import com.zenletix.mentoring.homework.bean.TaskDetails;
import com.zenletix.mentoring.tutor.bean.TutorDetailBean;
import com.zalterix.base.frame.base.BasePresenter;
import com.zalterix.base.frame.base.BaseView;

/**
 * Contract between the tutor's scheme detail screen and its presenter.
 */
public interface TutorDetailContract {

    interface View extends BaseView<TutorDetailContract.Presenter> {
        /**
         * This is the view-side counterpart of the presenter's getExamDetail, and it receives the
         * loaded task.
         */
        void getExamDetail(TaskDetails task);

        void loadSchemeDetailSuccess(TutorDetailBean mTutorDetailBean);

        void loadSchemeDetailFailure();
    }

    interface Presenter extends BasePresenter {
        void getExamDetail(String taskId, String studentId);

        void loadSchemeDetail(String mapId, int state);

        boolean isAllTaskFinished();

        void openSchemeItem(TutorDetailBean.PeriodsBean.TasksBean tasksBean, TutorDetailBean mTutorDetailBean, String mapId, int tab);
    }
}
