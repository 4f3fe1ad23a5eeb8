package com.zenletix.module.my.contract;

import com.zenletix.module.my.bean.BuyCourses;
import com.zenletix.module.my.bean.MyAries;
import com.zenletix.module.my.bean.MyCard;
import com.zenletix.module.my.bean.MyCollectionBean;
import com.zenletix.module.my.bean.MyItemBean;
import com.zenletix.module.my.bean.MyMallCourse;
import com.zenletix.module.my.bean.MyPointMall;
import com.zenletix.module.my.bean.MyStudyTime;
import com.zenletix.module.my.bean.ProjectInfoBean;
import com.zalterix.base.frame.base.BasePresenter;
import com.zalterix.base.frame.base.BaseView;

import java.util.List;

public interface MyInfoContract {
    interface Presenter extends BasePresenter{

        void getCardList();
        void getMyItemDetails();
        void getProjectAsk();
        void getStudyTime();
        void getCourse();
        void getMallCourse();
        void getMyFav();
        /**
         * New and old point mall fetches have separate view callbacks with different bean types.
         */
        void getPointMallNew();
        void getPointMallOld();
        void getStudyCount();
        void getSignPoint();
        void openDownload();
        void isShowDownloadVideo();
        void getPersonalStudyInfo();
        void getMyCount();
    }

    interface View extends BaseView<Presenter>{
        void getCardList(List<MyCard.DatasBean> list);
        void showMyItem(List<MyItemBean> list);
        void getProjectAsk(ProjectInfoBean projectInfoBean);
        void getMyItemFailure();
        void loadEmpty();
        void showStudyTime(List<MyStudyTime.DataBean> list,int totalHours);
        void showCourse(List<BuyCourses.DatasBean> list);
        void showEmptyCourse();
        void showEmptyStudyTime();
        void showMallCourse(List<MyMallCourse.DatasBean> list);
        void showEmptyMall();
        void showMyFav(List<MyCollectionBean.DatasBean> list);
        void showEmptyFav();
        void showStudyCount(int commentCount,int shareCount,int noteCount);
        void showSignPoint(int point,int signFlag);
        void showPointMallNew(List<MyAries.DatasBean> list);
        void showPointMallOld(List<MyPointMall.DatasBean> list);
        /**
         * Takes a String rather than a boolean, and kngDownVideo is passed as it stands.
         */
        void isShowDownloadBtn(String kngDownVideo);
        void count(int favCount,int commentCount,int shareCount,int msgCount);
        /**
         * The level arrives as an int while the other profile fields are strings.
         */
        void showPersonalInfo(String studyTime,String studyScore,String totalScore, String points, int totalScoreLevel,String fullName);
    }
}
