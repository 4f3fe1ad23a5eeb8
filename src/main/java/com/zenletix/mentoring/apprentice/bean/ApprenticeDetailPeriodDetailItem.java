package com.zenletix.mentoring.apprentice.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A child row under a period. It holds the wrapped task in a field and does not copy the fields it
 * inherits from the task type.
 */
public class ApprenticeDetailPeriodDetailItem extends ApprenticeDetailBean.PeriodsBean.TasksBean implements MultiItemEntity {

    private ApprenticeDetailBean.PeriodsBean.TasksBean tasksBean;

    public ApprenticeDetailPeriodDetailItem(ApprenticeDetailBean.PeriodsBean.TasksBean tasksBean) {
        this.tasksBean = tasksBean;
    }

    public ApprenticeDetailBean.PeriodsBean.TasksBean getTasksBean() {
        return tasksBean;
    }

    /**
     * Type 1 marks a task row. It must differ from the period row's type 0 for the adapter to
     * choose the right layout.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
