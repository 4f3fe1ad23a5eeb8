package com.zenletix.view;

import com.zenletix.module.cardstudy.bean.CardStudyBean;

import java.util.List;

public interface CardStudyView {

    /**
     * Called with the loaded card list.
     */
    void getDataSuccess(List<CardStudyBean> beanList);

    /**
     * Called when the data is unchanged and no refresh is needed.
     */
    void getDataNoNeedRefresh();

    void deleteCardSuccess();

}
