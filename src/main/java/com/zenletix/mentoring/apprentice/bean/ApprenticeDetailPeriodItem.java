package com.zenletix.mentoring.apprentice.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Top-level, expandable period row. Its children are the task rows of that period.
 */
public class ApprenticeDetailPeriodItem extends AbstractExpandableItem<ApprenticeDetailPeriodDetailItem> implements MultiItemEntity {

    private ApprenticeDetailBean.PeriodsBean periodsBean;

    public ApprenticeDetailPeriodItem(ApprenticeDetailBean.PeriodsBean periodsBean) {
        this.periodsBean = periodsBean;
    }

    public ApprenticeDetailBean.PeriodsBean getPeriodsBean() {
        return periodsBean;
    }

    /**
     * Level 0 marks this as the outermost expandable level. The type 0 below identifies the period
     * layout.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
