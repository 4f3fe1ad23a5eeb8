package com.zenletix.ui.mixtrain.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 混合式培训-详情-阶段信息-子项
 */
public class MixTrainDetailPeriodDetailItem extends  MixTrainDetailBean.TasksBean implements MultiItemEntity {
    /**
     * The wrapped bean holds the data; the inherited TasksBean fields stay unset, so read through
     * getTasksBean.
     */
    private MixTrainDetailBean.TasksBean tasksBean;
    public MixTrainDetailPeriodDetailItem(MixTrainDetailBean.TasksBean tasksBean) {
        this.tasksBean = tasksBean;
    }

    public MixTrainDetailBean.TasksBean getTasksBean() {
        return tasksBean;
    }

    @Override
    public int getItemType() {
        // Type 1 marks a child row; the parent item returns 0.
        return 1;
    }
}
