package com.zenletix.ui.mixtrain.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Item for the multi-type adapter; itemType should be TYPE_HEAD or TYPE_BODY so the adapter can
 * pick a layout.
 */
public class SmartCityMultipleItem implements MultiItemEntity {
    public static final int TYPE_HEAD = 1;
    public static final int TYPE_BODY = 2;

    private List<PeriodDetailBean> periods;

    private int itemType;

    /**
     * The list is stored as given, so changes by the caller show through getPeriods.
     */
    public SmartCityMultipleItem(int itemType,List<PeriodDetailBean> periods) {
        this.itemType = itemType;
        this.periods = periods;
    }

    public List<PeriodDetailBean> getPeriods(){
        return  periods;
    }


    @Override
    public int getItemType() {
        return itemType;
    }
}
