/*
 * Drives the login screen: it collects account/password or phone/SMS-code input, passes it to
 * CustomLoginPresenter, and reacts through the ILoginView callbacks that the presenter invokes
 * with results, captcha images, domain prompts or expiry. A click on the login button starts the
 * flow through getSub. Later, an EventLoginGoOn or the "loginGoOn" string event on the event bus
 * resumes it, and doYxtLogin re-reads the same fields and calls nativeLogin. The two input modes
 * share one activity and are told apart only by view visibility, which the login calls read to
 * pick the mode. The phone Watcher keeps isRightPhone current, and every picture-captcha request
 * depends on that flag.
 */
package com.zenletix.module.login.custom;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elteVia.IMLibManager;
import com.zenletix.R;
import com.zenletix.bean.event.EventBottomBar;
import com.zenletix.common.eventbus.EventLoginGoOn;
import com.zenletix.common.utils.TimeUtils;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.common.widget.NullMenuEditText;
import com.zenletix.module.login.activity.BindPhoneActivity;
import com.zenletix.module.login.presenter.CustomLoginPresenter;
import com.zenletix.view.ILoginView;
import com.zenletix.module.main.activity.NewMainActivity;
import com.zenletix.activity.TestActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.bean.ConfigurationDB;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;
import com.zalterix.log.LogUtils;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstenerImpl;
import com.zalterix.log.alert.EventCancelHttp;
import com.zalterix.sdk.meeting.base.AppAccountZoomSdkBaseView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import skin.support.widget.SkinCompatButton;
import skin.support.widget.SkinCompatTextView;

