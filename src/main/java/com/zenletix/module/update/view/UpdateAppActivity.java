package com.zenletix.module.update.view;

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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenletix.R;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.module.update.bean.AppUpgradeBean;
import com.zenletix.module.update.listener.OnDownloadListener;
import com.zenletix.module.update.manager.UpdateDownloadManager;
import com.zenletix.module.update.presenter.UpgradePresenter;
import com.zenletix.module.update.utils.ApkUtil;
import com.zenletix.module.update.utils.CommonUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.bean.event.EventBackgroud;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.ApiDomainUtils;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.log.Log;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * Screen for an available app upgrade. It also receives the download callbacks, which only update
 * the UI when the upgrade is forced.
 */
public class UpdateAppActivity extends BaseActivity implements OnDownloadListener {
    public static final String TAG = "UpdateAppActivity";
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.tv_upgrade_info) TextView tvUpgradeInfo;
    @BindView(R.id.tv_upgrade_progress) TextView tvUpgradeProgress;
    @BindView(R.id.ll_jump) LinearLayout llJump;
    @BindView(R.id.ll_jump_and_upgrade)
    LinearLayout llJumpAndUpgrade;
    @BindView(R.id.upgrade_progress)
    ProgressBar upgradeProgress;
    @BindView(R.id.tv_downloaded_size)
    TextView tvDownLoadSize;
    @BindView(R.id.tv_total_size)
    TextView tvTotalSize;
    @BindView(R.id.upgrade_progress_layout)
    RelativeLayout upgradeProgressLayout;
    @BindView(R.id.tv_update) TextView tvUpdate;

    private AppUpgradeBean appUpgradeBean;
    private UpgradePresenter presenter;
    private File file;
    private File patchFile;
    /**
     * Set once the user taps upgrade; from then on the back key is ignored.
     */
    private boolean isOnClick = false;
    /**
     * From the "isNeedShowTry" intent extra. When true, only the retry entry is shown.
     */
    private boolean isNeedShowTry = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_layout_new);
        hideToolbar();
        // initData may call finish() here, but onCreate keeps running, so initView must check for
        // a missing bean.
        initData();
        initView();
        // Reset after the screen is set up so the upgrade prompt is not shown again while this one
        // is open.
        ConstantsData.ISNEEDSHOWUPDATE = false;
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        // initData already finished the activity when no bean was passed
        if (appUpgradeBean == null) {
            return;
        }
        // An empty description is replaced by a fixed placeholder, so the text view is never
        // blank.
        if(Utils.isEmpty(appUpgradeBean.getUpdateDes())){
            appUpgradeBean.setUpdateDes("暂无详情");
        }
        String showContent = appUpgradeBean.getUpdateDes();
        // Html.fromHtml ignores raw line breaks, so they become <br>. "\r\n" is replaced first, so
        // "a\r\nb" gives "a<br>b" and not "a\r<br>b".
        showContent = showContent.replace("\r\n", "<br>").replace("\n", "<br>");
        appUpgradeBean.setUpdateDes(showContent);
        tvUpgradeInfo.setText(Html.fromHtml(""+ appUpgradeBean.getUpdateDes()));
        presenter = new UpgradePresenter(this, appUpgradeBean,this);
        // The path is joined as plain strings, so getDownloadPath() must end with a separator.
        // patchFile uses the two-argument constructor and does not need one.
        file = new File(appUpgradeBean.getDownloadPath() + appUpgradeBean.getApkName());
        patchFile = new File(appUpgradeBean.getDownloadPath(), UtilsMain.getPatchName());
        if (appUpgradeBean.isForcedUpgrade()) {
            llJump.setVisibility(View.GONE);
        }
        if(isNeedShowTry){
            llJumpAndUpgrade.setVisibility(View.GONE);
            upgradeProgressLayout.setVisibility(View.GONE);
            findViewById(R.id.ll_retry).setVisibility(View.VISIBLE);
        }
        // A long press on the upgrade button opens the web download page.
        findViewById(R.id.rel_upgrade).setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v) {
                NBSActionInstrumentation.onLongClickEventEnter(v, this);
                webUpdate();
                NBSActionInstrumentation.onLongClickEventExit();
                // Returning true consumes the long press, so the ordinary click is not delivered
                // on release.
                return true;
            }
        });
    }

    /**
     * Opens the organisation's download page in a browser. Any failure, such as no app to handle
     * the intent, is only logged.
     */
    private void webUpdate() {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            String orgCode;
            // When a local org id exists, the local org code is used; otherwise the stored org
            // code.
            if(!Utils.isEmpty(ZenletixDbUtils.getInstance().getLocalOrgId())){
                orgCode = ZenletixDbUtils.getInstance().getLocalOrgCode();
            }else{
                orgCode = ZenletixDbUtils.getInstance().getOrgCode();
            }
            Uri url = Uri.parse(ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain() + "download.html?c=" + orgCode);
            intent.setData(url);
            startActivity(intent);
        }catch (Exception e) {
            Log.e(e.getMessage());
        }
    }

    private void initData() {
        // With no intent or no "upgradeBean" extra, the activity closes and leaves appUpgradeBean
        // null.
        if (getIntent() == null || getIntent().getSerializableExtra("upgradeBean") == null) {
            finish();
            return;
        }
        appUpgradeBean = (AppUpgradeBean) getIntent().getSerializableExtra("upgradeBean");
        isNeedShowTry = getIntent().getBooleanExtra("isNeedShowTry",false);
    }

    @Override
    @OnClick({R.id.ll_jump, R.id.rel_upgrade,R.id.ll_retry})
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_jump:
                // Skip: announces the cancel and stores the current version as ignored, so the
                // prompt is not repeated for it.
                EventBus.getDefault().post("updateCancel");
                LocalDataTool.getInstance().setIgnoreVersion(LocalDataTool.getInstance().getAppVersionNum());
                finish();
                break;
            case R.id.rel_upgrade:
                LocalDataTool.getInstance().setIgnoreVersion(Utils.getAppBaseVersionCode());
                // Web-based upgrades only open the download page and start no download.
                if(appUpgradeBean.isWebViewUpdate()){
                    webUpdate();
                    break;
                }
                // Forced: the screen stays open and shows progress through downloading() until
                // done() or error().
                if (appUpgradeBean.isForcedUpgrade()) {
                    isOnClick = true;
                    upgradeProgressLayout.setVisibility(View.VISIBLE);
                    llJumpAndUpgrade.setVisibility(View.GONE);
                    presenter.downloadFile(appUpgradeBean.getApkUrl());
                } else {
                    isOnClick = true;
                    // Non-forced: checks the patch or the full APK, whichever the presenter uses.
                    // A complete file is installed, otherwise it is downloaded. The activity
                    // finishes at once without waiting for this callback.
                    CommonUtils.isApkFileComplete(appUpgradeBean.getApkUrl(), presenter.isPatchApk() ? patchFile : file, new CommonUtils.ICallBack() {
                        @Override
                        public void isApkFileComplete(boolean isDone) {
                            if(isDone) {
                                ApkUtil.installUpdateApk();
                            } else {
                                presenter.downloadFile(appUpgradeBean.getApkUrl());
                            }
                        }
                    });
                    finish();
                }
                break;
            case R.id.ll_retry:
                webUpdate();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onBackPressed() {
        // Back does nothing for forced upgrades or after upgrade has been tapped.
        if (!appUpgradeBean.isForcedUpgrade() && !isOnClick) {
            super.onBackPressed();
        }
    }

    @Override
    public void start() {
        Log.e("DownLoading: start");
    }

    @Override
    public void downloading(int max, int progress) {
        Log.e("DownLoading: downloading");
        if (appUpgradeBean.isForcedUpgrade()) {
            tvDownLoadSize.setText(Utils.getByte(progress));
            tvTotalSize.setText(Utils.getByte(max));
            // Worked example: 512 of 1024 bytes gives 50.0, shown as "50%". A max of 0 gives NaN
            // or Infinity, which fail the range check, so the bar is left as it is.
            double scale = ((double) progress / (double) max) * 100;
            tvUpgradeProgress.setText(String.format("%.0f", scale) + "%");
            if (scale > -1 && scale < 101 && upgradeProgress != null) {
                upgradeProgress.setProgress((int) scale);
            }
        }
    }

    @Override
    public void done(File apk) {
        Log.e("DownLoading: done");
        // Only forced upgrades install from here; the activity closes in every case.
        if (appUpgradeBean.isForcedUpgrade()) {
            if (presenter.isPatchApk()) {
                presenter.installPatch(UtilsMain.getAllApkUrl());
            } else {
                presenter.installApk();
            }
        }
        finish();
    }

    @Override
    public void cancel() {
        Log.e("DownLoading: cancel");
    }

    @Override
    public void error(Exception e,int status) {
        Log.e("DownLoading: error-->" + e.getMessage() + "----status:" + status);
        Toast.makeText(this, "服务器链接超时或链接失败,请重试", Toast.LENGTH_SHORT).show();
        // Brings back the upgrade button, relabelled for a new download, and hides skip even for
        // non-forced upgrades.
        upgradeProgressLayout.setVisibility(View.GONE);
        llJumpAndUpgrade.setVisibility(View.VISIBLE);
        tvUpdate.setText("重新下载");
        llJump.setVisibility(View.GONE);
    }

    @Override
    public void exception(String error) {
        Log.e(error);
        // Only the retry entry, which opens the web page, stays visible.
        findViewById(R.id.ll_retry).setVisibility(View.VISIBLE);
        upgradeProgressLayout.setVisibility(View.GONE);
        llJumpAndUpgrade.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UpdateDownloadManager manager = UpdateDownloadManager.getInstance();
        // Unregisters this activity from the download listeners so callbacks stop reaching it
        // after destroy. Either the manager or its configuration may be null.
        if (manager != null && manager.getConfiguration() != null) {
            manager.getConfiguration().getOnDownloadListener().remove(this);
        }
    }

    @Override
    public void onEventBase(Object event) {
        super.onEventBase(event);
        if(event instanceof EventBackgroud){
            EventBackgroud mEvent = (EventBackgroud) event;
            // When isB() is false and the APK download has completed, the screen is closed.
            if(!mEvent.isB()){
                boolean isApkDownComplete = LocalDataTool.getInstance().isApkDownLoadComplete();
                if(isApkDownComplete){
                    finish();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // The trace begin call runs before super and the end call after it, so the timed span
        // covers the super call.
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
