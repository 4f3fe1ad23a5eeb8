package com.zenletix.mentoring.apprentice.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Wraps a list bean with the adapter item view type it is drawn with; getItemType returns the type
 * given here.
 */
public class MultiItemApprenticeListBean implements MultiItemEntity {

    public static final int APPRENTICE_PROGRESSING = 1;
    public static final int APPRENTICE_COMPLETED = 2;
    private ApprenticeListBean bean;
    private int type;

    public MultiItemApprenticeListBean(ApprenticeListBean bean, int type) {
        this.bean = bean;
        this.type = type;
    }

    public ApprenticeListBean getBean() {
        return bean;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
