package com.zalterix.sdk.live.pull.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.sdk.live.lib.action.LivePullAction;
import com.zalterix.sdk.live.lib.business.bean.LiveRoom;
import com.zalterix.sdk.live.lib.business.bean.LiveUser;
import com.zalterix.sdk.live.lib.eventbus.base.EventDelegate;
import com.zalterix.sdk.live.lib.eventbus.login.EventLogout;
import com.zalterix.sdk.live.lib.http.AsyncCallback;
import com.zalterix.sdk.live.lib.span.SimplifySpanBuild;
import com.zalterix.sdk.live.lib.span.other.SpecialGravityEnum;
import com.zalterix.sdk.live.lib.span.unit.SpecialTextUnit;
import com.zalterix.sdk.live.lib.utils.DeviceUtil;
import com.zalterix.sdk.live.lib.utils.GSONUtil;
import com.zalterix.sdk.live.lib.utils.LivePrefManager;
import com.zalterix.sdk.live.lib.utils.LogUploader;
import com.zalterix.sdk.live.pull.R;
import com.zalterix.sdk.live.pull.bean.jsonBean.ApiErrorMessage;
import com.zalterix.sdk.live.pull.http.HttpAPI;
import com.zalterix.sdk.live.pull.manager.ActivityRouter;
import com.zalterix.sdk.live.pull.manager.LiveInfoManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录、验证界面
 */
public class LoginActivity extends LivePullPermissionBaseActivity {

    public NBSTraceUnit _nbs_trace;

    private ViewGroup llWelcome;
    private TextView tvWelcomeTip;
    private EditText edtRoomCode;
    private EditText edtNickName;
    private Button btnLogin;
    private TextView tvUserAgreement;
    private TextView tvUserAgreementTip;
    private ImageView ivUserSelectedView;
    private TextView tvVersion;
    private EditText edtRoomPwd;

