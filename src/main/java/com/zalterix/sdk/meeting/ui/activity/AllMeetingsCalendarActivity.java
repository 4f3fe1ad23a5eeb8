package com.zalterix.sdk.meeting.ui.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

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
import com.zalterix.base.YXTBaseActivity;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.http.utils.CacheType;
import com.zalterix.sdk.http.utils.OKHttpUtil;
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
import com.zalterix.sdk.meeting.urlconfig.ConstantsZoomData;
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

public class AllMeetingsCalendarActivity extends YXTBaseActivity implements View.OnClickListener, MonthLoader.MonthChangeListener, WeekView.EventClickListener, WeekView.EventLongPressListener, WeekView.EmptyViewLongPressListener, WeekView.EmptyViewClickListener, CalendarPopupwindow.CalendarPopupwindowSelectCallBack {
    public static final String TAG = AllMeetingsCalendarActivity.class.getSimpleName();
    public NBSTraceUnit _nbs_trace;
    private WeekView mWeekView;
    private String hostId = null;
    private String title = null;
    private int capacity = 3;
    private boolean isprivate = false;
    private ArrayList<WeekViewEvent> events = new ArrayList<WeekViewEvent>();
    private boolean calledNetwork = false;
    private CalendarPopupwindow calendarPopupwindow = null;
    private TextView tv_mouth;
    private LinearLayout linear_mouth;
    private Map<Integer, String> map = new HashMap<>();
    protected LoadingZoomDialog loadingDialog = null;
    private int monthChangeCount = 0;
    private GridView gridView;
    private LinearLayout gridView_ctl;
    private LinearLayout all_bar_meetings;
    private TextView all_bar_title;
    private ImageView all_meetings_left_icon;
    private DisplayMetrics dm;
    private int LIEWIDTH;
    private ArrayList<MyCommonMeeting> meetingModuleList; //显示列表
    private MyZoomAccount myZoomAccount;
    private MyAllMeetingAdapter myMeetingAdapter;
    private AllMeetingsPopup allMeetingsPopup;



    @Override
    protected boolean skinStatusBarColorEnable() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Extras are read on every creation, so the launching intent must carry them.
        Bundle extras = getIntent().getExtras();
        if (extras.containsKey("isprivate")) {
            isprivate = extras.getBoolean("isprivate");

        }

