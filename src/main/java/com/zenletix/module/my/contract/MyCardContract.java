package com.zenletix.module.my.contract;

import com.zenletix.module.my.bean.MyCard;
import com.zalterix.base.frame.base.BasePresenter;
import com.zalterix.base.frame.base.BaseView;

import java.util.List;

/**
 * View names mirror Presenter names, so getCardList and addCard exist on both sides with different
 * arguments.
 */
public interface MyCardContract {
    interface Presenter extends BasePresenter{
        void getCardList();
        void deleteCard(String cardId);
        void addCard(int point);
    }

    interface View extends BaseView<Presenter>{
        void loadEmpty();
        void loadFinish();
        void loadFailure();
        void getCardList(List<MyCard.DatasBean> list);
        void addCard(MyCard.DatasBean datasBeans);
        /**
         * Takes no argument, unlike addCard, so the view must already know which card was removed.
         */
        void deleteCard();
    }
}
