package com.zenletix.module.xuanke.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.zenletix.R;
import com.zenletix.module.xuanke.bean.CheckContentBean;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;

/**
 * Shows one audit result, passed in as the serializable "checkContentBean" extra.
 */
public class XuankeSquareAuditActivity extends BaseActivity {

    public NBSTraceUnit _nbs_trace;

    private CheckContentBean checkContentBean;
    private TextView auditResult, auditDate, auditContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xuanke_square_audit);
        // Without the bean there is nothing to show, so the screen closes at once. The create-end
        // trace call still runs before the early return, so the trace started above is closed.
        if (getIntent() == null || getIntent().getSerializableExtra("checkContentBean") == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        checkContentBean = (CheckContentBean) getIntent().getSerializableExtra("checkContentBean");
        // Toolbar setup happens only after the bean check, so a closing screen skips it.
        showBackImg();
        showToolbar();
        setToolbarTitle("审核意见");
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        auditResult = findViewById(R.id.audit_result);
        auditDate = findViewById(R.id.audit_date);
        auditContent = findViewById(R.id.audit_content);
        // Only status 1 shows as passed. Every other value, including unknown ones, shows as not
        // passed.
        auditResult.setText(checkContentBean.getCheckStatus() == 1 ? "审核通过" : "审核不通过");
        // Date and content are shown exactly as the bean holds them, with no formatting.
        auditDate.setText(checkContentBean.getCheckDate());
        auditContent.setText(checkContentBean.getCheckContent());
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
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
