package com.zenletix.module.mixtrain.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class SmartCityMultipleItem implements MultiItemEntity {
    /**
     * Values returned by getItemType; the multi-type adapter needs a layout registered for each
     * one.
     */
    public static final int TYPE_HEAD =1;
    public static final int TYPE_BODY=2;

    private int itemType;
    private List<PeriodDetailBean> periods;

    /**
     * datas is stored by reference, so later changes to that list show through getPeriods.
     */
    public  SmartCityMultipleItem(int itemType,List<PeriodDetailBean> datas){
        this.itemType=itemType;
        this.periods =datas;
    }

    public List<PeriodDetailBean> getPeriods() {
        return periods;
    }

    @Override
    public int getItemType() {
        return itemType;
    }


}
