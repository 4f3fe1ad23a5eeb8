package com.zenletix.module.my.contract;

import com.zenletix.module.my.bean.MyCommentBean;
import com.zalterix.base.frame.base.BasePresenter;
import com.zalterix.base.frame.base.BaseView;

import java.util.List;

public interface MyCommentContract {
    interface Presenter extends BasePresenter{
        void doRefresh();
        void loadMore();
    }

    /**
     * Only load-more has a failure callback here; there is no refresh failure method.
     */
    interface View extends BaseView<Presenter>{
        void refreshComments(List<MyCommentBean.DatasBean> result);
        void loadMoreComplete();
        void loadMoreEnd();
        void loadMoreComments(List<MyCommentBean.DatasBean> result);
        void loadMoreFail();
    }
}
