package com.zenletix.module.index.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * getItemType is what the multi-item adapter uses to choose a layout, so each value below maps to
 * one view type.
 */
public class NewIndexMultipleItem implements MultiItemEntity {
    /**
     * These values must stay distinct from each other. Two templates sharing a number would render
     * with the same layout.
     */
    public static final int INDEX_FUNCTION = 1;//首页功能
    public static final int INDEX_ANNOUNCEMENT = 2;//首页公告
    public static final int INDEX_TEMPLATE1 = 3;//首页一行两个模板
    public static final int INDEX_TEMPLATE2 = 4;//首页横向有两个模板
    public static final int INDEX_TEMPLATE3 = 5;//墨红
    public static final int INDEX_TEMPLATE4 = 6;//绿色渐变
    public static final int INDEX_TEMPLATE5 = 7;//绿色渐变
    public static final int INDEX_TEMPLATE6 = 8;//绿色渐变
    public static final int INDEX_TEMPLATE_RECOMMEND = 9;//推荐
    public static final int INDEX_TEMPLATE_SINGLE_EXTENSION = 10;//推广（单个）
    public static final int INDEX_TEMPLATE_MANY_EXTENSION = 11;//推广（多个）
    public static final int INDEX_TEMPLATE_GROWTH_COLLEGE = 12;//成长学院
    public static final int INDEX_TEMPLATE_GROWTH_COLLEGE_NEW = 13;//成长学院new
    private int itemType;
    private NewIndexFrameBean.ContentsBean contentsBean;
    /**
     * Neither argument is checked. Any int is accepted as the type, and contentsBean may be null.
     */
    public NewIndexMultipleItem(int itemType, NewIndexFrameBean.ContentsBean contentsBean) {
        this.itemType = itemType;
        this.contentsBean = contentsBean;
    }

    public NewIndexFrameBean.ContentsBean getContentsBean() {
        return contentsBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
