package com.zenletix.module.my.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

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
 * 自动签到成功提示页面
 */
public class SignInTipActivity extends BaseActivity {

    /**
     * Intent extra holding the count shown on the tip. When it is absent, 0 is shown.
     */
    public static final String EXTRA_YUN_DOU = "extra_yun_dou";
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.tip_count)
    TextView yunDouCountTv;
    @BindView(R.id.close_btn)
    ImageView closeIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_sign_in_tip);

        if (getIntent() != null) {
            int yunDouCount = getIntent().getIntExtra(EXTRA_YUN_DOU, 0);
            // Concatenated into a string because setText(int) would read the number as a resource
            // id.
            yunDouCountTv.setText(yunDouCount + "");
        }

        // Cancels the pending auto-close so finish runs only once.
        closeIv.setOnClickListener(new SignInTipCloseListener(this));

        // Closes the tip on its own after 2000 ms, that is 2 seconds.
        closeIv.postDelayed(closeRunnable, 2000);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_SIGN_AUTO);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * A field initializer, so it already exists when onCreate posts it.
     */
    Runnable closeRunnable = () -> finish();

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
