package com.zenletix.mentoring.apprentice.contract;

import com.zenletix.mentoring.apprentice.bean.ApprenticeDetailBean;
import com.zenletix.mentoring.homework.bean.TaskDetails;
import com.zalterix.base.frame.base.BasePresenter;
import com.zalterix.base.frame.base.BaseView;

/**
 * Pairs the apprentice detail screen with its presenter.
 */
public interface ApprenticeDetailContract {
    /**
     * The View receives load results and is told which quick-start button state to show.
     */
    interface View extends BaseView<Presenter> {

        void getExamDetail(TaskDetails details);
        void loadDataFailure();
        void loadApprenticeDetailDataSuccess(ApprenticeDetailBean approvalBean);

        void showQuickStartItem(ApprenticeDetailBean.PeriodsBean.TasksBean taskBean);

        void showStartButton();

        void showCancelButton(String taskId);

        void showContinueButton();
    }

    interface Presenter extends BasePresenter {
        void loadApprenticeDetail(String taskId);

        void getExamDetail(String examId, String schemeId, String periodId, String moduleId, String meetingId);

        void getQuickStartStatus(ApprenticeDetailBean approvalBean);

        /**
         * Receives the task, the full detail data, the scheme id and the period index together.
         */
        void openSchemeItem(ApprenticeDetailBean.PeriodsBean.TasksBean taskBean,
                            ApprenticeDetailBean data, String schemeId, int periodIndex);
    }
}
