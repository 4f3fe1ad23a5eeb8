package com.zenletix.module.mixtrain.contract;

import android.content.Intent;

import com.zenletix.module.mixtrain.bean.MixTrainDetailBean;
import com.zalterix.base.frame.base.BasePresenter;
import com.zalterix.base.frame.base.BaseView;

import java.util.List;

/**
 * Contract between the detail screen presenter and its view. Only taskTypeName and
 * isNeedOrderStudyWithAllPeriod return a value; the other presenter calls return nothing and hand
 * results to the View methods.
 */
public interface MixTrainDetailContract {
    interface Presenter extends BasePresenter {
        void getMixTrainDetail(String trainId, int role);

        void showDescDialog(Intent data, android.view.View view);

        void getIntroductionSetting();

        void getHonorSetting();

        void getPeriodTaskSetting();

        void getQuickStartItem(List<MixTrainDetailBean> periodBeans);

        void getNextTask(String classId, String classTrainId);

        void getNextTaskInfo(String classTrainId);

        String taskTypeName(MixTrainDetailBean.TasksBean tasksBean);

        void openTask(MixTrainDetailBean.TasksBean tasksBean);

        void taskCompleteStatus(List<MixTrainDetailBean> list, boolean currentTask);

        /**
         * Synchronous check over the full period list at the given position for currentTask. All
         * three booleans are supplied by the caller.
         */
        boolean isNeedOrderStudyWithAllPeriod(List<MixTrainDetailBean> list, int position, MixTrainDetailBean.TasksBean currentTask, boolean isAllTrainStuty, boolean isLastTrainEnd, boolean isStudy);


    }

    interface View extends BaseView<Presenter> {

        void getMixTrainDetailSuccess(List<MixTrainDetailBean> data);

        void getMixTrainDetailFailure();

        void currentOpenTaskPosition(int pos);

        void showQuickStartItem(MixTrainDetailBean.TasksBean data);

        void showStartButton();

        void showContinueButton();

        void hideButton();

        void currentPeriodTaskSetting(String periodTaskSetting);

        void currentIntroductionSetting(String introductionSetting);

        void currentHonorSetting(String honorSetting);

        void currentNextTask(boolean hasNextTask, String taskId, String taskName);

        void currentNextTaskInfo(String taskId);
    }
}
