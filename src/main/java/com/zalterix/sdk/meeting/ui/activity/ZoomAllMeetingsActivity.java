package com.zalterix.sdk.meeting.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.zalterix.sdk.meeting.adapter.MyAllMeetingAdapter;
import com.zalterix.sdk.meeting.base.AppAccountZoomSdkBaseView;
import com.zalterix.sdk.meeting.logic.MeetingLogic;
import com.zalterix.sdk.meeting.model.MyCommonMeeting;
import com.zalterix.sdk.meeting.model.MyCommonMeetingParse;
import com.zalterix.sdk.meeting.model.MyZoomAccount;
import com.zalterix.sdk.meeting.model.PrivateZoomAccount;
import com.zalterix.sdk.meeting.urlconfig.UrlZoom;
import com.zalterix.sdk.meeting.util.HttpJsonZoomParser;
import com.zalterix.sdk.meeting.util.MeetingLogActionEnum;
import com.zalterix.sdk.meeting.util.UtilsCommon;

import java.util.ArrayList;

import org.json.JSONObject;

@ActivityTarget(
        activityName = "ACCESS会议室列表",
        description = "list",
        logcontent = "进入会议室列表页面",
        positionid = "031003001",
        referstr1 = "YXTMeetingSDK-Android-v3.9")
public class ZoomAllMeetingsActivity extends BaseZoomActivity implements AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener{
	
	private final String TAG = "ZoomAllMeetingsActivity";

	private GridView gridView;
	private MyAllMeetingAdapter myMeetingAdapter;
	private ArrayList<MyCommonMeeting> meetingModuleList;
	private DisplayMetrics dm;
	
	private int LIEWIDTH;
	private MyZoomAccount myZoomAccount;
	private TextView tv_admin_tip_show;

	private LinearLayout linear_tip_admin;
	
	//从管理页面
	private boolean isFromGuanli = false;
	private boolean hhAdmin = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(getClass().getName());
		super.onCreate(savedInstanceState);
		
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		setTitle(getResources().getString(R.string.meeting_main_top_lab_allmeetings));
		// The title set here is replaced by the one set after the views are bound.
		if (savedInstanceState == null) {
			Bundle extras = getIntent().getExtras();
			if (extras.containsKey("myZoomAccount")) {
				myZoomAccount = (MyZoomAccount) extras.getSerializable("myZoomAccount");
			}
			if (extras.containsKey("hhAdmin")) {
				hhAdmin = extras.getBoolean("hhAdmin");
			}
			if (extras.containsKey("isFromGuanli")) {
				isFromGuanli = extras.getBoolean("isFromGuanli");	
			}
			
		} else {
			myZoomAccount = (MyZoomAccount) savedInstanceState.getSerializable("myZoomAccount");
			hhAdmin = savedInstanceState.getBoolean("hhAdmin");
			isFromGuanli = savedInstanceState.getBoolean("isFromGuanli");
		}
		meetingModuleList = new ArrayList<MyCommonMeeting>();
		gridView = (GridView) findViewById(R.id.my_meeting_list);
		linear_tip_admin = (LinearLayout) findViewById(R.id.linear_tip_admin);
		tv_admin_tip_show = (TextView) findViewById(R.id.tv_admin_tip_show);
		linear_tip_admin.setOnClickListener(this);
		
		setTitle(getResources().getString(R.string.meeting_main_top_btn_schedule));
		tv_admin_tip_show.setVisibility(View.VISIBLE);
		
		if (!isFromGuanli) {
			if (!hhAdmin) {
				try {
					// The admin tip text is cleared when capacity is missing or at most 3. If
					// capacity is not numeric, parseInt throws, the error is logged, and the text
					// is kept.
					if (myZoomAccount.getCapacity()==null||Integer.parseInt(myZoomAccount.getCapacity())<=3) {
						tv_admin_tip_show.setText("");
					}
				} catch (Exception e) {
					Log.e(TAG, "ee-", e);
				}
			}
			
		}else{
			tv_admin_tip_show.setText("");
		}
		
		
		// The grid spans the full screen width. Column width is that width minus 225 px, so 1080
		// px gives 855 px.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dm.widthPixels,RelativeLayout.LayoutParams.WRAP_CONTENT);
		gridView.setLayoutParams(layoutParams);
		//添加间隔 
		gridView.setColumnWidth((dm.widthPixels-75-150));
		
