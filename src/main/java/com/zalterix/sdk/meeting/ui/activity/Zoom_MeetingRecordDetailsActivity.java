package com.zalterix.sdk.meeting.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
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

import com.zalterix.sdk.course.bplayer.bplayermodulely.MplayerView;
import com.zalterix.sdk.course.bplayer.logic.PlaymoduleLogic;
import com.zalterix.sdk.course.bplayer.logic.VideoPlayerEventHandler;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.utils.OKHttpUtil;
import com.zalterix.sdk.meeting.R;
import com.zalterix.sdk.meeting.adapter.ZoomRecordSelGridViewAdapter;
import com.zalterix.sdk.meeting.model.MeetingRecords;
import com.zalterix.sdk.meeting.model.RecordAttendees;
import com.zalterix.sdk.meeting.model.RecordingFiles;
import com.zalterix.sdk.meeting.model.TimeRender;
import com.zalterix.sdk.meeting.urlconfig.UrlZoom;
import com.zalterix.sdk.meeting.util.HttpJsonZoomParser;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Zoom记录详情页面
 * <p>
 * 显示会议记录详情
 */
public class Zoom_MeetingRecordDetailsActivity extends BaseZoomActivity implements AdapterView.OnItemClickListener{
    private final String TAG = Zoom_MeetingRecordDetailsActivity.class.getSimpleName();
    public static final  String confid_key              = "confid";
    protected String     confid   = "";
    protected MeetingRecords meetingRecords = null;
    protected GridView gd_meeting_record_list;
    protected ZoomRecordSelGridViewAdapter gridViewAdapter = null;

    protected TextView tv_meeting_topic;
    protected ImageView im_meeting_host_icon;
    protected TextView tv_meeting_name;
    protected TextView tv_meeting_time;
    protected TextView tv_meeting_info;
    protected TextView tv_meeting_name_list;
    protected TextView tv_meeting_name_list_more;
    protected RelativeLayout re_fail_view;

    protected FrameLayout linear_holder;
    protected MplayerView mplayerView;

    protected ScrollView sc_record_view;
    private ArrayList<RecordingFiles> mDatas = new ArrayList<>();
    protected  int width2;
    protected  Paint pFont = new Paint();
    @Override
    public int getLayout() {
        return R.layout.activity_meeting_record_meetingdetails;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_record_meetingdetails);
        // confid is read from the intent extras on a fresh start. When the activity is
        // recreated from saved state it is restored from that state.
        if(savedInstanceState ==null){
            Bundle mBundle = getIntent().getExtras();
            if(mBundle.containsKey(confid_key)){
                confid = mBundle.getString(confid_key);
            }

        }else{
            confid = savedInstanceState.getString(confid_key, "");
        }
        hideActionBar();

