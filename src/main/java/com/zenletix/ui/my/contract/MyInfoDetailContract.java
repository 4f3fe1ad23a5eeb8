package com.zenletix.ui.my.contract;

import com.zenletix.module.my.bean.MyInfoDetailBean;
import com.zalterix.base.frame.base.BasePresenter;
import com.zalterix.base.frame.base.BaseView;

import java.util.Map;

/**
 * Contract for viewing and editing the user's profile details.
 */
public interface MyInfoDetailContract {
    interface DetailPresent extends BasePresenter{
        void getMyInfoDetail();
        void unbindMobile();
        void modifyHeadPic();
        /**
         * The map holds the profile fields to change; success comes back through
         * modifyDetailCallBack.
         */
        void modifyMyInfoDetail(Map<String, Object> map);
    }
    interface View extends BaseView<DetailPresent>{
        void modifyDetailCallBack();
        void showDetail(MyInfoDetailBean myInfoDetailBean);
        void modifyHeadPicCallback(String url);
    }
}
