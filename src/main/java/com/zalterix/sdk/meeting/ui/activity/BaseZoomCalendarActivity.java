package com.zalterix.sdk.meeting.ui.activity;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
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
import com.zalterix.sdk.http.utils.OKHttpUtil;
import com.zalterix.sdk.log.bean.ActivityTarget;
import com.zalterix.sdk.logger.Log;
import com.zalterix.sdk.meeting.R;
import com.zalterix.sdk.meeting.ui.popwindows.CalendarPopupwindow;
import com.zalterix.sdk.meeting.urlconfig.UrlZoom;
import com.zalterix.sdk.meeting.util.HttpJsonZoomParser;
import com.zalterix.sdk.meeting.util.MeetingLogActionEnum;
import com.zalterix.sdk.meeting.util.UtilsCommon;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import skin.support.content.res.SkinCompatResources;

/**
 * 日程
 */
@ActivityTarget(activityName = "ACCESS安排会议", description = "list", logcontent = "在日历页面安排会议", positionid = "031002001", referstr1 = "YXTMeetingSDK-Android-v3.9")
public class BaseZoomCalendarActivity extends BaseZoomActivity implements MonthLoader.MonthChangeListener, WeekView.EventClickListener,
        WeekView.EventLongPressListener, WeekView.EmptyViewLongPressListener, WeekView.EmptyViewClickListener, CalendarPopupwindow.CalendarPopupwindowSelectCallBack {
    public static final String TAG = BaseZoomCalendarActivity.class.getSimpleName();
    public NBSTraceUnit _nbs_trace;
    private WeekView mWeekView;
    private TextView tv_mouth;

    // zoom 账号
    private String hostId = null;
    private String name = null;
    /**
     * Used when the intent gives no capacity.
     */
    private int capacity = 3;
    private boolean isprivate = false;
    private String fullName = "";
    /**
     * Replaced wholesale by each successful search; never merged.
     */
    private ArrayList<WeekViewEvent> events = new ArrayList<>();
    private boolean calledNetwork = false;
    private CalendarPopupwindow calendarPopupwindow = null;
    /**
     * Month number 1–12 to its localized name, filled in initMap after innitUI has run.
     */
    private Map<Integer, String> map = new HashMap();
    private int monthChangeCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Extras are read on every creation, which needs a non-null extras bundle.
        final Bundle extras = getIntent().getExtras();
        if (extras.containsKey("hostId")) {
            hostId = extras.getString("hostId");
        }
        if (extras.containsKey("name")) {
            name = extras.getString("name");
        }
        if (extras.containsKey("capacity")) {
            capacity = extras.getInt("capacity");
        }
        if (extras.containsKey("isprivate")) {
            isprivate = extras.getBoolean("isprivate");
        }
        if (extras.containsKey("fullName")) {
            fullName = extras.getString("fullName");
        }
        extras.containsKey("myZoomAccount");
        initMap();
        innitUI();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initMap() {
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

    @Override
    public int getLayout() {
        return R.layout.activity_meeting_calendar_base;
    }

    void innitUI() {
        mWeekView = (WeekView) findViewById(R.id.weekView);
        tv_mouth = (TextView) findViewById(R.id.tv_mouth);
        findViewById(R.id.linear_mouth).setOnClickListener(this);


        mWeekView.setOnEventClickListener(this);
        mWeekView.setMonthChangeListener(this);
        mWeekView.setEventLongPressListener(this);
        mWeekView.setEmptyViewClickListener(this);
        mWeekView.setEmptyViewLongPressListener(this);


        Calendar c = Calendar.getInstance();
        int start_hour = c.get(Calendar.HOUR_OF_DAY);
        mWeekView.goToHour(start_hour);

        mWeekView.setShowDistinctPastFutureColor(true);
        mWeekView.setShowDistinctWeekendColor(true);
        mWeekView.setShowFirstDayOfWeekFirst(true);
        // With first-day-first display, weeks are shown Sunday to Saturday.
        mWeekView.setFirstDayOfWeek(Calendar.SUNDAY);//这个设置一周的第一天是星期天

        //一次显示多少天
        mWeekView.setNumberOfVisibleDays(7);
        // 显示横线，显示现在时间的
        mWeekView.setShowNowLine(false);
        mWeekView.setNowLineThickness(4);


        //是否允许横向滑动
        mWeekView.setHorizontalFlingEnabled(false);
        //是否允许纵向滑动
        mWeekView.setVerticalFlingEnabled(false);

        // 显示星期，日；false 表示星期显示全称
        setupDateTimeInterpreter(false);

        // Calendar.MONTH is 0-based, the map keys are 1-based.
        tv_mouth.setText(map.get(c.get(Calendar.MONTH) + 1));


        // The same "#"-separated form that CalendarSelectCallBack splits, without zero padding.
        SimpleDateFormat df = new SimpleDateFormat("yyyy#M#d", Locale.getDefault());
        String date = df.format(new Date().getTime());
        // On the 15th this is 60 - 15 = 45.
        int monthDay = 60 - c.get(Calendar.DAY_OF_MONTH);
        calendarPopupwindow = new CalendarPopupwindow(BaseZoomCalendarActivity.this, date, monthDay);
        calendarPopupwindow.setCalendarPopupwindowSelectCallBack(BaseZoomCalendarActivity.this);
        mWeekView.setTodayHeaderTextColor(SkinCompatResources.getColor(this, R.color.skin_main_color));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A meeting created or changed from a screen opened with code 23 closes this calendar with
        // OK as well.
        if (requestCode == 23 && resultCode == RESULT_OK) {
            // Cleared so the events are fetched again if the view needs them before finishing.
            calledNetwork = false;
            setResult(RESULT_OK);
            finish();
        } else if (resultCode == 25) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        super.onClick(view);
        if (view.getId() == R.id.linear_mouth) {
            calendarPopupwindow.show(view);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());

        super.onResume();

        // Rebuilt on every resume from name and capacity as read at creation.
        setTitle(name + "(" + capacity + getResources().getString(R.string.meeting_meeting_detail_btn_people) + ")");
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * events is replaced only when the parsed list is non-null; a null list leaves the previous
     * events shown. Start, end and colour are filled in before the view is told to redraw.
     */
    private void onCommonSuccess(String responseString) {
        try {
            WeekViewEventPrase weekViewEventPrase = HttpJsonZoomParser.getResponse(responseString, WeekViewEventPrase.class);
            ArrayList<WeekViewEvent> temp = weekViewEventPrase.getDatas();
            if (temp != null) {
                events = temp;
                for (WeekViewEvent weekViewEvent : temp) {
                    weekViewEvent.setmStartTime(getCalendarByDate(weekViewEvent.getStart_time()));
                    weekViewEvent.setmEndTime(getCalendarByDelyDate(weekViewEvent.getStart_time(), weekViewEvent.getDuration()));
                    weekViewEvent.setmColor(SkinCompatResources.getColor(this, R.color.skin_main_color));
                }
                // Redrawing calls onMonthChange again, which now filters the freshly set events.
                getWeekView().notifyDatasetChanged();
            }
        } catch (Exception ex) {
            Log.e(TAG, "onSuccess-", ex);
        }

    }

    @Override
    public List<? extends WeekViewEvent> onMonthChange(int newYear, int newMonth) {
        if (monthChangeCount % 2 == 1) {
            String month = map.get(newYear);
            tv_mouth.setText(month);
        }
        if (monthChangeCount >= 2) {
            monthChangeCount = 0;
        }
        // The search runs only once per instance; later month changes, including the ones set off
        // by notifyDatasetChanged, filter the list already held in events.
        if (!calledNetwork) {
            loadingDialog.show();
            HashMap params = new HashMap<>();
            params.put("hostId", hostId);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            Calendar calendar = Calendar.getInstance();
            // Calendar is lenient, so a day below 1 rolls back into the previous month; on the
            // 10th this gives the 10th minus 30 days, about the 10th of last month.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 30);
            String from = simpleDateFormat.format(calendar.getTime().getTime());
            params.put("from", from);
            // Adds 60 to the day already moved back, so the window ends about 30 days after today.
            // The query covers roughly today ±30 days, whichever month is shown.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 60);
            String to = simpleDateFormat.format(calendar.getTime().getTime());
            params.put("to", to);
            Log.e("TAG", "onMonthChange--from:to--: "+ from + ":" + to);
            OKHttpUtil.getInstance().post(instance, UrlZoom.getIns().getDEFAULT_BASE_API_MALL(this) + "publicmeetings/search", params, new TextHttpResponseHandler() {

                @Override
                public void onFailure(int statusCode, HttpInfo info, String responseString, Throwable throwable) {
                    Log.e("TAG", "onMonthChange--AC_NativeZoom-onFailure-statusCode:responseString--: " + statusCode + ":" + responseString);
                }

                @Override
                public void onSuccess(int statusCode, HttpInfo info, String responseString, String object) {
                    Log.e("TAG", "onMonthChange--AC_NativeZoom-onSuccess-statusCode:responseString--: " + statusCode + ":" + responseString);
                    if (statusCode == 200) {
                        onCommonSuccess(responseString);
                    } else {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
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
            // Set right after posting, not in the callbacks, so redraws while the request is in
            // flight do not send it again.
            calledNetwork = true;
        }
        // Returns only the events whose start or end falls in the requested month, so an event
        // crossing a month boundary shows in both months.
        List<WeekViewEvent> matchedEvents = new ArrayList<>();
        for (WeekViewEvent event : events) {
            if (eventMatches(event, newYear, newMonth)) {
                matchedEvents.add(event);
            }
        }
        return matchedEvents;
    }

    /**
     * The month passed in is 1-based (1 = January), while Calendar.MONTH is 0-based, hence month -
     * 1.
     */
    private boolean eventMatches(WeekViewEvent event, int year, int month) {
        return (event.getmStartTime().get(Calendar.YEAR) == year && event.getmStartTime().get(Calendar.MONTH) == month - 1)
                || (event.getmEndTime().get(Calendar.YEAR) == year && event.getmEndTime().get(Calendar.MONTH) == month - 1);
    }

    /**
     * Expects "yyyy-MM-dd HH:mm:ss"; a string that does not parse gives the current time.
     */
    public static  Calendar getCalendarByDate(String date ) {
        Calendar ca = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            ca.setTime(dateFormat.parse(date));
        } catch (Exception ex) {
            Log.e(TAG, "getCalendarByDate-", ex);
        }
        return ca;
    }

    /**
     * The duration is in minutes: 90 becomes 90 * 60 * 1000 = 5,400,000 ms added to the start. If
     * parsing fails, the current time is returned, not an error.
     */
    public static Calendar getCalendarByDelyDate(String date,long daly) {
        Calendar ca = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date dt = dateFormat.parse(date);
            dt.setTime(dt.getTime() + daly * 60 * 1000);
            ca.setTime(dt);
        } catch (Exception ex) {
            Log.e(TAG, "getCalendarByDelyDate-", ex);
        }
        return ca;
    }

    // 参数格式为 年#月#日
    @Override
    public void CalendarSelectCallBack(String orderInfo) {
        if (orderInfo == null)
            return;
        Log.i("TAG", "--orderInfo--: " + orderInfo);
        String[] temp = orderInfo.split("#");
        try {
            dealWithDate(temp);
        } catch (Exception ex) {
            Log.e(TAG, "CalendarSelectCallBack-", ex);
        }
    }

    /**
     * Needs at least year, month and day; fewer parts are ignored. The month in the text is
     * 1-based and is shifted to Calendar's 0-based month.
     */
    public void dealWithDate(String[] temp) {
        if (temp.length > 2) {
            try {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Integer.valueOf(temp[0]), Integer.valueOf(temp[1]) - 1, Integer.valueOf(temp[2]));
                mWeekView.goToDate(calendar);
                // After jumping to a date the view scrolls to 09:00.
                mWeekView.goToHour(9);
                String month = map.get(Integer.valueOf(temp[1]));
                tv_mouth.setText(month);
            } catch (Exception ex) {
                Log.e(TAG, "CalendarSelectCallBack-", ex);
            }

        }
    }

    /**
     * Set up a date time interpreter which shows only the first letter of the weekday when
     * shortDate is true and the full weekday name otherwise.
     */
    private void setupDateTimeInterpreter(final boolean shortDate) {
        mWeekView.setDateTimeInterpreter(new DateTimeInterpreter() {
            /**
             * 显示星期
             * */
            @Override
            public String interpretDate(Calendar date) {
                SimpleDateFormat weekdayNameFormat = new SimpleDateFormat("EE", Locale.getDefault());
                String weekday = weekdayNameFormat.format(date.getTime());
                if (shortDate)
                    weekday = String.valueOf(weekday.charAt(0));
                return weekday;
            }

            /**
             * 显示日
             * */
            @Override
            public String interpretDateGetDay(Calendar date) {
                SimpleDateFormat weekdayNameFormat = new SimpleDateFormat("dd", Locale.getDefault());
                String day = weekdayNameFormat.format(date.getTime());
                weekdayNameFormat = new SimpleDateFormat("M", Locale.getDefault());
                String month = weekdayNameFormat.format(date.getTime());
                if (month != null) {
                    // 有关月
                    int key = Integer.parseInt(month);
                    String value = map.get(key);
                    tv_mouth.setText(value);
                }
                return day;
            }

            /**
             * 显示时间
             * */
            @Override
            public String interpretTime(int hour) {
                // Always whole hours: 9 gives "09:00".
                return "" + String.format("%02d:%02d", hour, 0);
            }
        });
    }

    @Override
    public void onEventClick(WeekViewEvent event, RectF eventRect) {
        Intent intent = new Intent(instance,
                Zoom_MeetingDetailsActivity.class);
        Bundle bundle = new Bundle();
        // The host id is sent as text; a null id becomes "null".
        bundle.putString("host_id", "" +event.getHost_id());
        bundle.putString("meetingId", event.getMeetingId());
        bundle.putString("myname", " ");
        intent.putExtras(bundle);
        // Code 23 makes a RESULT_OK from the details screen close this calendar.
        startActivityForResult(intent, 23);
    }

    @Override
    public void onEventLongPress(WeekViewEvent event, RectF eventRect) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);

    }

    /**
     * For 14:05 on 3 March this gives "Event of 14:05 3/3".
     */
    protected String getEventTitle(Calendar time) {
        return String.format("Event of %02d:%02d %s/%d", time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), time.get(Calendar.MONTH) + 1, time.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onEmptyViewClicked(Calendar calendar) {
        // Slots at or before now are refused with a toast and open nothing.
        if(calendar.getTime().getTime()<=new Date().getTime()){
            Toast.makeText(this,getResources().getString(R.string.meeting_tips_toast_tip24) , Toast.LENGTH_SHORT).show();
            return ;
        }
        // The slot is rounded down to the hour; the proposed meeting runs one hour from there.
        calendar.set(Calendar.MINUTE,0);
        int start_hour = calendar.get(Calendar.HOUR_OF_DAY);
        String start_time = "";
        String end_time = "";
        String format="yyyy-MM-dd HH:mm";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        start_time = simpleDateFormat.format(calendar.getTime());

        // Lenient Calendar: at 23:00, hour 24 rolls over to 00:00 of the next day.
        calendar.set(Calendar.HOUR_OF_DAY, start_hour + 1);
        end_time = simpleDateFormat.format(calendar.getTime());

        Log.i("TAG", "-start_time---end_time---: " + start_time + " : " + end_time);
        // Both branches start the create screen with request code 23 and the same extras.
        if (isprivate) {
            Intent intent = new Intent(instance, Zoom_CreateMeetingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("hostId", hostId);
            bundle.putString("name", name);
            bundle.putString("start_time", start_time);
            bundle.putString("end_time", end_time);
            bundle.putInt("capacity", capacity);
            bundle.putBoolean("isprivate", isprivate);
            bundle.putString("fullName", fullName);
            intent.putExtras(bundle);
            startActivityForResult(intent, 23);
        } else {
            Intent intent = new Intent(instance, Zoom_CreateMeetingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("name", name);
            bundle.putString("hostId", hostId);
            bundle.putString("start_time", start_time);
            bundle.putString("end_time", end_time);
            bundle.putInt("capacity", capacity);
            bundle.putBoolean("isprivate", isprivate);
            bundle.putString("fullName", fullName);
            intent.putExtras(bundle);
            startActivityForResult(intent, 23);
        }
        UtilsCommon.logInfoUp(this, MeetingLogActionEnum.manage_calender_meeting.positionid, MeetingLogActionEnum.manage_calender_meeting.positionid, "", MeetingLogActionEnum.manage_calender_meeting.method, MeetingLogActionEnum.manage_calender_meeting.logtitle, MeetingLogActionEnum.manage_calender_meeting.logcontent, MeetingLogActionEnum.manage_calender_meeting.description);

    }

    @Override
    public void onEmptyViewLongPress(Calendar time) {

    }

    public WeekView getWeekView() {
        return mWeekView;
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }


    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
