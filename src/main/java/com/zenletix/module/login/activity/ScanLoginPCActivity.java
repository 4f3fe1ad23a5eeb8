package com.zenletix.module.login.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenletix.R;
import com.zenletix.bean.event.EventStartScan;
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
import com.zalterix.log.Log;
import com.zhy.autolayout.AutoRelativeLayout;

import org.greenrobot.eventbus.EventBus;

import skin.support.widget.SkinCompatButton;

/**
 * Confirms a QR login for a PC session. Opening the screen already sends a status request for the
 * scan, and the login button then confirms it.
 */
public class ScanLoginPCActivity extends BaseActivity{
    public NBSTraceUnit _nbs_trace;

    /**
     * On failure the layouts swap: zhengchangdenglu is hidden, and chongxinsaoma is shown together
     * with qrcodeGuoqi.
     */
    @BindView(R.id.qrcode_guoqi)
    TextView qrcodeGuoqi;
    @BindView(R.id.bt_scan_login)
    SkinCompatButton btScanLogin;
    @BindView(R.id.scan_cancel_login4pc)
    SkinCompatButton scanCancelLogin4pc;
    @BindView(R.id.zhengchangdenglu)
    AutoRelativeLayout zhengchangdenglu;
    @BindView(R.id.bt_scan_relogin)
    SkinCompatButton btScanRelogin;
    @BindView(R.id.chongxinsaoma)
    AutoRelativeLayout chongxinsaoma;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_login_pc);
        // The status request is sent on every create, including a recreate, and its result is not
        // used.
        String scanResult = getIntent().getStringExtra("scanResult");
        HttpUtil.get(String.format(ApiSuffix.SCAN_LOGIN_CHANG_PC_STATUS, scanResult), new JsonHttpHandler() {
            @Override
            public void onSuccess(int statusCode, String result) {
                super.onSuccess(statusCode, result);
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        setToolbarTitle(getString(R.string.login_qrcodelogin));
        showBackImg();
        // This entry is set on every resume, so each return to this screen records it again.
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_LOGIN_SCAN_FOR_PC);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @OnClick({R.id.scan_cancel_login4pc, R.id.bt_scan_relogin, R.id.bt_scan_login})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.scan_cancel_login4pc:
                LogSubmit.getInstance().setLogBody(LogEnum.LOGIN_SCAN_FOR_PC_CANCEL);
                finish();
                break;
            case R.id.bt_scan_relogin:
                // Posted before finish so that a subscriber to EventStartScan can start a new scan
                // as this screen closes.
                EventBus.getDefault().post(new EventStartScan());
                LogSubmit.getInstance().setLogBody(LogEnum.LOGIN_SCAN_FOR_PC_RELOGIN);
                finish();
                break;
            case R.id.bt_scan_login:
                login();
                break;
        }
    }

    private void login() {
        // Read again from the intent rather than kept from onCreate. Both requests format the same
        // extra into their paths.
        String scanResult = getIntent().getStringExtra("scanResult");
        HttpUtil.get(String.format(ApiSuffix.SCAN_LOGIN_TO_PC, scanResult), new JsonHttpHandler() {
            @Override
            public void onSuccess(int statusCode, String result) {
                super.onSuccess(statusCode, result);
                Log.e(statusCode+result.toString());
                showToast(getString(R.string.scan_successfully));
                LogSubmit.getInstance().setLogBody(LogEnum.LOGIN_SCAN_FOR_PC_LOGIN);
                // Only success finishes the activity. On failure it stays open so the rescan and
                // cancel buttons can be used.
                finish();
            }

            @Override
            public void onFailure(int statusCode, String result) {
                super.onFailure(statusCode, result);
                Log.e(statusCode+result.toString());
                // These three visibility changes must stay together, or the expired and normal
                // views show at the same time.
                zhengchangdenglu.setVisibility(View.GONE);
                chongxinsaoma.setVisibility(View.VISIBLE);
                qrcodeGuoqi.setVisibility(View.VISIBLE);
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
