package com.zalterix.sdk.meeting.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.zalterix.sdk.meeting.adapter.ZoomAskUsersGridViewAdapter;
import com.zalterix.sdk.meeting.model.MeetingDetailsPrase;
import com.zalterix.sdk.meeting.model.ZoomUsers;
import com.zalterix.sdk.meeting.urlconfig.ConstantsZoomData;
import com.zalterix.sdk.meeting.urlconfig.UrlZoom;
import com.zalterix.sdk.meeting.util.HttpJsonZoomParser;
import com.zalterix.sdk.meeting.util.MeetingLogActionEnum;
import com.zalterix.sdk.meeting.util.SystemCalendarUtils;
import com.zalterix.sdk.meeting.util.UtilsCommon;
import com.zalterix.sdk.meeting.util.UtilsZoomTipDialog;
import com.zalterix.sdk.meeting.util.ZoomUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONObject;

/**
 * 描述：会议详情
 * <p>
 */
@ActivityTarget(
        activityName = "ACCESS\u4f1a\u8bae\u8be6\u60c5",
        description = "single",
        positionid = "031002002",
        logcontent = "\u8fdb\u5165\u4f1a\u8bae\u8be6\u60c5\u9875\u9762",
        referstr1 = "YXTMeetingSDK-Android-v3.9")
public class Zoom_MeetingDetailsActivity extends BaseZoomActivity {

    public NBSTraceUnit _nbs_trace;

    private final String TAG = Zoom_MeetingDetailsActivity.class.getSimpleName();

    protected String meetingId = null;

    protected MeetingDetailsPrase meetingDetailsPrase = null;

    protected LinearLayout linear_zoom_meet_bottom;

    protected TextView tv_btn_start_meeting;
    protected TextView tv_btn_edite;
    protected TextView tv_btn_delete;

    protected ZoomAskUsersGridViewAdapter zoomAskUsersGridViewAdapter = null;
    protected GridView gd_meeting_by_ask_list;

    public static final String meetingId_key = "meetingId";

    protected HashMap<String, ZoomUsers> mapSel = new HashMap<String, ZoomUsers>();

    private TextView meeting_hostname;//主持人
    //邀请列表提示
    private TextView tv_meeting_by_ask_tip;
    private ImageView im_ask_arrow;

    private TextView tv_meeting_name;//会议室名字
    private TextView tv_meeting_topic;//主题
    private TextView tv_meeting_id;//id
    private TextView tv_meeting_hostname;//创建人
    private TextView tv_meeting_stime;//会议开始时间
    private TextView tv_meeting_etime;//会议结束时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and is closed by activityCreateEndIns at the end of
        // onCreate.
        NBSTraceEngine.startTracing(this.getClass().getName());

