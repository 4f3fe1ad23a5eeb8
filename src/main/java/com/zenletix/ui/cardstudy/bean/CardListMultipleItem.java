package com.zenletix.ui.cardstudy.bean;

import com.zenletix.module.cardstudy.bean.CardStudyBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the second-level card list: type 1 is the summary header, type 2 a normal card; the
 * adapter picks a layout by this type.
 */
public class CardListMultipleItem implements MultiItemEntity {
    public static final int CARD_LIST_SUMMARY_ITEM = 1;
    public static final int CARD_LIST_NORMAL_ITEM = 2;


    private int itemType;
    private CardStudyBean cardStudyBean;

    public CardListMultipleItem(int itemType,CardStudyBean cardStudyBean) {
        this.itemType = itemType;
        this.cardStudyBean = cardStudyBean;
    }

    public CardStudyBean getCardStudyBean() {
        return cardStudyBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

}
