package com.zenletix.module.upgrade.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenletix.R;
import com.zenletix.module.upgrade.presenter.UpgradePresenter;
import com.zenletix.module.upgrade.view.UpgradeView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.ApiDomainUtils;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstenerImpl;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Upgrade prompt screen. It either opens the download page in the browser or downloads the package
 * in-app, depending on the mode reported back after presenter.getConfig().
 */
public class UpgradeActivity extends BaseActivity implements UpgradeView {

    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.tv_upgrade_info)
    TextView tvUpgradeInfo;
    @BindView(R.id.time_speed)
    TextView timeSpeed;
    @BindView(R.id.jump)
    LinearLayout jump;
    @BindView(R.id.jump_and_upgrade)
    LinearLayout jumpAndUpgrade;
    @BindView(R.id.upgrade_progress)
    ProgressBar upgradeProgress;
    @BindView(R.id.now_size)
    TextView nowSize;
    @BindView(R.id.all_size)
    TextView allSize;
    @BindView(R.id.upgrade_progress_layout)
    RelativeLayout upgradeProgressLayout;

    private UpgradePresenter presenter;
    private String url = "";
    private String des = "";
    private int appVersionNum = 0;
    private boolean isForcedUpgrade = false;
    private boolean isOnClick = false;
    /**
     * Starts as true, so a tap on btn_upgrade before configSuccess arrives opens the browser.
     */
    private boolean isWebview = true;
    private String appName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_layout);
        hideToolbar();
        // initData must run before initView, which reads des, isForcedUpgrade and appVersionNum.
        // getConfig must come after initView, because presenter is created there.
        initData();
        initView();
        presenter.getConfig();
        ConstantsData.ISNEEDSHOWUPDATE = false;
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        if (isForcedUpgrade) {
            jump.setVisibility(View.GONE);
        }
        if (Utils.isEmpty(des)) {
            des = "暂无详情";
        }
        // Html.fromHtml treats raw line breaks as plain whitespace, so they become <br>. "\r\n" is
        // replaced first so that no "\r" stays in the text.
        des = des.replace("\r\n", "<br>").replace("\n", "<br>");
        tvUpgradeInfo.setText(Html.fromHtml("" + des));
        appName = "zenletix" + appVersionNum + ".apk";
        presenter = new UpgradePresenter(this, this);
    }

    private void initData() {
        url = getIntent().getStringExtra("url");
        des = getIntent().getStringExtra("des");
        isForcedUpgrade = getIntent().getBooleanExtra("isForcedUpgrade", false);
        appVersionNum = getIntent().getIntExtra("appVersionNum", 0);
    }

    @OnClick({R.id.btn_jump, R.id.btn_upgrade, R.id.btn_upgrade_again})
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_jump:
                // Stores the value from getAppVersionNum() as the ignored version, then posts
                // "updateCancel" on the default EventBus before closing.
                LocalDataTool.getInstance().setIgnoreVersion(LocalDataTool.getInstance().getAppVersionNum());
                EventBus.getDefault().post("updateCancel");
                finish();
                break;
            case R.id.btn_upgrade:
                if (isWebview) {
                    // Open the download page in the browser instead of downloading in-app
                    try {
                        // Any exception here, including no app being able to handle the VIEW
                        // intent, is dropped and the screen stays as it is.
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        // With no local org id, the code comes from getOrgCode(); otherwise
                        // getLocalOrgCode() is used.
                        String orgCode = Utils.isEmpty(ZenletixDbUtils.getInstance().getLocalOrgId()) ? ZenletixDbUtils.getInstance().getOrgCode() : ZenletixDbUtils.getInstance().getLocalOrgCode();
                        Uri content_url = Uri.parse(ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain() + "download.html?c=" + orgCode);
                        intent.setData(content_url);
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                } else {
                    // isOnClick blocks back navigation until onUpgradeFailure clears it.
                    isOnClick = true;
                    upgradeProgressLayout.setVisibility(View.VISIBLE);
                    jumpAndUpgrade.setVisibility(View.GONE);
                    presenter.downloadFile(url);
                }
                break;
            case R.id.btn_upgrade_again:
                // The reinstall dialog exists only in in-app mode; in browser mode this button
                // does nothing.
                if (!isWebview) {
                    Alert.getInstance().init(getMbContext());
                    Alert.getInstance().showThree("安装新版本", "重新下载", "立即安装", "覆盖安装", new AlertBackLinstenerImpl() {
                        @Override
                        public void leftBtn() {
                            upgradeProgressLayout.setVisibility(View.VISIBLE);
                            jumpAndUpgrade.setVisibility(View.GONE);
                            findViewById(R.id.btn_upgrade_again).setVisibility(View.GONE);
                            // Every file in the download folder is deleted before the new download
                            // starts.
                            List<File> fileList = Utils.listFilesInDir(ConstantsData.DEFAULT_APP_DOWNLOAD_FOLDER, true);
                            if (fileList != null && fileList.size() > 0) {
                                for (File files : fileList) {
                                    if (files.exists()) {
                                        files.delete();
                                    }
                                }
                            }
                            presenter.downloadFile(url);
                        }

                        @Override
                        public void rightBtn() {
                            presenter.installApk();
                        }

                        @Override
                        public void middleBtn() {
                            upgradeProgressLayout.setVisibility(View.VISIBLE);
                            jumpAndUpgrade.setVisibility(View.GONE);
                            findViewById(R.id.btn_upgrade_again).setVisibility(View.GONE);
                            List<File> fileList = Utils.listFilesInDir(ConstantsData.DEFAULT_APP_DOWNLOAD_FOLDER, true);
                            if (fileList != null && fileList.size() > 0) {
                                for (File files : fileList) {
                                    if (files.exists()) {
                                        files.delete();
                                    }
                                }
                            }
                            presenter.downloadApk(url);
                        }
                    });
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    @Override
    public void onBackPressed() {
        // Back is ignored during a forced upgrade and while an in-app download is running.
        if (!isForcedUpgrade && !isOnClick) {
            super.onBackPressed();
        }
    }

    @Override
    public void onUpgradeProgress(double cur, double total, double progress) {
        // Exceptions here are dropped, so a bad progress callback never ends the screen.
        try {
            nowSize.setText(Utils.getByte((long) cur));
            allSize.setText(Utils.getByte((long) total));
            // The label rounds and the bar truncates: progress 42.6 shows "43%" with the bar at
            // 42. Values outside the open range -1..101 leave the bar unchanged, while -0.5 still
            // casts to 0.
            timeSpeed.setText(String.format("%.0f", progress) + "%");
            if (progress > -1 && progress < 101 && upgradeProgress != null)
                upgradeProgress.setProgress((int) progress);
        } catch (Exception e) {

        }
    }

    @Override
    public void onUpgradeFailure() {
        Alert.getInstance().showToast(getString(R.string.upgrade_failed));
        // Restores the upgrade buttons and re-enables back, so the user can retry or leave.
        isOnClick = false;
        upgradeProgressLayout.setVisibility(View.GONE);
        jumpAndUpgrade.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUpgradeSuccess() {
        upgradeProgress.setProgress(100);
    }

    @Override
    public void onActionText(String text) {
        // Posted to the UI thread, so this may be called from any thread.
        runOnUiThread(() -> timeSpeed.setText(text));
    }

    @Override
    public void onSignSuccess() {
        // btn_upgrade_again stays hidden until this callback. leftBtn and middleBtn hide it again
        // when they start a new download.
        findViewById(R.id.btn_upgrade_again).setVisibility(View.VISIBLE);
    }

    @Override
    public void configSuccess(boolean iswebview) {
        isWebview = iswebview;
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
