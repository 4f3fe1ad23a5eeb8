package com.zenletix.module.my.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.zenletix.R;
import com.zenletix.calendar.CalendarUtils;
import com.zenletix.calendar.OnCalendarClickListener;
import com.zenletix.calendar.month.MonthView;
import com.zenletix.calendar.schedule.ScheduleState;
import com.zenletix.calendar.week.WeekView;
import com.zenletix.databinding.FragmentLayoutStudyTrackBinding;
import com.zenletix.module.my.adapter.StudyTrackAdapter;
import com.zenletix.module.my.bean.StudyTrackBean;
import com.zenletix.module.my.contract.StudyTrackContract;
import com.zenletix.module.my.presenter.StudyTrackPresenter;
import com.zenletix.module.my.widget.SimplePopupWindow;
import com.zenletix.module.my.widget.StudyLoadMoreView;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.pulltorefresh.PtrDefaultHandler;
import com.zalterix.base.frame.pulltorefresh.PtrFrameLayout;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.ui.empty.UIEmptyBaseView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.joda.time.DateTime;

/**
 * 学习日历片段
 */
public class StudyTrackFragment extends BaseFragment implements StudyTrackContract.View, BaseQuickAdapter.OnItemChildClickListener {
    private StudyTrackContract.Presenter presenter;
    private StudyTrackAdapter studyTrackAdapter;
    private FragmentLayoutStudyTrackBinding mBinding;
    private boolean isFirstPageChange = true;
    private boolean isPullToRefresh;
    private boolean pageable = true;
    private String checkDate;
    private boolean isLoadCalendarAllCheck;
    private List<StudyTrackBean.DatasBean> allBeanList;
    private boolean isFirstLoadCalendar;
    /**
     * 日历展开、闭合状态
     */
    private ScheduleState mState;
    private int mCurrentSelectYear;
    private int mCurrentSelectMonth;
    private int mCurrentSelectDay;
    /**
     * Stays 0 until setBetweenDate reports the page count.
     */
    private int totalTrackMonth = 0;
    private int type = 0;
    private SimplePopupWindow popupWindow;
    private boolean isFirstLoadNotClicked = true;//初次加载记录一天内点击状态，点击为false

//日历在月模式下的监听

    private OnCalendarClickListener mMonthCalendarClickListener = new OnCalendarClickListener() {
        @Override
        public void onClickDate(int year, int month, int day) {//点击DAY响应
            // The week listener is detached while the week pager is moved in code, then restored
            // below. Otherwise its onClickDate would fire and push the month view back in turn.
            mBinding.studyTrackWeekView.setOnCalendarClickListener(null);
            // Must run before resetCurrentSelectDate, because it measures from the previously
            // selected date.
            int weeksAgo = CalendarUtils.getWeeksAgo(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay, year, month, day);
            resetCurrentSelectDate(year, month, day);
            int targetItem = mBinding.studyTrackWeekView.getCurrentItem() + weeksAgo;
            if (weeksAgo != 0) {
                mBinding.studyTrackWeekView.setCurrentItem(targetItem, false);
            }
            resetWeekView(targetItem);
            mBinding.studyTrackWeekView.setOnCalendarClickListener(mWeekCalendarClickListener);
            if (!isPullToRefresh) {
                LogSubmit.getInstance().setLogBody(LogEnum.STUDY_HISTORY_TRACK_CHOOSE);//选择某一天
                // Builds yyyy-MM-dd from the 0-based month. Month index 2 and day 5 give "-03-05"
                // after the year.
                checkDate = mCurrentSelectYear + "-" + (mCurrentSelectMonth + 1 < 10 ? "0" + (mCurrentSelectMonth + 1) : mCurrentSelectMonth + 1) + "-" + (day < 10 ? "0" + day : day);
                presenter.clickDataGetCalendarTrackDetails(checkDate, type, true);
                Log.e("alex点击~~~~~~");
            }
            // From now on, the week listener may request details. Before any month click, its
            // programmatic selections send no request.
            isFirstLoadNotClicked = false;  //选择后即说明不是初次加载，需要请求
        }

        /**
         * 日历翻页
         */
        @Override
        public void onPageChange(int year, int month, int day) {
            // The first page change after setup is ignored. Later ones reload the hints for the
            // new month and dim the arrow at either end of the page range.
            if (!isFirstPageChange) {
                resetCurrentSelectDate(year, month, day);
                presenter.getCalendarTrack(mCurrentSelectYear, mCurrentSelectMonth, type, false);
                if (mBinding.studyTrackMonthView.getCurrentItem() == totalTrackMonth - 1) {
                    mBinding.studyTrackBack.setAlpha(1f);
                    mBinding.studyTrackForward.setAlpha(0.1f);
                } else if (mBinding.studyTrackMonthView.getCurrentItem() == 0) {
                    mBinding.studyTrackBack.setAlpha(0.1f);
                    mBinding.studyTrackForward.setAlpha(1f);
                } else {
                    mBinding.studyTrackBack.setAlpha(1f);
                    mBinding.studyTrackForward.setAlpha(1f);
                }
            }
            isFirstPageChange = false;
            Log.e("alex换页~~~~~~");
        }

        @Override
        public void loadComplete() {
            // Runs only once. After the first month load it fetches hints and then collapses the
            // calendar to week mode, because mState starts as OPEN.
            if (!isFirstLoadCalendar) {
                presenter.getCalendarTrack(mCurrentSelectYear, mCurrentSelectMonth, type, false);
                isFirstLoadCalendar = !isFirstLoadCalendar;
                changeState();
            }
        }
    };

