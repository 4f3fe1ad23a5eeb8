package com.zenletix.module.login.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.OnClick;

import com.zenletix.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;

/**
 * Confirms a scanned QR login. The scanned text arrives in the "scanResult" intent extra.
 */
public class ScanLoginImActivity extends BaseActivity{
    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the base class setup falls inside the trace.
        // activityCreateEndIns closes it after the layout is set.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_login_im);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Title and back icon are applied on every resume, not only on create.
        setToolbarTitle(getString(R.string.login_qrcodelogin));
        showBackImg();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Both buttons share this handler. Any other id falls through with no effect.
     */
    @OnClick({R.id.scan_cancel_login, R.id.bt_scan_login})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.scan_cancel_login:
                finish();
                break;
            case R.id.bt_scan_login:
                login();
                break;
        }
    }

    private void login() {
        // A missing extra gives null, which String.format writes into the path as the text "null".
        String scanResult = getIntent().getStringExtra("scanResult");
        HttpUtil.get(String.format(ApiSuffix.SCAN_LOGIN_TO_IM, scanResult), new JsonHttpHandler() {
            @Override
            public void onSuccess(int statusCode, String result) {
                super.onSuccess(statusCode, result);
                showToast(getString(R.string.scan_successfully));
            }

            @Override
            public void onFailure(int statusCode, String result) {
                super.onFailure(statusCode, result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The screen is closed here and not in onSuccess, so closing does not depend on a
                // successful result.
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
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
