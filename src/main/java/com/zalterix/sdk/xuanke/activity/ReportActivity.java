/*
 * Lets a user report a work. Checking a radio button sets a fixed category text in desc, and the
 * submit button sends workId and desc to ConstURL.REPORT. A submit with no category picked is
 * refused with a toast. A response with status 200 shows a success toast and closes the screen;
 * any other outcome leaves the screen open with only the base handler's behaviour.
 */
package com.zalterix.sdk.xuanke.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.http.utils.HttpJsonCommonParser;
import com.zalterix.sdk.http.utils.OKHttpUtil;
import com.zalterix.sdk.log.bean.ActivityTarget;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.bean.BaseBean;
import com.zalterix.sdk.xuanke.data.AppContext;
import com.zalterix.sdk.xuanke.data.ConstURL;
import com.zalterix.sdk.xuanke.utils.Utils;

import java.util.HashMap;
import java.util.Map;

@ActivityTarget( activityMark = "用户举报页面",activityName = "ACCESS用户举报")
public class ReportActivity extends BaseActivity{
	public NBSTraceUnit _nbs_trace;
	private LinearLayout btn_back;
	private Button submit;
	private EditText content_editText;
	/**
	 * workId is taken from the "workId" intent extra in onCreate and is sent as-is with the
	 * report.
	 */
	private String workId="";
	RadioGroup raGroup1;
    /**
     * desc stays empty until a radio button is checked, and submit treats empty as "nothing
     * chosen".
     */
    private String desc = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report_xk_yxtsdk);
        findViewById(R.id.title_bar).setBackgroundColor(AppContext.title_bar_color);
        workId = getIntent().getStringExtra("workId");
		btn_back = (LinearLayout) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				finish();
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		
		content_editText = (EditText) findViewById(R.id.content_editText);
		
		submit = (Button) findViewById(R.id.submit);
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				submit();
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		raGroup1 = (RadioGroup) findViewById(R.id.radioGroup1);
		raGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any checked id other than the four known buttons maps to the "other" category.
				// This includes -1, which RadioGroup passes when the selection is cleared.
				if (checkedId == R.id.radioBtn1) {
                    desc = "色情低俗";
                } else if (checkedId == R.id.radioBtn2) {
                    desc = "政治敏感";
                } else if (checkedId == R.id.radioBtn3) {
                    desc = "违法犯罪";
                } else if (checkedId == R.id.radioBtn4) {
                    desc = "侵权盗版";
                } else {
                    desc = "其他";
                }
			}
		});
		NBSAppInstrumentation.activityCreateEndIns();
	}

	private void submit(){
		Map<String,String> map = new HashMap<>();
		map.put("workId",workId);
		map.put("desc",desc);

        // Returns before any request is made, so nothing is sent without a category.
        if("".equals(desc)){
            Utils.showXuanKeToast(this, "请选择一项!");
            return;
        }

		OKHttpUtil.getInstance().get(this, ConstURL.REPORT, map, new TextHttpResponseHandler() {

			@Override
			public void onSuccess(int code,HttpInfo info,String response,String reponseString){
				super.onSuccess(code,info,response,reponseString);

				try{
					BaseBean baseBean = (BaseBean) HttpJsonCommonParser.getResponse(response,BaseBean.class);
					// Only status 200 closes the screen. A non-numeric status or a parse error is
					// caught and ignored, leaving the screen open with no message.
					if(200 == Integer.parseInt(baseBean.getStatus())){
						Utils.showXuanKeToast(ReportActivity.this,"举报成功");
						ReportActivity.this.finish();
						return;
					}
				}catch(Exception e){

				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public void onFailure( int code,HttpInfo info,String response,Throwable throwable){
				super.onFailure(code,info,response,throwable);
			}
		});
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
		return super.onKeyDown(keyCode, event);
	}
	

	

	@Override
	protected void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	

	@Override
	protected void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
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
