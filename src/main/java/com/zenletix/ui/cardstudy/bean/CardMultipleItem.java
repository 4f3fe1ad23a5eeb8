package com.zenletix.ui.cardstudy.bean;

import com.zenletix.module.cardstudy.bean.CardStudyBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Row types 0 to 5; types 1 to 5 match the card type values used by the list adapter's icon
 * switch. The bean can be replaced after creation.
 */
public class CardMultipleItem implements MultiItemEntity {
    public static final int CARD_SUMMARY= 0;
    public static final int CARD_TASK = 1;
    public static final int CARD_EXAM= 2;
    public static final int CARD_TRAIN= 3;
    public static final int CARD_MIX_TRAIN= 4;
    public static final int CARD_LIVE= 5;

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
