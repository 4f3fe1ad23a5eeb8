package com.zenletix.mentoring.tutor.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Period header row holding its task rows as children; type 0 and level 0 must stay distinct from
 * the task row's 1.
 */
public class TutorDetailPeriodItem extends AbstractExpandableItem<TutorDetailPeriodDetailItem> implements MultiItemEntity {


    private TutorDetailBean.PeriodsBean periodsBean;

    public TutorDetailPeriodItem(TutorDetailBean.PeriodsBean periodsBean) {
        this.periodsBean = periodsBean;
    }

    public TutorDetailBean.PeriodsBean getPeriodsBean() {
        return periodsBean;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