		// The adapter holds the same list instance, so a grid position indexes meetingModuleList
		// directly.
		myMeetingAdapter = new MyAllMeetingAdapter(this,meetingModuleList);
		gridView.setAdapter(myMeetingAdapter);
		gridView.setOnItemClickListener(this);
		gridView.setOnItemLongClickListener(this); 
		getRoomList();
		NBSAppInstrumentation.activityCreateEndIns();
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("myZoomAccount", myZoomAccount);
		outState.putBoolean("hhAdmin", hhAdmin);
		outState.putBoolean("isFromGuanli", isFromGuanli);
	}
	@Override
	protected void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
		}
		@Override
		public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position,long id) {
			UtilsCommon.logInfoUp(this, MeetingLogActionEnum.long_press.positionid, MeetingLogActionEnum.long_press.positionid, "", MeetingLogActionEnum.long_press.method, MeetingLogActionEnum.long_press.logtitle, MeetingLogActionEnum.long_press.logcontent, MeetingLogActionEnum.long_press.description);

			MyCommonMeeting model = meetingModuleList.get(position);
			if (model !=null) {
				int viewType = model.getViewType();

				// A long press on a private room (viewType 1) needs an account. Only that case
				// passes viewType to the rename screen. A common room (viewType 0) is editable
				// only when hhAdmin is set.
				if (viewType == 1&&myZoomAccount!=null) {
					
					Intent intent = new Intent(ZoomAllMeetingsActivity.this, ZoomSetMeetingNameActivity.class);
					Bundle bundle = new Bundle();

					bundle.putString("roomId", (model.getPid()+""));
					bundle.putString("name", (model.getName()+""));
					bundle.putInt("viewType", viewType);
					
					intent.putExtras(bundle);
					startActivityForResult(intent,20);
				}else if (viewType == 0&&hhAdmin) {

						if (model.getViewType()==0) {
							Intent intent = new Intent(ZoomAllMeetingsActivity.this, ZoomSetMeetingNameActivity.class);
							Bundle bundle = new Bundle();

							bundle.putString("roomId", (model.getPid()+""));
							bundle.putString("name", (model.getName()+""));
							intent.putExtras(bundle);
							startActivityForResult(intent,20);
						}
					}

			}
			// Returning true consumes the long press so onItemClick does not also fire.
			return true;
		}
		
		@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any accepted result reloads the room list. Results for request codes 23 and 13 also
		// close this screen.
		if ((RESULT_OK==resultCode)) {
			getRoomList();
			if (requestCode==23||requestCode==13) {
				finish();
			}
		}
	}
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		NBSActionInstrumentation.onItemClickEnter(view,position,this);
		Log.e("gridView---onItemClick", "position:"+position);
		MyCommonMeeting model = meetingModuleList.get(position);
		int viewType = model.getViewType();
		// Coming from the management page, a tap acts like a long press and opens the rename
		// screen with request 20. It never opens the calendar.
		if (isFromGuanli) {
			if (viewType == 1) {

				if (myZoomAccount!=null) {

					
					Intent intent = new Intent(ZoomAllMeetingsActivity.this, ZoomSetMeetingNameActivity.class);
					Bundle bundle = new Bundle();

					bundle.putString("roomId", (model.getPid()+""));
					bundle.putString("name", (model.getName()+""));
					bundle.putInt("viewType", viewType);
					
					intent.putExtras(bundle);
					startActivityForResult(intent,20);
				
				}
			}else if (viewType == 0&&hhAdmin) {

				if (model.getViewType()==0) {
					Intent intent = new Intent(ZoomAllMeetingsActivity.this, ZoomSetMeetingNameActivity.class);
					Bundle bundle = new Bundle();

					bundle.putString("roomId", (model.getPid()+""));
					bundle.putString("name", (model.getName()+""));
					intent.putExtras(bundle);
					startActivityForResult(intent,20);
				}
			
			}
			NBSActionInstrumentation.onItemClickExit();
			return;
		}
		
		
		// viewType 2 is the buy item, so a tap on it is not logged as a room selection.
		if(viewType!=2){
			UtilsCommon.logInfoUp(this, MeetingLogActionEnum.select_meetingroom.positionid, MeetingLogActionEnum.select_meetingroom.positionid, "", MeetingLogActionEnum.select_meetingroom.method, MeetingLogActionEnum.select_meetingroom.logtitle, MeetingLogActionEnum.select_meetingroom.logcontent, MeetingLogActionEnum.select_meetingroom.description);
		}
		
		if (viewType == 1&&myZoomAccount!=null) {
			// Request 23 makes an accepted result from the calendar close this list as well.
			Intent intent = new Intent(instance, BaseZoomCalendarActivity.class);
			Bundle bundle = new Bundle();

			bundle.putBoolean("isprivate", true);
			bundle.putSerializable("myZoomAccount", myZoomAccount);					
			bundle.putString("hostId", model.getHostId());
			bundle.putString("name", model.getName());
			bundle.putInt("capacity", model.getCapacity());
			bundle.putString("fullName", myZoomAccount.getFullName());
			intent.putExtras(bundle);
			startActivityForResult(intent,23);
		}else if (viewType == 0&&myZoomAccount!=null) {
			//先判断过期没有
			if (MeetingLogic.getIns(this).dateType(model)==3){
				Log.e("ZoomAllMeetingsActivity", "会议室已经过期");
				NBSActionInstrumentation.onItemClickExit();
				return;
			}
			Intent intent = new Intent(instance, BaseZoomCalendarActivity.class);
			Bundle bundle = new Bundle();
			bundle.putBoolean("isprivate", false);
			bundle.putSerializable("myZoomAccount", myZoomAccount);		
			bundle.putString("hostId", model.getHostId());
			bundle.putString("name", model.getName());
			bundle.putInt("capacity", model.getCapacity());
			bundle.putString("fullName", myZoomAccount.getFullName());

			intent.putExtras(bundle);
			startActivityForResult(intent,23);
			
		}
		NBSActionInstrumentation.onItemClickExit();
	}
	@Override
	public void onClick(View action) {
		NBSActionInstrumentation.onClickEventEnter(action,this);
		super.onClick(action);
		// super.onClick runs first; this only hides the admin tip banner.
		if (action.getId() == R.id.linear_tip_admin) {
			linear_tip_admin.setVisibility(View.GONE);
		}
		NBSActionInstrumentation.onClickEventExit();
	}
	
	
	private void getRoomList(){
		loadingDialog.show();
		// The room list may be served from cache. The private account below always uses the
		// network.
		OKHttpUtil.getInstance().get(instance,CacheType.CACHED_ELSE_NETWORK,UrlZoom.getIns().getDEFAULT_BASE_API_MALL(this)+"meetingrooms?isAll=1",null,new TextHttpResponseHandler(){

			@Override
			public void onFailure(int statusCode, HttpInfo HttpInfo, String headerString, Throwable body) {
				Log.e("TAG", "getRoomList--AC_NativeZoom-onFailure-statusCode:responseString--: "+statusCode+":"+headerString);
				if (loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
					Toast.makeText(ZoomAllMeetingsActivity.this, getString(R.string.meeting_tips_alert_tip10), Toast.LENGTH_SHORT).show();
					
			}

			@Override
			public void onSuccess(int statusCode, HttpInfo HttpInfo, String headerString,String body) {
				Log.e("TAG", "getRoomList--AC_NativeZoom-onSuccess-statusCode:responseString--: "+statusCode+":"+headerString);
				if (statusCode == 200) {
					try {
						MyCommonMeetingParse myCommonMeetingParse = HttpJsonZoomParser.getResponse(headerString, com.zalterix.sdk.meeting.model.MyCommonMeetingParse.class);
						if (myCommonMeetingParse != null) {
							dealWithPrivateRoom(myCommonMeetingParse);
						}
						
					} catch (Exception e) {
						Log.e(TAG, "onSuccess-", e);
					}
				}
				
			
			
			}
			@Override
			public void onFinish() {
				Log.e("onFinish", "getRoomList--AC_NativeZoom");
				Log.e(TAG, "--url:"+UrlZoom.getIns().getDEFAULT_BASE_API_MALL(ZoomAllMeetingsActivity.this)+"meetingrooms?isAll=1");
				
				super.onFinish();
				// The loading dialog is dismissed here as well as in onFailure, so it closes on
				// every outcome of this request.
				if (loadingDialog != null && loadingDialog.isShowing()) {
					 loadingDialog.dismiss();
				}
			}
		});
	}
	
	//获取个人会议室
	private void getmymeetingaccount(){
		loadingDialog.setCancelable(false);
		loadingDialog.show();
		OKHttpUtil.getInstance().get(this,CacheType.ONLY_NETWORK,UrlZoom.getIns().getDEFAULT_BASE_API_MALL(this)+"mymeetingaccount",null,new TextHttpResponseHandler(){
	
			@Override
			public void onFailure(int statusCode, HttpInfo HttpInfo, String headerString, Throwable body) {
				if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
					}				
			}
	
			@Override
			public void onSuccess(int statusCode, HttpInfo HttpInfo, String headerString,String body) {
				headerString.length();
				if (statusCode == 200) {
					try {
						
						// The private room goes in only if slot 0 is not already a viewType 1
						// entry. This keeps a repeated response from adding a second one.
						if (meetingModuleList.size() == 0||(meetingModuleList.size()>0&& meetingModuleList.get(0).getViewType()!=1)) {
							
							MyCommonMeeting  item2 = new MyCommonMeeting();
							
							PrivateZoomAccount myZoomAccount = HttpJsonZoomParser.getResponse(headerString, PrivateZoomAccount.class);
									
							if (myZoomAccount != null) {
								
								item2.setViewType(1);
								if (myZoomAccount.getRoomName()!=null&&!"".equals(myZoomAccount.getRoomName())) {
									item2.setName(myZoomAccount.getRoomName());
								}else{
									item2.setName(getString(R.string.meeting_arrange_meeting_lab_mymeeting));
								}
								item2.setHostId(myZoomAccount.getHostId());
								item2.setTrialStatus(myZoomAccount.getTrialStatus());
								// A non-numeric capacity throws here and is caught below, so no
								// private room is added.
								item2.setCapacity(Integer.parseInt(myZoomAccount.getCapacity()));
								item2.setExpireTime(myZoomAccount.getEndTime());
								
								item2.setNewCapacity(myZoomAccount.getNewCapacity());//可开并发数
								item2.setNewExpireTime(myZoomAccount.getNewExpireTime());//可开通时间
								item2.setNewQuantity(myZoomAccount.getNewQuantity());//可开通会议室个数
								
								// The private room is always first. The adapter is rebuilt so the
								// grid picks up the insert.
								meetingModuleList.add(0, item2);
								gridView.removeAllViewsInLayout();
								myMeetingAdapter = new MyAllMeetingAdapter(ZoomAllMeetingsActivity.this, meetingModuleList);
								gridView.setAdapter(myMeetingAdapter);

							}
						}
					} catch (Exception e) {
						Log.e(TAG, "onSuccess-e:",e);
					}
					
				}else{
					try {
						if (statusCode == 401) {
							//token失效
							if (new JSONObject(headerString).getJSONObject("error").getString("key").contains("global.token.invalid")) {
								if (AppAccountZoomSdkBaseView.getZoomtokenInterfaceCallBack() != null) {
									AppAccountZoomSdkBaseView.getZoomtokenInterfaceCallBack().callbackZoomTokenInvalid(ZoomAllMeetingsActivity.this, statusCode, headerString);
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
			}
		});
	}
	
	/**
	 * 
	 * 处理购买逻辑
	 * 不是从管理页进入时，在列表末尾添加购买子项
	 * 
	 */
	private void dealWithBuyItem(){
		
			if (!isFromGuanli) {
							if (meetingModuleList.size()>0 &&  meetingModuleList.get(meetingModuleList.size()-1).getViewType()!=2) {
								
											MyCommonMeeting  item7 = new MyCommonMeeting();
											item7.setViewType(2);
											meetingModuleList.add(item7);
							}

			}
	}	
	/**
	 * 
	 * 有会议室列表请求回来后
	 * 处理个人会议及普通会议已经调用画面显示
	 */
	private void dealWithPrivateRoom(MyCommonMeetingParse myCommonMeetingParse){
		ArrayList<MyCommonMeeting> privateRooms = myCommonMeetingParse.getDatas();
		// The list is cleared before refilling, so each reload replaces rather than appends.
		meetingModuleList.clear();
		// The private room is fetched only when the account capacity is above 3 or the screen was
		// opened from management. For example, "5" fetches it, while "3" or null does not unless
		// isFromGuanli is set. A non-numeric capacity throws here, and the onSuccess catch logs
		// it.
		if ((myZoomAccount.getCapacity()!=null&&Integer.parseInt(myZoomAccount.getCapacity())>3)||isFromGuanli) {
			
			meetingModuleList.addAll(privateRooms);
			//查询个人会议室
			gridView.removeAllViewsInLayout();
			myMeetingAdapter = new MyAllMeetingAdapter(ZoomAllMeetingsActivity.this,meetingModuleList);
			gridView.setAdapter(myMeetingAdapter);
			getmymeetingaccount();
			
		}else{
			meetingModuleList.addAll(privateRooms);
			//不查询个人会议室
			gridView.removeAllViewsInLayout();
			myMeetingAdapter = new MyAllMeetingAdapter(ZoomAllMeetingsActivity.this,meetingModuleList);
			gridView.setAdapter(myMeetingAdapter);
		}
	
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
    	switch (keyCode) {
		// Back always finishes this screen directly and reports the key as handled.
		case KeyEvent.KEYCODE_BACK:
			finish();
			return true;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public int getLayout() {
		return R.layout.activity_meeting_allmeetings;
	}
	public NBSTraceUnit _nbs_trace;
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