        initView();
        // The adapter is given the same mDatas list that initValueView later clears and refills.
        gridViewAdapter = new ZoomRecordSelGridViewAdapter(Zoom_MeetingRecordDetailsActivity.this,mDatas);
        gd_meeting_record_list.setAdapter(gridViewAdapter);
        WindowManager manager = this.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        // width2 is the full screen width in pixels, used as the limit for the attendee line.
        width2 = outMetrics.widthPixels;
        getMeetingRecordDetails();


    }
    void initView(){

        sc_record_view = findViewById(R.id.sc_record_view);
        linear_holder = findViewById(R.id.linear_holder);

        tv_meeting_topic = findViewById(R.id.tv_meeting_topic);
         tv_meeting_topic = findViewById(R.id.tv_meeting_topic);
         im_meeting_host_icon = findViewById(R.id.im_meeting_host_icon);
         tv_meeting_name = findViewById(R.id.tv_meeting_name);
         tv_meeting_time = findViewById(R.id.tv_meeting_time);
         tv_meeting_info = findViewById(R.id.tv_meeting_info);
         tv_meeting_name_list = findViewById(R.id.tv_meeting_name_list);
         tv_meeting_name_list_more = findViewById(R.id.tv_meeting_name_list_more);
        re_fail_view = findViewById(R.id.re_fail_view);
        findViewById(R.id.tv_retry_again).setOnClickListener(this);
        findViewById(R.id.im_back).setOnClickListener(this);
        gd_meeting_record_list = findViewById(R.id.gd_meeting_record_list);
        gd_meeting_record_list.setOnItemClickListener(this);

        PlaymoduleLogic.getIns().setAppType(1);
        //建立播放器view和handler
        mplayerView=new MplayerView(this);
        // The player view is added to linear_holder by code, not declared in the layout.
        linear_holder.addView(mplayerView);

        VideoPlayerEventHandler eventHandler = new VideoPlayerEventHandler() {
            @Override
            public void download(String videoUrl, String title, String tags, String videoID, String poster) {
                super.download(videoUrl, title, tags, videoID, poster);
            }

            @Override
            public void changeVideoOrientation(int orientation) {
                super.changeVideoOrientation(orientation);
                // In landscape the details scroll view is hidden, and it is shown again in
                // portrait.
                if(Configuration.ORIENTATION_LANDSCAPE ==orientation){
                    sc_record_view.setVisibility(View.GONE);
                }else if(Configuration.ORIENTATION_PORTRAIT ==orientation){
                    sc_record_view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void changeSelectUrl(int position) {
                super.changeSelectUrl(position);
                if(meetingRecords !=null){
                    // The player numbers its files from 1 while mDatas is indexed from 0, so
                    // position 1 maps to mDatas.get(0).
                    mplayerView.changeUrl(""+ meetingRecords.getTopic(), mDatas.get(position-1).getFilePath(),false,position,false);
                }

            }

            @Override
            public void returnSelectedNum(int num) {
                super.returnSelectedNum(num);
                // Converts the player's 1-based number back to the adapter's 0-based selection;
                // num 3 highlights grid cell 2.
                gridViewAdapter.setSel(num-1);
                gridViewAdapter.notifyDataSetChanged();
            }
        };
        //注册播放器事件监听

        PlaymoduleLogic.getIns().registerEventHandle(eventHandler);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(confid_key, confid);
    }

    @Override
    protected void onStop() {
        super.onStop();
        //生命周期监控逻辑执行
        mplayerView.onStopChangeOrientation();
    }

    @Override
    protected void onStart() {
        super.onStart();
        //生命周期监控逻辑执行
        mplayerView.onStartChangeOrientation();
    }
    @Override
    protected void onPause() {
        super.onPause();
        //生命周期监控逻辑执行
        mplayerView.onPausePlay();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //生命周期管理逻辑
        mplayerView.destroyPlay();
    }
    @Override
    protected void onResume() {
        super.onResume();
        setCommonToolBarLeftIcon();
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mplayerView.onViewConfigChanged(newConfig);
    }
    void initValueView(final MeetingRecords meetingRecords){
        if(meetingRecords !=null){
            tv_meeting_topic.setText(meetingRecords.getTopic());
            if(meetingRecords.getUserType()==1){//角色  1:Host 2:Guest
                im_meeting_host_icon.setVisibility(View.VISIBLE);
            }else{
                im_meeting_host_icon.setVisibility(View.GONE);
            }
            tv_meeting_name.setText(meetingRecords.getUserName());
            // Shows the full start date and time, then only the end time, e.g. "2020-01-02
            // 09:00-10:30".
            tv_meeting_time.setText(TimeRender.getStringFromString(meetingRecords.getStartTime(),"yyyy-MM-dd HH:mm")
                    +"-"+TimeRender.getStringFromString(meetingRecords.getEndTime(),"HH:mm"));
            String meetingRoomName = meetingRecords.getMeetingRoomName();
            if(TextUtils.isEmpty(meetingRoomName)){
                // With no room name, the host sees the localized "my meeting room" string. Anyone
                // else sees the user's name followed by the fixed suffix.
                if(meetingRecords.getIsHost()==1){
                    meetingRoomName =  getResources().getString(R.string.my_meeting_room);
                }else{
                    meetingRoomName = meetingRecords.getUserName()+"的会议室";
                }
            }
            tv_meeting_info.setText(meetingRoomName+"/"+meetingRecords.getMeetingId());
            ArrayList<RecordAttendees> recordsAttendes = meetingRecords.getAttendees();
            // The attendee list is kept to one line until "more" is tapped, which allows up to 10
            // lines and hides the control.
            tv_meeting_name_list.setMaxLines(1);
            if(recordsAttendes !=null&&!recordsAttendes.isEmpty()){
                // 按姓名去重
                HashMap<String ,RecordAttendees> map = new HashMap<>();
                for(RecordAttendees recordA:recordsAttendes){
                    map.put(recordA.getName(),recordA);
                }
                StringBuilder sb = new StringBuilder();
                Iterator<Map.Entry<String, RecordAttendees>> ite = map.entrySet().iterator();
                while (ite.hasNext()) {
                    Map.Entry<String, RecordAttendees> entry = ite.next();
                    // Names are appended with a separator between them.
                    if (sb.length() > 0) {
                        sb.append("、");
                    }
                    sb.append(entry.getKey());
                }


                String names = sb.toString();
                tv_meeting_name_list.setText(names);

                Rect rect = new Rect();
                // pFont is a default Paint that is never set up from the TextView. Its measured
                // width is passed through dip2px and then compared with width2, the screen width
                // in pixels.
                pFont.getTextBounds(names, 0, names.length(), rect);
                float textWith = dip2px(this,rect.width());
                 Log.e("TAG","--textWith:width2---: "+textWith+":"+width2);
                // The "more" control only shows when the measured text is wider than the screen.
                // With no attendees its visibility is left unchanged.
                if(textWith>width2){
                    tv_meeting_name_list_more.setVisibility(View.VISIBLE);
                }else{
                    tv_meeting_name_list_more.setVisibility(View.GONE);
                }


            }
            tv_meeting_name_list_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_meeting_name_list.setMaxLines(10);
                    tv_meeting_name_list_more.setVisibility(View.GONE);
                }
            });


            final ArrayList<RecordingFiles> recordingFiles = meetingRecords.getRecordingFiles();
            if(recordingFiles !=null&&!recordingFiles.isEmpty()){
                mDatas.clear();
                mDatas.addAll(recordingFiles);
                gridViewAdapter.setmListData(mDatas);
                gridViewAdapter.notifyDataSetChanged();
                // The player is told how many files there are before the first one is loaded into
                // it.
                PlaymoduleLogic.getIns().setSelectNum(recordingFiles.size());
                // The first recording is loaded as file 1 after a fixed 1500 ms delay rather than
                // straight away. Each successful load schedules another such call.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mplayerView.changeUrl(""+ meetingRecords.getTopic(), recordingFiles.get(0).getFilePath(),false,1,false);
                    }
                },1500);

                 Log.e("TAG","--setSelectNum---recordingFiles.size()-: "+recordingFiles.size());


            }



        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // meetingRecords stays null until a detail response parses, so taps before that are
        // ignored.
        if(this.meetingRecords !=null&&gridViewAdapter.getSel() != position){
            gridViewAdapter.setSel(position);
            gridViewAdapter.notifyDataSetChanged();
            // Grid positions start at 0 and the player's start at 1, so cell 0 is passed as file
            // 1. Tapping the cell that is already selected does nothing, so the current file is
            // not reloaded.
            mplayerView.changeUrl(""+ meetingRecords.getTopic(), mDatas.get(position).getFilePath(),false,position+1,false);
        }


    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.im_back) {
            finish();
        } else if (v.getId() == R.id.tv_retry_again){
            getMeetingRecordDetails();
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request 23 returning OK reloads the details and passes OK on to this activity's own
            // caller. A result code of 25 closes this screen.
            if (requestCode == 23) {
                getMeetingRecordDetails();
                setResult(RESULT_OK);
            }
        } else if (resultCode == 25) {
            finish();
        }
    }

    private void getMeetingRecordDetails() {
        // If encoding fails, the raw confid is sent unencoded.
        String enconfid = confid;
        try {
            enconfid = URLEncoder.encode(confid, "UTF-8");
        }catch (Exception e){
            Log.e(TAG,"getMeetingRecordDetails-",e);
        }
        final OKHttpUtil meetingListHttp = OKHttpUtil.getInstance();

            meetingListHttp.get(instance, UrlZoom.getIns().getDEFAULT_BASE_API_MALL() + "recordings/detail?confid=" +  enconfid,null,
                    new TextHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, String responseString, String errorMsg) {
                         Log.e("TAG","meetingCreate--AC_NativeZoom-onSuccess-statusCode:responseString--: "+statusCode+":"+responseString);
                            // A callback that reports success but with a status other than 200 is
                            // shown as a failure.
                            if (statusCode == 200) {//状态码
                                re_fail_view.setVisibility(View.GONE);
                                if (loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                                try {
                                    MeetingRecords  meetingDetailsPrase = HttpJsonZoomParser.getResponse(responseString,MeetingRecords.class);
                                    // A null parse result or a parse exception leaves the previous
                                    // record and views as they were; the exception is only logged.
                                    if (meetingDetailsPrase !=null) {
                                        meetingRecords =meetingDetailsPrase;
                                        initValueView(meetingRecords);
                                    }
                                }catch (Exception e){
                                    Log.e(TAG,"onSuccess-",e);
                                }
                            } else {
                                re_fail_view.setVisibility(View.VISIBLE);
                                Log.e(TAG,"--MeetingDetailsPrase-。。。。");
                                if (loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String responseString, Throwable throwable) {
                            Log.e("TAG","meetingCreate--AC_NativeZoom-onFailure-statusCode:responseString--: "+statusCode+":"+responseString);
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            re_fail_view.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }

                    });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:
                // The back key is always consumed here and handed to the player instead of
                // finishing the activity directly.
                mplayerView.onPlayBack();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. 33 dp at
        // density 1.5 gives 49.5 + 0.5 = 50, and 100 dp at density 2.0 gives 200.5, which
        // truncates to 200.
        Double pxd = (dpValue * scale + 0.5);
        int px = pxd.intValue();
        return px;
    }
}
