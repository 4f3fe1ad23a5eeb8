package com.zenletix.module.mixtrain.contract;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.module.mixtrain.bean.MixTrainListBean;
import com.zalterix.base.frame.base.BasePresenter;
import com.zalterix.base.frame.base.BaseView;

import java.util.List;

public interface MixTrainListContract {
    interface Presenter extends BasePresenter {
        int getCurrentType();

        void setCurrentType(int type);

        void loadMore();

        void getHonorSetting();

        /**
         * Takes the adapter's raw click arguments, so the presenter looks up the item itself.
         */
        void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position);

        /**
         * Paired with restoreState. Whatever one writes into the Bundle, the other must read back
         * under the same keys.
         */
        void saveState(Bundle outState);

        void restoreState(Bundle savedInstanceState);

    }

    interface View extends BaseView<Presenter> {
        void updateMixTrainList(List<MixTrainListBean.DatasBean> items);

        void addMixTrainList(List<MixTrainListBean.DatasBean> items);

        void currentHonorSetting(String honorSetting);

        void loadMoreComplete();

        void loadMoreEnd();

        void loadMoreFail();
    }
}
