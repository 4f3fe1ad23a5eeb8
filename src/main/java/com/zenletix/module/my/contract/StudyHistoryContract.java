package com.zenletix.module.my.contract;

import com.zenletix.module.my.bean.StudyHistoryBean;
import com.zalterix.base.frame.base.BasePresenter;
import com.zalterix.base.frame.base.BaseView;

import java.util.List;

public interface StudyHistoryContract {
    interface  Presenter extends BasePresenter{
        void doRefresh();
        void loadMore();
    }

    /**
     * Failure is reported as loadFail here, not loadFailure as in the sibling contracts.
     */
    interface View extends BaseView<Presenter>{
        void addStudyHistoryList(List<StudyHistoryBean.DatasBean> datas);
        void updateStudyHistoryList(List<StudyHistoryBean.DatasBean> datas);
        void loadMoreComplete();
        void loadMoreEnd();
        void loadFail();
    }
}
