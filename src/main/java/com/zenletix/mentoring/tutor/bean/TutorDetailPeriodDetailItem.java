package com.zenletix.mentoring.tutor.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Child row of an expandable list; type 1 and level 1 pair it with the period header, which uses 0
 * for both.
 */
public class TutorDetailPeriodDetailItem extends AbstractExpandableItem<TutorDetailPeriodDetailItem> implements MultiItemEntity {

    private TutorDetailBean.PeriodsBean.TasksBean tasksBean;

    public TutorDetailPeriodDetailItem(TutorDetailBean.PeriodsBean.TasksBean tasksBean) {
        this.tasksBean = tasksBean;
    }

    public TutorDetailBean.PeriodsBean.TasksBean getTasksBean() {
        return tasksBean;
    }


    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int getLevel() {
        return 1;
    }
}