    public static StudyTrackFragment newInstance() {
        return new StudyTrackFragment();
    }

    //日历在周模式下的监听
    private OnCalendarClickListener mWeekCalendarClickListener = new OnCalendarClickListener() {
        @Override
        public void onClickDate(int year, int month, int day) {
            mBinding.studyTrackMonthView.setOnCalendarClickListener(null);
            int monthsAgo = CalendarUtils.getMonthsAgo(mCurrentSelectYear, mCurrentSelectMonth, year, month);
            resetCurrentSelectDate(year, month, day);
            if (monthsAgo != 0) {
                int targetItem = (mBinding.studyTrackMonthView.getCurrentItem() + monthsAgo);
                mBinding.studyTrackMonthView.setCurrentItem(targetItem, false);
            }
            resetMonthView();
            mBinding.studyTrackMonthView.setOnCalendarClickListener(mMonthCalendarClickListener);

            // Detail requests are skipped until a month click has happened, and also during a
            // pull-to-refresh.
            if (!isFirstLoadNotClicked && !isPullToRefresh) {
                checkDate = mCurrentSelectYear + "-" + (mCurrentSelectMonth + 1 < 10 ? "0" + (mCurrentSelectMonth + 1) : mCurrentSelectMonth + 1) + "-" + (day < 10 ? "0" + day : day);
                presenter.clickDataGetCalendarTrackDetails(checkDate, type, true);
            }
        }

        @Override
        public void onPageChange(int year, int month, int day) {

        }

        @Override
        public void loadComplete() {

        }
    };

