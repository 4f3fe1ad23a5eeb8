package com.zenletix.module.my.contract;

import com.zenletix.module.my.bean.MyCollectionBean;
import com.zalterix.base.frame.base.BasePresenter;
import com.zalterix.base.frame.base.BaseView;

import java.util.List;
import java.util.Map;

public interface MyCollectionContract {

    interface Presenter extends BasePresenter{
        /**
         * Paging entry points; the view learns the outcome through loadMoreComplete, loadMoreEnd
         * or loadFailure.
         */
        void doRefresh();
        void loadMore();
        /**
         * Parameters travel as a string map, and this interface fixes no keys.
         */
        void deleteCollection(Map<String, String> params);
    }

    interface View extends BaseView<Presenter>{
        void addCollectionList(List<MyCollectionBean.DatasBean> datas);
        void updateCollectionList(List<MyCollectionBean.DatasBean> datas);
        void loadMoreComplete();
        void loadMoreEnd();
        void loadFailure();
        void deleteSuccess();
    }
}
