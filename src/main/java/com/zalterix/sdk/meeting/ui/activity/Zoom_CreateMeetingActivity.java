package com.zalterix.sdk.meeting.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.sdk.arouter.launcher.ARouter;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.http.utils.OKHttpUtil;
import com.zalterix.sdk.log.bean.ActivityTarget;
import com.zalterix.sdk.logger.Log;
import com.zalterix.sdk.meeting.R;
import com.zalterix.sdk.meeting.adapter.ZoomAskUsersGridViewAdapter;
import com.zalterix.sdk.meeting.model.MeetingDetailsPrase;
import com.zalterix.sdk.meeting.model.ZoomUsers;
import com.zalterix.sdk.meeting.ui.popwindows.TimeSelectPopupwindow;
import com.zalterix.sdk.meeting.urlconfig.ConstantsZoomData;
import com.zalterix.sdk.meeting.urlconfig.UrlZoom;
import com.zalterix.sdk.meeting.util.HttpJsonZoomParser;
import com.zalterix.sdk.meeting.util.MeetingLogActionEnum;
import com.zalterix.sdk.meeting.util.PermissionUtils;
import com.zalterix.sdk.meeting.util.SharedPreferencesZoomUtil;
import com.zalterix.sdk.meeting.util.SystemCalendarUtils;
import com.zalterix.sdk.meeting.util.UtilsCommon;
import com.zalterix.sdk.meeting.util.UtilsZoomTipDialog;
import com.zalterix.sdk.permission.YXTPermissionsBuilder;
import com.zalterix.sdk.permission.impl.OnPermissionsGrantedListener;
import com.zalterix.sdk.selector.bean.ItemEntry;
import com.blankj.utilcode.util.SPUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 创建会议
 * zoom
 */
@ActivityTarget(activityName = "ACCESS编辑会议", logcontent = "会议编辑页面", positionid = "031002001", description = "single", referstr1 = "YXTMeetingSDK-Android-v3.9")
public class Zoom_CreateMeetingActivity extends BaseZoomActivity implements TimeSelectPopupwindow.OnDateTimeChangedListener {
    private final String TAG = Zoom_CreateMeetingActivity.class.getSimpleName();

    public NBSTraceUnit _nbs_trace;
    protected GridView gd_meeting_by_ask_list;
    private TextView host_meeting;
    private EditText et_meeting_topic;
    private EditText et_meeting_pwd;
    protected ImageView im_meeting_add_calendar_sel;
    protected ImageView im_meeting_allow_sel;
    protected String meetingId = null;
    protected String hostId = null;
    protected String name = null;  //会议title
    protected String topic = null; //会议主题
    protected String password = null; //密码
    /**
     * Used for the header label and as the threshold at which the attendee count turns to the
     * warning colour.
     */
    protected int capacity = 3; //会议人数限制
    protected String start_time = null;
    protected String end_time = null;
    protected boolean option_jbh = false;
    protected ImageView im_meeting_pwd_sel;//密码显示/隐藏
    /**
     * Keyed by user id. The keys are sent as attendees.
     */
    protected HashMap<String, ZoomUsers> mapSel = new HashMap<String, ZoomUsers>();
    protected HashMap<String, ZoomUsers> mapHostSel = new HashMap<String, ZoomUsers>();
    private TextView tv_meeting_name;
    private TextView tv_meeting_stime;
    private TextView tv_meeting_etime;
    private TextView tv_meeting_ask_tip;
    private TextView sponsor_meeting;
    protected String fullName;
    protected String hostName;
    protected boolean isEdite = false; //是否是UPDATE
    protected boolean isprivate; //是否是私密会议
    private Calendar mStar_time;
    private Calendar mEnd_time;
    protected TimeSelectPopupwindow timeSelectPopupwindow = null;
    /**
     * Empty until a host is picked, and sent only when non-empty.
     */
    protected String userId = "";
    private RelativeLayout RlthostSelect;
    protected ZoomAskUsersGridViewAdapter zoomAskUsersGridViewAdapter = null;
    private ArrayList<ItemEntry> selectlist;
    private SharedPreferencesZoomUtil mSharedPreferencesZoomUtil;
    /**
     * Passed to the selector and never changed here.
     */
    private int selectType = 2;//2多选；1单选
    /**
     * Request code shared by the read and write calendar permission requests.
     */
    private static final int CALENDAR = 230;
    private YXTPermissionsBuilder permissionsBuilder;
    /**
     * 0 edits the start time and 1 edits the end time. Set in onClick and read in
     * onDateTimeChanged.
     */
    private int flag = 0;//0开始时间；1结束时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super so it also covers the base class setup, and it ends at the
        // end of onCreate.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Extras are read on a fresh start. After a recreation the fields come from the saved
        // state, which uses the same keys. The launching intent must carry an extras bundle.
        {
            Bundle bundle = null == savedInstanceState ? getIntent().getExtras() : savedInstanceState;
            if (null != savedInstanceState)
                userId = savedInstanceState.getString("userId", "");
            if (bundle.containsKey("meetingId"))
                meetingId = bundle.getString("meetingId");
            if (bundle.containsKey("hostId"))
                hostId = bundle.getString("hostId");
            if (bundle.containsKey("name"))
                name = bundle.getString("name");
            if (bundle.containsKey("password"))
                password = bundle.getString("password");
            if (bundle.containsKey("option_jbh"))
                option_jbh = bundle.getBoolean("option_jbh");
            if (bundle.containsKey("topic"))
                topic = bundle.getString("topic");
            if (bundle.containsKey("capacity"))
                capacity = bundle.getInt("capacity");
            if (bundle.containsKey("start_time"))
                start_time = bundle.getString("start_time");
            if (bundle.containsKey("end_time"))
                end_time = bundle.getString("end_time");
            if (bundle.containsKey("isprivate"))
                isprivate = bundle.getBoolean("isprivate");
            if (bundle.containsKey("isEdite"))
                isEdite = bundle.getBoolean("isEdite");
            if (bundle.containsKey("fullName"))
                fullName = bundle.getString("fullName");
            if (bundle.containsKey("hostName"))
                hostName = bundle.getString("hostName");
            if (bundle.containsKey("mapSel"))
                mapSel = (HashMap<String, ZoomUsers>) bundle.getSerializable ("mapSel");
            if (bundle.containsKey("mapHostSel"))
                mapHostSel = (HashMap<String, ZoomUsers>) bundle.getSerializable ("mapHostSel");
        }
        selectlist = new ArrayList<>();
        timeSelectPopupwindow = new TimeSelectPopupwindow(this);
        timeSelectPopupwindow.setOnDateTimeChangedListener(this);
        tv_meeting_name = (TextView) findViewById(R.id.tv_meeting_name);
        tv_meeting_stime = (TextView) findViewById(R.id.tv_meeting_stime);
        tv_meeting_etime = (TextView) findViewById(R.id.tv_meeting_etime);
        sponsor_meeting = (TextView) findViewById(R.id.sponsor_meeting);
        et_meeting_topic = (EditText) findViewById(R.id.et_meeting_topic);
        tv_meeting_ask_tip = (TextView) findViewById(R.id.tv_meeting_ask_tip);
        gd_meeting_by_ask_list = (GridView) findViewById(R.id.gd_meeting_by_ask_list);
        et_meeting_pwd = (EditText) findViewById(R.id.et_meeting_pwd);
        et_meeting_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        im_meeting_pwd_sel = (ImageView) findViewById(R.id.im_meeting_pwd_sel);
        im_meeting_add_calendar_sel = (ImageView) findViewById(R.id.im_meeting_add_calendar_sel);
        im_meeting_allow_sel = (ImageView) findViewById(R.id.im_meeting_allow_sel);
        RlthostSelect = (RelativeLayout) findViewById(R.id.rlt_host);
        host_meeting = (TextView) findViewById(R.id.host_meeting);
        findViewById(R.id.view_click_asklist).setOnClickListener(this);
        /**
         * 时间选择与主持人选择点击事件
         */
        tv_meeting_stime.setOnClickListener(this);
        tv_meeting_etime.setOnClickListener(this);
        RlthostSelect.setOnClickListener(this);