    @Override
    public void setPresenter(StudyTrackContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getLayout() {
        setUseDataBinding(true);//将databinding设置为true，不设置的话什么都没有
        return R.layout.fragment_layout_study_track;
    }

    @Override
    protected void initEventAndData(View view, Bundle savedInstanceState) {
        // The presenter field is assigned only in setPresenter, so this construction must lead to
        // that call before presenter.start() below.
        new StudyTrackPresenter(mbContext, this);
        mBinding = (FragmentLayoutStudyTrackBinding) binding;
        //PTR
        mBinding.studyTrackListPtrclassicframeLayout.setLastUpdateTimeRelateObject(this);
        mBinding.studyTrackListPtrclassicframeLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The refresh check uses the root layout instead of the list content, so pulling
                // depends on the root layout's scroll position.
                return super.checkCanDoRefresh(frame, mBinding.studyTrackRootLayout, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Set before setTodayToView so that the resulting date callbacks do not send
                // detail requests. It is cleared in updateStudyTrackList.
                isPullToRefresh = true;
                type = 0;
                mBinding.studyTrackItem.setText(getString(R.string.study_track_alltypes));
                presenter.start();
                mBinding.studyTrackMonthView.setTodayToView();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        mBinding.studyTrackRecycler.setLayoutManager(manager);

        studyTrackAdapter = new StudyTrackAdapter();
        mBinding.studyTrackRecycler.setHasFixedSize(true);//不通过adapter与itemView的内容自动调整layout大小
        studyTrackAdapter.bindToRecyclerView(mBinding.studyTrackRecycler);
        studyTrackAdapter.setLoadMoreView(new StudyLoadMoreView());
        studyTrackAdapter.setOnItemChildClickListener(this);

        mBinding.studyTrackCalendarStatus.setOnClickListener(this);
        mBinding.studyTrackBack.setOnClickListener(this);
        mBinding.studyTrackForward.setOnClickListener(this);
        mBinding.studyTrackFilter.setOnClickListener(this);

        studyTrackAdapter.setOnLoadMoreListener(() -> presenter.loadMore(), mBinding.studyTrackRecycler);
        // Load-more starts when 10 items remain below the visible area.
        studyTrackAdapter.setPreLoadNumber(10);

        // Pull-to-refresh is enabled only while the app bar is fully expanded (offset 0). This
        // keeps the pull gesture from competing with collapsing the bar.
        mBinding.studyTrackAppbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            if (verticalOffset >= 0) {
                mBinding.studyTrackListPtrclassicframeLayout.setEnabled(true);
            } else {
                mBinding.studyTrackListPtrclassicframeLayout.setEnabled(false);
            }
        });

        mBinding.studyTrackMonthView.setOnCalendarClickListener(mMonthCalendarClickListener);
        mBinding.studyTrackWeekView.setOnCalendarClickListener(mWeekCalendarClickListener);
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is 0-based, matching the month convention used throughout this class.
        resetCurrentSelectDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        //默认展开月视图，周视图隐藏，以便于切换来回展现。
        mBinding.studyTrackWeekView.setVisibility(View.INVISIBLE);
        mBinding.studyTrackShowtimeLayout.setVisibility(View.VISIBLE);
        mState = ScheduleState.OPEN;
        presenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_STUDY_HISTORY_TRACK);
    }

    private void resetCurrentSelectDate(int year, int month, int day) {
        mCurrentSelectYear = year;
        mCurrentSelectMonth = month;
        mCurrentSelectDay = day;
        // The header shows only year and month, in yyyy-MM form with the month made 1-based.
        mBinding.studyCurrentDate.setText(mCurrentSelectYear + "-" + (mCurrentSelectMonth + 1 < 10 ? "0" + (mCurrentSelectMonth + 1) : mCurrentSelectMonth + 1));
    }


    /**
     * When no week page exists yet, the page at targetItem is built, marked and then shown.
     */
    private void resetWeekView(int targetItem) {
        WeekView currentWeekView = mBinding.studyTrackWeekView.getCurrentWeekView();
        if (currentWeekView != null) {
            currentWeekView.setSelectYearMonth(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay);
            currentWeekView.invalidate();
        } else {
            WeekView weekView1 = mBinding.studyTrackWeekView.getWeekAdapter().instanceWeekView(targetItem);
            weekView1.setSelectYearMonth(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay);
            weekView1.invalidate();
            mBinding.studyTrackWeekView.setCurrentItem(targetItem);
        }
    }

    private void resetMonthView() {
        MonthView currentMonthView = mBinding.studyTrackMonthView.getCurrentMonthView();
        if (currentMonthView != null) {
            currentMonthView.setSelectYearMonth(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay);
            currentMonthView.invalidate();
        }
    }

    private void changeState() {
        if (mState == ScheduleState.OPEN) {
            mState = ScheduleState.CLOSE;//日历闭合（只显示周）
            mBinding.studyTrackShowtimeLayout.setVisibility(View.GONE);
            mBinding.studyTrackMonthView.setVisibility(View.GONE);
            mBinding.studyTrackWeekView.setVisibility(View.VISIBLE);
            checkWeekCalendar();
        } else {
            mState = ScheduleState.OPEN;//日历打开
            mBinding.studyTrackShowtimeLayout.setVisibility(View.VISIBLE);
            mBinding.studyTrackMonthView.setVisibility(View.VISIBLE);
            mBinding.studyTrackWeekView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Moves the week pager so it shows the selected day. The result is a whole number of weeks:
     * negative when the day lies before the shown week, positive when after, 0 when inside it. For
     * example, a day 10 days before startDate takes two 7-day steps back, so the offset is -2.
     */
    private void checkWeekCalendar() {
        WeekView currentWeekView = mBinding.studyTrackWeekView.getCurrentWeekView();
        DateTime startDate = currentWeekView.getStartDate();
        DateTime endDate = currentWeekView.getEndDate();
        // Joda months run 1 to 12, while mCurrentSelectMonth is 0-based like Calendar.MONTH, hence
        // the +1. This is the last second of the selected day, so any time on that day counts as
        // not before the week.
        DateTime endTime = new DateTime(mCurrentSelectYear, mCurrentSelectMonth + 1, mCurrentSelectDay, 23, 59, 59);
        int offsetWeek = 0;
        while (endTime.getMillis() < startDate.getMillis()) {
            offsetWeek--;
            startDate = startDate.plusDays(-7);
        }

        DateTime startTime = new DateTime(mCurrentSelectYear, mCurrentSelectMonth + 1, mCurrentSelectDay, 0, 0, 0);

        // The forward search runs only when the backward one found nothing, since the day cannot
        // be both before and after the same week.
        if (offsetWeek == 0) {
            while (startTime.getMillis() > endDate.getMillis()) {
                offsetWeek++;
                endDate = endDate.plusDays(7);
            }
        }
        if (offsetWeek != 0) {
            int targetItem = (mBinding.studyTrackWeekView.getCurrentItem() + offsetWeek);
            // The target page may not have been built yet, so it is created through the adapter
            // before the selection is set on it.
            if (mBinding.studyTrackWeekView.getWeekViews().get(targetItem) != null) {
                mBinding.studyTrackWeekView.getWeekViews().get(targetItem).setSelectYearMonth(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay);
                mBinding.studyTrackWeekView.getWeekViews().get(targetItem).invalidate();
            } else {
                WeekView weekView1 = mBinding.studyTrackWeekView.getWeekAdapter().instanceWeekView(targetItem);
                weekView1.setSelectYearMonth(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay);
                weekView1.invalidate();
            }
            mBinding.studyTrackWeekView.setCurrentItem(targetItem, false);

        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.study_track_calendar_status://周-月模式
                changeState();
                if (mState == ScheduleState.OPEN) {
                    mBinding.studyTrackCalendarStatus.setImageResource(R.drawable.study_track_up);
                } else {
                    mBinding.studyTrackCalendarStatus.setImageResource(R.drawable.study_track_open);
                }
                break;
            case R.id.study_track_back:
                // Paging stays within 0 to totalTrackMonth - 1. The arrow at the reached end is
                // dimmed.
                if (mBinding.studyTrackMonthView.getCurrentItem() > 0) {
                    mBinding.studyTrackMonthView.setCurrentItem(mBinding.studyTrackMonthView.getCurrentItem() - 1);
                    mBinding.studyTrackForward.setAlpha(1f);
                }
                if (mBinding.studyTrackMonthView.getCurrentItem() == 0) {
                    mBinding.studyTrackBack.setAlpha(0.1f);
                }
                break;

            case R.id.study_track_forward:
                if (mBinding.studyTrackMonthView.getCurrentItem() + 1 < totalTrackMonth) {
                    mBinding.studyTrackMonthView.setCurrentItem(mBinding.studyTrackMonthView.getCurrentItem() + 1);
                    mBinding.studyTrackBack.setAlpha(1f);
                }
                if (mBinding.studyTrackMonthView.getCurrentItem() + 1 == totalTrackMonth) {
                    mBinding.studyTrackForward.setAlpha(0.1f);
                }
                break;

            case R.id.study_track_filter:/**筛选条件点击*/
                LogSubmit.getInstance().setLogBody(LogEnum.STUDY_HISTORY_TRACK_FILTER);
                popupWindow = new SimplePopupWindow(mbContext);
                popupWindow.showPopupWindow(mBinding.studyTrackFilter);
                popupWindow.setOnPopupItemClickListener((trackType, type1) -> {
                    mBinding.studyTrackItem.setText(trackType);
                    type = type1;
                    // The exam entry always ends up as type 6, whatever value the popup passed.
                    if (trackType.equals(mbContext.getString(R.string.common_exam))) {
                        type = 6;
                    }
                    // Uses the day last sent for details, with the newly chosen type.
                    presenter.clickDataGetCalendarTrackDetails(checkDate, type, pageable);
                });
                break;
        }

    }


    @Override
    public void setHintOnCalendar(List<Integer> list) {
        mBinding.studyTrackMonthView.getCurrentMonthView().addTaskHints(mCurrentSelectYear, mCurrentSelectMonth, list);
        mBinding.studyTrackWeekView.getCurrentWeekView().update();
        if (!isLoadCalendarAllCheck) {//仅在首次显示提示后再完整加载一次日历
            isLoadCalendarAllCheck = true;
            presenter.getCalendarTrack(mCurrentSelectYear, mCurrentSelectMonth, type, true);
        }
    }

    /**
     * month is the number of month pages and weekNum the number of week pages. The back arrow is
     * shown only when there is more than one month.
     */
    @Override
    public void setBetweenDate(int month, int weekNum) {
        mBinding.studyTrackMonthView.setShowPages(month);
        mBinding.studyTrackWeekView.setShowPages(weekNum);
        totalTrackMonth = month;
        if (month > 1) {
            mBinding.studyTrackBack.setAlpha(1f);
            mBinding.studyTrackBack.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadMoreEnd() {
        studyTrackAdapter.loadMoreEnd();
    }

    @Override
    public void loadMoreComplete() {
        studyTrackAdapter.loadMoreComplete();
    }

    @Override
    public void updateStudyTrackList(List<StudyTrackBean.DatasBean> datas) {
        // The list has arrived, so the refresh flag is cleared and date clicks may request details
        // again.
        isPullToRefresh = false;
        mBinding.studyTrackListPtrclassicframeLayout.refreshComplete();
        allBeanList = datas == null ? null : new ArrayList<>(datas);
        // A null or empty result clears the list and shows the empty view.
        if (datas == null || datas.size() == 0) {
            studyTrackAdapter.setNewData(new ArrayList<>());
            UIEmptyBaseView uiEmptyBaseView = new UIEmptyBaseView(activity);
            studyTrackAdapter.setEmptyView(uiEmptyBaseView.getEmptyView());
        } else {
            studyTrackAdapter.setNewData(datas);
            // Turns load-more off when the first page does not fill the screen.
            studyTrackAdapter.disableLoadMoreIfNotFullPage();
        }

    }

    @Override
    public void addStudyTrackList(List<StudyTrackBean.DatasBean> datas) {
        // Keeps allBeanList in step with the adapter's data.
        allBeanList.addAll(datas);
        studyTrackAdapter.addData(datas);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Alert.getInstance().showDialog();
        StudyTrackBean.DatasBean datasBean = ((StudyTrackAdapter) adapter).getData().get(position);
        presenter.itemClick(datasBean);
    }
}
