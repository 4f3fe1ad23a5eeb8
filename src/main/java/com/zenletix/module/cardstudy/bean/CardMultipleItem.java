package com.zenletix.module.cardstudy.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Pairs a bean with a row type from 0 to 6. Unlike CardListMultipleItem, the bean can be replaced
 * after it is built.
 */
public class CardMultipleItem implements MultiItemEntity {
    public static final int CARD_SUMMARY = 0;
    public static final int CARD_TASK = 1;
    public static final int CARD_EXAM = 2;
    public static final int CARD_TRAIN = 3;
    public static final int CARD_MIX_TRAIN = 4;
    public static final int CARD_LIVE = 5;
    public static final int CARD_OJT = 6;
    private int itemType;
    private CardStudyBean cardStudyBean;

    public CardMultipleItem(int itemType, CardStudyBean cardStudyBean) {
        this.itemType = itemType;
        this.cardStudyBean = cardStudyBean;
    }

    public CardStudyBean getCardStudyBean() {
        return cardStudyBean;
    }

    public void setCardStudyBean(CardStudyBean cardStudyBean) {
        this.cardStudyBean = cardStudyBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
