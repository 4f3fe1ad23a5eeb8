package com.zalterix.sdk.rankinglist.base;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.YXTBaseSkinActivity;
import com.zalterix.sdk.http.utils.OKHttpUtil;
import com.zalterix.sdk.rankinglist.R;
import com.zalterix.sdk.comment.widge.LoadingDialog;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatFrameLayout;
import skin.support.widget.SkinCompatImageView;
import skin.support.widget.SkinCompatTextView;

/**
 * Base screen with a shared toolbar. Subclasses supply only the content layout, and this listener
 * handles only the back icon.
 */
public abstract class BaseActivity extends YXTBaseSkinActivity implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;

    protected BaseActivity instance;

    private SkinCompatFrameLayout rootLayout;
    private SkinCompatImageView imgBack;
    private SkinCompatImageView imgRight;
    protected SkinCompatTextView tvTitle;
    protected SkinCompatImageView nav_toolbar_drop_down;// 下拉箭头
    private SkinCompatTextView tvSure, tvCancel;
    private SkinCompatImageView imgLoading;
    protected View toolbar_line_top;


    /**
     * 加载中对话框
     */
    protected LoadingDialog loadingDialog = null;

    @Override
    protected boolean skinStatusBarColorEnable() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the create-end marker comes after the views are
        // set up, so the traced span covers both.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Must come before initView, because every lookup there finds its view in activity_base.
        setContentView(R.layout.activity_base);
        instance = this;
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {

        rootLayout = (SkinCompatFrameLayout) findViewById(R.id.base_root_container);
        imgBack = (SkinCompatImageView) findViewById(R.id.nav_toolbar_back_img);
        // By default only the back icon and title are visible. The other toolbar parts stay hidden
        // until their setters are called.
        imgBack.setVisibility(View.VISIBLE);
        imgBack.setOnClickListener(this);
        imgLoading = (SkinCompatImageView) findViewById(R.id.nav_toolbar_loading_icon);
        imgLoading.setVisibility(View.GONE);
        tvTitle = (SkinCompatTextView) findViewById(R.id.nav_toolbar_title);
        tvTitle.setVisibility(View.VISIBLE);
        nav_toolbar_drop_down = (SkinCompatImageView) findViewById(R.id.nav_toolbar_drop_down);
        nav_toolbar_drop_down.setVisibility(View.GONE);
        tvSure = (SkinCompatTextView) findViewById(R.id.nav_toolbar_right1_tv);
        tvSure.setVisibility(View.GONE);
        imgRight = (SkinCompatImageView) findViewById(R.id.nav_toolbar_right2_btn);
        imgRight.setVisibility(View.GONE);
        tvCancel = (SkinCompatTextView) findViewById(R.id.nav_toolbar_back_text_back);
        tvCancel.setVisibility(View.GONE);
        toolbar_line_top = findViewById(R.id.nav_toolbar_bar_diver);
        LayoutInflater inflater = LayoutInflater.from(this);
        // This runs inside super.onCreate, so a subclass's getLayout is called before the rest of
        // that subclass's onCreate body. It must not depend on fields set there.
        inflater.inflate(getLayout(), rootLayout);
    }

    /**
     * 设置左上角是否可见
     */
    protected void showLeftIcon(boolean visb) {
        if (visb) {
            imgBack.setVisibility(View.VISIBLE);
        } else {
            imgBack.setVisibility(View.GONE);
        }
    }

    /**
     * 设置右上角是否可见
     */
    protected void showRightTv(boolean visb) {
        if (visb) {
            tvSure.setVisibility(View.VISIBLE);
        } else {
            tvSure.setVisibility(View.GONE);
        }
    }

    /**
     * 设置toolbar右边文字
     *
     * @param text
     * @param color 颜色资源id
     */
    public void setToolBarRightText(String text, int color) {
        tvSure.setVisibility(View.VISIBLE);
        tvSure.setText(text);
        // color is a resource id resolved through the skin resources, so the text follows the
        // current skin.
        tvSure.setTextColor(SkinCompatResources.getColor(this, color));
    }

    /**
     *设置标题
     */
    public void setTVTitle(String str) {
        tvTitle.setText(str);
    }


    /**
     * toolbar右边文字监听
     */
    public void setToolBarRightTextListener(View.OnClickListener listener) {
        // A null listener is ignored and any earlier listener is kept. The icon and left-text
        // setters below pass null through instead.
        if (listener != null) {
            tvSure.setOnClickListener(listener);
        }
    }


    /**
     * toolbar右边图标
     */
    public void setToolBarRightIcon(int drawable) {
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(drawable);
    }

    /**
     * 右边图片监听
     */
    public void setToolBarRightIconListener(View.OnClickListener listener) {
        imgRight.setOnClickListener(listener);
    }

    /**
     * 设置toolbar左边文字
     */
    public void setToolBarLeftText(String text) {
        tvCancel.setVisibility(View.VISIBLE);
        tvCancel.setText(text);
    }

    /**
     * toolbar左边文字监听
     */
    public void setToolBarLeftTextListener(View.OnClickListener listener) {
        tvCancel.setOnClickListener(listener);
    }

    /**
     * 设置toolbar文字，文字下拉
     */
    public void setToolBarText(final Activity activity, String text, View.OnClickListener listener, boolean dropdown) {
        tvTitle.setText(text);
        tvTitle.setOnClickListener(listener);
        // The activity argument is used only to resolve the skinned drawable. The arrow is shown
        // every time this is called.
        Drawable drawable = SkinCompatResources.getDrawable(activity, R.drawable.common_tool_bar_drop_down);
        nav_toolbar_drop_down.setImageDrawable(drawable);
        nav_toolbar_drop_down.setVisibility(View.VISIBLE);
    }

    public abstract int getLayout();


    public void finishActivity(Activity instance) {
        instance.finish();
    }

    @Override
    public void onClick(View v) {
        // The exit call must run on every path, so any early return placed here would leave the
        // enter call unpaired.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.nav_toolbar_back_img) {
            finishActivity(instance);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /*
    *Activity 在用户可操作之前调用
    **/
    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        // The stop and start states are reported before the super calls.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending OKHttp requests tagged with this activity. The loading dialog is
        // dismissed and cleared only while it is showing.
        OKHttpUtil.getInstance().cancelTag(this);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // Back always ends through finishActivity and consumes the key. Override finishActivity to
        // change what back does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity(instance);
            return true;
        }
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
}