        super.onCreate(savedInstanceState);
        // meetingId is read from the launching intent on a fresh create and from the saved state
        // after recreation. It must be set
        // before getMeetingDetails below, because it forms the request path of every call on this
        // screen.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras.containsKey(meetingId_key)) {
                meetingId = extras.getString(meetingId_key);
            }
        } else {
            meetingId = savedInstanceState.getString(meetingId_key);
        }
        setTitle(getResources().getString(R.string.meeting_meeting_detail_lab_details));


        tv_meeting_name = (TextView) findViewById(R.id.tv_meeting_name);
        tv_meeting_stime = (TextView) findViewById(R.id.tv_meeting_stime);
        tv_meeting_etime = (TextView) findViewById(R.id.tv_meeting_etime);
        tv_meeting_topic = (TextView) findViewById(R.id.tv_meeting_topic);
        tv_meeting_id = (TextView) findViewById(R.id.tv_meeting_id);
        tv_meeting_hostname = (TextView) findViewById(R.id.tv_meeting_hostname);
        meeting_hostname = (TextView) findViewById(R.id.meeting_hostname);
        tv_meeting_by_ask_tip = (TextView) findViewById(R.id.tv_meeting_by_ask_tip);
        im_ask_arrow = (ImageView) findViewById(R.id.im_ask_arrow);
        tv_btn_start_meeting = (TextView) findViewById(R.id.tv_btn_start_meeting);
        tv_btn_edite = (TextView) findViewById(R.id.tv_btn_edite);
        tv_btn_delete = (TextView) findViewById(R.id.tv_btn_delete);
        linear_zoom_meet_bottom = (LinearLayout) findViewById(R.id.linear_zoom_meet_bottom);
        gd_meeting_by_ask_list = (GridView) findViewById(R.id.gd_meeting_by_ask_list);
        findViewById(R.id.linear_zoom_meet_bottom_accept).setOnClickListener(this);
        findViewById(R.id.linear_zoom_meet_bottom_pause).setOnClickListener(this);
        findViewById(R.id.linear_zoom_meet_bottom_refuse).setOnClickListener(this);
        findViewById(R.id.view_click_asklist).setOnClickListener(this);
        tv_btn_start_meeting.setOnClickListener(this);
        tv_btn_edite.setOnClickListener(this);
        tv_btn_delete.setOnClickListener(this);
        // Runs after every view is bound, because the success path fills these views through
        // initValueView.
        getMeetingDetails();
        NBSAppInstrumentation.activityCreateEndIns();

    }


    /**
     * 描述：编辑界面发送初始化数据
     */
    private void getResultFromOtherActivity() {
        if (meetingDetailsPrase != null) {
            Intent intent = new Intent(instance, Zoom_CreateMeetingActivity.class);
            Bundle bundle = new Bundle();

            bundle.putString("hostId", meetingDetailsPrase.getZoomHostId());
            // Concatenating with "" turns a null value into the text "null", not null.
            bundle.putString("topic", "" + meetingDetailsPrase.getTopic());
            bundle.putString("meetingId", "" + meetingDetailsPrase.getId());
            bundle.putBoolean("isEdite", true);
            // The same room-name fallback is used in initValueView and getCommonInfoSuccess. Keep
            // all three in step so the edit screen and the calendar event show the name seen on
            // this screen.
            String name = meetingDetailsPrase.getMeetingRoomName();
            if (TextUtils.isEmpty(name)) {
                if (meetingDetailsPrase.getIsHost() != null && "1".equals(meetingDetailsPrase.getIsHost())) {
                    name = getResources().getString(R.string.meeting_arrange_meeting_lab_mymeeting);
                } else {
                    name = meetingDetailsPrase.getHostName() + getResources().getString(R.string.meeting_arrange_meeting_lab_smeetingroom);
                }
            }
            bundle.putString("name", name);
            bundle.putString("password", "" + meetingDetailsPrase.getPassword());

            //是否等待主持人
            bundle.putBoolean("option_jbh", meetingDetailsPrase.isOption_jbh());

            bundle.putString("start_time", "" + meetingDetailsPrase.getStart_time());
            bundle.putString("end_time", "" + meetingDetailsPrase.getEnd_time());

            bundle.putInt("capacity", meetingDetailsPrase.getCapacity());

            //是否私有
            bundle.putBoolean("isprivate", TextUtils.isEmpty(meetingDetailsPrase.getHost_id()));


            // Hands over the attendee map built in initValueView, keyed by user id.
            bundle.putSerializable("mapSel", mapSel);//邀请参会客

            if (!TextUtils.isEmpty("" + meetingDetailsPrase.getCreatorName())) {
                bundle.putString("fullName", "" + meetingDetailsPrase.getCreatorName());
            }

            if (!TextUtils.isEmpty("" + meetingDetailsPrase.getHostName())) {
                bundle.putString("hostName", "" + meetingDetailsPrase.getHostName());
            }


            intent.putExtras(bundle);
            // Request code 23 is matched in onActivityResult to reload the details after editing.
            startActivityForResult(intent, 23);
        }

    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(meetingId_key, meetingId);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        if (v.getId() == R.id.tv_btn_start_meeting) {//开始、加入会议
            //开始视频会议
            if (meetingDetailsPrase != null) {
                //初始化视频、音频会议
                ZoomUtils.getMeetingDetails_beginMeetingVideo(this, loadingDialog, meetingId);
            }
            UtilsCommon.logInfoUp(this, MeetingLogActionEnum.start_detail_meeting.positionid, MeetingLogActionEnum.start_detail_meeting.positionid, "",
                    MeetingLogActionEnum.start_detail_meeting.method, MeetingLogActionEnum.start_detail_meeting.logtitle,
                    MeetingLogActionEnum.start_detail_meeting.logcontent, MeetingLogActionEnum.start_detail_meeting.description);
        } else if (v.getId() == R.id.tv_btn_edite) {//编辑
            getResultFromOtherActivity();
            UtilsCommon.logInfoUp(this, MeetingLogActionEnum.edit_detail_meeting.positionid, MeetingLogActionEnum.edit_detail_meeting.positionid, "",
                    MeetingLogActionEnum.edit_detail_meeting.method, MeetingLogActionEnum.edit_detail_meeting.logtitle,
                    MeetingLogActionEnum.edit_detail_meeting.logcontent, MeetingLogActionEnum.edit_detail_meeting.description);
        } else if (v.getId() == R.id.tv_btn_delete) {//取消
            if (meetingDetailsPrase != null) {
                // Only the second listener deletes; the first only records the click and lets the
                // dialog close.
                UtilsZoomTipDialog.showCommonMeetingDialog(instance, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);

                        NBSActionInstrumentation.onClickEventExit();
                    }
                }, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        deleteMeeting(meetingId);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                }, getString(R.string.common_cancel), getString(R.string.common_btn_done), getString(R.string.meeting_tips_alert_tip16));


            }
            UtilsCommon.logInfoUp(this, MeetingLogActionEnum.cancel_detail_meeting.positionid, MeetingLogActionEnum.cancel_detail_meeting.positionid, "",
                    MeetingLogActionEnum.cancel_detail_meeting.method, MeetingLogActionEnum.cancel_detail_meeting.logtitle,
                    MeetingLogActionEnum.cancel_detail_meeting.logcontent, MeetingLogActionEnum.cancel_detail_meeting.description);
        } else if (v.getId() == R.id.view_click_asklist) {

            // Opens the invitee list only when details have loaded and there is at least one
            // invitee. Request code 10 has no branch in onActivityResult, so that screen's result
            // is ignored.
            if (meetingDetailsPrase != null && !mapSel.isEmpty()) {
                Intent intent = new Intent(instance, Zoom_ByAskJoinListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("mapSel", mapSel);

                intent.putExtras(bundle);

                startActivityForResult(intent, 10);
            }

        } else if (v.getId() == R.id.linear_zoom_meet_bottom_accept) {

            // Every early return must call onClickEventExit itself, to pair with the
            // onClickEventEnter at the top of onClick.
            if (meetingDetailsPrase == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // "OK", "PENDING" and "NO" are sent as the last path segment, and getCommonInfoSuccess
            // branches on the same strings, so they must stay in step.
            meetingModifyStatus("OK");
            UtilsCommon.logInfoUp(this, MeetingLogActionEnum.accept_detail_meeting.positionid, MeetingLogActionEnum.accept_detail_meeting.positionid, "",
                    MeetingLogActionEnum.accept_detail_meeting.method, MeetingLogActionEnum.accept_detail_meeting.logtitle,
                    MeetingLogActionEnum.accept_detail_meeting.logcontent, MeetingLogActionEnum.accept_detail_meeting.description);

        } else if (v.getId() == R.id.linear_zoom_meet_bottom_pause) {

            if (meetingDetailsPrase == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            meetingModifyStatus("PENDING");
            UtilsCommon.logInfoUp(this, MeetingLogActionEnum.not_sure_meeting.positionid, MeetingLogActionEnum.not_sure_meeting.positionid, "",
                    MeetingLogActionEnum.not_sure_meeting.method, MeetingLogActionEnum.not_sure_meeting.logtitle,
                    MeetingLogActionEnum.not_sure_meeting.logcontent, MeetingLogActionEnum.not_sure_meeting.description);
        } else if (v.getId() == R.id.linear_zoom_meet_bottom_refuse) {

            if (meetingDetailsPrase == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            meetingModifyStatus("NO");
            UtilsCommon.logInfoUp(this, MeetingLogActionEnum.refuse_detail_meeting.positionid, MeetingLogActionEnum.refuse_detail_meeting.positionid, "",
                    MeetingLogActionEnum.refuse_detail_meeting.method, MeetingLogActionEnum.refuse_detail_meeting.logtitle,
                    MeetingLogActionEnum.refuse_detail_meeting.logcontent, MeetingLogActionEnum.refuse_detail_meeting.description);

        }


        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of 25 from any child screen closes this one too and passes 25 up, whatever the
        // request code. RESULT_OK after the edit screen (23) reloads the details and reports a
        // change to the caller.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 23) {//编辑后回调
                getMeetingDetails();
                setResult(Activity.RESULT_OK);
            }
        } else if (resultCode == 25) {//直接结束页面
            setResult(25);
            finish();

        }
    }

    /**
     * Fills the detail views and decides which buttons show. A creator always gets edit and
     * delete, and gets start only when also host. A non-creator host or attendee always gets the
     * start button: labelled start for the host, and join plus the accept/pause/refuse bar
     * otherwise. Anyone else gets a masked id and no start button, while edit and delete keep
     * their current visibility.
     */
    void initValueView(MeetingDetailsPrase prase) {
        if (prase != null) {
            Calendar mCalstart = Calendar.getInstance();
            Calendar mCalend = Calendar.getInstance();
            try {
                // Times are parsed and reformatted with the same pattern. A parse failure only
                // skips the time views, because the catch covers just this block and the rest
                // still fills.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                mCalstart.setTime(sdf.parse(prase.getStart_time()));
                mCalend.setTime(sdf.parse(prase.getEnd_time()));


                SimpleDateFormat sdf_show = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                tv_meeting_stime.setText("" + sdf_show.format(mCalstart.getTime()));
                tv_meeting_etime.setText("" + sdf_show.format(mCalend.getTime()));
            } catch (Exception e) {
                Log.e(TAG, "initValueView-", e);

            }
            tv_meeting_topic.setText("" + prase.getTopic());
            tv_meeting_hostname.setText("" + prase.getCreatorName());

            meeting_hostname.setText("" + prase.getHostName());//主持人
            String name = prase.getMeetingRoomName();
            if (TextUtils.isEmpty(name)) {
                if (prase.getIsHost() != null && "1".equals(prase.getIsHost())) {
                    name = getResources().getString(R.string.meeting_arrange_meeting_lab_mymeeting);
                } else {
                    name = prase.getHostName() + getResources().getString(R.string.meeting_arrange_meeting_lab_smeetingroom);
                }
            }
            // For example, room name "Room A" and capacity 10 give "Room A(10" + the people label
            // + ")".
            tv_meeting_name.setText(name + "(" + prase.getCapacity() + getResources().getString(R.string.meeting_meeting_detail_btn_people) + ")");
            tv_meeting_id.setText("" + prase.getId());
            // The response bar is hidden by default; only the non-host attendee branch shows it
            // again.
            linear_zoom_meet_bottom.setVisibility(View.GONE);

            String isHost = prase.getIsHost();//会议状态是否主持人 1=是


            if (prase.getIsCreator() == 1) {// isCreator 是否创建人1是
                tv_btn_start_meeting.setText(getString(R.string.meeting_meeting_detail_lab_startmeeting));
                if (!TextUtils.isEmpty(isHost) && "1".equals(isHost)) {
                    tv_btn_start_meeting.setVisibility(View.VISIBLE);
                } else {
                    tv_btn_start_meeting.setVisibility(View.GONE);
                }

                tv_btn_edite.setVisibility(View.VISIBLE);
                tv_btn_delete.setVisibility(View.VISIBLE);

            } else {
                if (prase.getIsHostOrAttendee() != null && "1".equals(prase.getIsHostOrAttendee())) {//是不是合法的人
                    tv_btn_start_meeting.setVisibility(View.VISIBLE);
                    if (isHost != null && "1".equals(isHost)) {//主持人权限
                        tv_btn_start_meeting.setText(getString(R.string.meeting_meeting_detail_lab_startmeeting));
                        tv_btn_start_meeting.setVisibility(View.VISIBLE);

                        tv_btn_edite.setVisibility(View.GONE);
                        tv_btn_delete.setVisibility(View.GONE);
                    } else {//非主持人
                        tv_btn_start_meeting.setVisibility(View.VISIBLE);
                        tv_btn_start_meeting.setText(getString(R.string.meeting_main_top_btn_join));
                        linear_zoom_meet_bottom.setVisibility(View.VISIBLE);

                        tv_btn_edite.setVisibility(View.GONE);
                        tv_btn_delete.setVisibility(View.GONE);


                    }
                } else {
                    // Hides the meeting id from users who are neither host nor attendee.
                    tv_meeting_id.setText("***********");
                    tv_btn_start_meeting.setVisibility(View.GONE);
                }


            }
            // The map is rebuilt only when the attendee list is non-null; a null list keeps the
            // previous map and count. Entries are keyed by user id, so a duplicate id keeps the
            // last entry, and the count counts distinct ids.
            if (prase.getAttendees() != null) {
                mapSel.clear();
                List<MeetingDetailsPrase.MeetingDetailsAttendees> giveList = prase.getAttendees();
                for (MeetingDetailsPrase.MeetingDetailsAttendees i : giveList) {

					/*创建ZoomUsers*/
                    ZoomUsers z = new ZoomUsers();
                    z.setImageUrl(i.getUserLogoUrl());
                    z.setPid(i.getUserId());
                    z.setFullName(i.getUserName());
                    z.setResponseCode(i.getResponseCode());
                    mapSel.put(z.getPid(), z);


                }
                // HashMap iteration order is unspecified, so the grid does not keep the server's
                // attendee order.
                List<ZoomUsers> tempAttendList = new ArrayList<ZoomUsers>();

                Iterator<Entry<String, ZoomUsers>> iter_t = mapSel.entrySet().iterator();
                while (iter_t.hasNext()) {
                    Map.Entry<String, ZoomUsers> entry_b = iter_t.next();

                    tempAttendList.add(entry_b.getValue());
                }
                // 详情页最多展示8个受邀人
                if (tempAttendList.size() > 8) {
                    // subList returns a view of the list. For example, 12 invitees show 8 in the
                    // grid while the tip still reads 12.
                    tempAttendList = tempAttendList.subList(0, 8);
                }
                zoomAskUsersGridViewAdapter = new ZoomAskUsersGridViewAdapter(this, tempAttendList);
                gd_meeting_by_ask_list.setAdapter(zoomAskUsersGridViewAdapter);


                initSelValue();
            }
        }
    }

    void initSelValue() {
        // The arrow shows only when there are invitees, which matches the click guard on the
        // invitee list.
        if (mapSel != null && !mapSel.isEmpty()) {
            im_ask_arrow.setVisibility(View.VISIBLE);
            tv_meeting_by_ask_tip.setText("(" + mapSel.size() + getString(R.string.meeting_meeting_detail_btn_people) + ")");
        } else {
            im_ask_arrow.setVisibility(View.GONE);
            tv_meeting_by_ask_tip.setText("(0)");
        }
    }

    private void getMeetingDetails() {
        loadingDialog.show();
        OKHttpUtil.getInstance().get(instance,CacheType.NETWORK_FAIL_ELSE_CACHED, UrlZoom.getIns().getDEFAULT_BASE_API_MALL(this) +  "meetings/" + meetingId, null, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, HttpInfo headers, String responseString, final Throwable throwable) {
                Log.e("TAG", "meetingCreate--AC_NativeZoom-onFailure-statusCode:responseString--: " + statusCode + ":" + responseString);
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(int statusCode, HttpInfo headers, String responseString, String requestBodyStr) {
                Log.e("TAG", "meetingCreate--AC_NativeZoom-onSuccess-statusCode:responseString--: " + statusCode + "responseString:" + responseString);
                if (statusCode == 200) {//查询详情
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }

                    try {
                        MeetingDetailsPrase prase = HttpJsonZoomParser.getResponse(responseString, MeetingDetailsPrase.class);
                        if (prase != null) {
                            meetingDetailsPrase = prase;
                            initValueView(meetingDetailsPrase);
                        }

                    } catch (Exception e) {
                        Log.e(TAG, "onSuccess-", e);
                    }
                } else if (statusCode == 400) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseString);
                        JSONObject obj = jsonObject.getJSONObject("error");
                        // The concurrency key must match exactly, while the not-found key is
                        // matched with contains, so longer keys that include it also close the
                        // screen. Any other key shows the generic toast.
                        if ("apis.meeting.validation.freeconcurrent.exceeded".equals(obj.getString("key"))) {//超出并发
                            showCommonMeetingDialog();
                        } else if (obj.getString("key").contains("apis.meeting.validation.notFound")) {
                            Toast.makeText(instance, getResources().getString(R.string.meeting_tips_alert_tip11), Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(instance, getResources().getString(R.string.meeting_tips_alert_tip10), Toast.LENGTH_SHORT).show();

                        }
                    } catch (Exception e) {
                        Log.e(TAG, "statusCode == 400-", e);
                    }
                } else {
                    Toast.makeText(instance, getResources().getString(R.string.meeting_tips_alert_tip10), Toast.LENGTH_SHORT).show();
                    Log.e(TAG, "--MeetingDetailsPrase-\u3002\u3002\u3002\u3002");
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });


    }

    private void deleteMeeting(final String meetingId) {
        loadingDialog.show();
        // On 200 the refresh flag is set before the calendar event is removed. If delEvent throws,
        // the list is still marked stale, but the screen does not close.
        OKHttpUtil.getInstance().delete(instance, UrlZoom.getIns().getDEFAULT_BASE_API_MALL(this) + "/meetings/" + meetingId, "", new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, HttpInfo headers, String responseString, final Throwable throwable) {
                Log.e("TAG", "deleteMeeting--AC_NativeZoom-onFailure-statusCode:responseString--: " + statusCode + ":" + responseString);
                Toast.makeText(instance, getResources().getString(R.string.meeting_tips_alert_tip21), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(int statusCode, HttpInfo headers, String responseString, String requestBodyStr) {
                Log.e("TAG", "deleteMeeting--AC_NativeZoom-onSuccess-statusCode:responseString--: " + statusCode + ":" + responseString);
                if (statusCode == 200) {
                    ConstantsZoomData.getIns().setNeedRefresh(true);
                    try {
                        SystemCalendarUtils.delEvent(instance, meetingId);
                        setResult(Activity.RESULT_OK);
                        finish();

                    } catch (Exception e) {
                        Log.e(TAG, "onSuccess-", e);
                    }
                } else {
                    Toast.makeText(instance, getResources().getString(R.string.meeting_tips_alert_tip21), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Closes the loading dialog on both success and failure, since neither callback
                // does it.
                loadingDialog.dismiss();
            }
        });


    }


    /**
     * 提交对会议邀请的应答（OK / PENDING / NO）
     */
    private void meetingModifyStatus(final String responseCode) {
        loadingDialog.show();
        OKHttpUtil.getInstance().put(instance, UrlZoom.getIns().getDEFAULT_BASE_API_MALL(this)+ "meetings/" + meetingId + "/responseInvite/" + responseCode, "", new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, HttpInfo headers, String responseString, final Throwable throwable) {
                Log.e("TAG", "meetingModify--AC_NativeZoom-onFailure-statusCode:responseString--: " + statusCode + ":" + responseString);
            }

            @Override
            public void onSuccess(int statusCode, HttpInfo headers, String responseString, String requestBodyStr) {
                Log.e("TAG", "meetingModify--AC_NativeZoom-onSuccess-statusCode:responseString--: " + statusCode + ":" + responseString);
                // The invite-response call reports success as 204, not 200. A 400 shows nothing;
                // every other status shows the generic failure toast.
                if (statusCode == 204) {
                    getCommonInfoSuccess(responseCode);
                } else if (statusCode == 400) {


                } else {
                    Toast.makeText(instance, getResources().getString(R.string.meeting_tips_alert_tip21), Toast.LENGTH_SHORT).show();
                }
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
     * Handles a successful reply to the invite. OK writes a calendar event from the meeting times
     * and closes the screen. NO removes the event and
     * closes. Any other status, such as PENDING, just closes. The refresh flag is set first, so
     * the list is marked stale even if a later step throws and the screen stays open.
     */
    private void getCommonInfoSuccess(String status) {
        try {
            ConstantsZoomData.getIns().setNeedRefresh(true);
            if ("OK".equals(status)) {
                Calendar mCalstart = Calendar.getInstance();
                Calendar mCalend = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                // meetingDetailsPrase is non-null here, because the accept click returns early
                // when no details have loaded.
                mCalstart.setTime(sdf.parse(meetingDetailsPrase.getStart_time()));
                mCalend.setTime(sdf.parse(meetingDetailsPrase.getEnd_time()));


                SimpleDateFormat sdf_show = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                tv_meeting_stime.setText("" + sdf_show.format(mCalstart.getTime()));
                tv_meeting_etime.setText("" + sdf_show.format(mCalend.getTime()));
                String name = meetingDetailsPrase.getMeetingRoomName();
                if (TextUtils.isEmpty(name)) {
                    String isHost = meetingDetailsPrase.getIsHost();
                    if (meetingDetailsPrase.getIsHost() != null && "1".equals(isHost)) {
                        name = getResources().getString(R.string.meeting_arrange_meeting_lab_mymeeting);
                    } else {
                        name = meetingDetailsPrase.getHostName() + getResources().getString(R.string.meeting_arrange_meeting_lab_smeetingroom);
                    }
                }


                SystemCalendarUtils.writeEvent(instance, "" + meetingId, meetingDetailsPrase.getTopic(),
                        name, "" + meetingDetailsPrase.getId(),
                        mCalstart.getTimeInMillis(), mCalend.getTimeInMillis());
                finish();

            } else if ("NO".equals(status)) {
                SystemCalendarUtils.delEvent(instance, meetingId);
                finish();
            } else {
                finish();

            }
        } catch (Exception e) {
            Log.e(TAG, "e-e", e);
        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//拦截返回键
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // 默认点击返回键的操作
                finish();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_meeting_meetingdetails;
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
