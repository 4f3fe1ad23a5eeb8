package com.zenletix.module.facecode.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zenletix.R;
import com.zenletix.module.facecode.contrast.FaceCodeContrastActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.AppManager;
import com.zalterix.log.alert.Alert;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Last screen of the portrait collection flow. Both the button and the back arrow go through
 * getFaceUserConfig, which picks the next screen.
 */
public class FaceCodeUploadSuccessActivity extends BaseActivity {

	public NBSTraceUnit _nbs_trace;
	@BindView(R.id.btn_start_study)
	TextView btnStart;

	private int faceType = 0;

	private int faceRecognizeMinvalue = 0;
	private int faceRecognizeMaxvalue = 0;
	private String faceMasterId = "";
	private String refId1 = "";
	private String refId2 = "";
	private String refId3 = "";
	private String batch = "";
	private String batchName = "";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());	super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_facecode_upload_success);
		initData();
		initView();
		NBSAppInstrumentation.activityCreateEndIns();
	}

	private void initView(){

		setToolbarTitle(getResources().getString(R.string.facecode_portraitcollection));
		hideMoreBtn();
		hideMoreImg();
		showBackImg();
		// faceType 1 or 2 sets the "collection finished" label and 3 sets "back to center". Any
		// other value keeps the layout's own text.
		if(faceType == 1 || faceType == 2){
			btnStart.setText(getResources().getString(R.string.facecode_collectionfinish));
		}else if(faceType == 3 ){
			btnStart.setText(getResources().getString(R.string.facecode_backtocenter));
		}
		btnStart.setOnClickListener(this);

		//关闭采集流程中之前的界面
		AppManager.getAppManager().finishActivity(FaceCodeReadyCheckActivity.class);
		AppManager.getAppManager().finishActivity(FaceCodeCameraActivity.class);
		AppManager.getAppManager().finishActivity(FaceCodeCropActivity.class);
		LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_FACE_UPLOAD_SUCCESS);

	}

	private void initData(){
		if(getIntent()!= null){
			if(getIntent().getExtras() != null){
				// getInt returns 0 for a missing key, so 0 counts as "not passed". faceType then
				// stays 0, gets no label and takes the server path in getFaceUserConfig.
				if(getIntent().getExtras().getInt("facecode_type")!= 0){
					faceType = getIntent().getExtras().getInt("facecode_type");
				}
				// The two bounds are copied only as a pair. If either one is 0, both stay 0.
				if(getIntent().getExtras().getInt("maxSnapMinute") != 0  && getIntent().getExtras().getInt("minSnapMinute") != 0 ){
					faceRecognizeMaxvalue = getIntent().getExtras().getInt("maxSnapMinute");
					faceRecognizeMinvalue = getIntent().getExtras().getInt("minSnapMinute");
				}
				// A null extra keeps the "" default, so the values forwarded in getFaceUserConfig
				// are never null.
				if(getIntent().getExtras().getString("masterId")!= null){
					faceMasterId = getIntent().getExtras().getString("masterId");
				}

				if(getIntent().getExtras().getString("refId1")!= null){
					refId1 = getIntent().getExtras().getString("refId1");
				}

				if(getIntent().getExtras().getString("refId2")!= null){
					refId2 = getIntent().getExtras().getString("refId2");
				}

				if(getIntent().getExtras().getString("refId3")!= null){
					refId3 = getIntent().getExtras().getString("refId3");
				}
				// The key is spelled "bachNo" (and "bachName" below). It must match the keys
				// written in getFaceUserConfig and read by the next screens.
				if(getIntent().getExtras().getString("bachNo")!= null){
					batch = getIntent().getExtras().getString("bachNo");
				}

				if(getIntent().getExtras().getString("bachName")!= null){
					batchName = getIntent().getExtras().getString("bachName");
				}
			}
		}
	}
	@Override
	public void onClick(View view) {
		NBSActionInstrumentation.onClickEventEnter(view, this);
		switch (view.getId()) {
			case R.id.btn_start_study:
				LogSubmit.getInstance().setLogBody(LogEnum.FACE_UPLOAD_SUCCESS_START);
				getFaceUserConfig();
				break;
			default:
				super.onClick(view);
				break;
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	/**
	 * The back arrow takes the same route as the button, because the earlier capture screens were
	 * already finished in initView.
	 */
	@Override
	public void backImgClick(String title) {
		getFaceUserConfig();
	}

	private void getFaceUserConfig(){

		// Type 3 only closes this screen. Every other type asks the server whether a face is
		// stored, then navigates.
		if(faceType == 3 ){
			finish();
		}else{
			Alert.getInstance().showDialog();
			HashMap<String, Object> sendMap = new HashMap<>();
			HttpUtil.post(ApiSuffix.COMMON_FACE_EXIST, sendMap, new JsonHttpHandler() {
				@Override
				public void onSuccessJSONObject(int i, JSONObject object) {
					super.onSuccessJSONObject(i, object);
					// optInt gives 0 when "exist" is missing, so a missing field sends the user
					// back to FaceCodeReadyCheckActivity.
					int configType = object.optInt("exist");
					Intent intent = new Intent();
					// Every value received in initData is forwarded under the same keys, so either
					// next screen gets the same parameters.
					intent.putExtra("maxSnapMinute", faceRecognizeMaxvalue);
					intent.putExtra("minSnapMinute", faceRecognizeMinvalue);
					intent.putExtra("facecode_type", faceType);
					intent.putExtra("masterId", faceMasterId);
					intent.putExtra("refId1", refId1);
					intent.putExtra("refId2", refId2);
					intent.putExtra("refId3", refId3);
					intent.putExtra("bachNo", batch);
					intent.putExtra("bachName", batchName);
					if (configType == 0) {
						//不存在时回到开始界面重新采集
						intent.setClass(FaceCodeUploadSuccessActivity.this, FaceCodeReadyCheckActivity.class);
					} else {
						intent.setClass(FaceCodeUploadSuccessActivity.this, FaceCodeContrastActivity.class);
					}

					startActivity(intent);
					// Finishing after startActivity keeps this screen out of the back stack.
					finish();

				}

				@Override
				public void onFinish() {
					super.onFinish();
					// The dialog shown before the post is hidden here, not in the success branch.
					Alert.getInstance().hideDialog();
				}
			});
		}

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
		boolean returnValue = super.onKeyDown(keyCode,event);
		return returnValue;
	}

	@Override
	protected void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	protected void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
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
