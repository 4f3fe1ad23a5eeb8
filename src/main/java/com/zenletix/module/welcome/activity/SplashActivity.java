package com.zenletix.module.welcome.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zenletix.R;
import com.zenletix.module.login.activity.CustomPageActivity;
import com.zenletix.module.login.activity.NativeLoginActivity;
import com.zenletix.module.login.custom.CustomNativeLoginActivity;
import com.zenletix.module.main.adapter.ViewPagerAdapter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;
import com.zalterix.sdk.meeting.base.AppAccountZoomSdkBaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎页
 */
public class SplashActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    public NBSTraceUnit _nbs_trace;

    //引导页资源
    private int[] resGuideImages = new int[]{R.drawable.common_guid_1, R.drawable.common_guid_2  ,R.drawable.common_guid_3, R.drawable.common_guid_5};

    private TextView tv_enter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tracing calls bracket each lifecycle method around its super call; keep each
        // begin/end pair together.
        NBSTraceEngine.startTracing(this.getClass().getName());
    	// Window features must be requested before any content view is set, so this stays ahead of
    	// setContentView below.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
        // On API 28+ let the splash draw into the display cutout area so the fullscreen image
        // isn't letterboxed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_new);
    	this.hideToolbar();
    	this.initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        AppAccountZoomSdkBaseView.startMeetingCheckIfHas(this, LocalDataTool.getInstance().isLogined());

        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_WELCOME);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void initView(){
        // Once the guide has been shown, go straight to login. The flag is written in intoLogin(),
        // so only the first launch shows the pages.
        if(getSp().getBoolean("is_guide_shown")){
            intoLogin();
        }

        tv_enter = (TextView) findViewById(R.id.tv_enter);

        ViewPager viewpager = (ViewPager) findViewById(R.id.splash_viewpager_new);
        List<View> views = new ArrayList<View>();
        for (int i = 0; i < resGuideImages.length; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_guide_normal, null);
            ImageView iv_guide_normal = (ImageView) view.findViewById(R.id.iv_guide_normal);

            // A large guide drawable can fail to decode. The page then gets a plain red background
            // but is still added, so the page count stays equal to resGuideImages.length.
            try {
                iv_guide_normal.setImageResource(resGuideImages[i]);
            } catch (OutOfMemoryError e) {
                Log.e(e.getMessage(),true);
                iv_guide_normal.setBackgroundColor(getRes().getColor(R.color.red));
            }
            views.add(view);

        }

        viewpager.setAdapter(new ViewPagerAdapter(views));
        viewpager.setOnPageChangeListener(this);
        tv_enter.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        intoLogin();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void intoLogin() {
        Log.w("跳转登录页");
        // The flag is set on every exit path, so pressing enter once is enough to skip the guide
        // on later launches.
        getSp().putBoolean("is_guide_shown", true);
        Intent intent = new Intent();
        Class clss;
        boolean isCustom = LocalDataTool.getInstance().getBoolean("isCustomLogin");
        String customUrl=LocalDataTool.getInstance().getString("customUrl");
        // Group accounts always get CustomNativeLoginActivity, whatever isCustomLogin says.
        if (ZenletixDbUtils.getInstance().isGroup()) {
            clss = CustomNativeLoginActivity.class;
        } else {
            if (isCustom) {
                clss = CustomPageActivity.class;
            } else {
                clss = NativeLoginActivity.class;
            }
        }
        intent.setClass(AppManager.getAppManager().getAppContext(), clss);
        // The URL extra follows isCustom alone, so it is also attached when the group branch was
        // chosen.
        if (isCustom){
            intent.putExtra("customUrl",customUrl);
        }
        startActivity(intent);
        // The splash is closed so Back from login does not return to the guide.
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        // The enter button is shown only on the last guide page. This relies on one view per entry
        // in resGuideImages.
        if (position == resGuideImages.length - 1) {
            tv_enter.setVisibility(View.VISIBLE);
        } else {
            tv_enter.setVisibility(View.GONE);
        }
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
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
