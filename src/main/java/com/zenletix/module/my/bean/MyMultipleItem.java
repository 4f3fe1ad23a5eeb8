package com.zenletix.module.my.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * getItemType picks the layout in a multi-type adapter, so TEXT_ITEM and SPACE_ITEM each need a
 * layout registered there.
 */
public class MyMultipleItem implements MultiItemEntity {
    /**
     * 文本item
     */
    public static final int TEXT_ITEM = 1;
    /**
     * 间隔item
     */
    public static final int SPACE_ITEM = 2;

    private MyItemBean itemBean;
    private int itemType;

    /**
     * itemBean is stored as given, with no null check.
     */
    public MyMultipleItem(int itemType, MyItemBean itemBean) {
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