        if (extras.containsKey("myZoomAccount")) {
            myZoomAccount = (MyZoomAccount) extras.getSerializable("myZoomAccount");

        }
        initToolBar();
        initMap();
        innitUI();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initMap() {
        /**
         * 初始化日期
         */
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

    void innitUI() {
        setContentView(R.layout.activity_all_meeting_calendar);
        // Get a reference for the week view in the layout.
        mWeekView = (WeekView) findViewById(R.id.weekView);
        //显示头部日期的控件；
        tv_mouth = (TextView) findViewById(R.id.tv_mouth);
        linear_mouth = (LinearLayout) findViewById(R.id.linear_mouth);
        linear_mouth.setOnClickListener(this);
        //设置监听器
        mWeekView.setOnEventClickListener(this);

        // The week view has infinite scrolling horizontally. We have to provide the events of a
        // month every time the month changes on the week view.
        mWeekView.setMonthChangeListener(this);

        // Set long press listener for events.
        mWeekView.setEventLongPressListener(this);

        // Set EmptyView Long Press Listener
        mWeekView.setEmptyViewClickListener(this);
        mWeekView.setEmptyViewLongPressListener(this);

        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Lets change some dimensions to best fit the view.
        mWeekView.goToHour(hour);
        mWeekView.setShowDistinctPastFutureColor(true);
        mWeekView.setShowDistinctWeekendColor(true);
        mWeekView.setShowFirstDayOfWeekFirst(true);
        // Weeks start on Sunday, with 7 days shown.
        mWeekView.setFirstDayOfWeek(Calendar.SUNDAY);
        mWeekView.setNumberOfVisibleDays(7);
        mWeekView.setShowNowLine(false);
        mWeekView.setNowLineThickness(4);
        // Flinging is off both ways, so the view moves only as far as it is dragged.
        mWeekView.setHorizontalFlingEnabled(false);
        mWeekView.setVerticalFlingEnabled(false);
        setupDateTimeInterpreter(false);
        int mouth = calendar.get(Calendar.MONTH) + 1;
        tv_mouth.setText(map.get(mouth));
        // Same '#' layout that CalendarSelectCallBack splits. Month and day are not zero-padded.
        SimpleDateFormat df = new SimpleDateFormat("yyyy#M#d", Locale.getDefault());//设置日期格式
        long time = new Date().getTime();
        String date = df.format(time); //date 为String类型格式;
        // On the 12th of a month this is 48.
        int number = 60 - calendar.get(Calendar.DATE);
        calendarPopupwindow = new CalendarPopupwindow(this, date, number);
        calendarPopupwindow.setCalendarPopupwindowSelectCallBack(this);
        //初始化loading框
        loadingDialog = new LoadingZoomDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);

        //会议列表
        gridView_ctl = findViewById(R.id.gridView_ctl);
        gridView = findViewById(R.id.all_meeting_list);
        gridView.setOnItemClickListener(new ItemClick());
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        meetingModuleList = new ArrayList<>();
        myMeetingAdapter = new MyAllMeetingAdapter(this, meetingModuleList);
        gridView.setAdapter(myMeetingAdapter);

        //折叠框
        allMeetingsPopup = new AllMeetingsPopup(this, meetingModuleList);
        allMeetingsPopup.setGridViewOnItemClickListener(new ItemClick());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 23 is the request code used in onEventClick. Both cases close this screen with
        // RESULT_OK. Result 25 closes it whatever the request was.
        if (requestCode == 23 && resultCode == RESULT_OK) {
            calledNetwork = false;
            setResult(RESULT_OK);
            finish();
        } else if (resultCode == 25) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        // The room list and events reload on every resume, including the return from a detail
        // screen.
        super.onResume();
        getRoomList();

        NBSAppInstrumentation.activityResumeEndIns();
    }


