package com.zalterix.sdk.meeting.ui.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alamkanak.weekview.DateTimeInterpreter;
import com.alamkanak.weekview.MonthLoader;
import com.alamkanak.weekview.WeekView;
import com.alamkanak.weekview.WeekViewEvent;
import com.alamkanak.weekview.WeekViewEventPrase;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.http.utils.CacheType;
import com.zalterix.sdk.http.utils.OKHttpUtil;
import com.zalterix.sdk.log.bean.ActivityTarget;
import com.zalterix.sdk.logger.Log;
import com.zalterix.sdk.meeting.R;
import com.zalterix.sdk.meeting.adapter.MyAllMeetingAdapter;
import com.zalterix.sdk.meeting.base.AppAccountZoomSdkBaseView;
import com.zalterix.sdk.meeting.model.MyCommonMeeting;
import com.zalterix.sdk.meeting.model.MyCommonMeetingParse;
import com.zalterix.sdk.meeting.model.MyZoomAccount;
import com.zalterix.sdk.meeting.model.PrivateZoomAccount;
import com.zalterix.sdk.meeting.ui.popwindows.AllMeetingsPopup;
import com.zalterix.sdk.meeting.ui.popwindows.CalendarPopupwindow;
import com.zalterix.sdk.meeting.urlconfig.UrlZoom;
import com.zalterix.sdk.meeting.util.HttpJsonZoomParser;
import com.zalterix.sdk.meeting.util.LoadingZoomDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import skin.support.content.res.SkinCompatResources;

