package com.zenletix.module.my.contract;

import com.zenletix.module.my.bean.MyInfoDetailBean;
import com.zalterix.base.frame.base.BasePresenter;
import com.zalterix.base.frame.base.BaseView;

import java.util.Map;

public interface MyInfoDetailContract {
    /**
     * The presenter type here is DetailPresent, so the View binds to it and not to a Presenter.
     */
    interface DetailPresent extends BasePresenter{
        void getMyInfoDetail();
        /**
         * Map values are Objects, so one call can carry mixed field types.
         */
        void modifyMyInfoDetail(Map<String, Object> params);
        void modifyHeadPic();
        void unbindEmail();
        void unbindMobile();
    }

    interface View extends BaseView<DetailPresent>
    {
        void showDetail(MyInfoDetailBean myInfoDetailBean );
        void modifyDetailCallBack();
        /**
         * Gets the new head picture url; modifyHeadPic itself takes no arguments.
         */
        void modifyHeadPicCallback(String url);
    }
}
