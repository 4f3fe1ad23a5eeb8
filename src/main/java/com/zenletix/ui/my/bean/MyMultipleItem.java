package com.zenletix.ui.my.bean;

import com.zenletix.module.my.bean.MyItemBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * List entry for a multi-type list; itemType should be TEXT_ITEM or SPACE_ITEM.
 */
public class MyMultipleItem implements MultiItemEntity {

    private int itemType;
    private MyItemBean itemBean;
    public static final int TEXT_ITEM = 1;
    public static final int SPACE_ITEM = 2;

    public MyMultipleItem(int itemType,MyItemBean itemBean) {
        this.itemType = itemType;
        this.itemBean = itemBean;
    }

    public MyItemBean getItemBean() {
        return itemBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
