package com.zenletix.module.meeting;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenletix.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.sdk.course.bplayer.bplayermodulely.MplayerVideoView;
import com.zalterix.sdk.course.bplayer.logic.PlaymoduleLogic;
import com.zalterix.sdk.course.bplayer.logic.VideoPlayerEventHandler;
import com.zalterix.sdk.meeting.adapter.ZoomRecordSelGridViewAdapter;
import com.zalterix.sdk.meeting.model.MeetingRecords;
import com.zalterix.sdk.meeting.model.RecordAttendees;
import com.zalterix.sdk.meeting.model.RecordingFiles;
import com.zalterix.sdk.meeting.model.TimeRender;
import com.zalterix.sdk.meeting.ui.activity.BaseZoomActivity;
import com.zalterix.sdk.meeting.urlconfig.UrlZoom;
import com.zalterix.sdk.meeting.util.HttpJsonZoomParser;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 会议日志详情
 */

public class Zoom_newMeetingRecordDetailsActivity extends BaseZoomActivity implements AdapterView.OnItemClickListener {

    private final String TAG = Zoom_newMeetingRecordDetailsActivity.class.getSimpleName();
    public static final String CONFID_KEY = "confid";
    public NBSTraceUnit _nbs_trace;
    protected ScrollView sc_record_view;
    protected MplayerVideoView mplayerView;
    protected TextView tv_meeting_topic;
    protected ImageView im_meeting_host_icon;//是否是host
    protected TextView tv_meeting_name;
    protected TextView tv_meeting_time;
    protected TextView tv_meeting_info;
    protected TextView tv_meeting_name_list;
    protected TextView tv_meeting_name_list_more;
    protected RelativeLayout re_fail_view;
    protected GridView gd_meeting_record_list;
    protected FrameLayout linear_holder;


