package com.zenletix.module.upgrade.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenletix.R;
import com.zenletix.module.upgrade.bean.VersionControlBean;
import com.zenletix.module.upgrade.presenter.UpgradePresenter;
import com.zenletix.module.upgrade.view.UpgradeView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;

import java.util.List;

/**
 * Shows the description of the module named by the "key" extra, and starts the upgrade from the
 * toolbar button.
 */
public class UpgradeDetailActivity extends BaseActivity implements UpgradeView {

    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.upgrade_detail_desc)
    TextView upgradeDetailDesc;
    private UpgradePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_upgrade_detail);
        // Binding must happen before initEvent, which writes upgradeDetailDesc.
        ButterKnife.bind(this);
        initEvent();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Logged on every resume, not only the first one.
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_APP_MODULE_CONTROL);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void initEvent() {
        showToolbar();
        showBackImg();
        showMoreBtn(getString(R.string.upgrade_rightnow));
        setToolbarTitle(getString(R.string.common_upgrade));
        presenter = new UpgradePresenter(this, this);
        String key = getIntent().getStringExtra("key");
        List<VersionControlBean> list = JsonToBean.getBeans(LocalDataTool.getInstance().getControlModuleInfo(), VersionControlBean.class);
        // Entries with a null code are skipped. With no match the description keeps its layout
        // text; with several matches the last one wins.
        for (VersionControlBean bean : list) {
            if (bean.getCode() != null && bean.getCode().equals(key)) {
                upgradeDetailDesc.setText("" + bean.getDescription());
            }
        }
    }

    @Override
    public void moreBtnClick(String btnWord) {
        super.moreBtnClick(btnWord);
        // Downloads from the stored upgrade URL, and the screen then closes at once. The
        // UpgradeView callbacks below do nothing, so no progress or failure is shown here.
        presenter.downloadFile(LocalDataTool.getInstance().getUpgradeUrl());
        LogSubmit.getInstance().setLogBody(LogEnum.APP_MODULE_CONTROL_UPGRADE_NOW);
        finish();
    }

    @Override
    public void onUpgradeProgress(double cur, double total, double progress) {

    }

    @Override
    public void onUpgradeFailure() {

    }

    @Override
    public void onUpgradeSuccess() {

    }


    @Override
    public void onActionText(String text) {

    }

    @Override
    public void onSignSuccess() {

    }

    @Override
    public void configSuccess(boolean iswebview) {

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
