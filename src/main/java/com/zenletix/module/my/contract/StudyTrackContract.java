package com.zenletix.module.my.contract;

import com.zenletix.module.my.bean.StudyTrackBean;
import com.zalterix.base.frame.base.BasePresenter;
import com.zalterix.base.frame.base.BaseView;

import java.util.List;

public interface StudyTrackContract {
    interface  Presenter extends BasePresenter{
        /**
         * 获取日历轨迹的一部分
         */
        void getCalendarTrack(int year, int month, int type, boolean isAllCheck);

        /**
         * 获取日历轨迹详细信息
         */
        void getCalendarTrackDetails(String day, int type, boolean isPageable);

        /**
         * 点击事件跳转
         */
        void itemClick(StudyTrackBean.DatasBean bean);

        /**
         * Takes no arguments, so the next page number has to be kept by the presenter.
         */
        void loadMore();

        /**
         * 点击事件查看当天所有提交记录
         */
      void  clickDataGetCalendarTrackDetails( String day, int type, boolean isPageable );

    }
    interface View extends BaseView<Presenter>{
        void addStudyTrackList(List<StudyTrackBean.DatasBean> list);
        void updateStudyTrackList(List<StudyTrackBean.DatasBean> list);
        void loadMoreComplete();
        void loadMoreEnd();
        /**
         * Dates to mark with a hint on the calendar.
         */
        void setHintOnCalendar(List<Integer> hintDates1);
        /**
         * Both values are needed: month is the number of month pages and weekNum the number of
         * week pages.
         */
        void setBetweenDate(int month, int weekNum);

    }
}