@ActivityTarget(activityName = "ACCESS所有会议历史", description = "list", logcontent = "进入所有会议历史页面", positionid = "031002004", referstr1 = "YXTMeetingSDK-Android-v3.9")
public class AllMeetingsInCalendarActivity extends BaseZoomActivity
        implements View.OnClickListener, MonthLoader.MonthChangeListener, WeekView.EventClickListener,
        WeekView.EventLongPressListener, WeekView.EmptyViewLongPressListener,
        WeekView.EmptyViewClickListener, CalendarPopupwindow.CalendarPopupwindowSelectCallBack {
    public static   final String TAG = AllMeetingsInCalendarActivity.class.getSimpleName();
    public NBSTraceUnit _nbs_trace;

    private String hostId = null;
    private String title = null;
    private int capacity = 3;

    private boolean isprivate = false;
    private DisplayMetrics dm;
    private GridView gridView;
    private LinearLayout gridView_ctl;
    private ArrayList<MyCommonMeeting> meetingModuleList;
    private MyAllMeetingAdapter myMeetingAdapter;
    private ImageView all_meetings_left_icon;
    private LinearLayout all_bar_meetings;
    private TextView all_bar_title;
    private MyZoomAccount myZoomAccount;
    private AllMeetingsPopup allMeetingsPopup;
    private TextView tv_mouth;
    private LinearLayout linear_mouth;
    private WeekView mWeekView;
    private ArrayList<WeekViewEvent> events = new ArrayList<>();

    private boolean calledNetwork = false;
    private CalendarPopupwindow calendarPopupwindow = null;
    private Map<Integer, String> map = new HashMap<>();
    protected LoadingZoomDialog loadingDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);

        // Extras are read on every creation, so the launching intent must carry them.
        // dealWithPrivateRoom reads myZoomAccount.
        Bundle bundle = getIntent().getExtras();
        if (bundle.containsKey("isprivate")) {
            isprivate = bundle.getBoolean("isprivate");
        }

        if (bundle.containsKey("myZoomAccount")) {
            myZoomAccount = (MyZoomAccount) bundle.getSerializable("myZoomAccount");
        }

        initMap();
        innitUI();
        getRoomList();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initMap() {
        //初始化map
        map.put(1, getString(R.string.common_jan));
        map.put(2, getString(R.string.common_feb));
        map.put(3, getString(R.string.common_mar));
        map.put(4, getString(R.string.common_apr));
        map.put(5, getString(R.string.common_may));
        map.put(6, getString(R.string.common_jun));
        map.put(7, getString(R.string.common_jul));
        map.put(8, getString(R.string.common_aug));
        map.put(9, getString(R.string.common_sep));
        map.put(10, getString(R.string.common_oct));
        map.put(11, getString(R.string.common_nov));
        map.put(12, getString(R.string.common_dec));

    }

    /**
     * UI初始化
     */
    void innitUI() {

        mWeekView = findViewById(R.id.weekView);
        tv_mouth = findViewById(R.id.tv_mouth);
        linear_mouth = findViewById(R.id.linear_mouth);
        linear_mouth.setOnClickListener(mOnClickListener);
        // Set an action when any event is clicked.
        mWeekView.setOnEventClickListener(this);
        // The week view has infinite scrolling horizontally. We have to provide the events of a
        // month every time the month changes on the week view.
        mWeekView.setMonthChangeListener(this);
        // Set long press listener for events.
        mWeekView.setEventLongPressListener(this);
        mWeekView.setEmptyViewClickListener(this);
        mWeekView.setEmptyViewLongPressListener(this);
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // The view first scrolls to the current hour.
        mWeekView.goToHour(hour);

        mWeekView.setShowDistinctPastFutureColor(true);
        mWeekView.setShowDistinctWeekendColor(true);
        mWeekView.setShowFirstDayOfWeekFirst(true);
        // 1 is Calendar.SUNDAY.
        mWeekView.setFirstDayOfWeek(1);
        mWeekView.setNumberOfVisibleDays(7);
        /*
         * 是否显示当前时间
         */
        mWeekView.setShowNowLine(false);
        mWeekView.setNowLineThickness(4);
        // With fling off, swipes move the view only as far as the finger drags.
        mWeekView.setHorizontalFlingEnabled(false);
        mWeekView.setVerticalFlingEnabled(false);
        setupDateTimeInterpreter(false);
        tv_mouth.setText(map.get(calendar.get(Calendar.MONTH) + 1));
        long now = new Date().getTime();
        // The date uses "#" separators with no padding, the same form that CalendarSelectCallBack
        // splits on "#".
        SimpleDateFormat format = new SimpleDateFormat("yyyy#M#d", Locale.getDefault());
        String date = format.format(now);
        int days = calendar.get(Calendar.DATE);

        // On day 10 of the month this passes 50.
        calendarPopupwindow = new CalendarPopupwindow(this, date, 60 - days);
        calendarPopupwindow.setCalendarPopupwindowSelectCallBack(this);

        loadingDialog = new LoadingZoomDialog(AllMeetingsInCalendarActivity.this);
        loadingDialog.setCanceledOnTouchOutside(false);

        gridView_ctl = (LinearLayout) findViewById(R.id.gridView_ctl);
        gridView = (GridView) findViewById(R.id.all_meeting_list);
        gridView.setOnItemClickListener(new ItemClick());
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        meetingModuleList = new ArrayList<>();
        myMeetingAdapter = new MyAllMeetingAdapter(this, meetingModuleList);
        gridView.setAdapter(myMeetingAdapter);

        // The popup, the grid adapter and this activity share one meetingModuleList, so clear()
        // and add() here change what both of them show.
        allMeetingsPopup = new AllMeetingsPopup(this, meetingModuleList);
        allMeetingsPopup.setGridViewOnItemClickListener(new ItemClick());

        mWeekView.setTodayHeaderTextColor(SkinCompatResources.getColor(this, R.color.skin_main_color));
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            int id = v.getId();
            if (id == R.id.linear_mouth) {
                if (calendarPopupwindow != null)
                    calendarPopupwindow.show(v);
            } else if (id == R.id.all_meetings_left_icon) {
                finish();
            } else if (id == R.id.nav_toolbar_title && allMeetingsPopup != null) {
                allMeetingsPopup.show(v);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };
    private int monthChangeCount = 0;

    /**
     * 会议室列表点击：切换会议室并刷新日历
     */
    class ItemClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            NBSActionInstrumentation.onItemClickEnter(view, position, this);
            MyCommonMeeting myCommonMeeting = meetingModuleList.get(position);
            int viewType = myCommonMeeting.getViewType();
            // viewType 1 is the private room prepended in getmymeetingaccount, and it reuses the
            // field hostId. viewType 0 is a public room with its own hostId.
            if (viewType == 1 && myZoomAccount != null) {
                if (allMeetingsPopup != null) {
                    allMeetingsPopup.dismiss();
                }

                // true forces a new search even though a request was already sent for the previous
                // room.
                refreshMouth(true, hostId);
                title = myCommonMeeting.getName();
                capacity = myCommonMeeting.getCapacity();
                setMeetingsTitle(title);

            } else if (viewType == 0 && myZoomAccount != null) {
                //公共会议室

                if (allMeetingsPopup != null) {
                    allMeetingsPopup.dismiss();
                }
                refreshMouth(true, myCommonMeeting.getHostId());
                title = myCommonMeeting.getName();
                capacity = myCommonMeeting.getCapacity();
                setMeetingsTitle(title);
            }
            NBSActionInstrumentation.onItemClickExit();
        }

    }

    ;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 23 is the request code used by onEventClick, so only a result from the detail page
        // closes this screen here. Result code 25 closes it whatever the request was.
        if (requestCode == 23 && resultCode == RESULT_OK) {
            calledNetwork = false;
            setResult(RESULT_OK);
            this.finish();
        } else if (resultCode == 25) {
            setResult(RESULT_OK);
            this.finish();

        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * 加载会议室列表
     */
    private void getRoomList() {
        // The dialog closes in onFinish as well as in onFailure, so it closes whatever the
        // outcome. A reply other than 200 shows no message.
        loadingDialog.show();

        OKHttpUtil.getInstance().get(this, CacheType.ONLY_NETWORK, UrlZoom.getIns().getDEFAULT_BASE_API_MALL(this) + "meetingrooms?isAll=1", null, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode,HttpInfo info, String responseString, Throwable throwable) {
                
                Log.e("TAG", "getRoomList--AC_NativeZoom-onFailure-statusCode:responseString--: " + statusCode + ":" + responseString);
                if (loadingDialog.isShowing()) loadingDialog.dismiss();

                Toast.makeText(AllMeetingsInCalendarActivity.this, getString(R.string.meeting_tips_alert_tip10), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, HttpInfo info, String responseString, String headers) {
                Log.e("TAG", "getRoomList--AC_NativeZoom-onSuccess-statusCode:responseString--: " + statusCode + ":" + responseString);
                if (statusCode == 200) {
                    try {
                        MyCommonMeetingParse commonMeetingParse = HttpJsonZoomParser.getResponse(responseString, MyCommonMeetingParse.class);
                        if (commonMeetingParse != null) {
                            dealWithPrivateRoom(commonMeetingParse);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "onSuccess-", e);
                    }

                }
            }

            @Override
            public void onFinish() {
                Log.e("onFinish", "getRoomList--AC_NativeZoom");
                super.onFinish();
                // This null check is here because the dialog field is protected and can be
                // replaced from outside this class.
                if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
            }
        });
    }

    private void dealWithPrivateRoom(MyCommonMeetingParse meetingParse) {

        ArrayList<MyCommonMeeting> list = meetingParse.getDatas();

        meetingModuleList.clear();

        // capacity is a string here. A non-numeric value throws, and the exception is caught in
        // onSuccess after the list has already been cleared.
        if (myZoomAccount.getCapacity() != null && Integer.parseInt(myZoomAccount.getCapacity()) > 3) {

            // Above capacity 3 the private account is fetched next. That prepends a viewType 1
            // room and loads its meetings.
            this.meetingModuleList.addAll(list);
            allMeetingsPopup.setDate(meetingModuleList);
            getmymeetingaccount();
        } else {
            this.meetingModuleList.addAll(list);
            allMeetingsPopup.setDate(meetingModuleList);
            myMeetingAdapter.notifyDataSetChanged();
            // Below the threshold the last room in the list is selected. Its hostId drives the
            // meeting search.
            MyCommonMeeting meeting = meetingModuleList.get(meetingModuleList.size() - 1);
            hostId = meeting.getHostId();
            capacity = meetingModuleList.get(meetingModuleList.size() - 1).getCapacity();
            // A title the user already chose by tapping a room is kept.
            if (title == null) {
                title = meetingModuleList.get(meetingModuleList.size() - 1).getName();
            }
            setMeetingsTitle(title);
            refreshMouth(true, hostId);
        }
    }

    private void setMeetingsTitle(String s) {
        if (s != null) {
            // The title has the form name(capacity followed by the people label). A null name
            // leaves the toolbar as it was.
            setToolBarText(this, s + "(" + capacity + getString(R.string.meeting_meeting_detail_btn_people) + ")", mOnClickListener);
        }

    }

    private void onCommonSuccess(String responseString) {
        try {
            WeekViewEventPrase weekViewEventPrase = HttpJsonZoomParser.getResponse(responseString, WeekViewEventPrase.class);
            List<WeekViewEvent> list = weekViewEventPrase.getDatas();
            if (list != null) {
                // The parsed list replaces the cached events. onMonthChange filters this list, and
                // notifyDatasetChanged makes WeekView ask for it again.
                events = (ArrayList<WeekViewEvent>) list;

                for (WeekViewEvent event : list) {
                    // If start_time does not match the pattern, getCalendarByDate returns the
                    // current time.
                    Calendar caender = getCalendarByDate(event.getStart_time());
                    event.setmStartTime(caender);
                    // duration is in minutes and is turned into milliseconds, so 45 adds 2,700,000
                    // ms to the start time.
                    event.setmEndTime(getCalendarByDelyDate(event.getStart_time(), event.getDuration()));
                    event.setmColor(SkinCompatResources.getColor(this, R.color.skin_main_color));
                }
                getWeekView().notifyDatasetChanged();
            }
        } catch (Exception e) {
            Log.e(TAG, "onSuccess-", e);
        }

    }

    /**
     * WeekView calls this for each month it needs. Events come only from the cached list, so a
     * month with nothing fetched yet shows empty until notifyDatasetChanged runs.
     */
    @Override
    public List<? extends WeekViewEvent> onMonthChange(int newYear, int newMonth) {
        //当月份改变时调用，即日历向右拉动时触发，我们需要从添加的事件中将新月中的事件找到它们

        if (monthChangeCount % 2 == 1) {
            String mouth = map.get(newYear);
            tv_mouth.setText(mouth);
        }

        if (monthChangeCount >= 2) {
            monthChangeCount = 0;
        }

        refreshMouth(false, hostId);

        // 用于返回事件的List
        List<WeekViewEvent> matchedEvents = new ArrayList<WeekViewEvent>();
        for (WeekViewEvent event : events) {
            //返回两个日期中是否是同一年同一月的
            if (eventMatches(event, newYear, newMonth)) {
                matchedEvents.add(event);
            }
        }
        return matchedEvents;
    }

    //判断时间是否有匹配到对应月份
    private boolean eventMatches(WeekViewEvent event, int year, int month) {
        // WeekView months run from 1 to 12 and Calendar.MONTH from 0 to 11, hence the minus one.
        // An event is returned if it starts or ends in that month. One that starts before the
        // month and ends after it is not returned.
        return (event.getmStartTime().get(Calendar.YEAR) == year && month - 1 == event.getmStartTime().get(Calendar.MONTH)) || (event.getmEndTime().get(Calendar.YEAR) == year && event.getmEndTime().get(Calendar.MONTH) == month - 1);
    }

    /**
     * 按主持人查询前后30天内的会议
     */
    private void refreshMouth(boolean bb, String hostIds) {

        // Passing true forces a new request. With false, a request is sent only if none has been
        // issued yet, so scrolling through months reuses the events already fetched.
        if (bb) {
            calledNetwork = false;
        }
        if (!calledNetwork) {
            loadingDialog.show();
            HashMap<String, String> params = new HashMap<>();
            params.put("hostId", hostIds);

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar calendar = Calendar.getInstance();
            // Calendar is lenient, so day 10 minus 30 gives -20, which rolls back into the
            // previous month. The range starts 30 days before now.
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 30);
            String startTime = format.format(calendar.getTime().getTime());
            params.put("from", startTime);
            // This adds to the date already moved back by 30, so the range ends 30 days after now,
            // a 60-day window in all. The window follows the current time, not the month shown in
            // the week view.
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 60);
            String endTime = format.format(calendar.getTime().getTime());
            params.put("to", endTime);

            Log.e("TAG", "onMonthChange--from:to--: " + startTime + ":" + endTime);

            OKHttpUtil.getInstance().post(this, UrlZoom.getIns().getDEFAULT_BASE_API_MALL(this) + "publicmeetings/search", params, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode,HttpInfo info, String responseString, Throwable throwable) {
                    
                    Log.e("TAG", "onMonthChange--AC_NativeZoom-onFailure-statusCode:responseString--: " + statusCode + ":" + responseString);
                }

                @Override
                public void onSuccess(int statusCode, HttpInfo info, String responseString, String headers) {
                    Log.e("TAG", "onMonthChange--AC_NativeZoom-onSuccess-statusCode:responseString--: " + statusCode + ":" + responseString);
                    if (statusCode == 200) {
                        onCommonSuccess(responseString);
                    } else {
                        // Non-200 replies keep the events already cached. onFinish also closes the
                        // dialog.
                        if (loadingDialog.isShowing()) loadingDialog.dismiss();
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if (loadingDialog.isShowing()) loadingDialog.dismiss();
                }
            });
            // This is set as soon as the request is queued, before any reply comes back. A failed
            // request still blocks later calls with false.
            calledNetwork = true;
        }
    }

    /**
     * The pattern and the result use the default time zone. If parsing fails, the current time is
     * returned.
     */
    public static Calendar getCalendarByDate(String date) {
        Calendar calendar = Calendar.getInstance();

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            calendar.setTime(format.parse(date));

        } catch (Exception e) {
            Log.e(TAG, "getCalendarByDate-", e);
        }
        return calendar;
    }

    /**
     * dely is in minutes. If parsing fails, the current time is returned without the delay added.
     */
    public static Calendar getCalendarByDelyDate(String date, long dely) {

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date dd = format.parse(date);

            dd.setTime(dd.getTime() + dely * 60 * 1000);
            calendar.setTime(dd);

        } catch (Exception e) {
            Log.e(TAG, "getCalendarByDelyDate-", e);
        }
        return calendar;
    }

    @Override
    public void CalendarSelectCallBack(String orderInfo) {
        // The string is expected in the "yyyy#M#d" form built in innitUI.
        if (orderInfo == null) return;

        Log.i("TAG", "--orderInfo--: " + orderInfo);

        try {
            String[] dateParts = orderInfo.split("#");
            dealWithDate(dateParts);
        } catch (Exception e) {
            Log.e(TAG, "CalendarSelectCallBack-", e);
        }

    }

    public void dealWithDate(String[] dateParts) {
        // At least year, month and day are needed. Non-numeric parts throw and are caught below.
        if (dateParts.length > 2) {
            try {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Integer.valueOf(dateParts[0]), Integer.valueOf(dateParts[1]) - 1, Integer.valueOf(dateParts[2]));
                mWeekView.goToDate(calendar);
                mWeekView.goToHour(9.0);
                // dateParts[1] is the 1-based month, which matches the keys of map.
                tv_mouth.setText(map.get(Integer.valueOf(dateParts[1])));
            } catch (Exception e) {
                Log.e(TAG, "CalendarSelectCallBack-", e);
            }
        }

    }

    /**
     * Set up a date time interpreter which will show short date values when in week view and long
     * date values otherwise.
     *
     * @param shortDate True if the date values should be short.
     */
    private void setupDateTimeInterpreter(final boolean shortDate) {
        mWeekView.setDateTimeInterpreter(new DateTimeInterpreter() {
            @Override
            public String interpretDate(Calendar date) {
                SimpleDateFormat weekdayNameFormat = new SimpleDateFormat("EE", Locale.getDefault());
                String weekday = weekdayNameFormat.format(date.getTime());
                // With shortDate only the first letter of the weekday is kept. This screen passes
                // false.
                String format = (shortDate) ? String.valueOf(weekday.charAt(0)) : weekday;
                return format.toUpperCase();

            }

            @Override
            public String interpretDateGetDay(Calendar date) {
                SimpleDateFormat daynumFormat = new SimpleDateFormat("dd", Locale.getDefault());
                String day = daynumFormat.format(date.getTime());

                SimpleDateFormat monthFormat = new SimpleDateFormat("M", Locale.getDefault());
                String mouth = monthFormat.format(date.getTime());
                // The label follows the days WeekView is drawing. "M" yields 1 to 12, the keys of
                // map.
                if (mouth != null) {
                    int monthNumber = Integer.parseInt(mouth);
                    tv_mouth.setText(map.get(monthNumber));
                }
                return day;
            }

            @Override
            public String interpretTime(int hour) {
                // For example, hour 9 gives "09:00".
                return "" + String.format("%02d:%02d", hour, 0);
            }
        });
    }


    // 事件点击
    @Override
    public void onEventClick(WeekViewEvent event, RectF eventRect) {
        // Events with permission 0 do not open the detail page.
        if (event.getPermission() == 0) {
            return;
        }
        Intent intent = new Intent(AllMeetingsInCalendarActivity.this, Zoom_MeetingDetailsActivity.class);
        Bundle bundle = new Bundle();
        // host_id is turned into a string by concatenation before it goes into the bundle.
        bundle.putString("host_id", event.getHost_id() + "");
        bundle.putString("meetingId", event.getMeetingId());
        bundle.putString("myname", " ");
        intent.putExtras(bundle);
        startActivityForResult(intent, 23);

    }


    /**
     * MONTH is 0-based, hence the plus one, so a time at 14:05 on day 7 of month index 2 gives
     * "Event of 14:05 3/7".
     */
    protected String getEventTitle(Calendar time) {
        return String.format("Event of %02d:%02d %s/%d", time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), time.get(Calendar.MONTH) + 1, time.get(Calendar.DAY_OF_MONTH));
    }

    // 点击事件长按反应
    @Override
    public void onEventLongPress(WeekViewEvent event, RectF eventRect) {
    }

    @Override
    public void onEmptyViewClicked(Calendar time) {
        //点击空白事件
    }

    @Override
    public void onEmptyViewLongPress(Calendar time) {
        //长按空白事件
    }


    public WeekView getWeekView() {
        return mWeekView;
    }

    /**
     * Get a valid ActionBar instance wherever we are
     *
     * @return the currently associated ActionBar instance
     */
    public ActionBar getValidActionBar() {
        // When this activity sits inside a parent activity, the parent owns the action bar.
        if (getParent() != null)
            return getParent().getActionBar();
        else
            return getActionBar();
    }

    private void getmymeetingaccount() {
        // This stays non-cancelable for every later show of the same dialog.
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        OKHttpUtil.getInstance().get(this, CacheType.ONLY_NETWORK, UrlZoom.getIns().getDEFAULT_BASE_API_MALL(this) + "mymeetingaccount", null, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, HttpInfo info, String responseString, Throwable throwable) {
                if (loadingDialog.isShowing()) loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(int statusCode, HttpInfo info, String responseString, String headers) {
                responseString.length();
                if (statusCode == 200) {
                    try {
                        // The && binds tighter than ||, so a private entry is added only when the
                        // list is empty or its first item is not already the private room. This
                        // keeps a second response from adding it twice.
                        if (meetingModuleList.size() == 0 || meetingModuleList.size() > 0 && meetingModuleList.get(0).getViewType() != 1) {
                            MyCommonMeeting myMeeting = new MyCommonMeeting();
                            PrivateZoomAccount privateZoomAccount = HttpJsonZoomParser.getResponse(responseString, PrivateZoomAccount.class);
                            if (privateZoomAccount != null) {
                                myMeeting.setViewType(1);
                                if (privateZoomAccount.getRoomName() != null && !"".equals(privateZoomAccount.getRoomName())) {
                                    myMeeting.setName(privateZoomAccount.getRoomName());
                                } else {
                                    myMeeting.setName(getString(R.string.meeting_arrange_meeting_lab_mymeeting));
                                }
                                myMeeting.setCapacity(Integer.parseInt(privateZoomAccount.getCapacity()));
                                myMeeting.setExpireTime(privateZoomAccount.getEndTime());
                                myMeeting.setNewCapacity(privateZoomAccount.getNewCapacity());
                                myMeeting.setNewExpireTime(privateZoomAccount.getNewExpireTime());
                                myMeeting.setNewQuantity(privateZoomAccount.getNewQuantity());
                                // The private room goes in at index 0. ItemClick tells it apart by
                                // viewType 1 and uses the field hostId set just below.
                                meetingModuleList.add(0, myMeeting);
                                if (title == null) {
                                    title = myMeeting.getName();
                                }

                                capacity = myMeeting.getCapacity();
                                setMeetingsTitle(title);
                                hostId = privateZoomAccount.getHostId();
                                refreshMouth(true, hostId);
                            }

                        }
                        allMeetingsPopup.setDate(meetingModuleList);
                        myMeetingAdapter.setmListData(meetingModuleList);
                        myMeetingAdapter.notifyDataSetChanged();

                    } catch (Exception e) {
                        Log.e(TAG, "onSuccess-e:", e);
                    }

                } else {
                    try {
                        if (statusCode != 400) {
                            // Only a 401 whose error key contains global.token.invalid reaches the
                            // token callback. Other codes, and JSON that does not parse, are
                            // dropped.
                            if (statusCode == 401) {
                                JSONObject jb = new JSONObject(responseString);
                                if (jb.getJSONObject("error").getString("key").contains("global.token.invalid")) {
                                    if (AppAccountZoomSdkBaseView.getZoomtokenInterfaceCallBack() != null) {
                                        AppAccountZoomSdkBaseView.getZoomtokenInterfaceCallBack().callbackZoomTokenInvalid(AllMeetingsInCalendarActivity.this, statusCode, responseString);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {

                    }

                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (loadingDialog.isShowing()) loadingDialog.dismiss();
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_allmeeting_in_calendar;
    }

    @Override
    protected boolean skinStatusBarColorEnable() {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();

    }
}
