package com.zalterix.sdk.meeting.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.sdk.log.bean.ActivityTarget;
import com.zalterix.sdk.meeting.R;
import com.zalterix.sdk.meeting.listener.CommonInitListener;
import com.zalterix.sdk.meeting.mvp.IView;
import com.zalterix.sdk.meeting.mvp.MeetingPresenter;
import com.zalterix.sdk.meeting.urlconfig.ConstantsZoomData;
import com.zalterix.sdk.meeting.util.ZoomUtils;
import com.zalterix.sdk.permission.YXTPermissionsBuilder;

 @ActivityTarget(activityName = "ACCESS加入会议页面", description = "single", logcontent = "进入加入会议页面", positionid = "031002006",referstr1 = "YXTMeetingSDK-Android-v3.9")
public class AC_NativeStartZoom extends BaseZoomActivity implements IView{
	 public NBSTraceUnit _nbs_trace;
	 private EditText et_input_meetingname; //会议号码
	 private EditText et_meeting_pwd;//会议密码
	 private ImageView im_meeting_pwd_sel;//是否显示输入后的密码
	 private String pmi = null;

	private Button btn_start_meeting;
	private EditText et_join_name; //姓名

	private String meetingid;
	private String join_name;
	private String meeting_pwd;
	private MeetingPresenter presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);
		// The pmi extra is read on every creation.
		final Bundle bundle = getIntent().getExtras();
		if(bundle != null && bundle.containsKey("pmi")){
			this.pmi = bundle.getString("pmi");
		}
		// The presenter is created before the views. Its listener only reads meetingid, join_name
		// and meeting_pwd later, after onClick has filled them.
		presenter = new MeetingPresenter(this);
		et_input_meetingname = (EditText) findViewById(R.id.et_input_meetingname);
		et_join_name = (EditText) findViewById(R.id.et_join_name);
		et_meeting_pwd = (EditText) findViewById(R.id.et_meeting_pwd);
		et_meeting_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD); //默认隐藏密码
		im_meeting_pwd_sel = (ImageView) findViewById(R.id.im_meeting_pwd_sel);
		btn_start_meeting = (Button) findViewById(R.id.btn_start_meeting);
		// Clicks come to onClick, which also passes them to the base class so the toolbar back
		// icon still works.
		btn_start_meeting.setOnClickListener(this);
		setTitle(getResources().getString(R.string.meeting_main_top_btn_join));

		btn_start_meeting.setText(R.string.meeting_main_top_btn_join);

		//会议号码
		et_input_meetingname.setHint(getResources().getString(R.string.meeting_joinmeeting_label_meetingnumber));
		et_input_meetingname.setInputType(InputType.TYPE_CLASS_NUMBER);
		//姓名
		et_join_name.setVisibility(View.VISIBLE);
		// The saved nickname is filled in only when it is non-empty, so an empty or missing name
		// leaves the field blank.
		if (!TextUtils.isEmpty(ConstantsZoomData.getIns().getNickName(this))){
			et_join_name.setText(""+ConstantsZoomData.getIns().getNickName(this));
		}
		//初始化UI
		if(pmi!=null){
			et_input_meetingname.setText(pmi);
			// A meeting number passed in as pmi is fixed. The user cannot edit it.
			et_input_meetingname.setEnabled(false);
		}
		im_meeting_pwd_sel.setOnClickListener(this);
		findViewById(R.id.view_line).setVisibility(View.VISIBLE);
		NBSAppInstrumentation.activityCreateEndIns();
	}

	 @Override
	 protected void onResume() {
		 NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
		 super.onResume();
		 NBSAppInstrumentation.activityResumeEndIns();
	 }

	 @Override
	 public void onClick(View v) {
		 NBSActionInstrumentation.onClickEventEnter(v, this);
		 super.onClick(v);
		 // The fields are read on every click, including the password toggle, so the listener
		 // always gets the latest text.
		 meetingid = et_input_meetingname.getText().toString();
		 join_name = et_join_name.getText().toString();
		 meeting_pwd = et_meeting_pwd.getText().toString();
		 if (v.getId() == R.id.btn_start_meeting) { //开始会议
			 // The name is checked before the number, so only one toast shows at a time.
			 // Permission is requested only when both are non-empty.
			 if (join_name.length() == 0) {
				 Toast.makeText(this, getResources().getString(R.string.meeting_tips_toast_tip16), Toast.LENGTH_LONG).show();
				 }else if (meetingid.length() == 0) {
					 Toast.makeText(this, getResources().getString(R.string.meeting_tips_toast_tip14), Toast.LENGTH_LONG).show();
				 }else{
					 //先检测是否有权限
					 presenter.getContactPermission();
				 }
		 }else if (v.getId() == R.id.im_meeting_pwd_sel){
			 //设置密码显示
			 if(!im_meeting_pwd_sel.isSelected()){
				 im_meeting_pwd_sel.setSelected(true);
				 et_meeting_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				 // Changing the input type can reset the cursor, so it is moved back to the end of
				 // the text.
				 et_meeting_pwd.setSelection(et_meeting_pwd.getText().length());
			 }else {
				 im_meeting_pwd_sel.setSelected(false);
				 et_meeting_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
				 et_meeting_pwd.setSelection(et_meeting_pwd.getText().length());
			 }
		 }
		 NBSActionInstrumentation.onClickEventExit();
	 }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
		switch(keyCode){
			// Back closes this screen directly and does not reach the base class's key handling.
			case KeyEvent.KEYCODE_BACK:
				finish();
				return true;
			default:
				return super.onKeyDown(keyCode, event);
		}
	}

	 @Override
	 public int getLayout() {
		 return R.layout.activity_meeting_add_main;
	 }

	 @Override
	 public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		 super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		 // This relies on providePermissionBuilder having been called before any permission result
		 // arrives here.
		 permissionsBuilder.onRequestPermissionsResult(requestCode, permissions,grantResults, this);
	 }

	 private YXTPermissionsBuilder permissionsBuilder;
	 @Override
	 public void providePermissionBuilder(YXTPermissionsBuilder permissionsBuilder) {
		 this .permissionsBuilder = permissionsBuilder;
	 }

	 @Override
	 public CommonInitListener getListener() {
		 // On success the meeting is started with the number, name and password captured in the
		 // last onClick.
		 return new CommonInitListener() {
			 @Override
			 public void onSuccess() {
				 ZoomUtils.getMeetingDetails_beginMeetingVideo(instance, loadingDialog,
						 meetingid, join_name, meeting_pwd);
			 }
			 @Override
			 public void onFailure() {
			 }
		 };
	 }
	 @Override
	 public Context getContext() {
		 return this;
	 }

	 @Override
	 public Object getContextObject() {
		 return this;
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