        mSharedPreferencesZoomUtil = new SharedPreferencesZoomUtil(this);
        // Reset on every open, so the first selector launch passes isClean true. The first
        // returned selection sets it to false.
        mSharedPreferencesZoomUtil.putBoolean("key_first_start", true);

        findViewById(R.id.tv_btn_finish).setOnClickListener(this);
        im_meeting_pwd_sel.setOnClickListener(this);
        im_meeting_add_calendar_sel.setOnClickListener(this);
        im_meeting_allow_sel.setOnClickListener(this);
        // The calendar row is hidden while editing, so the user cannot change that toggle there.
        if (isEdite) {
            setTitle(getResources().getString(R.string.meeting_meeting_detail_lab_editmeeting));
            View view = (View) im_meeting_add_calendar_sel.getParent();
            view.setVisibility(View.GONE);
            findViewById(R.id.zoom_view_details_line).setVisibility(View.GONE);

            if (null != topic)
                et_meeting_topic.setText("" + topic);
            if (null != password)
                et_meeting_pwd.setText("" + password);
            // The allow toggle is the inverse of option_jbh, matching the negation in getEntity.
            im_meeting_allow_sel.setSelected(!option_jbh);

        } else {
            setTitle(getResources().getString(R.string.meeting_main_top_btn_schedule));
            et_meeting_topic.setText(ConstantsZoomData.getIns().getNickName(this)
                    + getResources().getString(R.string.meeting_arrange_meeting_lab_smeeting));
        }
        et_meeting_topic.setSelection(et_meeting_topic.getText().toString().length());

        tv_meeting_name.setText(name + "(" + capacity + getString(R.string.meeting_meeting_detail_btn_people) + ")");
        tv_meeting_ask_tip.setText("(0)");
        //主持人,初始化首次会议创建者为host
        if (!TextUtils.isEmpty(fullName)) {
            sponsor_meeting.setText(fullName);
            host_meeting.setText(fullName);
        }
        //主持人
        if (!TextUtils.isEmpty(hostName)) {
           host_meeting.setText(hostName);
        }
        // Must run after selectlist is created, because MaptoList appends to it.
        initSelValue(mapSel);
        if (null != savedInstanceState && savedInstanceState.containsKey("selectlist"))
            selectlist = (ArrayList<ItemEntry>) savedInstanceState.getSerializable("selectlist");

