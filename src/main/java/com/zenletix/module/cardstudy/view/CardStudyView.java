package com.zenletix.module.cardstudy.view;

import com.zenletix.module.cardstudy.bean.CardStudyBean;

import java.util.List;

/**
 * Callbacks to the card study screen for load and delete results.
 */
public interface CardStudyView {

    void getDataSuccess(List<CardStudyBean> list);

    void deleteCardSuccess();

    void getDataNoNeedRefresh();
}
