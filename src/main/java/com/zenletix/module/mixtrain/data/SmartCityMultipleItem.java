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
    private List<PeriodDetailBean> testData;

    /**
     * datas is stored by reference, so later changes to that list show through getTestData.
     */
    public  SmartCityMultipleItem(int itemType,List<PeriodDetailBean> datas){
        this.itemType=itemType;
        this.testData =datas;
    }

    public List<PeriodDetailBean> getTestData() {
        return testData;
    }

    @Override
    public int getItemType() {
        return itemType;
    }


}
