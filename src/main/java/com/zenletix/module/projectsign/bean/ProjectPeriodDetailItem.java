package com.zenletix.module.projectsign.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Child task row. The constructor never sets the inherited TasksBean fields, so task data must be
 * read through getTasksBean().
 */
public class ProjectPeriodDetailItem extends ProjectPeriodBean.DatasBean.TasksBean implements MultiItemEntity {
    private ProjectPeriodBean.DatasBean.TasksBean tasksBean;

    public ProjectPeriodDetailItem(ProjectPeriodBean.DatasBean.TasksBean tasksBean) {
        this.tasksBean = tasksBean;
    }

    public ProjectPeriodBean.DatasBean.TasksBean getTasksBean() {
        return tasksBean;
    }

    @Override
    public int getItemType() {
        // 1 marks a task row; ProjectPeriodItem returns 0.
        return 1;
    }
}
