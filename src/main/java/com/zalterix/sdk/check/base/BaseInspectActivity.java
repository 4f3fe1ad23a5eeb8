package com.zalterix.sdk.check.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalterix.base.YXTBaseSkinActivity;
import com.zalterix.sdk.check.R;
import com.blankj.utilcode.util.SizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.content.res.SkinCompatResources;

/**
 * The base layout holds the toolbar and inspect_root; each subclass's getLayout is inflated into
 * that frame.
 */
public abstract class BaseInspectActivity extends YXTBaseSkinActivity implements View.OnClickListener {

    protected Toolbar nav_toolbar;

    protected FrameLayout inspect_root;
    protected ImageView imgBack;
    protected TextView tvTitle;
    protected ImageView imgDrop, imgRigth, imgRigth1;
    protected TextView nav_toolbar_right1_tv;
    protected View baseBtmLinear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_base);
        // EventBus throws if a subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            // Sticky events posted earlier are delivered here, before initView, so onEventBase
            // overrides must not assume the views exist.
            EventBus.getDefault().register(this);
        }
        // initView must run first, because setLayout needs inspect_root.
        initView();
        setLayout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    private void initView() {
        nav_toolbar = (Toolbar) this.findViewById(R.id.nav_toolbar);
        inspect_root = (FrameLayout) this.findViewById(R.id.inspect_root);



        imgBack = (ImageView) this.findViewById(R.id.nav_toolbar_back_img);
        imgBack.setOnClickListener(this);

        tvTitle = (TextView) this.findViewById(R.id.nav_toolbar_title);

        imgDrop = (ImageView) this.findViewById(R.id.nav_toolbar_drop_down);
        imgDrop.setVisibility(View.GONE);
        imgDrop.setOnClickListener(this);

        imgRigth = (ImageView) this.findViewById(R.id.nav_toolbar_right3_btn);
        imgRigth.setVisibility(View.VISIBLE);
        // Both right icons get the same 11dp padding on every side.
        int padding = SizeUtils.dp2px(11);
        imgRigth.setPadding(padding, padding, padding, padding);

        imgRigth1 = (ImageView) this.findViewById(R.id.nav_toolbar_right2_btn);
        imgRigth1.setVisibility(View.VISIBLE);
        padding = SizeUtils.dp2px(11);
        imgRigth1.setPadding(padding, padding, padding, padding);

        nav_toolbar_right1_tv = (TextView) this.findViewById(R.id.nav_toolbar_right1_tv);

        baseBtmLinear = this.findViewById(R.id.nav_toolbar_bar_diver);


        imgRigth.setOnClickListener(this);
        imgRigth1.setOnClickListener(this);
        nav_toolbar_right1_tv.setOnClickListener(this);
    }

    protected abstract int getLayout();

    private void setLayout() {

        int layoutId = getLayout();
        // Passing inspect_root as root attaches the subclass layout into it.
        LayoutInflater.from(this).inflate(layoutId, inspect_root);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int id = view.getId();
        switch (id) {

        }
        NBSActionInstrumentation.onClickEventExit();
    }


    /**
     * id is a color resource id resolved through the skin, so it follows the skin. dIvPadding is
     * in dp and is applied to the right edge only. Both image buttons are hidden.
     */
    public void setToolBarRightText(String str, int id, int dIvPadding) {
        int padding = SizeUtils.dp2px(dIvPadding);
        nav_toolbar_right1_tv.setVisibility(View.VISIBLE);
        nav_toolbar_right1_tv.setText(str);
        nav_toolbar_right1_tv.setPadding(0, 0, padding, 0);
        nav_toolbar_right1_tv.setTextColor(SkinCompatResources.getColor(this,id));

        imgRigth.setVisibility(View.GONE);
        imgRigth1.setVisibility(View.GONE);
    }

    /**
     * Shows only the first right image and hides the text; imgRigth1's visibility is left as it
     * is.
     */
    public void setToolBarImage(int dIvPadding) {
        int padding = SizeUtils.dp2px(dIvPadding);
        imgRigth.setVisibility(View.VISIBLE);
        imgRigth.setPadding(0, 0, padding, 0);
        imgRigth.setImageResource(R.drawable.check_audit_introduce);
        nav_toolbar_right1_tv.setVisibility(View.GONE);
    }

    /**
     * Null keeps the current listener, which is the activity itself.
     */
    public void setToolBarRightTextListener(View.OnClickListener click) {
        if (click != null)
            nav_toolbar_right1_tv.setOnClickListener(click);
    }



    @Override
    protected boolean skinStatusBarColorEnable() {
        return true;
    }

    /**
     * Subscribes to Object, so every posted type arrives here on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(Object event) {
        onEventBase(event);
    }

    /**
     * A hook for subclasses; by default events are ignored.
     */
    public void onEventBase(Object event) {

    }

    protected void setTvTitle(String val) {
        tvTitle.setText(val);
    }
}
