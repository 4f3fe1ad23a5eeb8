package com.zenletix.ui.mixtrain.contract;

import android.os.Bundle;

import com.zenletix.module.mixtrain.bean.MixTrainListBean;
import com.zalterix.base.frame.base.BasePresenter;
import com.zalterix.base.frame.base.BaseView;

import java.util.List;

/**
 * 混合项目模块
 */

public interface MixTrainListContract {

    /**
     * update replaces the list while add appends a loaded page; exactly one loadMore callback
     * should close each page request.
     */
    interface View extends BaseView<Presenter> {
        void updateMixTrainList(List<MixTrainListBean.DatasBean> datasBeanList);

        void addMixTrainList(List<MixTrainListBean.DatasBean> datasBeanList);
        void loadMoreComplete();
        void loadMoreEnd();
        void loadMoreFail();


    }

    /**
     * Keeps the current type and paging state, which saveState and restoreState carry across
     * recreation through the Bundle.
     */
    interface Presenter extends BasePresenter{
        void loadMore();
        void restoreState(Bundle savedInstanceState);
        void saveState(Bundle savedInstanceState);
        int getCurrentType();
        void setCurrentType(int type);
    }
}
