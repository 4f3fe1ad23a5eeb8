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
        void getCalendarTrack(int numberYear, int numberMonth, int year, boolean hasFirst);

        /**
         * 获取日历轨迹详细信息
         */
        void getCalendarTrackDetails(String startTime, int page, boolean hasLoadAll);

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
      void  clickDataGetCalendarTrackDetails( String finishTime, int page, boolean hasLoadAll );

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
         * Both values are needed to lay out a month, because the day count alone does not give the
         * weekday of the first day.
         */
        void setBetweenDate(int days, int firstWeekDay);

    }
}