    private void getRoomList() {
        loadingDialog.show();
        // isAll=1 is sent in the query. A non-200 reply is ignored, and onFinish still hides the
        // dialog.
        OKHttpUtil.getInstance().get(this, CacheType.ONLY_NETWORK, UrlZoom.getIns().getDEFAULT_BASE_API_MALL(this) + "meetingrooms" + "?isAll=1", null, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String rawJsonResponse, String response) {
                Log.e("TAG", "getRoomList--AC_NativeZoom-onSuccess-statusCode:responseString--: " + statusCode + ":" + rawJsonResponse);
                if (statusCode == 200) {
                    try {
                        MyCommonMeetingParse meetingsParse = HttpJsonZoomParser.getResponse(rawJsonResponse, MyCommonMeetingParse.class);
                        if (meetingsParse != null) {
                            dealWithPrivateRoom(meetingsParse);

                        }
                    } catch (Exception e) {
                        Log.e(TAG, "onSuccess-", e);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String rawJsonData, Throwable throwable) {
                Log.e("TAG", "getRoomList--AC_NativeZoom-onFailure-statusCode:responseString--: " + statusCode + ":" + rawJsonData);

                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                Toast.makeText(AllMeetingsCalendarActivity.this, getString(R.string.meeting_tips_alert_tip10), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                Log.e("onFinish", "getRoomList--AC_NativeZoom");
                super.onFinish();
                // All three requests share one dialog, so each dismiss checks isShowing first.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

        });
    }

    /**
     * The list is cleared and refilled here. If the account capacity is above 3, the own room is
     * prepended by getmymeetingaccount and becomes the selection. Otherwise the last room in the
     * list is selected. A non-numeric capacity, a null account or an empty list throws, and
     * getRoomList's catch logs it.
     */
    private void dealWithPrivateRoom(MyCommonMeetingParse meetingsParse) {
        ArrayList<MyCommonMeeting> datas = meetingsParse.getDatas();
        meetingModuleList.clear();
        if (myZoomAccount.getCapacity() != null && Integer.parseInt(myZoomAccount.getCapacity()) > 3) {
            meetingModuleList.addAll(datas);
            allMeetingsPopup.setDate(meetingModuleList);
            //获取我的会议
            getmymeetingaccount();
        } else {
            meetingModuleList.addAll(datas);
            allMeetingsPopup.setDate(meetingModuleList);
            myMeetingAdapter.notifyDataSetChanged();
            //直接获取最后一个
            hostId = meetingModuleList.get(meetingModuleList.size() - 1).getHostId();
            capacity = meetingModuleList.get(meetingModuleList.size() - 1).getCapacity();
            // A title chosen earlier survives a reload, while hostId and capacity are reset to the
            // last room.
            if (title == null) {
                title = meetingModuleList.get(meetingModuleList.size() - 1).getName();
            }
            setMeetingsTitle(title);
            refreshMouth(true, hostId);
        }
    }

    /**
     * With title "A" and capacity 10 this shows "A(10" followed by the people label and ")".
     */
    private void setMeetingsTitle(String title) {
        if (title != null) {
            all_bar_title.setText(title + "("
                    + capacity
                    + getString(R.string.meeting_meeting_detail_btn_people) + ")");
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.linear_mouth) {
            calendarPopupwindow.show(v);
        } else if (id == R.id.all_meetings_left_icon) {
            finish();
        } else if (id == R.id.all_bar_meetings) {
            if (allMeetingsPopup != null) {
                allMeetingsPopup.show(all_bar_meetings);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    /**
     * events is replaced only when the response has a non-null data list. Each end time is derived
     * from the start string plus the duration in minutes, and notifyDatasetChanged makes WeekView
     * ask onMonthChange again.
     */
    private void onCommonSuccess(String rawJsonData) {
        try {
            WeekViewEventPrase tempWeekViewEvents = HttpJsonZoomParser.getResponse(rawJsonData, WeekViewEventPrase.class);
            ArrayList<WeekViewEvent> meeting = tempWeekViewEvents.getDatas();
            if (meeting != null) {
                events = meeting;
                for (WeekViewEvent mEvent : events) {
                    mEvent.setmStartTime(getCalendarByDate(mEvent.getStart_time()));
                    mEvent.setmEndTime(getCalendarByDelyDate(mEvent.getStart_time(), mEvent.getDuration()));
                }
                getWeekView().notifyDatasetChanged();
            }

        } catch (Exception e) {
            Log.e(TAG, "onSuccess-", e);
        }
    }

    @Override
    public List<? extends WeekViewEvent> onMonthChange(int newYear, int newMonth) {
        if (monthChangeCount % 2 == 1) {
            String date = map.get(newYear);
            tv_mouth.setText(date);
        }
        if (monthChangeCount >= 2) {
            monthChangeCount = 0;
        }
       // With calledNetwork already true this sends nothing, so scrolling only filters the events
       // already loaded.
       refreshMouth(false,hostId);
        List<WeekViewEvent> matchedEvents = new ArrayList<WeekViewEvent>();
        for (WeekViewEvent event : events) {
            if (eventMatches(event, newYear, newMonth)) {
                matchedEvents.add(event);
            }
        }
        return matchedEvents;
    }

    /**
     * An event counts for a month if its start or its end falls in it, so an event crossing a
     * month boundary shows in both. month is 1-based and Calendar.MONTH is 0-based: month 3 is
     * compared with 2.
     */
    private boolean eventMatches(WeekViewEvent event, int year, int month) {
        return (event.getmStartTime().get(Calendar.YEAR) == year && (month - 1) == event.getmStartTime().get(Calendar.MONTH)) ||
                (event.getmEndTime().get(Calendar.YEAR) == year && event.getmEndTime().get(Calendar.MONTH) == (month - 1));
    }


    /**
     * Sends one search per "round": calledNetwork blocks repeat calls from onMonthChange, and
     * isfresh = true clears it so a room switch or list reload always fetches again. The flag is
     * set as soon as the request is sent, not when it answers.
     */
    private void refreshMouth(boolean isfresh,String hostId) {
        if (isfresh) {
            calledNetwork = false;
        }
        if (!calledNetwork) {
            loadingDialog.show();
            HashMap params = new HashMap();
            params.put("hostId", hostId);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar calendar = Calendar.getInstance();
            int date = calendar.get(Calendar.DATE);
            // Loads a window from 30 days before today to 30 days after. Calendar.set is lenient,
            // so an out-of-range day rolls into the neighbouring month: on 10 March, day 10 - 30 =
            // -20 becomes 8 February, and adding 60 then gives 9 April.
            calendar.set(Calendar.DATE, date - 30);
            String from = sdf.format(calendar.getTime().getTime());
            params.put("from", from);
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 60);
            String to = sdf.format(calendar.getTime().getTime());
            params.put("to", to);
            Log.e("TAG", "onMonthChange--from:to--: " + from + ":" + to);
            OKHttpUtil.getInstance().post(this, UrlZoom.getIns().getDEFAULT_BASE_API_MALL(this) + "publicmeetings" + "/search", params, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, HttpInfo info, String rawJsonResponse, String response) {
                    Log.e("TAG", "onMonthChange--AC_NativeZoom-onSuccess-statusCode:responseString--: " + statusCode + ":" + rawJsonResponse);
                    if (statusCode == 200) {
                        onCommonSuccess(rawJsonResponse);
                    } else {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, HttpInfo info, String rawJsonData, Throwable throwable) {
                    Log.e("TAG", "onMonthChange--AC_NativeZoom-onFailure-statusCode:responseString--: " + statusCode + ":" + rawJsonData);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            });
            // Set right after posting, so month changes made while the request is in flight do not
            // post a second search.
            calledNetwork = true;
        }
    }

    /**
     * Expects "yyyy-MM-dd HH:mm:ss". If the string does not parse, the error is logged and the
     * current time is returned.
     */
    public static Calendar getCalendarByDate(String Time) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            cal.setTime(sdf.parse(Time));
        } catch (Exception e) {
            Log.e(TAG, "getCalendarByDate-", e);
        }
        return cal;
    }

    /**
     * dely is in minutes: a duration of 45 adds 45 * 60 * 1000 = 2,700,000 ms to the start. If the
     * string does not parse, the current time is returned.
     */
    public static Calendar getCalendarByDelyDate(String Time, long dely) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = sdf.parse(Time);
            date.setTime(date.getTime() + dely * 60 * 1000);
            cal.setTime(date);
        } catch (Exception e) {
            Log.e(TAG, "getCalendarByDelyDate-", e);
        }
        return cal;
    }