public class CustomNativeLoginActivity extends BaseActivity implements ILoginView, View.OnFocusChangeListener {

    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.login_layout_relative)
    AutoRelativeLayout loginLayoutRelative;
    @BindView(R.id.anniu)
    AutoRelativeLayout anniu;
    @BindView(R.id.linear_use_account)
    AutoRelativeLayout linearUseAccount;
    @BindView(R.id.linear_use_code)
    AutoRelativeLayout linearUseCode;
    @BindView(R.id.et_login_phone)
    NullMenuEditText etLoginPhone;
    @BindView(R.id.et_login_phone_code)
    EditText etLoginPhoneCode;
    @BindView(R.id.bt_login_get_phone_code)
    SkinCompatButton btLoginGetPhoneCode;
    @BindView(R.id.iv_get_login_image_code)
    ImageView ivGetImageCode;
    @BindView(R.id.login_picture_code)
    NullMenuEditText loginPictureCode;
    @BindView(R.id.et_login_account)
    EditText etLoginAccount;
    @BindView(R.id.et_login_pwd)
    EditText etLoginPwd;
    @BindView(R.id.tv_login)
    SkinCompatButton tvLogin;
    @BindView(R.id.switch_login_kind)
    SkinCompatTextView switchLoginKind;
    @BindView(R.id.relative_platform_out_of_date)
    AutoLinearLayout relativePlatformOutOfDate;
    @BindView(R.id.all)
    AutoRelativeLayout linearLogin;
    @BindView(R.id.ceshianniu)
    Button ceshianniu;
    @BindView(R.id.tv_black_technology)
    TextView tvBlackTechnology;
    /**
     * True while the account/password panel is shown and false in phone-code mode. Only the switch
     * handler reads it to decide which way to toggle; the login calls derive the mode from
     * linearUseAccount's visibility instead.
     */
    private boolean currentKind;
    private CustomLoginPresenter loginPresenter;
    /**
     * Whether the trimmed phone field is exactly 11 digits starting with 1, kept current by
     * Watcher. It gates every picture-captcha request made here and is passed to the presenter for
     * SMS codes and login.
     */
    private boolean isRightPhone;
    /**
     * Holds the last eight tap times on tv_black_technology, oldest at index 0. Eight taps within
     * 1500 ms clear the stored platform configuration.
     */
    private long[] mHints = new long[8];
    private boolean isTestPhone = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and its end marker is the last statement, so the
        // traced span covers the whole creation.
        NBSTraceEngine.startTracing(this.getClass().getName());
        // Assigned before super.onCreate runs, so any use of it during the base class's creation
        // already sees false.
        needChangeStatusColor = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_custom_native_login);
        ConstantsData.IS_COME_FROM_LOGIN=true;
        HttpUtil.initData();
        // Runs after setContentView because it touches the bound views and creates the presenter
        // that every later callback relies on.
        initEvent();
        Log.w("进入集团版");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        //在最后一次登录成功时 启动会议SDK
        AppAccountZoomSdkBaseView.startMeetingCheckIfHas(this, LocalDataTool.getInstance().isLogined());
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_LOGIN);
        // The update check runs only once an org id is stored locally and the global flag asks for
        // it.
        if (!Utils.isEmpty(ZenletixDbUtils.getInstance().getLocalOrgId()) && ConstantsData.ISNEEDSHOWUPDATE) {
            UtilsMain.checkUpdate(getMbContext(), false, false);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void initEvent() {
        hideToolbar();
        setStatusBarBlackText();
        // The presenter receives this activity both as context and as ILoginView, so its results
        // come back through the overrides below.
        loginPresenter = new CustomLoginPresenter(this, this);
        // Only the phone field gets a Watcher, and the watcher compares editId, so attaching it to
        // another field would leave isRightPhone untouched.
        etLoginPhone.addTextChangedListener(new Watcher(etLoginPhone));
        //默认使用账号登录
        linearUseCode.setVisibility(View.GONE);
        linearUseAccount.setVisibility(View.VISIBLE);
        // Clearing the field after the watcher is attached fires afterTextChanged, which resets
        // isRightPhone to false.
        etLoginPhone.setText("");
        etLoginPhoneCode.setText("");
        currentKind = true;
        switchLoginKind.setText(getResources().getString(R.string.account_login_by_code));
        // The label view is hidden. The mode toggle itself is bound to switch_login_kind_linear in
        // onClick.
        switchLoginKind.setVisibility(View.GONE);
        // 判断本地数据如果存在即可获取
        etLoginAccount.setText(LocalDataTool.getInstance().getString("last_login_account_name"));
        loginPictureCode.setOnFocusChangeListener(this);
        // Signs out of the IM library and closes every other tracked activity, leaving this login
        // screen as the only one.
        IMLibManager.getInstance().signOut(0);
        AppManager.getAppManager().finishActivityNoSelf(CustomNativeLoginActivity.class);

        // 是否需要显示截屏警告
        if (getIntent().getBooleanExtra("showAlert", false)) {
            Alert.getInstance().init(this);
            Alert.getInstance().showOne(String.format(getString(R.string.account_msg_shot_warning), "" + getIntent().getIntExtra("screen", 0)), getString(R.string.account_msg_shot_warning_tip), getString(R.string.common_gotit));

        }

        // Prompts for uninstall when this package name contains "custom" and the package in the
        // literal has a launch intent. The uninstall screen is started with request code 11, which
        // onActivityResult checks so it can prompt again.
        if (!isTestPhone && getPackageName().contains("custom") && getPackageManager().getLaunchIntentForPackage("com.zenletix") != null) {
            Alert.getInstance().init(this);
            String message = String.format(getResources().getString(R.string.account_msg_find_old_version), getResources().getString(R.string.app_name));
            Alert.getInstance().showOne(message, "", "卸载", new AlertBackLinstenerImpl() {
                @Override
                public void oneBtn() {
                    Intent uninstall_intent = new Intent();
                    uninstall_intent.setAction(Intent.ACTION_DELETE);
                    uninstall_intent.setData(Uri.parse("package:" + "com.zenletix"));
                    startActivityForResult(uninstall_intent, 11);
                }
            });
        }

        // Runs last, so the expiry view replaces the default login layout prepared above.
        if (getIntent().getBooleanExtra("isExpire", false)) {
            platformExpire();
        }
    }

    @OnClick({R.id.ceshianniu, R.id.tv_login, R.id.switch_login_kind_linear, R.id.iv_get_login_image_code, R.id.bt_login_get_phone_code, R.id.tv_black_technology})
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // super.onClick runs first for every click, before the id-specific handling.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.bt_login_get_phone_code:
                String phone = etLoginPhone.getText().toString().trim();
                String pictureCode = loginPictureCode.getText().toString().trim();
                loginPresenter.getPhoneCode(phone, isRightPhone, pictureCode);
                break;
            case R.id.ceshianniu:
                gotoActivity(TestActivity.class);
                break;
            case R.id.iv_get_login_image_code:
                // Reuses the phone variable declared in the first case, since all switch cases
                // share one scope.
                phone = etLoginPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    if (isRightPhone) {
                        loginPresenter.getPicCode(phone);
                    } else {
                        Alert.getInstance().showToast(getString(R.string.account_msg_input_right_phone));
                    }
                } else {
                    Alert.getInstance().showToast(getString(R.string.account_msg_input_phone));
                }
                break;
            case R.id.switch_login_kind_linear:
                // Toggling flips both panels and the label. Text typed in the panel being hidden
                // is kept.
                if (!currentKind) {
                    linearUseCode.setVisibility(View.GONE);
                    linearUseAccount.setVisibility(View.VISIBLE);
                    currentKind = true;
                    switchLoginKind.setText(getResources().getString(R.string.account_login_by_code));
                } else {
                    linearUseCode.setVisibility(View.VISIBLE);
                    linearUseAccount.setVisibility(View.GONE);
                    currentKind = false;
                    switchLoginKind.setText(getResources().getString(R.string.account_login_user_account));
                }
                break;
            case R.id.tv_login://登录按钮
                // These exact account values act as local commands instead of logging in. One
                // reveals the test button; the others enable logging for this run, persist it
                // through isCanLogger, or turn it off. None of them calls the presenter.
                if (etLoginAccount.getText().toString().equals("出来测试")) {
                    ceshianniu.setVisibility(View.VISIBLE);
                } else if (etLoginAccount.getText().toString().equals("出来打印")) {
                    LogUtils.isNeedLog = true;
                } else if (etLoginAccount.getText().toString().equals("永久打印")) {
                    LocalDataTool.getInstance().putBoolean("isCanLogger", true);
                    LogUtils.isNeedLog = true;
                } else if (etLoginAccount.getText().toString().equals("取消打印")) {
                    LocalDataTool.getInstance().putBoolean("isCanLogger", false);
                    LogUtils.isNeedLog = false;
                } else {
                    // Resets the kicked flag before a new attempt. The progress dialog shown here
                    // is hidden in gotoBindPhone.
                    ConstantsData.isKicked=false;
                    ceshianniu.setVisibility(View.GONE);
                    Alert.getInstance().showDialog();
                    // The mode comes from linearUseAccount's visibility, not currentKind; the
                    // switch handler keeps the two in step.
                    loginPresenter.getSub(linearUseAccount.getVisibility() == View.VISIBLE, etLoginAccount.getText().toString(),
                            etLoginPwd.getText().toString(), etLoginPhone.getText().toString(),
                            etLoginPhoneCode.getText().toString(), isRightPhone, loginPictureCode.getText().toString().trim());
                    Utils.hideSystemKeyBoard(getMbContext(), tvLogin);
                }
                break;
            case R.id.tv_black_technology://连续快速点击8次清除本地平台配置
                // Shifts the times left by one and appends the newest. Eight taps 200 ms apart
                // span 1400 ms, which is at most 1500, so the reset fires. Taps 250 ms apart span
                // 1750 ms, so nothing happens.
                System.arraycopy(mHints, 1, mHints, 0, mHints.length - 1);
                mHints[mHints.length - 1] = SystemClock.uptimeMillis();
                if (SystemClock.uptimeMillis() - mHints[0] <= 1500) {
                    // Only the first stored ConfigurationDB row is changed, with domain, org code
                    // and org id blanked. The vibration runs even when no row exists.
                    ConfigurationDB tenantConfig = null;
                    List<ConfigurationDB> configurationDBList = ZenletixDbUtils.getInstance().query(ConfigurationDB.class);
                    if (configurationDBList != null && configurationDBList.size() > 0) {
                        tenantConfig = configurationDBList.get(0);
                    }
                    if (tenantConfig!=null){
                        tenantConfig.setDomain("");
                        tenantConfig.setOrgCode("");
                        tenantConfig.setOrgId("");
                        ZenletixDbUtils.getInstance().update(tenantConfig);
                    }
                    Utils.VibratorShot();
                }

                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void getPhoneCodeSuccess(JSONObject result) {
        //测试环境直接显示验证码 正式环境不显示
        new TimeUtils(60500, 1000, btLoginGetPhoneCode, getString(R.string.account_get_dynamic)).start();
        // Only in test environments is the code read from the first element of "datas" and filled
        // into the SMS-code field.
        if (ZenletixDbUtils.getInstance().isTest()) {
            JSONObject json = result.optJSONArray("datas").optJSONObject(0);
            etLoginPhoneCode.setText(json.optString("captcha"));
        }
    }

    @Override
    public void getPhoneCodeFailure(String error) {
        // After a failed SMS request, a new picture captcha is fetched and its input cleared, so
        // the next request uses a fresh image code.
        String phone = etLoginPhone.getText().toString().trim();
        loginPresenter.getPicCode(phone);
        loginPictureCode.setText("");
    }

    @Override
    public void showDomainInput() {//多域名的时候需要输入
        // Password and SMS code are cleared before the whole login area is hidden.
        etLoginPwd.setText("");
        etLoginPhoneCode.setText("");
        linearLogin.setVisibility(View.GONE);
        anniu.setVisibility(View.GONE);
        tvLogin.setVisibility(View.GONE);
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_LOGIN_DOMAIN);
    }

    @Override
    public void loginFailure(String error, String message, String domain, String userName) {//登录失败
        // Error codes are matched exactly. Any code not listed falls through with no UI change
        // here.
        if (error.equals("apis.user.not.single")){//多用户
            etLoginPwd.setText("");
            etLoginPhoneCode.setText("");
            linearLogin.setVisibility(View.GONE);
            anniu.setVisibility(View.GONE);
            tvLogin.setVisibility(View.GONE);
        } else if (error.equals("apis.user.phonelogin.passwordInvalid") && linearUseCode.getVisibility() == View.VISIBLE) {
            Alert.getInstance().showToast(getString(R.string.account_msg_input_right_code));
            String phone = etLoginPhone.getText().toString().trim();
            if (!TextUtils.isEmpty(phone)) {
                if (isRightPhone) {
                    loginPresenter.getPicCode(phone);
                } else {
                    Alert.getInstance().showToast(getString(R.string.account_msg_input_right_phone));
                }
            } else {
                Alert.getInstance().showToast(getString(R.string.account_msg_input_phone));
            }
            etLoginPhoneCode.setText("");
            loginPictureCode.setText("");
        } else if (error.equals("apis.user.validation.admin.passwordiseasy")) {//密码具有安全隐患，需要修改密码
            // Type 2, domain and userName go to BindPhoneActivity, and this screen stays open
            // underneath it.
            Intent intent = new Intent(this, BindPhoneActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("domain", domain);
            intent.putExtra("userName", userName);
            startActivity(intent);

        } else if (error.equals("apis.user.validation.device.binding")) {//账号已经绑定其他手机
            Alert.getInstance().showToast(getResources().getString(R.string.login_accountalreadybindotherdevice));
        } else if (error.equals("apis.org.isExpire")) {//平台过期
            platformExpire();
        }
    }

    @Override
    public void platformExpire() {//平台到期
        setTitle(getResources().getString(R.string.account_platform_expire));
        // Views are swapped only while the login area is visible. Once showDomainInput has hidden
        // that area, the expiry panel stays as it was, though the title and log body still change.
        if (linearLogin.getVisibility() == View.VISIBLE) {
            linearLogin.setVisibility(View.GONE);
            anniu.setVisibility(View.GONE);
            tvLogin.setVisibility(View.GONE);
            relativePlatformOutOfDate.setVisibility(View.VISIBLE);
        }
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_LOGIN_OVERDUE);
    }

    @Override
    public void gotoBindPhone(int type) {//去绑定手机页面
        // The dialog from the login click is hidden after navigation starts.
        Intent intent = new Intent(this, BindPhoneActivity.class);
        intent.putExtra("type", type);
        gotoActivity(intent, null);
        Alert.getInstance().hideDialog();
    }

    @Override
    public void gotoMain() {//去主页
        // finish() removes the login screen, so going back does not return to it.
        gotoActivity(NewMainActivity.class);
        finish();
    }

    @Override
    public void getPicCodeSuccess(String base64Str) {
        // Decodes the base64 captcha into a bitmap and shows it.
        Bitmap bitmap = UtilsMain.base64ToBitmap(base64Str);
        ivGetImageCode.setImageBitmap(bitmap);
    }

    @Override
    public void doYxtLogin(String domain, String orgId, String groupToken) {
        // Reads the fields again, so nativeLogin gets the current input, together with the token,
        // org id and domain from the event.
        loginPresenter.nativeLogin(linearUseAccount.getVisibility() == View.VISIBLE, etLoginAccount.getText().toString(), etLoginPwd.getText().toString(), etLoginPhone.getText().toString(), etLoginPhoneCode.getText().toString(), groupToken, isRightPhone, loginPictureCode.getText().toString().trim(), orgId, domain);
    }


    private class Watcher implements TextWatcher {
        private EditText editId;

        Watcher(EditText editId) {
            this.editId = editId;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (editId == etLoginPhone) {
                String phone = etLoginPhone.getText().toString().trim();
                // Eleven digits starting with 1 after trimming: "10000000000" matches, while
                // "1234" and "20000000000" do not.
                Pattern pattern = Pattern.compile("^[1][0-9]{10}$");
                Matcher m = pattern.matcher(phone);
                isRightPhone = m.matches();
            }
        }
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Acts only when the picture-code field gains focus. For a valid phone it requests a new
        // captcha and clears the SMS code; otherwise it shows a toast.
        if (b) {
            String phone = etLoginPhone.getText().toString().trim();
            if (!TextUtils.isEmpty(phone)) {
                if (isRightPhone) {
                    loginPresenter.getPicCode(phone);
                    etLoginPhoneCode.setText("");
                } else {
                    Alert.getInstance().showToast(getString(R.string.account_msg_input_right_phone));
                }
            } else {
                Alert.getInstance().showToast(getString(R.string.account_msg_input_phone));
            }
        }
    }


    @Override
    public void onEventBase(Object event) {
        super.onEventBase(event);
        // EventBottomBar leads to the main screen unless BindPhoneActivity has been started, so a
        // pending phone binding is not skipped.
        if (event instanceof EventBottomBar) {
            if (!AppManager.getAppManager().isStartActivity(BindPhoneActivity.class)) {
                gotoMain();
            }

        } else if (event instanceof EventCancelHttp) {
            // Cancels the HTTP request identified by the event's tag.
            HttpUtil.cancel(((EventCancelHttp) event).getTag());
        } else if (event instanceof String) {
            // This plain string event shows the progress dialog again and lets the presenter
            // continue a paused login.
            if ("loginGoOn".equals((String) event)) {
                Alert.getInstance().showDialog();
                loginPresenter.goon();
            }
        } else if (event instanceof EventLoginGoOn) {
            EventLoginGoOn eventLoginGoOn = (EventLoginGoOn) event;
            doYxtLogin(eventLoginGoOn.getDomain(), eventLoginGoOn.getOrgId(), eventLoginGoOn.getGroupToken());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the uninstall screen returns, the checks from initEvent run again. While the other
        // package still has a launch intent, the prompt reappears, each time reusing request code
        // 11.
        if (requestCode == 11 && !isTestPhone && getPackageName().contains("custom") && getPackageManager().getLaunchIntentForPackage("com.zenletix") != null) {
            Alert.getInstance().init(this);
            String message = String.format(getResources().getString(R.string.account_msg_find_old_version), getResources().getString(R.string.app_name));
            Alert.getInstance().showOne(message, "", "卸载", new AlertBackLinstenerImpl() {
                @Override
                public void oneBtn() {
                    Intent uninstall_intent = new Intent();
                    uninstall_intent.setAction(Intent.ACTION_DELETE);
                    uninstall_intent.setData(Uri.parse("package:" + "com.zenletix"));
                    startActivityForResult(uninstall_intent, 11);
                }
            });
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only records the key for instrumentation; the base class handles the key itself.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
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
        // The start is reported to the state monitor before super.onStart runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // The stop is reported before super.onStop, mirroring onStart.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
