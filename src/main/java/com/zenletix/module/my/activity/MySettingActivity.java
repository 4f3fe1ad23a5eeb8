package com.zenletix.module.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.common.utils.SkinUtils;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.module.container.activity.MainWebViewActivity;
import com.zenletix.module.my.adapter.SettingAdapter;
import com.zenletix.module.my.bean.SettingData;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.ApiDomainUtils;
import com.zalterix.base.frame.utils.CleanUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstenerImpl;
import com.zalterix.sdk.ui.util.ActionSheetDialog;

/**
 * 设置
 */
public class MySettingActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.setting_recyclerview)
    RecyclerView settingRecyclerView;

    @BindView(R.id.setting_exit_layout)
    LinearLayout settingExitLayout;

    SettingAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_setting);
        showToolbar();
        setToolbarTitle(getString(R.string.mine_setting_feedback));
        showBackImg();
        initEvent();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Rebuild the list on every return to this screen, so values changed elsewhere show up.
        // The null check covers a resume before initEvent has set the adapter.
        if (adapter != null)
            adapter.setNewData(adapter.getSettingData());

        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MINE_SETTING_FEEDBACK);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void initEvent() {


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        settingRecyclerView.setLayoutManager(layoutManager);
        adapter = new SettingAdapter(this);
        settingRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read from this activity's adapter data by position, not from the callback's
        // adapter argument. Codes are strings, and any code without a case is ignored.
        SettingData settingData = this.adapter.getSettingData().get(position);
        switch (settingData.getCode()) {
            case "1" :
                // The path follows '#' on the main web domain, so the page inside the web view
                // handles the route.
                loadInner(ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain() + "#/my/setting/feedback");
                break;
            case "2" :
                loadInner(ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain() + "#/my/setting/languagesetting");
                break;
            case "3":
                LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_CHECK_UPDATE);
                UtilsMain.checkUpdate(getMbContext(), true, true);//版本更新
                break;
            case "6":
                Intent intent = new Intent(this, MessageSettingActivity.class);
                startActivity(intent);
                break;
            case "7":
                Alert.getInstance().showTwo(getString(R.string.mine_clearcachetips), new AlertBackLinstenerImpl() {
                    @Override
                    public void leftBtn() {
                        //清除缓存时，还原默认皮肤
                        SkinUtils.getInstance().loadDefaultSkin("清理缓存默认肤色");

                         UtilsMain.cleanMemory(true);

                        LogSubmit.getInstance().setLogBody(LogEnum.MINE_SETTING_FEEDBACK_CLEAR_MEMORY);
                    }
                });
                break;
            case "8":
                new ActionSheetDialog(getMbContext())
                        .builder()
                        .addSheetItem(getString(R.string.common_hardwareaccel), ActionSheetDialog.SheetItemColor.C_333333, which -> {
                            // Stored "useHardWare" values are 2 for hardware, 1 for software and 0
                            // for default. Each choice refreshes the list at once so the item
                            // shows the new mode.
                            LocalDataTool.getInstance().putInt("useHardWare", 2);
                            this.adapter.setNewData(this.adapter.getSettingData());
                        }).addSheetItem(getString(R.string.common_softwareaccel), ActionSheetDialog.SheetItemColor.C_333333, which -> {
                            LocalDataTool.getInstance().putInt("useHardWare", 1);
                            this.adapter.setNewData(this.adapter.getSettingData());
                        }).addSheetItem(getString(R.string.common_defaultaccel), ActionSheetDialog.SheetItemColor.C_333333, which -> {
                            LocalDataTool.getInstance().putInt("useHardWare", 0);
                            this.adapter.setNewData(this.adapter.getSettingData());
                        }).setCanceledOnTouchOutside(true).show();
                break;
        }
    }

    public void loadInner(String link) {
        Intent intent = new Intent();
        intent.setClass(MySettingActivity.this, MainWebViewActivity.class);
        intent.putExtra("url", link);
        MySettingActivity.this.startActivity(intent);
    }

    @OnClick(R.id.setting_exit_layout)
    public void onViewClicked() {
        Log.e("自己点的退出", true);
        // Clearing web view data, caches and cookies, then logging out or restarting, all happen
        // in onFinish. They are not tied to a success-only callback.
        HttpUtil.put(ApiSuffix.IM_LOGOUT, "", new JsonHttpHandler(){
            @Override
            public void onFinish() {
                super.onFinish();
                CleanUtils.cleanInternalWebView();
                CleanUtils.cleanInternalCache();
                MySettingActivity.clearCache(MySettingActivity.this);
                // When isNeedRestart is set, the welcome logout path is used instead of a plain
                // logout.
                if (ConstantsData.isNeedRestart){
                    UtilsMain.welcomeLogout(false,0);
                }else {
                    UtilsMain.logout();
                }
                UtilsMain.setIsFirstTimeCheckUpgrade(true);
                LogSubmit.getInstance().setLogBody(LogEnum.MINE_SETTING_FEEDBACK_LOGOUT);
            }
        });

    }

    /**
     * Exceptions are printed and swallowed, so a cookie failure never stops the logout flow.
     */
    public static void clearCache(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On API 21 and later, cookies are removed asynchronously with no completion
                // callback.
                CookieManager.getInstance().removeAllCookies(null);
            } else {
                // Before API 21, CookieSyncManager must be created before use. sync() then writes
                // the removal to storage.
                CookieSyncManager.createInstance(context);
                CookieManager.getInstance().removeAllCookie();
                CookieSyncManager.getInstance().sync();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // 隐藏功能，长按第一项发送日志
        if (position == 0) {
            Alert.getInstance().showTwo("向开发人员发送日志文件?", "取消", "发送", new AlertBackLinstenerImpl() {
                @Override
                public void rightBtn() {
                    Alert.getInstance().showToast("正在发送日志,请勿退出APP");
                    Log.e("发送自定义日志时收集的信息:" + Utils.getPhoneAndUserInfo(getMbContext()), true);
                    UtilsMain.sendLog(true);
                }
            });
        }

        // Always returning true consumes the long press on every row, so no click follows it.
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Act only when the result is 0, which is RESULT_CANCELED, and the request code is 0xa7.
        if (resultCode == RESULT_CANCELED) {
            if (requestCode == 0xa7) {
                // The install is flagged as cancelled only if the stored version number differs
                // from the build's base version code.
                if (LocalDataTool.getInstance().getAppVersionNum() != Utils.getAppBaseVersionCode()) {
                    LocalDataTool.getInstance().setCancelInstallApk(true);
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
