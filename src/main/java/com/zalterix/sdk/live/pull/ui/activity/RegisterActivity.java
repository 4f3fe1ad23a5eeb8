package com.zalterix.sdk.live.pull.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.sdk.live.lib.action.LivePullAction;
import com.zalterix.sdk.live.lib.business.bean.LiveUser;
import com.zalterix.sdk.live.lib.business.bean.PhoneUser;
import com.zalterix.sdk.live.lib.business.bean.WXLoginInfo;
import com.zalterix.sdk.live.lib.http.AsyncCallback;
import com.zalterix.sdk.live.lib.netmonitor.LiveNetworkManager;
import com.zalterix.sdk.live.lib.utils.CommonUtil;
import com.zalterix.sdk.live.lib.utils.DeviceUtil;
import com.zalterix.sdk.live.lib.utils.GSONUtil;
import com.zalterix.sdk.live.lib.utils.LivePrefManager;
import com.zalterix.sdk.live.lib.utils.LogUploader;
import com.zalterix.sdk.live.pull.R;
import com.zalterix.sdk.live.pull.bean.jsonBean.ApiErrorMessage;
import com.zalterix.sdk.live.pull.bean.jsonBean.BindResponse;
import com.zalterix.sdk.live.pull.bean.jsonBean.TestEnvironmentCaptcha;
import com.zalterix.sdk.live.pull.http.HttpAPI;
import com.zalterix.sdk.live.pull.manager.ActivityRouter;
import com.zalterix.sdk.live.pull.manager.LiveInfoManager;
import com.zalterix.sdk.live.pull.manager.VerifyPolicy;
import com.zalterix.sdk.live.pull.manager.WXLoginManager;
import com.zalterix.sdk.live.pull.presenter.AutoLoginPresenter;
import com.zalterix.sdk.networkstate.util.CommitteeNetworkStatus;
import com.zalterix.sdk.utils.StringUtil;

/**
 * Phone login screen with two modes chosen by the KEY_MODE extra. Register mode logs in with a
 * phone number and SMS captcha, or with WeChat. Bind mode binds a phone number to the user already
 * held by LiveInfoManager and returns the result to the caller.
 */
public class RegisterActivity extends LivePullPermissionBaseActivity {

    public static final String KEY_MODE = "KEY_MODE";
    /**
     * Any KEY_MODE value other than REGISTER_MODE is treated as bind mode (see initData).
     */
    public static final int REGISTER_MODE = 0;
    public static final int BIND_MODE = 1;

    public NBSTraceUnit _nbs_trace;

    private ViewGroup phoneLayout;
    private EditText phoneInputView;

    private TextView codeTipView;
    private ViewGroup codeResultLayout;
    private ImageView codeResultIv;
    private TextView codeResultTv;

    private ViewGroup codeLayout;
    private EditText codeInputView;

    private ViewGroup codeVerifyLayout;
    private ImageView codeVerifyIv;
    private TextView codeVerifyTv;

    private CountDownTimer countDownTimer;

    private Button loginButton;

    private ViewGroup loginOtherLayout;
    private ImageView wechatView;

    private TextView tvVersion;

    private LinearLayout llBack;

    //自动登录
    private ImageView autoLoginIv;
    private View autoLoginLayout;

    /**
     * Stays true when there is no intent, and getIntExtra also defaults to REGISTER_MODE, so a
     * missing extra means register mode.
     */
    private boolean isRegisterMode = true;

    private boolean isFromLink = false;
    private String defaultPhone;  //默认的手机号

    /**
     * When true, a successful login always goes to the normal login page, even if the screen was
     * opened from a link, and the flag is passed on.
     */
    private boolean shouldCleanRoomInfo = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after the last step, so the whole creation
        // is timed.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_live_pull_yxtsdk);
        // initData must run before bindView and initAppVersionView, which read isRegisterMode and
        // defaultPhone. initView must run before any step that touches the views.
        initData();
        initView();
        bindView();
        initAppVersionView();
        initListener();
        LogUploader.logActivityInfoUp(LivePullAction.ACCESS_LIVE_USER_LOGIN);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initData() {
        // The value is written only after a successful phone login, so the field is pre-filled
        // with the last phone that logged in. The default is empty.
        defaultPhone = LivePrefManager.getInstance().getPreference("KEY_PHONE", "");
        Intent intent = getIntent();
        if (intent != null) {
            isRegisterMode = intent.getIntExtra(KEY_MODE, REGISTER_MODE) == REGISTER_MODE;
            isFromLink = intent.getBooleanExtra("fromLink", false);
            shouldCleanRoomInfo = intent.getBooleanExtra("cleanUserInfo", false);
        }
    }