    protected ZoomRecordSelGridViewAdapter gridViewAdapter = null;
    protected String confid = "";//会议id
    protected MeetingRecords meetingRecords = null;
    private ArrayList<RecordingFiles> mDatas = new ArrayList<>();
    protected Paint pFont=new Paint();
    protected int width2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_record_new_meetingdetails);
        // The player screen has its own back button (as the sdk's record screen): no title bar.
        hideActionBar();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey(CONFID_KEY)){
            confid = bundle.getString(CONFID_KEY);
        }
        initView();
        // The grid and its adapter must exist before the request starts, because initValueView and
        // the player callbacks use both.
        gridViewAdapter = new ZoomRecordSelGridViewAdapter(this, mDatas);
        gd_meeting_record_list.setAdapter(gridViewAdapter);
        WindowManager wm = this.getWindowManager();
        DisplayMetrics dm_2 = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm_2);
        // Screen width in pixels is captured once here and used by the attendee overflow check.
        width2 = dm_2.widthPixels;
        getMeetingRecordDetails();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_meeting_record_new_meetingdetails;
    }

    void initView() {
        sc_record_view = (ScrollView)findViewById(R.id.sc_record_view);
        linear_holder = (FrameLayout)findViewById(R.id.linear_holder);
        tv_meeting_topic = (TextView)findViewById(R.id.tv_meeting_topic);
        tv_meeting_topic = (TextView)findViewById(R.id.tv_meeting_topic);
        im_meeting_host_icon = (ImageView)findViewById(R.id.im_meeting_host_icon);//是否是host
        tv_meeting_name = (TextView)findViewById(R.id.tv_meeting_name);
        tv_meeting_time = (TextView)findViewById(R.id.tv_meeting_time);
        tv_meeting_info = (TextView)findViewById(R.id.tv_meeting_info);
        tv_meeting_name_list = (TextView)findViewById(R.id.tv_meeting_name_list);
        tv_meeting_name_list_more= (TextView) findViewById(R.id.tv_meeting_name_list_more);
        re_fail_view = (RelativeLayout)findViewById(R.id.re_fail_view);

        findViewById(R.id.tv_retry_again).setOnClickListener(this);
        findViewById(R.id.im_back).setOnClickListener(this);

        gd_meeting_record_list = (GridView)findViewById(R.id.gd_meeting_record_list);
        gd_meeting_record_list.setOnItemClickListener(this);

        PlaymoduleLogic.getIns().setAppType(1);
        mplayerView = new MplayerVideoView(this);
        linear_holder.addView(mplayerView);
        VideoPlayerEventHandler eventHandler=new VideoPlayerEventHandler(){

            @Override
            public void changeVideoOrientation(int over)
            {
                super.changeVideoOrientation(over);
                // 2: landscape, 1: portrait
                if(2==over){
                    sc_record_view.setVisibility(View.GONE);
                }else if(1==over){
                    sc_record_view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void changeSelectUrl(int selNum)
            {
                super.changeSelectUrl(selNum);
                if(meetingRecords!=null){
                    // selNum is 1-based, so file N of the list sits at mDatas index N-1. The guard
                    // checks only meetingRecords, not the list size.
                    mplayerView.changeUrl(""+meetingRecords.getTopic(),mDatas.get(selNum-1).getFilePath(),false,selNum,false);
                }

            }

            @Override
            public void returnSelectedNum(int num)
            {
                super.returnSelectedNum(num);
                // The player reports a 1-based number while the adapter's selection is a 0-based
                // grid position.
                gridViewAdapter.setSel(num-1);
                gridViewAdapter.notifyDataSetChanged();
            }
        };
        PlaymoduleLogic.getIns().registerEventHandle(eventHandler);

    }

    @Override
    protected void onStop()
    {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
        mplayerView.onStopChangeOrientation();
    }
    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        mplayerView.onStartChangeOrientation();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        mplayerView.onPausePlay();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        mplayerView.destroyPlay();
        // PlaymoduleLogic is a shared instance, so its file count is reset to 0 when this screen
        // is destroyed.
        PlaymoduleLogic.getIns().setSelectNum(0);
    }

    @Override
    protected void onResume()
    {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        mplayerView.onResumePlay();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mplayerView.onViewConfigChanged(newConfig);
    }

    void initValueView(MeetingRecords mr) {
        if (mr != null) {
            tv_meeting_topic.setText(mr.getTopic());
            if (mr.getUserType() == 1) {
                im_meeting_host_icon.setVisibility(View.VISIBLE);//是否是host
            } else {
                im_meeting_host_icon.setVisibility(View.GONE);//是否是host
            }
            tv_meeting_name.setText(mr.getUserName());
            tv_meeting_time.setText(TimeRender.getStringFromString(mr.getStartTime(), "yyyy-MM-dd HH:mm") + "-" + TimeRender.getStringFromString(mr.getEndTime(), "HH:mm"));
            String meetroom = mr.getMeetingRoomName();
            if (TextUtils.isEmpty(meetroom)) {
                if (mr.getIsHost() == 1) {
                    meetroom = getResources().getString(R.string.course_meeting_mymeeting);
                } else {
                    meetroom = mr.getUserName() + getString(R.string.meeting_arrange_meeting_lab_smeetingroom);
                }
            }

            tv_meeting_info.setText(meetroom + "/" + mr.getMeetingId());
            ArrayList<RecordAttendees> arrayAttendeesInfo = mr.getAttendees();
            // Each load collapses the list back to one line before it is measured again.
            tv_meeting_name_list.setMaxLines(1);
            if (arrayAttendeesInfo!=null&&!arrayAttendeesInfo.isEmpty()) {
                // Keying by name drops repeated attendee names; a later entry with the same name
                // replaces the earlier one. The output follows HashMap iteration order, not the
                // order in the response.
                HashMap<String, RecordAttendees> map = new HashMap<String, RecordAttendees>();
                for (RecordAttendees nmc : arrayAttendeesInfo) {
                    map.put(nmc.getName(), nmc);
                }
                StringBuilder sb = new StringBuilder();
                for (Map.Entry e : (Set<Map.Entry>) (Set) map.entrySet()) {
                    if (sb.length() > 0) {
                        sb.append("、");
                    }
                    sb.append(e.getKey());
                }

                String textWith=sb.toString();
                tv_meeting_name_list.setText(textWith);
                Rect targetRect = new Rect();
                // The text is measured with pFont, a default Paint, not the TextView's own paint.
                // The pixel width is then scaled by dip2px before it is compared with the screen
                // width.
                pFont.getTextBounds(textWith, 0, textWith.length(), targetRect);
                float width = dip2px(Zoom_newMeetingRecordDetailsActivity.this, targetRect.width());
                Log.e("TAG","--textWith:width2---: "+width+":"+width2);
                // The "more" view shows only when the scaled text width exceeds the screen width
                // taken once in onCreate. When the attendee list is empty or null, its visibility
                // is left as it was.
                if(width>width2){
                    tv_meeting_name_list_more.setVisibility(View.VISIBLE);
                }else{
                    tv_meeting_name_list_more.setVisibility(View.GONE);
                }

            }
            // Expanding allows up to 10 lines and hides the trigger, so it works once per load.
            tv_meeting_name_list_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    tv_meeting_name_list.setMaxLines(10);
                    tv_meeting_name_list_more.setVisibility(View.GONE);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            ArrayList<RecordingFiles> rf_s = mr.getRecordingFiles();
            // An empty or missing file list leaves the previous mDatas and the player untouched.
            if (rf_s!=null&&!rf_s.isEmpty()) {
                mDatas.clear();
                mDatas.addAll(rf_s);
                gridViewAdapter.setmListData(mDatas);
                gridViewAdapter.notifyDataSetChanged();
                // The player module is told how many files there are. The first file then starts
                // as number 1, matching grid position 0.
                PlaymoduleLogic.getIns().setSelectNum(rf_s.size());
                mplayerView.changeUrl(""+mr.getTopic(),rf_s.get(0).getFilePath(),false,1,false);
                Log.e("TAG","--setSelectNum---recordingFiles.size()-: "+rf_s.size());
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        NBSActionInstrumentation.onItemClickEnter(view, i, this);
        // Tapping the item that is already selected does nothing, so the current file does not
        // restart. The grid position i is 0-based, but the player expects i+1.
        if(meetingRecords!=null&&gridViewAdapter.getSel()!=i){
            gridViewAdapter.setSel(i);
            gridViewAdapter.notifyDataSetChanged();
            mplayerView.changeUrl(""+meetingRecords.getTopic(),mDatas.get(i).getFilePath(),false,i+1,false);
        }
        NBSActionInstrumentation.onItemClickExit();
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.im_back) {
            finish();
        } else if (id == R.id.tv_retry_again) {
            getMeetingRecordDetails();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // With OK, request 23 reloads the details and passes OK on to this screen's caller.
            if (requestCode == 23) {//刷新会议详情界面
                getMeetingRecordDetails();
                setResult(RESULT_OK);
            }
        } else if (resultCode == 25) {
            finish();
        }
    }

    private void getMeetingRecordDetails() {
        String keyword = confid;
        try {
            // If encoding fails, the raw confid is sent unencoded.
            keyword = URLEncoder.encode(keyword, "UTF-8");
        } catch (Exception e) {
            Log.e(TAG, "getMeetingRecordDetails-", e);
        }
        HttpUtil.get(UrlZoom.getIns().getDEFAULT_BASE_API_MALL(this) + "recordings/detail?confid=" + keyword, null, new JsonHttpHandler() {

            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // A callback with any other status still shows the retry view, the same as
                // onFailure.
                if (statusCode == 200) {
                    re_fail_view.setVisibility(View.GONE);
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    try {
                        MeetingRecords mr = HttpJsonZoomParser.getResponse(!(response instanceof JSONObject)?response.toString():NBSJSONObjectInstrumentation.toString(response), MeetingRecords.class);
                        // A null parse result or a parse exception leaves the views unchanged,
                        // with the retry view hidden.
                        if (mr!=null) {
                            meetingRecords=mr;
                            initValueView(meetingRecords);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "onSuccess-", e);
                    }

                } else {//需要刷新界面
                    re_fail_view.setVisibility(View.VISIBLE);
                    Log.e(TAG, "--MeetingDetailsPrase-。。。。");
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
                super.onFailure(statusCode, error);
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                re_fail_view.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        // Back is always consumed and handed to the player. This method never finishes the
        // activity itself.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mplayerView.onPlayBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Converts dp to pixels and rounds to the nearest integer for positive input. With density
     * 2.0, a value of 100 gives 100*2+0.5 = 200.5, which becomes 200.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        double  x=dpValue * scale + 0.5;
        return (int)x;
    }
}
