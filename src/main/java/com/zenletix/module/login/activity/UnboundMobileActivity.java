package com.zenletix.module.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.zenletix.R;
import com.zenletix.module.login.event.BindPhoneSuccessEvent;
import com.zenletix.module.login.event.BindStateEvent;
import com.zenletix.module.login.event.CloseForceBindEvent;
import com.zenletix.module.login.event.ResumeUnboundViewEvent;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.sdk.ui.layout.CButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 强制绑定手机的页面
 */
public class UnboundMobileActivity extends Activity{
    private CButton btnBind;
    private ImageView btnClose;
    private boolean isShowClose=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unbound_mobile);
        // Registration is guarded because EventBus throws if the same subscriber is registered
        // twice.
        initEventBus();
        btnBind = (CButton) findViewById(R.id.btn_bind);
        btnClose = (ImageView) findViewById(R.id.btn_close);
        btnBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UnboundMobileActivity.this, BindPhoneActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("isUnboundMobile",true);
                startActivity(intent);
            }
        });
        if (getIntent() != null) {
            // The close button is shown unless the caller explicitly passes false; a missing extra
            // keeps the default of true.
            isShowClose=getIntent().getBooleanExtra("isShowClose",true);
        }
        if (!isShowClose){
            btnClose.setVisibility(View.GONE);
        }else {
            btnClose.setVisibility(View.VISIBLE);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The event is posted before finish() so subscribers learn the forced-bind
                    // page was dismissed.
                    EventBus.getDefault().post(new CloseForceBindEvent());
                    finish();
                }
            });
        }
        LogSubmit.getInstance().setLogBody(LogEnum.KNOWLEDGE_BIND_PHONE);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BindStateEvent event) {
        // On success, listeners are told the phone is bound before this page closes. Otherwise the
        // page is started again.
        if (event.isSuccessBind()) {
            EventBus.getDefault().post(new BindPhoneSuccessEvent());
            finish();
        } else {
            Intent intent = new Intent(this.getApplicationContext(), UnboundMobileActivity.class);
            // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK,
            // since it is not an Activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.getApplicationContext().startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ResumeUnboundViewEvent event) {
        Intent intent = new Intent(this.getApplicationContext(), UnboundMobileActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.getApplicationContext().startActivity(intent);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back is handled like the close button even when that button is hidden. The page always
        // posts CloseForceBindEvent and finishes.
        if(keyCode== KeyEvent.KEYCODE_BACK)
        {
            EventBus.getDefault().post(new CloseForceBindEvent());
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    public void initEventBus(){
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

}