    private String roomCode = "";
    private String sessionName = "";
    private String nickName = "";
    private boolean isCleanRoomInfo = false;
    private boolean canEditUserName = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation is measured; the end marker
        // is the last call.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so logout events reach this screen for
        // its whole lifetime, even while it is stopped.
        EventDelegate.register(this);
        setContentView(R.layout.activity_pull_login_live_pull_yxtsdk);
        initData();
        initView();
        bindView();
        bindListener();
        //申请权限
        askAllPermission(null);
        LogUploader.logActivityInfoUp(LivePullAction.ACCESS_LIVE_ROOM_LOGIN);
        NBSAppInstrumentation.activityCreateEndIns();
    }


    private void initData() {
        Intent intent = getIntent();
        // A missing extra means false, so the normal fill order applies.
        if (intent != null)
            isCleanRoomInfo = intent.getBooleanExtra("cleanUserInfo", false);
    }

    private void initView() {
        llWelcome = findViewById(R.id.ll_welcome);
        tvWelcomeTip = findViewById(R.id.tv_welcome_tip);
        edtRoomCode = findViewById(R.id.edt_login_room_code);
        edtNickName = findViewById(R.id.edt_login_nick_name);
        edtRoomPwd = findViewById(R.id.edt_login_room_pwd);
        btnLogin = findViewById(R.id.btn_login_enter);
        tvUserAgreement = findViewById(R.id.tv_user_agreement);
        ivUserSelectedView = findViewById(R.id.iv_user_agreement);
        // The agreement is accepted by default; clearing it makes checkValid refuse the login.
        ivUserSelectedView.setSelected(true);
        tvUserAgreementTip = findViewById(R.id.tv_user_agreement_tip);
        tvVersion = findViewById(R.id.tv_version);
        //下划线
        tvUserAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //抗锯齿
        tvUserAgreement.getPaint().setAntiAlias(true);
    }

    private void bindView() {
        String versionName = DeviceUtil.getVersionName(this);
        if (!TextUtils.isEmpty(versionName)) {
            // The version line is left as laid out when no version name is available.
            tvVersion.setText(String.format(getString(R.string.version_live_pull_yxtsdk), versionName));
        }
    }

    @Override
    public void onStart() {
        // The start notice goes before super.onStart and the end marker after the view refresh, so
        // the refresh is inside the measured span.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        // This runs on every start, so returning from a later screen refills the form from
        // LiveInfoManager. Fields keep their previous values when it has no room or user.
        updateLiveInfoView();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * 刷新页面信息。
     */
    private void updateLiveInfoView() {
        initLiveInfo();
        initWelcomeTip();
        initLoginInfo();
    }

    private void initLiveInfo() {
        //读取房间和用户信息
        LiveRoom liveRoom = LiveInfoManager.getInstance().getLiveRoom();
        LiveUser liveUser = LiveInfoManager.getInstance().getLiveUser();
        if (liveRoom != null) {
            roomCode = liveRoom.getRoomId();
            sessionName = liveRoom.getSessionName();
        }
        if (liveUser != null)
            nickName = liveUser.getUserName();
        // Without a stored user the nick name stays editable, so a clean login can enter one
        // before checkValid runs.
        if (liveUser != null)
            canEditUserName = liveUser.isFromRegister();
        else
            canEditUserName = true;
    }

    /**
     * 展示欢迎提示，如果没有昵称，直接隐藏掉
     */
    private void initWelcomeTip() {
        // The welcome block is shown only for a non-empty nick name.
        if (TextUtils.isEmpty(nickName)) {
            llWelcome.setVisibility(View.GONE);
        } else {
            String welcomeTipPrefix = getString(R.string.welcome_tip_prefix_live_pull_yxtsdk);
            String welcomeTipSuffix = getString(R.string.welcome_tip_suffix_live_pull_yxtsdk);
            SimplifySpanBuild build = new SimplifySpanBuild(this, tvWelcomeTip);
            build.appendSpecialUnit(new SpecialTextUnit(welcomeTipPrefix)
                    .setTextSize(14)
                    .setGravity(SpecialGravityEnum.CENTER)
                    .setSpecialTextColor(ContextCompat.getColor(this, R.color.color_text_body_disable_live)));
            // Spaces keep the highlighted name apart from the prefix and suffix.
            build.appendSpecialUnit(new SpecialTextUnit(" " + nickName + " ")
                    .setTextSize(14)
                    .setGravity(SpecialGravityEnum.CENTER)
                    .setSpecialTextColor(ContextCompat.getColor(this, R.color.color_text_aux_orange_9_live)));
            build.appendSpecialUnit(new SpecialTextUnit(welcomeTipSuffix)
                    .setTextSize(14)
                    .setGravity(SpecialGravityEnum.CENTER)
                    .setSpecialTextColor(ContextCompat.getColor(this, R.color.color_text_body_disable_live)));
            llWelcome.setVisibility(View.VISIBLE);
            tvWelcomeTip.setText(build.build());
        }
    }


    /**
     * 根据LiveRoom 和 LiveUser 数据展示
     */
    private void initLoginInfo() {
        // 只有注册来源的用户可以修改昵称
        if (canEditUserName) {
            edtNickName.setEnabled(true);
        } else {
            edtNickName.setEnabled(false);
        }

        // Fill priority is session name, then room code, then the clean-login flag, then the
        // cached room code. Only the first match runs, so a stored session always wins over
        // "cleanUserInfo".
        if (!TextUtils.isEmpty(sessionName)) {
            initLoginWithSession();
        } else if (!TextUtils.isEmpty(roomCode)) {
            initLoginWithRoom();
        } else if (isCleanRoomInfo) {
            initEmptyLogin(nickName);
        } else {
            //缓存回填
            initDefaultLogin();
        }
    }


    private void initLoginWithSession() {
        edtRoomCode.setText(sessionName);
        // The cursor is placed after the filled text so typing appends.
        edtRoomCode.setSelection(edtRoomCode.getText().length());
        edtNickName.setText(nickName);
        edtNickName.setSelection(edtNickName.getText().length());
    }

    private void initLoginWithRoom() {
        edtRoomCode.setText(roomCode);
        edtRoomCode.setSelection(edtRoomCode.getText().length());
        edtNickName.setText(nickName);
        edtNickName.setSelection(edtNickName.getText().length());
    }


    /**
     * The parameter shadows the field. The fields are cleared here so a later successful login
     * sees an empty session name and caches what was typed.
     */
    private void initEmptyLogin(String nickName) {
        edtRoomCode.setText("");
        edtNickName.setText(nickName);
        edtNickName.setSelection(edtNickName.getText().length());
        edtRoomPwd.setText("");
        //清空房间信息
        sessionName = "";
        roomCode = "";
    }

    private void initDefaultLogin() {
        // This key is written only by a successful room-code login.
        String preferenceRoomCode = LivePrefManager.getInstance().getPreference("spPullRoomCode");
        if (!TextUtils.isEmpty(preferenceRoomCode)) {
            edtRoomCode.setText(preferenceRoomCode);
            edtRoomCode.setSelection(edtRoomCode.getText().length());
        }
        if (!TextUtils.isEmpty(nickName)) {
            edtNickName.setText(nickName);
            edtNickName.setSelection(edtNickName.getText().length());
        }

    }


    private void bindListener() {
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                onLoginClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        tvUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                Intent intent = ActivityRouter.createUserAgreementIntent(LoginActivity.this);
                startActivity(intent);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The icon and the tip text share one toggle, so tapping either flips the same selected
        // state.
        View.OnClickListener userSelectedListener = v -> ivUserSelectedView.setSelected(!ivUserSelectedView.isSelected());
        ivUserSelectedView.setOnClickListener(userSelectedListener);
        tvUserAgreementTip.setOnClickListener(userSelectedListener);
    }


    /**
     * 登陆点击调用接口
     */
    private void onLoginClick() {
        // These locals shadow the fields. The typed text goes to the request and to
        // LiveInfoManager, never into the fields.
        String roomCode = edtRoomCode.getText().toString();
        String nickName = edtNickName.getText().toString();
        String roomPwd = edtRoomPwd.getText().toString();
        if (checkValid(roomCode, nickName)) {
            verifyRoomInfo(roomCode, roomPwd, nickName);
        }
    }


    /**
     * Checks run in a fixed order (room code, nick name, agreement), and only the first failure is
     * shown.
     */
    private boolean checkValid(String roomCode, String nickName) {
        if (TextUtils.isEmpty(roomCode)) {
            showConfirmDialog(getString(R.string.login_room_live_pull_yxtsdk));
            return false;
        } else if (TextUtils.isEmpty(nickName)) {
            showConfirmDialog(getString(R.string.login_name_live_pull_yxtsdk));
            return false;
        } else if (!ivUserSelectedView.isSelected()) {
            showConfirmDialog(getString(R.string.login_agreement_live_pull_yxtsdk));
            return false;
        }
        return true;
    }

    /**
     * 验证房间信息
     */
    private void verifyRoomInfo(String roomCode, String password, String nickName) {
        HttpAPI.getInstance().verifyPlayRoomInfo(roomCode, password, new AsyncCallback() {
            @Override
            public void onStart() {
                // The button stays disabled from request start until finish, so repeated taps
                // cannot send parallel verifications.
                btnLogin.setEnabled(false);
                showLoading();
            }

            @Override
            public void onFinish() {
                btnLogin.setEnabled(true);
                hideLoading();
            }

            @Override
            public void onFailure(int statusCode, String content) {
                // The body is parsed before the status is checked and may give no error object.
                // The handlers fall back to the generic error dialog in that case.
                ApiErrorMessage errorMessage = GSONUtil.getResponse(content, ApiErrorMessage.class);
                if (statusCode == 400) {
                    handle400(errorMessage, password);
                } else if (statusCode == 404) {
                    handle404(errorMessage);
                } else {
                    showErrorDialog();
                }
            }

            @Override
            public void onSuccess(String content) {
                // Room code and nick name are cached only for room-code logins. When a session
                // name drove the form, the cache is left as it was so the next default fill still
                // shows the last room code. The session name is the field set in onStart, not the
                // typed text.
                if (TextUtils.isEmpty(sessionName)) {
                    LivePrefManager.getInstance().setPreference("spPullRoomCode", roomCode);
                    LivePrefManager.getInstance().setPreference("spPullNickName", nickName);
                }
                updateLiveInfo(roomCode, password, nickName);
                intentActivityByUri();
            }
        });
    }

    /**
     * 将roomCode ,password, userName 写入到LiveInfoManager中
     */
    private void updateLiveInfo(String roomCode, String password, String userName) {
        // An existing room is reused, so only the room id and play password are overwritten and
        // its other data survives.
        LiveRoom liveRoom = LiveInfoManager.getInstance().getLiveRoom();
        if (liveRoom == null) {
            liveRoom = new LiveRoom();
        }
        liveRoom.setRoomId(roomCode);
        liveRoom.setPlayPwd(password);
        LiveInfoManager.getInstance().setLiveRoom(liveRoom);
        // The existing user is likewise reused, and only the user name is replaced.
        LiveUser liveUser = LiveInfoManager.getInstance().getLiveUser();
        if (liveUser == null) {
            liveUser = new LiveUser();
        }
        liveUser.setUserName(userName);
        LiveInfoManager.getInstance().setLiveUser(liveUser);
    }

    /**
     * 400 异常提示
     */
    private void handle400(ApiErrorMessage errorMessage, String password) {
        if (errorMessage == null || errorMessage.getError() == null) {
            showErrorDialog();
            return;
        }
        String errorKey = errorMessage.getError().getKey();
        if ("global.invalid.pwd".equals(errorKey)) {
            //密码错误：未输入密码与已输入密码分别提示
            if (TextUtils.isEmpty(password)) {
                showConfirmDialog(getString(R.string.login_pwd_live_pull_yxtsdk));
            } else {
                showConfirmDialog(getString(R.string.login_pwd_invalid_live_pull_yxtsdk));
            }
        } else if ("apis.zhibo.orgadmin.validation.service.expired".equals(errorKey)) {
            //直播间服务已经到达有效期
            showConfirmDialog(getString(R.string.room_service_invalid_live_pull_yxtsdk));
        } else if ("apis.auth.client.status.invalid".equals(errorKey)) {
            //租户状态被限制
            showConfirmDialog(getString(R.string.room_status_invalid_live_pull_yxtsdk));
        } else {
            showErrorDialog();
        }
    }

    /**
     * 404异常提示
     */
    private void handle404(ApiErrorMessage errorMessage) {
        if (errorMessage == null || errorMessage.getError() == null) {
            showErrorDialog();
            return;
        }
        String errorKey = errorMessage.getError().getKey();
        if ("apis.zhibo.room.validation.notExisted".equals(errorKey)) {
            //房间不存在
            showConfirmDialog(getString(R.string.login_room_invalid_live_pull_yxtsdk));
        } else {
            showErrorDialog();
        }
    }

    private void showErrorDialog() {
        showConfirmDialog(getString(R.string.room_login_error_live_pull_yxtsdk));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventDelegate.unregister(this);
    }


    private void intentActivityByUri() {
        Intent intent = ActivityRouter.createWaitingIntent(this);
        // The waiting screen is told it was opened from login.
        intent.putExtra("fromLogin", true);
        startActivity(intent);
    }


    /**
     * 注销用户，注销到注册页面。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventLogout event) {
        // The sticky logout is removed first so it is not delivered again to subscribers that
        // register later. This screen is then replaced by registration.
        EventDelegate.removeStickyEvent(event);
        startActivity(ActivityRouter.createRegister(this));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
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
    protected void onStop() {
        // The stop notice comes before super.onStop, matching the start notice in onStart.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
