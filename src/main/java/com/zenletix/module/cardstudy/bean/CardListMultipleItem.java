package com.zenletix.module.cardstudy.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Pairs a bean with a row type. Only CARD_LIST_SUMMARY_ITEM and CARD_LIST_NORMAL_ITEM get content
 * in CardListFragmentAdapter.
 */
public class CardListMultipleItem implements MultiItemEntity {
    public static final int CARD_LIST_SUMMARY_ITEM = 1;
    public static final int CARD_LIST_NORMAL_ITEM = 2;
    private int itemType;
    private CardStudyBean cardStudyBean;

    public CardListMultipleItem(int itemType, CardStudyBean cardStudyBean) {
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
