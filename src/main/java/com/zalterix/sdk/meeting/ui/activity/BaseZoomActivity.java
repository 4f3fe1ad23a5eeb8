package com.zalterix.sdk.meeting.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalterix.base.YXTBaseSkinActivity;
import com.zalterix.sdk.http.utils.OKHttpUtil;
import com.zalterix.sdk.logger.Log;
import com.zalterix.sdk.meeting.R;
import com.zalterix.sdk.meeting.urlconfig.UrlZoom;
import com.zalterix.sdk.meeting.util.LoadingZoomDialog;
import com.zalterix.sdk.meeting.util.UtilsZoomTipDialog;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatFrameLayout;
import skin.support.widget.SkinCompatImageView;
import skin.support.widget.SkinCompatTextView;

/**
 * Base screen: a skinned toolbar above a container. Each subclass's getLayout() is inflated into
 * that container.
 */
public abstract class BaseZoomActivity extends YXTBaseSkinActivity implements View.OnClickListener {
    protected Resources res;
    /**根容器*/
    private SkinCompatFrameLayout rootLayout;
    /**导航条左侧ICON*/
    private SkinCompatImageView imgBack;
    /**导航条左侧LOADING*/
    private SkinCompatImageView imgLoading;
    /**导航条右侧ICON*/
    private SkinCompatImageView imgRight;
    /***导航条标题*/
    private SkinCompatTextView tvTitle;
    /**导航条取消*/
    private SkinCompatTextView tvCancel;
    /**导航条确认*/
    private SkinCompatTextView tvSure;
    private SkinCompatImageView nav_toolbar_drop_down;
    /**导航条*/
    private View navToolbar;
    protected LoadingZoomDialog loadingDialog = null;
    protected BaseZoomActivity instance;
    protected View im_toolbar_line_top;
    public abstract int getLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base layout must be set before initView looks up the toolbar views. Subclasses can
        // find their own views only after super.onCreate returns.
        setContentView(R.layout.activity_meeting_base_zoom);
        // Dialogs, the back icon and the back key all use instance, so it must be set before
        // initView runs.
        instance=this;
        Log.e("BaseZoomActivity~onCreate~instance= "+instance);
        res = getResources();
        loadingDialog = new LoadingZoomDialog(BaseZoomActivity.this);
        // Touching outside the loading dialog does not close it.
        loadingDialog.setCanceledOnTouchOutside(false);
        initView();
    }



    private void initView(){
        rootLayout = (SkinCompatFrameLayout) findViewById(R.id.meeting_basezoom_root_container);
        //导航条
        imgBack = (SkinCompatImageView) findViewById(R.id.nav_toolbar_back_img);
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

        im_toolbar_line_top = findViewById(R.id.nav_toolbar_bar_diver);
        navToolbar = findViewById(R.id.nav_toolbar);

        // This is inflated last, into rootLayout. getLayout() runs inside super.onCreate, so
        // subclasses must return a constant and not rely on their own fields.
        LayoutInflater.from(this).inflate(getLayout(), rootLayout);
    }

    /**
     * A layout the screen sets goes into the container under the title bar, in place of what it
     * held; the one getLayout() names is there already.
     */
    @Override
    public void setContentView(int layoutResID) {
        if (rootLayout == null) {
            super.setContentView(layoutResID);
        } else if (layoutResID != getLayout()) {
            rootLayout.removeAllViews();
            LayoutInflater.from(this).inflate(layoutResID, rootLayout);
        }
    }

    /** Shows or hides the title bar and its divider. */
    public void showActionBar(boolean isShow) {
        navToolbar.setVisibility(isShow ? View.VISIBLE : View.GONE);
        im_toolbar_line_top.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void hideActionBar() {
        showActionBar(false);
    }

    /** The title bar's usual left icon: the back arrow, which finishes the screen. */
    public void setCommonToolBarLeftIcon() {
        imgBack.setImageResource(R.drawable.common_back_nav_left_android);
        imgBack.setVisibility(View.VISIBLE);
    }

    protected void showLeftIcon(boolean show){
        if(show){
            imgBack.setVisibility(View.VISIBLE);
        }else{
            imgBack.setVisibility(View.GONE);
        }
    }

    protected void showRightTv(boolean show){
        if(show){
            tvSure.setVisibility(View.VISIBLE);
        }else{
            tvSure.setVisibility(View.GONE);
        }
    }

    public void setToolBarRightText(final String text,int colorId) {
        tvSure.setVisibility(View.VISIBLE);
        tvSure.setText(text);
        tvSure.setTextColor(SkinCompatResources.getColor(this,colorId));
    }

    public void setTitle(String title){
        tvTitle.setText(title);
    }

    public void setToolBarRightTextListener(final View.OnClickListener listener) {
        // A null listener leaves the previous one in place.
        if (listener != null) {
            tvSure.setOnClickListener(listener);
        }
    }

    public void setToolBarRightIcon(int resId) {
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(resId);
    }

    public void setToolBarRightIconListener(View.OnClickListener listener) {
        // Unlike the right-text setter, null here removes any existing listener.
        imgRight.setOnClickListener(listener);
    }

    public void setToolBarLeftText(String text) {
        tvCancel.setVisibility(View.VISIBLE);
        tvCancel.setText(text);
    }

    /** color: a colour value, as getResources().getColor gives it. */
    public void setToolBarLeftText(String text, int color) {
        setToolBarLeftText(text);
        tvCancel.setTextColor(color);
    }

    public void setToolBarLeftTextListener(View.OnClickListener listener) {
        tvCancel.setOnClickListener(listener);
    }

    /**
     * The activity argument is used only to resolve the skinned drop-down icon.
     */
    public void setToolBarText(Activity activity, final String text, final View.OnClickListener listener){
        tvTitle.setText(text);
        tvTitle.setOnClickListener(listener);
        Drawable icon = SkinCompatResources.getDrawable(activity, R.drawable.common_tool_bar_drop_down);
        nav_toolbar_drop_down.setImageDrawable(icon);
        nav_toolbar_drop_down.setVisibility(View.VISIBLE);;
    }

    /**提示下载全民会议*/
    protected void showCommonMeetingDialog() {
        UtilsZoomTipDialog.showCommonMeetingDialog(instance, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Intent intent = new Intent(instance, MyHalfMeetingActivity.class);
                Bundle bundle = new Bundle();
                // The page URL is the agent base URL with the update path appended.
                bundle.putString("url", UrlZoom.getIns().getBase_Agent_Url(getApplication())+UrlZoom.getIns().getHUIHUI_UPDATA());

                intent.putExtras(bundle);
                startActivity(intent);
                NBSActionInstrumentation.onClickEventExit();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Cancel only records the click.
                NBSActionInstrumentation.onClickEventExit();
            }
        }, getString(R.string.common_btn_done), instance.getString(R.string.common_cancel),
                instance.getString(R.string.meeting_tips_alert_tip23));
    }

    public void finishActivity(Activity activity) {
        activity.finish();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Subclasses that override onClick must call super so that this back icon still finishes
        // the screen.
        if (v.getId() == R.id.nav_toolbar_back_img){
            Log.e("BaseZoomActivity~onClick~instance= "+instance);
            finishActivity(instance);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending OkHttp requests tagged with this activity are cancelled so their callbacks do
        // not reach a destroyed screen.
        OKHttpUtil.getInstance().cancelTag(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch(keyCode){
            case KeyEvent.KEYCODE_BACK:
                // The back key finishes the same activity the toolbar back icon does.
                finishActivity(instance);
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
    @Override
    protected boolean skinStatusBarColorEnable() {
        // Lets the skin library colour the status bar for these screens.
        return true;
    }

}
