package com.zenletix.module.projectsign.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Top-level group row of the expandable period list. Its children are ProjectPeriodDetailItem
 * rows.
 */
public class ProjectPeriodItem extends AbstractExpandableItem<ProjectPeriodDetailItem> implements MultiItemEntity {
    private ProjectPeriodBean.DatasBean projectPeriodItem;

    public ProjectPeriodItem(ProjectPeriodBean.DatasBean projectPeriodItem) {
        this.projectPeriodItem = projectPeriodItem;
    }

    public ProjectPeriodBean.DatasBean getProjectPeriodItem() {
        return projectPeriodItem;
    }

    @Override
    public int getItemType() {
        // 0 marks the group header and must differ from the 1 returned by detail items.
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
