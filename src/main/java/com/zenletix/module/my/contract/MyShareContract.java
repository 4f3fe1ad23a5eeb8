package com.zenletix.module.my.contract;

import com.zenletix.module.my.bean.MyShareBean;
import com.zalterix.base.frame.base.BasePresenter;
import com.zalterix.base.frame.base.BaseView;

import java.util.List;

public interface MyShareContract {
    interface Presenter extends BasePresenter{
        void doRefresh();
        void loadMore();
    }

    /**
     * Same paging shape as collections, with add, update, complete, end and a single failure
     * callback.
     */
    interface View extends BaseView<Presenter>{
        void addMyShareDataSuccess(List<MyShareBean.DatasBean> datas);
        void updateMyShareDataSuccess(List<MyShareBean.DatasBean> datas);
        void loadMoreComplete();
        void loadMoreEnd();
        void loadFailure();
    }
}