        // Both times default to now. Absent or unparsable start and end strings throw, which is
        // only logged, and the labels keep their layout text.
        mStar_time = Calendar.getInstance();//获取时间的实例
        mEnd_time = Calendar.getInstance();//获取时间的实例
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            mStar_time.setTime(sdf.parse(start_time));
            mEnd_time.setTime(sdf.parse(end_time));
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");//时间格式化
            // (mm：代表分钟，  MM:月份)，
            // (HH：代表24小时，   hh:12小时)

            tv_meeting_stime.setText("" + sdf1.format(mStar_time.getTime()));
            tv_meeting_etime.setText("" + sdf1.format(mEnd_time.getTime()));
        } catch (Exception e) {
            Log.e(TAG, "ee-", e);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }


    /**
     * Edit mode sends an update, and every other case creates. The calendar toggle does not change
     * the request here. It only matters after a successful create.
     */
    private void dealWithMeetingCreate(String topic) {
        if (isEdite) {
            meetingModify(topic, null);//更新会议
        } else {
            if (!im_meeting_add_calendar_sel.isSelected()) {
                meetingCreate(topic);
            } else {
                meetingCreate(topic);
            }
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());

        super.onResume();

        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        outState.putString("meetingId", meetingId);
        outState.putString("hostId", hostId);
        outState.putString("name", name);
        outState.putString("password", password);
        outState.putBoolean("option_jbh", option_jbh);
        outState.putString("topic", topic);
        outState.putInt("capacity", capacity);
        outState.putString("start_time", sdf.format(mStar_time.getTime()));
        outState.putString("end_time", sdf.format(mEnd_time.getTime()));
        outState.putBoolean("isprivate", isprivate);
        outState.putBoolean("isEdite", isEdite);
        outState.putString("fullName", fullName);
        outState.putString("hostName", host_meeting.getText().toString());
        outState.putSerializable("mapSel", mapSel);
        outState.putSerializable("mapHostSel", mapHostSel);
        outState.putString("userId", userId);
        outState.putSerializable("selectlist", selectlist);
    }

    /**
     * Asks for read access, then write access, then validates and creates. Each step runs only
     * from the previous grant callback.
     */
    private void requestCalenderPermission(final String topics, final Calendar mtoday_time) {
        permissionsBuilder = new YXTPermissionsBuilder.Builder(Zoom_CreateMeetingActivity.this)
                .setOnGrantedListener(new OnPermissionsGrantedListener() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                        requestCalenderWritePermission(topics, mtoday_time);
                    }
                })
                .setOnDeniedAgainListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .isNeedClose4PositiveNeverAskAgain(true)
                .setRationale4NeverAskAgain(PermissionUtils.isEnglish() ? String.format(getResources().getString(R.string.permission_tips), getString(R.string.meeting_dialog_calendar), getString(R.string.app_name),
                        getString(R.string.app_name)) : String.format(getString(R.string.permission_tips), getString(R.string.app_name), getString(R.string.meeting_dialog_calendar),
                        getString(R.string.app_name)))
                .setRequestCode(CALENDAR)
                .build();
        permissionsBuilder.requestPermissions(Manifest.permission.READ_CALENDAR);

    }

    /**
     * Both permission requests use CALENDAR as the request code and replace permissionsBuilder.
     * onRequestPermissionsResult routes the result to whichever builder was built last. If
     * permission is denied again, nothing is created for this tap.
     */
    private void requestCalenderWritePermission(final String topics, final Calendar mtoday_time) {
        permissionsBuilder = new YXTPermissionsBuilder.Builder(Zoom_CreateMeetingActivity.this)
                .setOnGrantedListener(new OnPermissionsGrantedListener() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                        createNewMeeting(topics, mtoday_time);
                    }
                })
                .setOnDeniedAgainListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .isNeedClose4PositiveNeverAskAgain(true)
                .setRationale4NeverAskAgain(PermissionUtils.isEnglish() ? String.format(getString(R.string.permission_tips), getString(R.string.meeting_dialog_calendar), getString(R.string.app_name),
                        getString(R.string.app_name)) : String.format(getString(R.string.permission_tips), getString(R.string.app_name), getString(R.string.meeting_dialog_calendar),
                        getString(R.string.app_name)))
                .setRequestCode(CALENDAR)
                .build();
        permissionsBuilder.requestPermissions(Manifest.permission.WRITE_CALENDAR);

    }

    /**
     * An empty topic is ignored without any message. The start must be strictly after the tap time
     * and strictly before the end, so start equal to end shows tip11.
     */
    private void createNewMeeting(String topics, Calendar mtoday_time) {
        if (topics.length() != 0) {
            if (mStar_time.getTimeInMillis() <= mtoday_time.getTimeInMillis()) {
                Toast.makeText(Zoom_CreateMeetingActivity.this, getResources().getString(R.string.meeting_tips_toast_tip13), Toast.LENGTH_LONG).show();
            } else if (mStar_time.getTimeInMillis() >= mEnd_time.getTimeInMillis()) {
                Toast.makeText(Zoom_CreateMeetingActivity.this, getResources().getString(R.string.meeting_tips_toast_tip11), Toast.LENGTH_LONG).show();
            } else {
                //创建或者更新
                //开始时间不能大于结束时间
                dealWithMeetingCreate(topics);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // permissionsBuilder is set only by the two request methods, so a permission result must
        // follow one of them.
        permissionsBuilder.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onClick(View v) {
        /*** 埋点*/
    NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        // The topic is not trimmed, so a topic made only of spaces passes the length check.
        final String topics = et_meeting_topic.getText().toString();
        // The time is captured at tap time. The start-time check in createNewMeeting compares
        // against this moment even if the permission dialogs take a while.
        final Calendar mtoday_time = Calendar.getInstance();
        if (v.getId() == R.id.tv_btn_finish) {
            // The calendar write after a successful create happens only when this toggle is not
            // selected, so only that path asks for WRITE_CALENDAR first. A selected toggle creates
            // directly, because no calendar access will be needed.
            if (!im_meeting_add_calendar_sel.isSelected()) {    //此处加入写入日历权限，
                requestCalenderWritePermission(topics, mtoday_time);
            } else {
                createNewMeeting(topics, mtoday_time);
            }
            UtilsCommon.logInfoUp(this, MeetingLogActionEnum.done_detail_meeting.positionid
                    , MeetingLogActionEnum.done_detail_meeting.positionid, "", MeetingLogActionEnum.done_detail_meeting.method
                    , MeetingLogActionEnum.done_detail_meeting.logtitle, MeetingLogActionEnum.done_detail_meeting.logcontent
                    , MeetingLogActionEnum.done_detail_meeting.description);
        } else if (v.getId() == R.id.view_click_asklist) {
            // Request code 15 is matched in onActivityResult.
            ARouter.getInstance().build("/selector/user")
                    .withInt("selectType", selectType)
                    .withBoolean("isMeetingOnlySearch", SPUtils.getInstance().getBoolean("MeetingMemberSearch", false))
                    .withSerializable("data", selectlist)
                    .withBoolean("isClean",mSharedPreferencesZoomUtil.getBoolean("key_first_start",true))
                    .navigation(this, 15);
        } else if (v.getId() == R.id.tv_meeting_stime) {
            // flag is set before the popup opens so onDateTimeChanged knows which time to update.
            flag = 0;
            timeSelectPopupwindow.show(im_toolbar_line_top);
            timeSelectPopupwindow.setDate(tv_meeting_stime.getText().toString(), "yyyy-MM-dd HH:mm");
        } else if (v.getId() == R.id.tv_meeting_etime) {
            flag = 1;
            timeSelectPopupwindow.show(im_toolbar_line_top);
            timeSelectPopupwindow.setDate(tv_meeting_etime.getText().toString(), "yyyy-MM-dd HH:mm");
        } else if (v.getId() == R.id.im_meeting_pwd_sel) {
            if (!im_meeting_pwd_sel.isSelected()) {
                im_meeting_pwd_sel.setSelected(true);
                et_meeting_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                // Keeps the cursor at the end after the transformation changes.
                et_meeting_pwd.setSelection(et_meeting_pwd.getText().length());
            } else {
                im_meeting_pwd_sel.setSelected(false);
                et_meeting_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                et_meeting_pwd.setSelection(et_meeting_pwd.getText().length());
            }
        } else if (v.getId() == R.id.im_meeting_allow_sel) {
            if (im_meeting_allow_sel.isSelected()) {
                im_meeting_allow_sel.setSelected(false);
            } else {
                im_meeting_allow_sel.setSelected(true);
            }
        } else if (v.getId() == R.id.im_meeting_add_calendar_sel) {
            if (im_meeting_add_calendar_sel.isSelected()) {
                im_meeting_add_calendar_sel.setSelected(false);
            } else {
                im_meeting_add_calendar_sel.setSelected(true);

            }
        } else if (v.getId() == R.id.rlt_host) {
            Intent intent = new Intent(instance, Zoom_AskJoinActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isOnly", true);
            intent.putExtras(bundle);
            // Request code 22 is matched in onActivityResult, where the host map is read from the
            // "mapSel" extra.
            startActivityForResult(intent, 22);
        }
   NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * No ordering check happens here. The start/end order and the same-day rule are checked only
     * on finish.
     */
    @Override
    public void onDateTimeChanged(Calendar date, int year, int month, int day, int hour, int minute) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String dateString = sdf.format(date.getTime());
        if (flag == 0) {
            tv_meeting_stime.setText("" + dateString);
            mStar_time.setTime(date.getTime());
        } else {
            tv_meeting_etime.setText("" + dateString);
            mEnd_time.setTime(date.getTime());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, or one without data, leaves the current selection unchanged.
        if (resultCode == RESULT_OK && null != data) { //如果有数据返回
            if (null != data) { //如果有数据返回
                if (requestCode == 15) { //选择参会人员回调
                    mSharedPreferencesZoomUtil.putBoolean("key_first_start", false);
                    ArrayList<ItemEntry> entrys = (ArrayList<ItemEntry>) data.getSerializableExtra("data");
                    // A missing list keeps the previous selection.
                    if (entrys != null) {
                        selectlist = entrys;
                        ListToMap(selectlist);
                        HandleSelValue(mapSel);
                    }
                }
                if (null != data && data.getExtras().containsKey("mapSel") && requestCode == 22) {
                    mapHostSel = (HashMap<String, ZoomUsers>) data.getExtras().getSerializable("mapSel");
                    initHostSel(mapHostSel);
                }
            }
        }
    }

    /**
     * Used only at startup. Unlike HandleSelValue, it also appends the preselected users to
     * selectlist so the selector opens with them checked. The map must not be null, because
     * MaptoList iterates it without a check.
     */
    void initSelValue(HashMap<String, ZoomUsers> map) {
        MaptoList(map);
        tv_meeting_ask_tip.setText("(" + 0 + ")");
        tv_meeting_ask_tip.setTextColor(getResources().getColor(R.color.meeting_999999));
        List<ZoomUsers> list = new ArrayList<ZoomUsers>();
        if (null != map && !map.isEmpty()) {
            for (Iterator<Map.Entry<String, ZoomUsers>> it = map.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, ZoomUsers> item = it.next();
                list.add(item.getValue());
            }
            // The grid shows at most 8 avatars, while the count shows the full size. For example,
            // 12 selected with capacity 10 shows 8 avatars and a label of 12 in the warning
            // colour.
            if (list.size() > 8) {
                list = list.subList(0, 8);
            }
            if (map.size() >= capacity)
                tv_meeting_ask_tip.setTextColor(getResources().getColor(R.color.zm_chat_msg_txt_e2e_warn));
            tv_meeting_ask_tip.setText("(" + map.size() + getString(R.string.meeting_meeting_detail_btn_people) + ")");
        } else {
            tv_meeting_ask_tip.setText("(" + 0 + ")");
        }
        zoomAskUsersGridViewAdapter = new ZoomAskUsersGridViewAdapter(this, list);
        gd_meeting_by_ask_list.setAdapter(zoomAskUsersGridViewAdapter);
    }


    /**
     * Redraws after the selector returns. selectlist already holds the returned list, so it is not
     * rebuilt here.
     */
    void HandleSelValue(HashMap<String, ZoomUsers> map) {
        tv_meeting_ask_tip.setText("(" + 0 + ")");
        tv_meeting_ask_tip.setTextColor(getResources().getColor(R.color.meeting_999999));
        List<ZoomUsers> list = new ArrayList<ZoomUsers>();
        if (null != map && !map.isEmpty()) {
            for (Iterator<Map.Entry<String, ZoomUsers>> it = map.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, ZoomUsers> item = it.next();
                list.add(item.getValue());
            }
            if (list.size() > 8) {
                list = list.subList(0, 8);
            }
            if (map.size() >= capacity)
                tv_meeting_ask_tip.setTextColor(getResources().getColor(R.color.zm_chat_msg_txt_e2e_warn));
            tv_meeting_ask_tip.setText("(" + map.size() + getString(R.string.meeting_meeting_detail_btn_people) + ")");
        } else {
            tv_meeting_ask_tip.setText("(" + 0 + ")");
        }
        zoomAskUsersGridViewAdapter = new ZoomAskUsersGridViewAdapter(this, list);
        gd_meeting_by_ask_list.setAdapter(zoomAskUsersGridViewAdapter);
    }

    /**
     * With several entries, the last one iterated sets both userId and the label, and HashMap
     * order is unspecified. An empty full name keeps the previous label but still updates userId.
     */
    private void initHostSel(HashMap<String, ZoomUsers> map) {
        if (map != null && map.size() > 0) {
            for (Iterator<Map.Entry<String, ZoomUsers>> it = map.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, ZoomUsers> item = it.next();
                ZoomUsers zoomUsers = item.getValue();
                userId = zoomUsers.getPid();
                String fullName = zoomUsers.getFullName();
                if (!TextUtils.isEmpty(fullName))
                    host_meeting.setText(fullName);
            }
        }
    }

    /**
     * Returns true only when start and end fall on the same local calendar day. For example, 23:30
     * to 00:30 the next day gives false, and the caller shows tip12 and sends nothing. A
     * formatting exception returns true, so the request goes ahead.
     */
    private boolean checkDate() {
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
        try {
            String dateStar = "";
            String dateEnd = "";
            if (mStar_time != null)
                dateStar = s.format(mStar_time.getTime());
            if (mEnd_time != null)
                dateEnd = s.format(mEnd_time.getTime());
            if (dateStar.equals(dateEnd)) {
                return true;
            }
            return false;
        } catch (Exception ec) {
            ec.printStackTrace();
            return true;
        }
    }

    private HashMap<String, Object> getEntity(String topic) { //设置传递参数
        HashMap<String, Object> entity = new HashMap<String, Object>();
        if (isprivate)
            entity.put("type", 2); //meeting type, 1: instant, 2: scheduled, 3: recurring no fixed time, 8: recurring fixed time
        else {
            entity.put("type", 12); //meeting type, 1: instant, 2: scheduled, 3: recurring no fixed time, 8: recurring fixed time
        }
        entity.put("topic", topic); //会议主题
        // The 'T' and 'Z' are literal text, and there is a space after the 'T'. The time is
        // formatted in the device's default time zone and is not converted to UTC.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T' HH:mm:ss'Z'");
        if (null != mStar_time)
            start_time = dateFormat.format(mStar_time.getTime());

        if (null != mEnd_time)
            end_time = dateFormat.format(mEnd_time.getTime());

        // These also overwrite the start_time and end_time fields with the request format.
        entity.put("start_time", start_time); //会议开始时间
        entity.put("end_time", end_time); //会议结束时间
        List<String> listSel = new ArrayList<String>();
        if (!mapSel.isEmpty()) {
            for (Iterator<Map.Entry<String, ZoomUsers>> it = mapSel.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, ZoomUsers> item = it.next();
                listSel.add(item.getKey());
            }
        }
        // Attendees are the keys of mapSel. After a selector round trip these keys are the
        // selector item ids.
        entity.put("attendees", listSel); //会议参与者

        entity.put("host_id", hostId); //会议主持人用户id

        // Inverted: a selected allow toggle sends option_jbh false, which mirrors the setup in
        // edit mode.
        entity.put("option_jbh", !im_meeting_allow_sel.isSelected()); // 是否允许 join before host

        entity.put("password", et_meeting_pwd.getText().toString().trim()); // 密码
        // A host is sent only after one is picked. Otherwise userId stays empty and only host_id
        // is sent.
        if (!TextUtils.isEmpty(userId))
            entity.put("userId", userId); //被选中的用户主持人

        return entity;
    }


    /**
     * Handles a successfully created meeting: optionally writes it to the system calendar, then finishes
     *
     * @param responseString
     * @param topics
     */
    private void getInfoSuccessCommon(String responseString, String topics) {
        try {
            // The refresh flag is set before parsing, so the list reloads even if the response
            // cannot be parsed.
            ConstantsZoomData.getIns().setNeedRefresh(true);
            MeetingDetailsPrase meetingInfoEntity = HttpJsonZoomParser.getResponse(responseString, MeetingDetailsPrase.class);
            if (meetingInfoEntity != null) {
                Calendar now = Calendar.getInstance();
                now.add(Calendar.SECOND, 30);
                // An unselected add-calendar toggle means "write to calendar", the same rule as in
                // onClick.
                if (!im_meeting_add_calendar_sel.isSelected()) {
                    long result = SystemCalendarUtils.writeEvent(
                            instance,
                            "" + meetingInfoEntity.getId(),
                            topics,
                            name,
                            "" + meetingInfoEntity.getId(),
                            mStar_time.getTimeInMillis(),
                            mEnd_time.getTimeInMillis()
                    );
                    // The activity finishes whatever the calendar write returns, because the
                    // meeting already exists on the server. A negative result is only logged.
                    if (result < 0) {
                        Log.e(TAG, "writeEvent result-" + result);
                    }
                    setResult(RESULT_OK);
                    Zoom_CreateMeetingActivity.this.finish();
                } else {
                    setResult(RESULT_OK);
                    Zoom_CreateMeetingActivity.this.finish();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "onSuccess-", e);
        }
    }

    private void meetingCreate(String topic) {
        if (!checkDate()) {
            Toast.makeText(instance, getResources().getString(R.string.meeting_tips_toast_tip12), Toast.LENGTH_LONG).show();
            return;
        }
        loadingDialog.show();
        HashMap<String, Object> entity = getEntity(topic);
        OKHttpUtil.getInstance().post(instance, UrlZoom.getIns().getDEFAULT_BASE_API_MALL(this)+ "meetings", entity, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String debugInfo, String s1) {
                Log.e("TAG", "meetingCreate--AC_NativeZoom-onSuccess-statusCode:responseString--: " + statusCode + ":" + debugInfo);
                // Only status 201 counts as created. On a 400, the concurrency-limit key must
                // match exactly, while the other keys only need to be contained in the error key.
                // Any other status shows the generic tip7.
                if (statusCode == 201) { //创建成功
                    if (loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    // The dialog is dismissed before success handling because getInfoSuccessCommon
                    // may finish the activity.
                    getInfoSuccessCommon(debugInfo, topic);
                } else if (statusCode == 400) {
                    try {
                        JSONObject errorJSO = new JSONObject(debugInfo);
                        JSONObject errorJSOdetail = errorJSO.getJSONObject("error");
                        String errorcode = errorJSOdetail.getString("key");
                        if ("apis.meeting.validation.freeconcurrent.exceeded".equals(errorcode)) {
                            showCommonMeetingDialog();
                        } else if (errorcode.contains("apis.meetingroom.validation.meetingtime.conflict")) {
                            Toast.makeText(instance, getResources().getString(R.string.meeting_tips_toast_tip5), Toast.LENGTH_LONG).show();
                        } else if (errorcode.contains("apis.meetingroom.validation.meetingtime.inOneDay")) {
                            Toast.makeText(instance, getResources().getString(R.string.meeting_tips_toast_tip12), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(instance, getResources().getString(R.string.meeting_tips_toast_tip7), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception ee) {
                        Log.e(TAG, "EE-", ee);
                    }
                } else {
                    Toast.makeText(instance, getResources().getString(R.string.meeting_tips_toast_tip7), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String debugInfo, Throwable throwable) {
                // A transport failure is only logged. onFinish still dismisses the loading dialog.
                Log.e("TAG", "meetingCreate--AC_NativeZoom-onFailure-statusCode:responseString--: " + statusCode + ":" + debugInfo);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    //显示会议dialog
    private void showCommonMeetingDialogs(String tip, final String topic) {
        SystemCalendarUtils.updateEvent(
                instance,
                "" + meetingId,
                topic,
                name,
                "" + meetingId,
                mStar_time.getTimeInMillis(),
                mEnd_time.getTimeInMillis());
        UtilsZoomTipDialog.showCommonMeetingSelectDialog(instance, new UtilsZoomTipDialog.DialogOnClickListenerCallBack() {
            //close
            @Override
            public void clickBack(View view, int index, String tip) {
                setResult(25);
                Zoom_CreateMeetingActivity.this.finish();
            }
        }, new UtilsZoomTipDialog.DialogOnClickListenerCallBack() {
            //done
            @Override
            public void clickBack(View view, int index, String tip) {
                sendMessageSolution(meetingId, "" + index);
            }
        }, instance.getString(R.string.common_cancel), getString(R.string.common_btn_done), tip);
    }

    /**
     * Sets result 25 before finishing, the code every edit exit uses. The calendar update is
     * retried once on a negative return.
     */
    private void noSuccessCode(String topic) {
        setResult(25);
        long ret = SystemCalendarUtils.updateEvent(
                instance,
                "" + meetingId,
                topic,
                name,
                "" + meetingId,
                mStar_time.getTimeInMillis(),
                mEnd_time.getTimeInMillis());
        if (ret < 0) {
            SystemCalendarUtils.updateEvent(
                    instance,
                    "" + meetingId,
                    topic,
                    name,
                    "" + meetingId,
                    mStar_time.getTimeInMillis(),
                    mEnd_time.getTimeInMillis());
        }
        Zoom_CreateMeetingActivity.this.finish();
    }

    /**
     * PUT to meetings/{id}/v2. sendMessageSolution is added only when non-null, and
     * dealWithMeetingCreate always passes null.
     */
    private void meetingModify(final String topic, String sendMessageSolution) {
        if (!checkDate()) {
            Toast.makeText(instance, getResources().getString(R.string.meeting_tips_toast_tip12), Toast.LENGTH_LONG).show();
            return;
        }
        loadingDialog.show();
        HashMap<String, Object> entity = getEntity(topic);
        if (null != sendMessageSolution)
            entity.put("sendMessageSolution", sendMessageSolution); // 修改会议时，是否发送消息给参加人
        OKHttpUtil.getInstance().put(instance, UrlZoom.getIns().getDEFAULT_BASE_API_MALL(this)+ "meetings/" + meetingId + "/v2", entity, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String responseString, String s1) {
                Log.e("TAG", "meetingModify--a-AC_NativeZoom-onSuccess-s-statusCode:responseString--: " + statusCode + ":" + responseString);
                // Only status 200 counts as updated. successCode "1" or "2" asks the user whether
                // to notify attendees, each with its own tip. Any other value, or no successCode,
                // updates the calendar and finishes.
                if (statusCode == 200) { //更新成功
                    if (loadingDialog != null && loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    try {
                        ConstantsZoomData.getIns().setNeedRefresh(true);
                        JSONObject jsonObject = new JSONObject(responseString);
                        if (!jsonObject.isNull("successCode")) {
                            if ("1".equals(jsonObject.getString("successCode")))
                                showCommonMeetingDialogs(instance.getString(R.string.meeting_arrange_meetingupdate_tip_toasttip25), topic);
                            else if ("2".equals(jsonObject.getString("successCode")))
                                showCommonMeetingDialogs(instance.getString(R.string.meeting_arrange_meetingupdate_tip_toasttip28), topic);
                            else
                                noSuccessCode(topic);
                        } else {
                            // This duplicates noSuccessCode. The calendar update is tried a second
                            // time if the first returns a negative value, and the activity
                            // finishes either way.
                            setResult(25);
                            long ret = SystemCalendarUtils.updateEvent(
                                    instance,
                                    "" + meetingId,
                                    topic,
                                    name,
                                    "" + meetingId,
                                    mStar_time.getTimeInMillis(),
                                    mEnd_time.getTimeInMillis());
                            if (ret < 0) {
                                SystemCalendarUtils.updateEvent(
                                        instance,
                                        "" + meetingId,
                                        topic,
                                        name,
                                        "" + meetingId,
                                        mStar_time.getTimeInMillis(),
                                        mEnd_time.getTimeInMillis());
                            }
                            Zoom_CreateMeetingActivity.this.finish();
                        }


                    } catch (Exception ee) {
                        Log.e(TAG, "EE-creatMeetingActivity", ee);
                    }
                } else if (statusCode == 400) {
                    try {
                        JSONObject errorJSO = new JSONObject(responseString);
                        JSONObject errorJSOdetail = errorJSO.getJSONObject("error");
                        String errorcode = errorJSOdetail.getString("key");
                        if ("apis.meeting.validation.freeconcurrent.exceeded".equals(errorcode)) {
                            showCommonMeetingDialog();
                        } else if (errorcode.contains("apis.meetingroom.validation.meetingtime.conflict")) {
                            Toast.makeText(instance, getString(R.string.meeting_tips_toast_tip5), Toast.LENGTH_SHORT).show();
                        } else if (errorcode.contains("apis.zoom.noResponse")) {
                            Toast.makeText(instance, getString(R.string.meeting_tips_alert_tip10), Toast.LENGTH_SHORT).show();
                        } else if (errorcode.contains("apis.meetingroom.validation.meetingtime.inOneDay")) {
                            Toast.makeText(instance, getString(R.string.meeting_tips_toast_tip12), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(instance, getString(R.string.meeting_tips_toast_tip6), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ee) {
                        Log.e(TAG, "statusCode == 400", ee);
                    }
                } else {
                    Toast.makeText(instance, getString(R.string.meeting_tips_toast_tip6), Toast.LENGTH_LONG).show();
                }


            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String debugInfo, Throwable throwable) {
                Log.e("TAG", "meetingModify--a-AC_NativeZoom-onFailure-s-statusCode:responseString--: " + statusCode + ":" + debugInfo);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Sends a PUT with an empty body to meetings/{id}/Msgs/{solution}. A non-200 status or a
     * failure opens a prompt whose confirm button calls this method again. That retry loop ends
     * only on success or when the user cancels.
     */
    private void sendMessageSolution(String meetingId, String sendMessageSolution) {
        loadingDialog.show();
        OKHttpUtil.getInstance().put(instance, UrlZoom.getIns().getDEFAULT_BASE_API_MALL(this) + "meetings/" + meetingId + "/Msgs/" + sendMessageSolution, "", new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String responseString, String s1) {
                Log.e("TAG", "meetingModify--AC_NativeZoom-onSuccess-statusCode:responseString--: " + statusCode + ":" + responseString);
                if (statusCode == 200) { //发送成功
                    if (loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    try {
                        setResult(25);
                        Zoom_CreateMeetingActivity.this.finish();
                    } catch (Exception ee) {
                        Log.e(TAG, "onSuccess-", ee);
                    }
                } else {
                    showCommonTip(meetingId, "" + sendMessageSolution);
                }
            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String responseString, Throwable throwable) {
                Log.e("TAG", "meetingModify--AC_NativeZoom-onFailure-statusCode:responseString--: " + statusCode + ":" + responseString);
                showCommonTip(meetingId, "" + sendMessageSolution);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
            }
        });

    }

    private void showCommonTip(final String meetingId, final String sendMessageSolution) {
        UtilsZoomTipDialog.showPromptDialog(instance, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*** 埋点*/
            NBSActionInstrumentation.onClickEventEnter(v, this);
                setResult(25);
                Zoom_CreateMeetingActivity.this.finish();
           NBSActionInstrumentation.onClickEventExit();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*** 埋点*/
            NBSActionInstrumentation.onClickEventEnter(v, this);
                sendMessageSolution(meetingId, "" + sendMessageSolution);
           NBSActionInstrumentation.onClickEventExit();
            }
        }, getString(R.string.meeting_tips_alert_tip2), getString(R.string.common_btn_done), getString(R.string.meeting_tips_alert_tip1));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());

        // Back finishes without setResult, so the caller gets the default result.
        if (keyCode == KeyEvent.KEYCODE_BACK) { //返回键
            Zoom_CreateMeetingActivity.this.finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_meeting_create_meeting;
    }


    /**
     * Clears mapSel and rebuilds it keyed by ItemEntry id. Entries with the same id collapse to
     * one. The same id also fills consumerUserId.
     */
    private void ListToMap(ArrayList<ItemEntry> list) { //回显集合---》map
        if (null != mapSel && mapSel.size() > 0)
            mapSel.clear();
        ArrayList<ZoomUsers> listCurr = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ZoomUsers zoomUsers = new ZoomUsers();
            zoomUsers.setId(list.get(i).getId());
            zoomUsers.setFullName(list.get(i).getName());
            zoomUsers.setHeadPictureUrl(list.get(i).getHeadPictureUrl());
            zoomUsers.setConsumerUserId(list.get(i).getId());
            listCurr.add(zoomUsers);
        }

        for (ZoomUsers dataBean : listCurr) {
            mapSel.put(dataBean.getId(), dataBean);
        }
    }


    /**
     * The ZoomUsers pid becomes the ItemEntry id and the ZoomUsers id becomes its parentId.
     * Entries are appended to selectlist, which is not cleared here.
     */
    private void MaptoList(HashMap<String, ZoomUsers> map) {
        ArrayList<ZoomUsers> listCurr = new ArrayList<>();
        for (Iterator<Map.Entry<String, ZoomUsers>> it = map.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, ZoomUsers> item = it.next();
            listCurr.add(item.getValue());
        }
        for (int i = 0; i < listCurr.size(); i++) {
            ItemEntry itemEntry = new ItemEntry(listCurr.get(i).getPid());
            itemEntry.setId(listCurr.get(i).getPid());
            itemEntry.setName(listCurr.get(i).getFullName());
            itemEntry.setHeadPictureUrl(listCurr.get(i).getHeadPictureUrl());
            itemEntry.setParentId(listCurr.get(i).getId());
            selectlist.add(itemEntry);
        }

    }


    @Override
    protected void onRestart() {
   NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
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
