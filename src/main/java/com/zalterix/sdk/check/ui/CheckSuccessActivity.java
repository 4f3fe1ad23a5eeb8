package com.zalterix.sdk.check.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.sdk.check.R;
import com.zalterix.sdk.check.base.BaseInspectActivity;
import com.zalterix.sdk.check.constant.CheckLogEnum;
import com.zalterix.sdk.check.event.EventShop;
import com.zalterix.sdk.check.utils.LogInfoUpUtil;
import com.zalterix.sdk.sk.videorange.AppManagerUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen shown after a submission. It is registered with AppManagerUtil so that leaving it closes
 * every tracked activity at once.
 */
public class CheckSuccessActivity extends BaseInspectActivity implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        AppManagerUtil.getAppManager().addActivity(this);
        // One submit log is sent per creation, so it is sent again if the activity is recreated.
        LogInfoUpUtil.InfoUp(CheckLogEnum.check_entryschedule_submit.positionid, CheckLogEnum.check_entryschedule_submit.logtitle, CheckLogEnum.check_entryschedule_submit.logcontent, CheckLogEnum.check_entryschedule_submit.method, CheckLogEnum.check_entryschedule_submit.description);
        initNav();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_check_success;
    }
    private void initNav() {

        setTvTitle(getResources().getString(R.string.check_explain_tip_success));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        // Back is consumed: listeners get EventShop first, then all tracked activities close.
        // Returning true stops the default single-activity finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new EventShop());
            AppManagerUtil.getAppManager().finishAllActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        // The toolbar back button does the same as the hardware back key. It does not call the
        // base onClick.
        if (v.getId() == R.id.nav_toolbar_back_img) {
            EventBus.getDefault().post(new EventShop());
            AppManagerUtil.getAppManager().finishAllActivity();
        }
        NBSActionInstrumentation.onClickEventExit();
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