    private void initView() {
        phoneLayout = (ViewGroup) findViewById(R.id.phone_layout);
        phoneInputView = (EditText) findViewById(R.id.phone_view);
        codeTipView = (TextView) findViewById(R.id.code_tip_view);
        codeResultLayout = (ViewGroup) findViewById(R.id.code_result_layout);
        codeResultIv = (ImageView) findViewById(R.id.code_result_iv);
        codeResultTv = (TextView) findViewById(R.id.code_result_tv);
        codeLayout = (ViewGroup) findViewById(R.id.code_layout);
        codeInputView = (EditText) findViewById(R.id.code_view);
        codeVerifyLayout = (ViewGroup) findViewById(R.id.code_verify_layout);
        codeVerifyIv = (ImageView) findViewById(R.id.code_verify_iv);
        codeVerifyTv = (TextView) findViewById(R.id.code_verify_tv);
        loginButton = (Button) findViewById(R.id.login_view);
        loginOtherLayout = (ViewGroup) findViewById(R.id.login_other_layout);
        wechatView = (ImageView) findViewById(R.id.wechat_view);
        tvVersion = (TextView) findViewById(R.id.tv_register_version);
        llBack = (LinearLayout) findViewById(R.id.ll_bind_back);
        autoLoginIv = (ImageView) findViewById(R.id.login_auto_iv);
        autoLoginLayout = findViewById(R.id.login_auto_layout);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Clears any loading overlay left from a request started before the activity was paused.
        hideLoading();
        if (isRegisterMode) {
            // Auto-login is tried on every resume, not only on create. Bind mode never auto-logs
            // in.
            tryAutoLogin();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void initAppVersionView() {
        if (isRegisterMode) {
            String version = DeviceUtil.getVersionName(this);
            if (!TextUtils.isEmpty(version)) {
                tvVersion.setVisibility(View.VISIBLE);
                tvVersion.setText(String.format(getString(R.string.version_live_pull_yxtsdk), version));
            }
        } else {
            tvVersion.setVisibility(View.GONE);
        }
    }

    /**
     * 根据模式,显示不同视图
     */
    private void bindView() {
        // The code field stays disabled until a captcha send succeeds (see fetchPhoneCaptcha
        // onSuccess).
        codeInputView.setEnabled(false);
        if (isRegisterMode) {
            llBack.setVisibility(View.GONE);
            autoLoginLayout.setVisibility(View.VISIBLE);
            // "Remember me" starts checked. User info is saved after login only while it is
            // selected.
            autoLoginIv.setSelected(true);
            if (CommonUtil.isValid(defaultPhone)) {
                phoneInputView.setText(defaultPhone);
                phoneInputView.setSelection(defaultPhone.length());
            }
        } else {
            llBack.setVisibility(View.VISIBLE);
            autoLoginLayout.setVisibility(View.GONE);
            // In bind mode the same button triggers doBind instead of doLogin.
            loginButton.setText(R.string.live_base_mobile);
            loginOtherLayout.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        autoLoginLayout.setOnClickListener((v)->{
            autoLoginIv.setSelected(!autoLoginIv.isSelected());
        });
        codeTipView.setOnClickListener((v) -> {
            hideKeyboard();
            onCodeSendClick();
        });
        loginButton.setOnClickListener((v) -> {
            if (isRegisterMode) {
                onLoginClick();
            } else {
                onBindClick();
            }
        });
        wechatView.setOnClickListener((v) -> onWechatClick());
        llBack.setOnClickListener((v)->finish());
    }


    /**
     * 尝试自动登录
     */
    private void tryAutoLogin() {
        // Errors are ignored, so a failed auto-login just leaves the form for manual login.
        if (AutoLoginPresenter.INSTANCE.canAutoLogin()) {
            AutoLoginPresenter.INSTANCE.tryAutoLogin(new AutoLoginPresenter.IViewListener() {
                @Override
                public void onStart() {
                    showLoading();
                }

                @Override
                public void onFinish() {
                    hideLoading();
                }

                @Override
                public void onSuccess(LiveUser liveUser) {
                    hideLoading();
                    //进入下一页
                    handleResult();
                }

                @Override
                public void onError(int errorCode, String msg) {

                }
            });
        }
    }

    private void onWechatClick() {
        showLoading();
        WXLoginManager.login(new WXLoginManager.WXLoginManagerListener() {
            @Override
            public void onGotWXLoginInfo(boolean success, WXLoginInfo wxLoginInfo) {
                hideLoading();
                if (success && wxLoginInfo != null) {
                    LiveUser liveUser = new LiveUser();
                    liveUser.setUserId(wxLoginInfo.getUserId());
                    liveUser.setUserName(wxLoginInfo.getNickName());
                    liveUser.setUserAvatar(wxLoginInfo.getAvatarUrl());
                    liveUser.setZhiboToken(wxLoginInfo.getZhiboToken());
                    liveUser.setLjLiveUser(true);
                    // User type 2 marks a WeChat user. doBind relies on it to pick the WeChat bind
                    // endpoint, and phone login uses 3.
                    liveUser.setUserType(2);
                    // doWechatBindPhone later reads the unionId from this copy.
                    liveUser.setWxLoginInfo(wxLoginInfo);//把微信登录信息保存一份到liveUser中
                    LiveInfoManager.getInstance().setLiveUser(liveUser);

                    //登录成功之后,直接进入下一页
                    handleResult();
                    if (autoLoginIv.isSelected()) {
                        AutoLoginPresenter.INSTANCE.saveUserInfo(liveUser, wxLoginInfo, null);
                    }
                } else {
                    showLongToast(R.string.wx_login_errcode_live_pull_yxtsdk);
                }
            }

            @Override
            public void onGotWXUninstalled() {
                hideLoading();
                showLongToast(R.string.wx_uninstalled_live_pull_yxtsdk);
            }
        });
    }

    private void onCodeSendClick() {
        String phone = phoneInputView.getText().toString();
        //判断手机号是否正确
        if (TextUtils.isEmpty(phone)) {
            showConfirmDialog(getString(R.string.phone_empty_tip_live_pull_yxtsdk));
            return;
        }
        if (!StringUtil.isMobile(phone)) {
            showConfirmDialog(getString(R.string.phone_invalid_tip_live_pull_yxtsdk));
            return;
        }
        // The network check comes before the timer starts, so a rejected send does not lock the
        // resend button for the countdown.
        if (LiveNetworkManager.getInstance().getCurrentNetworkStatus() == CommitteeNetworkStatus.OUTAGE) {
            showConfirmDialog(getString(R.string.live_pull_no_net_live_player_yxtsdk));
            return;
        }
        //显示计时器
        countDownTimer = new LiveCountDownTimer();
        countDownTimer.start();
        codeResultLayout.setVisibility(View.INVISIBLE);
        codeVerifyLayout.setVisibility(View.INVISIBLE);
        HttpAPI.getInstance().fetchPhoneCaptcha(phone, new AsyncCallback() {
            @Override
            public void onStart() {
                codeResultLayout.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFinish() {
                codeResultLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(int errorCode, String response) {
                codeResultLayout.setSelected(false);
                codeResultTv.setText(R.string.code_send_error_live_pull_yxtsdk);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    // cancel() does not call onFinish(), so it is called by hand to unlock the
                    // button and restore the resend text.
                    countDownTimer.onFinish();
                }
            }

            @Override
            public void onSuccess(String response) {
                // If the response carries a captcha, it is filled into the field directly. An
                // empty or unparsable body only shows the success message.
                if (!TextUtils.isEmpty(response)) {
                    TestEnvironmentCaptcha captcha = GSONUtil.getResponse(response, TestEnvironmentCaptcha.class);
                    if (captcha != null && !TextUtils.isEmpty(captcha.getCaptcha())) {
                        codeInputView.setText(captcha.getCaptcha());
                    }
                }
                codeResultTv.setText(R.string.code_send_success_live_pull_yxtsdk);
                codeResultLayout.setSelected(true);
                // This is the only place the code field gets enabled.
                codeInputView.setEnabled(true);
            }
        });
    }

    private void onLoginClick() {
        hideKeyboard();
        String phone = phoneInputView.getText().toString();
        String code = codeInputView.getText().toString();
        if (!checkNotEmpty(phone, code)) {
            return;
        }

        doLogin(phone, code);
    }

    private boolean checkNotEmpty(String phone, String code) {
        if (TextUtils.isEmpty(phone)) {
            showConfirmDialog(getString(R.string.phone_empty_tip_live_pull_yxtsdk));
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            showConfirmDialog(getString(R.string.code_empty_tip_live_pull_yxtsdk));
            return false;
        }
        return true;
    }

    /**
     * 登录实现
     */
    private void doLogin(final String phone, final String code) {
        HttpAPI.getInstance().loginByPhone(phone, code, new AsyncCallback() {
            @Override
            public void onStart() {
                loginButton.setEnabled(false);
                codeVerifyLayout.setVisibility(View.INVISIBLE);
                showLoading();
            }

            @Override
            public void onFinish() {
                loginButton.setEnabled(true);
                codeVerifyLayout.setVisibility(View.VISIBLE);
                hideLoading();
            }

            @Override
            public void onFailure(int errorCode, String response) {
                ApiErrorMessage msg = null;
                if (!TextUtils.isEmpty(response)) {
                    msg = GSONUtil.getResponse(response, ApiErrorMessage.class);
                }
                handleLoginFailure(msg);
            }

            @Override
            public void onSuccess(String response) {
                codeVerifyLayout.setSelected(true);
                codeVerifyTv.setText(R.string.code_verify_success_live_pull_yxtsdk);
                // The phone is saved as soon as the server accepts the code, even if the body
                // below fails to parse.
                LivePrefManager.getInstance().setPreference("KEY_PHONE", phone);
                PhoneUser userInfo = GSONUtil.getResponse(response, PhoneUser.class);
                // A success response with no user id is treated as a failed login.
                if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) {
                    showShortToast(R.string.live_pull_login_loginFailure);
                    return;
                }
                LiveUser liveUser = new LiveUser();
                liveUser.setUserId(userInfo.getUserId());
                liveUser.setUserName(userInfo.getNickName());
                liveUser.setUserAvatar(userInfo.getAvatarUrl());
                liveUser.setZhiboToken(userInfo.getZhiboToken());
                liveUser.setLjLiveUser(true);
                liveUser.setUserType(3);
                liveUser.setPhoneUser(userInfo);
                LiveInfoManager.getInstance().setLiveUser(liveUser);

                //登录成功之后,直接进入下一页
                handleResult();
                if (autoLoginIv.isSelected()) {
                    AutoLoginPresenter.INSTANCE.saveUserInfo(liveUser, null, userInfo);
                }
            }
        });
    }


    /**
     * 处理登录后的跳转,将跳转的逻辑放在登录里面处理;
     */
    private void handleResult() {
        if (isFromLink
                && !shouldCleanRoomInfo
                ) {
            handleFromLink();
        } else {
            intentLogin();
        }
    }

    private void onBindClick() {
        hideKeyboard();
        String phone = phoneInputView.getText().toString();
        String code = codeInputView.getText().toString();
        if (!checkNotEmpty(phone, code)) {
            return;
        }
        doBind(phone, code);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(codeInputView.getWindowToken(), 0);
    }

    /**
     * 绑定实现
     */
    private void doBind(String phone, String code) {
        LiveUser user = LiveInfoManager.getInstance().getLiveUser();
        if (user != null) {
            String uid = user.getUserId();
            // Type 2 (WeChat) binds by unionId, and any other type binds by user id. With no
            // current user, nothing happens and no message is shown.
            if (user.getUserType() == 2) {
                doWechatBindPhone(phone, code);
            } else {
                doBindPhone(uid, phone, code);
            }
        }
    }

    /**
     * Shared by both bind endpoints. onFinish does not restore codeVerifyLayout, so onSuccess and
     * handleBindingFailure set its visibility themselves.
     */
    private class OnBindCallBack extends AsyncCallback {

        @Override
        public void onStart() {
            loginButton.setEnabled(false);
            codeVerifyLayout.setVisibility(View.INVISIBLE);
            showLoading();
        }

        @Override
        public void onFinish() {
            loginButton.setEnabled(true);
            hideLoading();
        }

        @Override
        public void onFailure(int errorCode, String response) {
            ApiErrorMessage msg = null;
            if (!TextUtils.isEmpty(response)) {
                msg = GSONUtil.getResponse(response, ApiErrorMessage.class);
            }
            handleBindingFailure(msg);
        }

        @Override
        public void onSuccess(String response) {
            codeVerifyLayout.setVisibility(View.VISIBLE);
            codeVerifyLayout.setSelected(true);
            codeVerifyTv.setText(R.string.code_verify_success_live_pull_yxtsdk);
            showShortToast(R.string.bind_wechat_success_tip_live_pull_yxtsdk);

            BindResponse bindResponse = GSONUtil.getResponse(response, BindResponse.class);

            Intent intent = new Intent();
            if (bindResponse != null) {
                // The caller reads GIVEN_POINTS. If the body does not parse, RESULT_OK is still
                // returned without this extra.
                intent.putExtra("GIVEN_POINTS", bindResponse.getLargessPoint());
            }
            setResult(RESULT_OK, intent);

            finish();
        }
    }

    /**
     * 微信端的绑定手机号实现(由于微信端和手机端的接口的参数是不一样的,所以需要分不同的人来实现)
     */
    private void doWechatBindPhone(String phone, String code) {
        LiveUser user = LiveInfoManager.getInstance().getLiveUser();
        if (user != null) {
            WXLoginInfo wxLoginInfo = user.getWxLoginInfo();
            // Without stored WeChat info there is no unionId to send, so the bind is skipped.
            if (wxLoginInfo != null) {
                String unionId = user.getWxLoginInfo().getUnionId();
                HttpAPI.getInstance().postWechatBindPhone(unionId, phone, code, new OnBindCallBack());
            }
        }
    }

    /**
     * 手机号的绑定手机号实现(由于微信端和手机端的接口的参数是不一样的,所以需要分不同的人来实现)
     */
    private void doBindPhone(String uid, String phone, String code) {
        HttpAPI.getInstance().postBindPhone(uid, phone, code, new OnBindCallBack());
    }

    private void handleLoginFailure(ApiErrorMessage msg) {
        // Only the invalid-captcha key gets the inline error under the code field. Any other
        // error, or a body that did not parse, shows the generic failure dialog.
        if (msg != null && "apis.captcha.validation.invalidCaptcha".equals(msg.getError().getKey())) {
            codeVerifyLayout.setSelected(false);
            codeVerifyTv.setText(R.string.code_verify_error_live_pull_yxtsdk);
        } else {
            codeVerifyLayout.setVisibility(View.INVISIBLE);
            showConfirmDialog(getString(R.string.live_pull_login_loginFailure));
        }
    }

    /**
     * Two server keys get specific feedback: invalid captcha shows an inline error, and an
     * already-used phone gets its own dialog. Everything else, including a null message, falls
     * through to the generic dialog.
     */
    private void handleBindingFailure(ApiErrorMessage msg) {
        if (msg != null) {
            String key = msg.getError().getKey();
            if ("apis.captcha.validation.invalidCaptcha".equals(key)) {
                codeVerifyLayout.setVisibility(View.VISIBLE);
                codeVerifyLayout.setSelected(false);
                codeVerifyTv.setText(R.string.code_verify_error_live_pull_yxtsdk);
                return;
            } else if ("apis.zhibo.account.username.existed".equals(key)) {
                codeVerifyLayout.setVisibility(View.INVISIBLE);
                showConfirmDialog(getString(R.string.bind_phone_exist_tip_live_pull_yxtsdk));
                return;
            }
        }
        codeVerifyLayout.setVisibility(View.INVISIBLE);
        showConfirmDialog(getString(R.string.bind_phone_error_tip_live_pull_yxtsdk));
    }

    private void handleFromLink() {
        new VerifyPolicy(this).verifyRoom();
    }

    private void intentLogin() {
        //进入正常的登录页面
        Intent intent = ActivityRouter.createLogin(RegisterActivity.this);
        // Forwards the clean flag so the login page can act on it.
        intent.putExtra("cleanUserInfo", shouldCleanRoomInfo);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so they do not update views after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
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

    private class LiveCountDownTimer extends CountDownTimer {

        /**
         * The countdown length is 62000 ms with 1000 ms ticks. The text shows count, which starts
         * at 60 and drops by one per tick, not millisUntilFinished.
         */
        private static final int totalTime = 62000;

        private int count = 60;

        private LiveCountDownTimer() {
            super(totalTime, 1000);
            // The constructor locks the send button and onFinish unlocks it, so every code path
            // that ends the countdown must reach onFinish.
            codeTipView.setClickable(false);
            codeTipView.setSelected(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            String text = String.format(getString(R.string.code_resend_tip_timer_live_pull_yxtsdk), count);
            codeTipView.setText(text);
            --count;
        }

        @Override
        public void onFinish() {
            codeTipView.setClickable(true);
            codeTipView.setSelected(false);
            codeTipView.setText(R.string.code_resend_tip_live_pull_yxtsdk);
        }
    }


}
