package com.zenletix.ui.mixtrain.contract;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zenletix.ui.mixtrain.bean.MixTrainDetailBean;
import com.zalterix.base.frame.base.BasePresenter;
import com.zalterix.base.frame.base.BaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * 混合项目模块
 */

public interface MixTrainDetailContract{

    /**
     * View side of the mixed-training detail screen; the presenter reports load results and which
     * study button state applies.
     */
    interface View extends BaseView<Presenter> {
        void getMixTrainDetailSuccess(List<MixTrainDetailBean> mixTrainDetailBeans);
        void getMixTrainDetailFailure();
        //展示开始学习
        void showStartButton();
        //显示继续学习
        void showContinueButton();
        //项目完成，隐藏学习按钮
        void hideButton();
        // 通知activity 去获取最新的
        void showQuickStartItem(MixTrainDetailBean.TasksBean tasksBean);
    }

    /**
     * Detail presenter; getMixTrainDetail fetches by id and type, and getQuickStartItem picks a
     * task from loaded data to pass to showQuickStartItem.
     */
    interface Presenter extends BasePresenter{
        String taskTypeName(MixTrainDetailBean.TasksBean tasksBean);
        void taskCompleteStatus(ArrayList<MultiItemEntity> contentData);
        void openTask(MixTrainDetailBean.TasksBean tasksBean);
        void getMixTrainDetail(String id,int type);

        void getQuickStartItem(List<MixTrainDetailBean> data);
    }
}