    @Override
    public void CalendarSelectCallBack(String orderInfo) {
        if (orderInfo == null) {
            return;
        } else {
            Log.i("TAG", "--orderInfo--: " + orderInfo);
            try {
                String[] s = orderInfo.split("#");
                dealWithDate(s);
            } catch (Exception e) {
                Log.e(TAG, "CalendarSelectCallBack-", e);
            }
        }
    }

    /**
     * Expects year, 1-based month and day, as in the "yyyy#M#d" string. Arrays with fewer than
     * three parts are ignored, and a part that is not a number is logged without moving the view.
     */
    public void dealWithDate(String[] s) {
        if (s.length > 2) {
            try {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Integer.valueOf(s[0]), Integer.valueOf(s[1]) - 1, Integer.valueOf(s[2]));
                mWeekView.goToDate(calendar);
                // After jumping to the date, the view scrolls to 9:00.
                mWeekView.goToHour(9d);
                tv_mouth.setText(map.get(Integer.valueOf(s[1])));
            } catch (Exception e) {
                Log.e(TAG, "CalendarSelectCallBack-", e);
            }
        }
    }


    private void setupDateTimeInterpreter(final boolean shortDate) {
        mWeekView.setDateTimeInterpreter(new DateTimeInterpreter() {
            @Override
            public String interpretDate(Calendar date) {
                // Called with shortDate false here, so the full short weekday name is used,
                // upper-cased.
                SimpleDateFormat weekdayNameFormat = new SimpleDateFormat("EE", Locale.getDefault());
                String weekday = weekdayNameFormat.format(date.getTime());
                // All android api level do not have a standard way of getting the first letter of
                // the week day name. Hence we get the first char programmatically.
                if (shortDate)
                    weekday = String.valueOf(weekday.charAt(0));

                return weekday.toUpperCase();
            }

            @Override
            public String interpretDateGetDay(Calendar date) {
                SimpleDateFormat format = new SimpleDateFormat("dd", Locale.getDefault());
                String day = format.format(date.getTime());
                //格式化月份
                SimpleDateFormat format2 = new SimpleDateFormat("M", Locale.getDefault());
                String month = format2.format(date.getTime());
                if (month != null) {
                    int mouth = Integer.parseInt(month);
                    tv_mouth.setText(map.get(mouth));
                }
                return day;
            }

            @Override
            public String interpretTime(int hour) {
                // Hour 9 becomes "09:00".
                return "" + String.format("%02d:%02d", hour, 0);
            }
        });
    }

    @Override
    public void onEmptyViewClicked(Calendar time) {

    }

    @Override
    public void onEmptyViewLongPress(Calendar time) {
    }

    @Override
    public void onEventClick(WeekViewEvent event, RectF eventRect) {
        // Events with permission 0 do not open the detail screen.
        if(event.getPermission()==0)
        {
            return;
        }
        Intent intent = new Intent(this, Zoom_MeetingDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("host_id", event.getHost_id() + "");
        bundle.putString("meetingId", event.getMeetingId());
        bundle.putString("myname", " ");
        intent.putExtras(bundle);
        startActivityForResult(intent, 23);

    }

    @Override
    public void onEventLongPress(WeekViewEvent event, RectF eventRect) {
    }

    /**
     * At 14:05 on 7 March this gives "Event of 14:05 3/7".
     */
    protected String getEventTitle(Calendar time) {
        return String.format("Event of %02d:%02d %s/%d", time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), time.get(Calendar.MONTH) + 1, time.get(Calendar.DAY_OF_MONTH));
    }

    public WeekView getWeekView() {
        return mWeekView;
    }


    class ItemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            NBSActionInstrumentation.onItemClickEnter(view, i, this);
            // The position indexes meetingModuleList, the list shared by the grid adapter and the
            // popup.
            MyCommonMeeting meeting = meetingModuleList.get(i);
            int viewType = meeting.getViewType();
            // Every branch needs myZoomAccount. Type 1 is the own room and reloads with the field
            // hostId, type 0 is a public room and uses that row's host. Public picks leave the
            // field hostId unchanged.
            if (viewType == 1 && myZoomAccount != null) {
                //私有房间情况
                if (allMeetingsPopup != null) {
                    allMeetingsPopup.dismiss();
                }
                refreshMouth(true,hostId);
                title = meeting.getName();
                capacity = meeting.getCapacity();
                setMeetingsTitle(title);
            } else if (viewType == 0 && myZoomAccount != null) {
                //公共房间情况
                if (allMeetingsPopup != null) {
                    allMeetingsPopup.dismiss();
                }
                refreshMouth(true,meeting.getHostId());
                title = meeting.getName();
                capacity = meeting.getCapacity();
                setMeetingsTitle(title);
            } else if(viewType== 2 && myZoomAccount != null) {
                Intent intent = new Intent(AllMeetingsCalendarActivity.this, MyHalfMeetingActivity.class);
                Bundle bundle = new Bundle();
                String huihuiUrl = UrlZoom.getIns().getBase_Agent_Url(AllMeetingsCalendarActivity.this) + UrlZoom.getIns().getHUIHUI_UPDATA() + "?token=" + ConstantsZoomData.getIns().getTOKEN();
                bundle.putString("url", huihuiUrl);
                intent.putExtras(bundle);
                startActivity(intent);
            }
            NBSActionInstrumentation.onItemClickExit();
        }
    }


    public void initToolBar() {
        ActionBar actionBar = getValidActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayUseLogoEnabled(false);
            View view = LayoutInflater.from(this).inflate(R.layout.all_meetings_bar, null);
            all_meetings_left_icon = (ImageView) view.findViewById(R.id.all_meetings_left_icon);
            all_meetings_left_icon.setOnClickListener(this);
            all_bar_title = (TextView) view.findViewById(R.id.all_bar_title);
            all_bar_meetings = (LinearLayout) view.findViewById(R.id.all_bar_meetings);
            all_bar_meetings.setOnClickListener(this);
            actionBar.setCustomView(view, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            actionBar.setDisplayShowCustomEnabled(true);
            // Source "103" uses a different back icon.
            if (ConstantsZoomData.getIns().getSource().equals("103")) {
                all_meetings_left_icon.setImageResource(R.drawable.meeting_xiaole_blue_back);
            }
            // Removes the toolbar's default content insets so the custom bar spans the full width.
            // If the parent is not a Toolbar, the cast fails and is logged.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Toolbar toolbar = (Toolbar) view.getParent();
                    toolbar.setContentInsetsAbsolute(0, 0);
                }
            } catch (Exception e) {
                Log.e(TAG, "initToolBar", e);
            }
        }
    }

    /**
     * Inside a parent activity the parent's action bar is used.
     */
    public ActionBar getValidActionBar() {
        return getParent() != null ? getParent().getActionBar() : getActionBar();
    }

    private void getmymeetingaccount() {
        // Stays non-cancelable for later requests too, since nothing resets it.
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        OKHttpUtil.getInstance().get(this, CacheType.ONLY_NETWORK, UrlZoom.getIns().getDEFAULT_BASE_API_MALL(this) + "mymeetingaccount", null, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String rawJsonResponse, String response) {
                int jsonLength = rawJsonResponse.length();
                if (statusCode == 200) {
                    try {
                        //列表首项还不是我的会议时，添加我的会议
                        if (meetingModuleList.size() == 0 || (meetingModuleList.size() > 0 && meetingModuleList.get(0).getViewType() != 1)) {
                            MyCommonMeeting myRoom = new MyCommonMeeting();
                            PrivateZoomAccount meeting = HttpJsonZoomParser.getResponse(rawJsonResponse, PrivateZoomAccount.class);
                            if (meeting != null) {
                                //add myroom
                                myRoom.setViewType(1);
                                if (meeting.getRoomName() != null && !"".equals(meeting.getRoomName())) {
                                    myRoom.setName(meeting.getRoomName());
                                } else {
                                    myRoom.setName(getString(R.string.meeting_arrange_meeting_lab_mymeeting));
                                }
                                myRoom.setHostId(meeting.getHostId());
                                // A non-numeric capacity throws here, and the list and adapter
                                // updates below are skipped.
                                myRoom.setCapacity(Integer.parseInt(meeting.getCapacity()));
                                myRoom.setExpireTime(meeting.getEndTime());

                                myRoom.setNewCapacity(meeting.getNewCapacity());
                                myRoom.setNewExpireTime(meeting.getNewExpireTime());
                                myRoom.setNewQuantity(meeting.getNewQuantity());

                                meetingModuleList.add(0, myRoom);
                                if (title == null) {
                                    title = myRoom.getName();
                                }
                                capacity = myRoom.getCapacity();
                                setMeetingsTitle(title);

                                hostId= meeting.getHostId();
                                refreshMouth(true,hostId);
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
                        // A 401 whose error key contains the token-invalid key goes to the host's
                        // callback. Other failures are ignored.
                        if (statusCode == 400) {
                        } else if (statusCode == 401) {
                            JSONObject jsonObject = new JSONObject(rawJsonResponse);
                            JSONObject j = jsonObject.getJSONObject("error");
                            String err_key = j.getString("key");
                            if (err_key.contains("global.token.invalid")) {
                                if (AppAccountZoomSdkBaseView.getZoomtokenInterfaceCallBack() != null) {
                                    AppAccountZoomSdkBaseView.getZoomtokenInterfaceCallBack().callbackZoomTokenInvalid(AllMeetingsCalendarActivity.this, statusCode, rawJsonResponse);
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String rawJsonData, Throwable throwable) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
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
