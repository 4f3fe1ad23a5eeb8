package com.zenletix.module.positionmap.contract;

import com.zenletix.module.positionmap.bean.PositionMapBean;
import com.zalterix.base.frame.base.BasePresenter;
import com.zalterix.base.frame.base.BaseView;

/**
 * View/Presenter pair for the position map. The presenter loads through getPositionMaps and hands
 * the result back via showPositionMap or showEmptyView.
 */
public interface PositionMapContract {
    interface View extends BaseView<Presenter> {
        void showPositionMap(PositionMapBean bean);

        void showEmptyView();
    }

    interface Presenter extends BasePresenter {
        void getPositionMaps();
    }
}
