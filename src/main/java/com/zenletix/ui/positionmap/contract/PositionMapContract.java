package com.zenletix.ui.positionmap.contract;

import com.zenletix.ui.positionmap.bean.PositionMapBean;
import com.zalterix.base.frame.base.BasePresenter;
import com.zalterix.base.frame.base.BaseView;

/**
 * Presenter loads the map, then calls either showPositionMap or showEmptyView on the view.
 */
public interface PositionMapContract {
    interface Presenter extends BasePresenter {

        /**
         * 获取职位地图数据
         */
        void getPositionMaps();

    }

    interface View extends BaseView<Presenter> {

        /**
         * 显示职位地图布局
         * @param bean 职位地图布局
         */
        void showPositionMap(PositionMapBean bean);

        /**
         * 显示空布局
         */
        void showEmptyView();
    }
}
