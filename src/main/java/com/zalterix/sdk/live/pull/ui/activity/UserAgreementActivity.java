package com.zalterix.sdk.live.pull.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.sdk.live.lib.action.LivePullAction;
import com.zalterix.sdk.live.lib.ui.activity.LiveBaseCustomActivity;
import com.zalterix.sdk.live.lib.utils.LogUploader;
import com.zalterix.sdk.live.pull.R;

/**
 * Shows the user agreement in a WebView with a toolbar back button.
 */
public class UserAgreementActivity extends LiveBaseCustomActivity {

    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_pull_agreement_live_pull_yxtsdk);
        setToolbarTitle(R.string.yxt_protocol_live_pull_yxtsdk);
        // Back closes the screen. The enter and exit calls bracket the click for tracing and must
        // stay paired around finish().
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        WebView webView = (WebView) findViewById(R.id.web_view_agreement);
        // The agreement is loaded from a fixed remote address on every open rather than bundled,
        // so it needs network access to display.
        webView.loadUrl("http://stream.agreement-host.example/fixfiles/resource/useragreement.html");

        // Records that the agreement page was opened.
        LogUploader.logActivityInfoUp(LivePullAction.ACCESS_LIVE_AGREEMENT);
        NBSAppInstrumentation.activityCreateEndIns();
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
