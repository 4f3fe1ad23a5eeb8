package com.zenletix.ui.my.contract;

import com.zenletix.module.my.bean.MyItemBean;
import com.zalterix.base.frame.base.BasePresenter;
import com.zalterix.base.frame.base.BaseView;

import java.util.List;

/**
 * Contract between the "my" screen and its presenter.
 */
public interface MyInfoContract {
    interface Presenter extends BasePresenter {
        void getMyItemDetails();
        void getPersonalStudyInfo();
        void getMyCount();
        void getSignPoint();
        void isShowDownloadVideo();
        void openDownload();
    }
    interface View extends BaseView<Presenter> {
        void showMyItem(List<MyItemBean> dataItems);
        void getMyItemFailure();
        void count(int courses,int result,int notes,int collects);
        //secend:打卡积分  thirdly：连续天数
        void showSignPoint(int secend,int thirdly);
        void showPersonalInfo(String title, String content, String headImageUrl, String careerTitle);
        /**
         * Receives the raw response deciding whether the download button shows.
         */
        void isShowDownloadBtn(String response);
    }
}
