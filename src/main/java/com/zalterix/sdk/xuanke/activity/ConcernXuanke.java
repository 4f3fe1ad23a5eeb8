package com.zalterix.sdk.xuanke.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.data.AppContext;
import com.zalterix.sdk.xuanke.utils.Utils;

/**
 * 关于界面
 */
public class ConcernXuanke extends BaseActivity implements View.OnClickListener {
    public NBSTraceUnit _nbs_trace;

    private TextView contract;    //用户协议;
    private LinearLayout llt_back;
    private TextView current_version;//当前版本号；
    private RelativeLayout proco_layout;
    private TextView yxt_addresses;// 关于炫课。


    /**
     * Builds the about page. The title bar takes the shared colour from AppContext, and the
     * version label is filled once, at creation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_concern_xk_yxtsdk);
        findViewById(R.id.concern_title_bar).setBackgroundColor(AppContext.title_bar_color);
        llt_back = (LinearLayout) findViewById(R.id.llt_back);
        llt_back.setOnClickListener(this);

        contract = (TextView) findViewById(R.id.contract);
        contract.setOnClickListener(this);

        yxt_addresses =  (TextView) findViewById(R.id.yxt_addresses);
        yxt_addresses.setOnClickListener(this);

        proco_layout = (RelativeLayout) findViewById(R.id.proco_layout);
        proco_layout.setOnClickListener(this);
        current_version = (TextView) findViewById(R.id.current_version);
        // If the version lookup fails, this reads "当前版本V " followed by an empty string.
        current_version.setText("当前版本V " + getVersionName());

        Utils.logInfoUpData("991999","ACCESS关于页面","关于页面","Single","","","");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onClick(View v) {
        // Every branch falls through to the exit call, so each click's enter and exit trace calls
        // stay paired.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        // The agreement text and the proco_layout row open the same page with the same title. Only
        // the "关于炫课" entry also passes type "set".
        if (id == R.id.contract) {// 用户协议跳转到web页面;
            Intent intent = new Intent(ConcernXuanke.this, WebActivity.class);
            intent.putExtra("title", "云学堂用户协议");
            startActivity(intent);

        } else if (id == R.id.proco_layout) {
            Intent intent = new Intent(ConcernXuanke.this, WebActivity.class);
            intent.putExtra("title", "云学堂用户协议");
            startActivity(intent);
        } else if (id == R.id.yxt_addresses) {
            Intent intent = new Intent(ConcernXuanke.this, WebActivity.class);
            intent.putExtra("type", "set");
            intent.putExtra("title", "关于炫课");
            startActivity(intent);
        } else if (id == R.id.llt_back) {
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Flag 0 asks for no extra package data. Any exception is printed and "" is returned instead
     * of a thrown error.
     */
    public String getVersionName() {
        try {
            PackageManager pm = ConcernXuanke.this.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(this.getPackageName(), 0);
            String versionName = pi.versionName;
            return versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // Defers to super, so BACK keeps the default behaviour and closes the page with no result
        // set.
        return super.onKeyDown(keyCode, event);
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
