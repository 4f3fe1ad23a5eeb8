package com.zenletix.module.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.zenletix.R;
import com.zenletix.common.eventbus.EventMy2018Destroy;
import com.zenletix.module.container.activity.MainWebViewActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.autosize.internal.CustomAdapt;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.utils.GlideRoundTransform;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.AppManager;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;

/**
 * Image dialog. It shows imgUrl, opens linkUrl in MainWebViewActivity when tapped, and announces
 * its destruction over EventBus.
 */
public class My2018Activity extends BaseActivity implements CustomAdapt {
    public NBSTraceUnit _nbs_trace;

    private String imgUrl, linkUrl, imgButtonUrl;

    @BindView(R.id.layout_close)
    RelativeLayout btnClose;

    @BindView(R.id.img_check)
    ImageView btnCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my2018);
        initEvent();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MY2018_DIALOG);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void initEvent() {
        // getStringExtra returns null for a missing extra. These values are used unchecked for
        // loading, logging and the posted event.
        imgUrl = getIntent().getStringExtra("imgUrl");
        linkUrl = getIntent().getStringExtra("linkUrl");
        imgButtonUrl = getIntent().getStringExtra("imgButtonUrl");

        // Close ends the activity with its exit transition, the same way back does.
        btnClose.setOnClickListener(view -> ActivityCompat.finishAfterTransition(My2018Activity.this));

        Utils.loadImg(this, imgUrl, btnCheck, new GlideRoundTransform(16, 0, RoundedCornersTransformation.CornerType.ALL),
                R.drawable.touming, R.drawable.touming, null);

        btnCheck.setOnClickListener(view -> {
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MY2018, linkUrl);
            Intent intent = new Intent();
            // The web view is started from AppManager's current context rather than this activity,
            // and this activity finishes after it.
            intent.setClass(AppManager.getAppManager().getNowContext(), MainWebViewActivity.class);
            intent.putExtra("url", linkUrl);
            AppManager.getAppManager().getNowContext().startActivity(intent);
            ActivityCompat.finishAfterTransition(My2018Activity.this);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted after super.onDestroy on every destroy path (close, back or tap) and carries
        // imgButtonUrl and linkUrl to subscribers.
        EventBus.getDefault().post(new EventMy2018Destroy(imgButtonUrl, linkUrl));
    }

    @Override
    public void onBackPressed() {
        // super is not called. Back finishes through the transition path, like the close button.
        ActivityCompat.finishAfterTransition(My2018Activity.this);
    }

    @Override
    public float getSizeInDp() {
        // With isBaseOnWidth returning false, 1920 is the design size along the screen height.
        return 1920;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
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
