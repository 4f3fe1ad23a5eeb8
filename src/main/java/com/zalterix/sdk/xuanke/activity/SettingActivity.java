package com.zalterix.sdk.xuanke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.http.utils.HttpJsonCommonParser;
import com.zalterix.sdk.http.utils.OKHttpUtil;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.bean.LogMoudleType;
import com.zalterix.sdk.xuanke.bean.UserInfoBean;
import com.zalterix.sdk.xuanke.data.AppContext;
import com.zalterix.sdk.xuanke.data.ConstURL;
import com.zalterix.sdk.xuanke.utils.CommonUtil;
import com.zalterix.sdk.xuanke.utils.DataCleanManager;
import com.zalterix.sdk.xuanke.utils.ImageLoadUtil;
import com.zalterix.sdk.xuanke.utils.Utils;
import com.zalterix.sdk.xuanke.view.CircleBitmapDisplayer;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置界面
 */

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    public NBSTraceUnit _nbs_trace;
    private LinearLayout llayout_back;
    private TextView tv_name;
    private TextView tv_remark;
    private ImageView img_HeadPhoto;
    private RelativeLayout concern_xuanke;
    private RelativeLayout concern_xuanke_clear;
    private LinearLayout user_info;
    private DisplayImageOptions options;
    private TextView tv_cache_size;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_xk_yxtsdk);

        // 改变背景颜色
        RelativeLayout title_bar = (RelativeLayout) findViewById(R.id.title_bar);
        title_bar.setBackgroundColor(AppContext.title_bar_color);

        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_remark = (TextView) findViewById(R.id.tv_remark);
        img_HeadPhoto = (ImageView) findViewById(R.id.img_Head);
        llayout_back = (LinearLayout) findViewById(R.id.llayout_back);
        llayout_back.setOnClickListener(this);
        concern_xuanke_clear =
                (RelativeLayout) findViewById(R.id.concern_xuanke_clear);
        concern_xuanke_clear.setOnClickListener(this);
        tv_cache_size = (TextView) findViewById(R.id.tv_cache_size);

        concern_xuanke = (RelativeLayout) findViewById(R.id.concern_xuanke);
        concern_xuanke.setOnClickListener(this);
        // 基本设置
        user_info = (LinearLayout) findViewById(R.id.user_info);
        user_info.setOnClickListener(this);

        // 设置缓存大小
        setCache();

        Utils.logInfoUpData("991990",
                "ACCESSAPP设置页面", "APP设置页面",
                "Single", "", "", "");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * This runs on every return to the page, so a login or profile change made in the started
     * activities shows up here. options must be built before setUserInfo, which uses it for the
     * head image.
     */
    @Override
    @SuppressWarnings("deprecation")
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        options =
                new DisplayImageOptions.Builder().cacheInMemory(true)
                        .cacheOnDisk(true)
                        .displayer(new CircleBitmapDisplayer()).build();
        // Without loginBean no request is made and the placeholder user is shown.
        if (null != AppContext.loginBean) {
            Map<String, String> mapUserInfo = new HashMap<String, String>();
            mapUserInfo.put("userId", AppContext.loginBean.getData().getResult()
                    .getId());
            getUserInfo(mapUserInfo);
        } else {
            setUserLogout();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void getUserInfo(final Map<String, String> mapUserInfo) {
        // When offline, the page redraws from the profile already held in AppContext.userInfoBean.
        if (!CommonUtil.isNetWork(this)) {

            Utils.showXuanKeToast(this, getString(R.string.network_off_xk));
            // 无网络时用已有的个人信息刷新页面
            setUserInfo();
            return;
        }

        OKHttpUtil.getInstance().get(this, ConstURL.USERINFO, mapUserInfo, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, HttpInfo info, String content,
                                  String cacheContent) {
                super.onSuccess(statusCode, info, content, cacheContent);
                try {

                    UserInfoBean userBean =
                            (UserInfoBean) HttpJsonCommonParser
                                    .getResponse(content, UserInfoBean.class);
                    int isAuth = Integer.parseInt(userBean.getStatus());

                    // Only a 200 status replaces the stored profile; otherwise setUserInfo redraws
                    // the previous one. Parse errors are caught and leave the views as they were.
                    if (200 == isAuth) {
                        AppContext.userInfoBean = userBean;
                    }

                    setUserInfo();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String content,
                                  Throwable error) {
                // Nothing is redrawn on failure, so the page keeps what it showed before.
                super.onFailure(statusCode, info, content, error);

            }

        });
    }

    private void setUserInfo() {

        // AppContext.userInfoBean is read without a null check, so it must hold a profile before
        // this is called.
        UserInfoBean.OneData.TwoData userInfo = AppContext.userInfoBean.getData().getResult();

        String headUrl = userInfo.getLogoURL();
        // An empty logo URL leaves the current head image in place.
        if (!TextUtils.isEmpty(headUrl)) {
            ImageLoadUtil loadUtil = new ImageLoadUtil();
            loadUtil.LoadImgOption(img_HeadPhoto, headUrl, options);
        }

        tv_name.setText(userInfo.getNickName());

        // An empty signature shows the placeholder string.
        if (TextUtils.isEmpty(userInfo.getSelfSign())) {
            tv_remark.setText(getResources().getString(
                    R.string.login_singure_no_data));
        } else {
            tv_remark.setText(userInfo.getSelfSign());
        }
        tv_remark.setVisibility(View.VISIBLE);

    }

    private void setUserLogout() {
        // These labels are fixed text, not taken from string resources.
        tv_name.setText("炫课用户");
        tv_remark.setText("未登录");
        img_HeadPhoto
                .setImageResource(R.drawable.yxtsdk_xk_login_off);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);

        if (v.getId() == R.id.user_info) {
            // The login state decides whether the user row opens InfomationActivity or
            // LoginActivity.
            if (null != AppContext.loginBean) {

                Intent user_info =
                        new Intent(SettingActivity.this, InfomationActivity.class);

                startActivity(user_info);
            } else {
                Intent user_info =
                        new Intent(SettingActivity.this, LoginActivity.class);

                startActivity(user_info);
            }

        } else if (v.getId() == R.id.llayout_back) {

            finish();

        } else if (v.getId() == R.id.concern_xuanke) {

            Intent concern_xuanke =
                    new Intent(SettingActivity.this, ConcernXuanke.class);

            startActivity(concern_xuanke);

        } else if (v.getId() == R.id.concern_xuanke_clear) {

            DataCleanManager.clearAllCache(this);
            // The size is recomputed after clearing so the label shows what remains. The log
            // reuses the page-visit code 991990 and is told apart by its action text and module
            // type.
            setCache();

            Utils.logInfoUpData("991990",
                    "ACTION清理缓存操作",
                    "清理缓存操作", "Single", LogMoudleType.YXTXKMethodSettingCache, "", "");

        }
        NBSActionInstrumentation.onClickEventExit();

    }

    private void setCache() {
        try {
            // The label shows whatever getTotalCacheSize returns, turned into a string. On an
            // exception it keeps its previous text.
            tv_cache_size.setText(DataCleanManager.getTotalCacheSize(this)
                    + "");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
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
