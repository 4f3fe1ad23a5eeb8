package com.zalterix.sdk.check.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.sdk.check.R;

import skin.support.widget.SkinCompatImageView;

public class GiveMoneyActivity extends BaseInspectActivity {

    public NBSTraceUnit _nbs_trace;
    private LinearLayout checkHeader;
    private SkinCompatImageView nav_toolbar_back;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the base and subclass layout inflation fall
        // inside it.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // This private initView is separate from the base one, which already ran in
        // super.onCreate; the views looked up here therefore exist.
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_give_money;
    }

    private void initView() {
        checkHeader = (LinearLayout) this.findViewById(R.id.check_header);
        checkHeader.setVisibility(View.GONE);

        nav_toolbar_back = (SkinCompatImageView) this.findViewById(R.id.nav_toolbar_back);
        // This back button only closes the screen.
        nav_toolbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // Back closes the screen and consumes the key; every other key goes to super.
        if (keyCode == event.KEYCODE_BACK) {
            finish();
            return true;
        }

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
