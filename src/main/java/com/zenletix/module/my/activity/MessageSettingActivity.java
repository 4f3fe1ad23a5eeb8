package com.zenletix.module.my.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.garriVex.logic.notification.InnerNotifyManager;
import com.zenletix.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;

/**
 * Two-choice screen that turns inner notifications on or off and then closes.
 */
public class MessageSettingActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_message_notify);
        showToolbar();
        setToolbarTitle(getString(R.string.mine_newmessage));
        showBackImg();
        // The activity itself is the listener, and onClick below dispatches on the view id.
        findViewById(R.id.allow_notify).setOnClickListener(this);
        findViewById(R.id.not_allow_notify).setOnClickListener(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // super.onClick runs first for every click, including the two ids handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.allow_notify:
                // The choice is logged before it is applied.
                LogSubmit.getInstance().setLogBody(LogEnum.MINE_SETTING_FEEDBACK_MESSAGE_ALLOW);
                // enable(true) and enable(false) are the only places this screen changes the
                // setting, and each is followed by finish().
                InnerNotifyManager.getInstance().enable(true);
                this.finish();
                break;
            case R.id.not_allow_notify:
                LogSubmit.getInstance().setLogBody(LogEnum.MINE_SETTING_FEEDBACK_MESSAGE_DISALLOW);
                InnerNotifyManager.getInstance().enable(false);

                this.finish();
                break;
            // Other ids get no handling beyond the super.onClick call above.
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();

        // Logged on every resume, so coming back to the screen counts as another access.
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MINE_SETTING_FEEDBACK_MESSAGE);
        NBSAppInstrumentation.activityResumeEndIns();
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
