package com.zenletix.module.login.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenletix.R;
import com.zenletix.bean.event.EventBottomBar;
import com.zenletix.common.utils.TimeUtils;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.common.widget.NullMenuEditText;
import com.zenletix.module.login.custom.CustomNativeLoginActivity;
import com.zenletix.module.login.event.BindStateEvent;
import com.zenletix.presenter.BindPhonePresenter;
import com.zenletix.view.IBindPhoneView;
import com.zenletix.module.main.activity.NewMainActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.bean.event.EventSkinChange;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.EventCancelHttp;
import com.zalterix.sdk.webview.model.ProtocolModel;
import com.zalterix.webview.MyWebView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import skin.support.widget.SkinCompatButton;

public class BindPhoneActivity extends BaseActivity implements TextWatcher, IBindPhoneView, View.OnFocusChangeListener {

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.et_bind_phone)
    NullMenuEditText etBindPhone;
    @BindView(R.id.et_bind_phone_code)
    EditText etBindPhoneCode;
    @BindView(R.id.bt_get_bind_phone_code)
    SkinCompatButton btGetBindPhoneCode;
    @BindView(R.id.tv_bind)
    SkinCompatButton tvBind;

    @BindView(R.id.tv_jump_bind)
    SkinCompatButton tvJumpBind;

    @BindView(R.id.tv_jump_modify)
    SkinCompatButton tvJumpModify;

    @BindView(R.id.bind_phone_layout)
    AutoLinearLayout bindPhoneLayout;

    @BindView(R.id.tv_forced_modify_pwd_layout)
    AutoLinearLayout tvForcedModifyPwdLayout;

    @BindView(R.id.old_passwd)
    AutoLinearLayout tvOldPasswd;

    @BindView(R.id.tv_forced_modify_pwd)
    SkinCompatButton tvForcedModifyPwd;
    @BindView(R.id.et_forced_old_pwd)
    EditText etForcedOldPwd;
    @BindView(R.id.et_forced_new_pwd)
    EditText etForcedNewPwd;
    @BindView(R.id.et_forced_new_pwd_again)
    EditText etForcedNewPwdAgain;

    @BindView(R.id.tv_modify_pwd_tip)
    TextView tvModifyPwdTip;
    @BindView(R.id.bing_info)
    TextView bingInfo;

    @BindView(R.id.tv_bind_yxt_support)
    TextView tvBindYxtSupport;


    private int type = 0;

    private BindPhonePresenter mPresenter;
    private boolean isRightPhone;
    private boolean isFromDetail = false;
    private boolean isUnboundMobile = false;

    @BindView(R.id.bind_picture_code)
    NullMenuEditText bindPictureCode;
    @BindView(R.id.iv_get_bing_image_code)
    ImageView ivGetBingImageCode;

    private String domainName;
    private String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_bind_phone);
        initEvent();
        // Once this screen is created, any open ConfidentialityActivity is closed.
        AppManager.getAppManager().finishActivity(ConfidentialityActivity.class);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void initEvent() {
        String localOrgCode = ZenletixDbUtils.getInstance().getLocalOrgCode();
        // The support text is hidden when the local org code is in the hide list. The loop stops
        // at the first match.
        for (String orgCode : ConstantsData.hideYxtSupport) {
            if (localOrgCode.equals(orgCode)) {
                tvBindYxtSupport.setVisibility(View.GONE);
                break;
            }
        }

        etBindPhone.addTextChangedListener(this);
        mPresenter = new BindPhonePresenter(this, this);
        bindPictureCode.setOnFocusChangeListener(this);
        Intent intent = getIntent();

        // type picks the screen: 0 binds a phone, 6 binds an email, 1–5 are password changes. Any
        // other value sets up none of the layouts below.
        type = intent.getIntExtra("type", 0);
        isUnboundMobile = intent.getBooleanExtra("isUnboundMobile", false);
        isFromDetail = intent.getBooleanExtra("isFromDetail", false);
        if (type == 0) {//绑定手机号

            if (!isFromDetail) {
                // "1" means binding is mandatory, so the skip button is hidden. Otherwise the
                // presenter decides through isShowJumpBtn.
                if (!"1".equals(LocalDataTool.getInstance().getIsMustBindPhone())) {
                    mPresenter.isShowJumpBtn();
                } else {
                    isShowJumpBtn(false);
                }
            } else {
                tvJumpBind.setVisibility(View.GONE);
            }

            setToolbarTitle(getString(R.string.account_bind_phone));
            etBindPhone.setInputType(InputType.TYPE_CLASS_PHONE);
            bindPhoneLayout.setVisibility(View.VISIBLE);
            tvForcedModifyPwdLayout.setVisibility(View.GONE);
            if (isFromDetail) {
                LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MINE_DETAIL_BIND_MOBILE);
            } else {
                LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_LOGIN_BIND);
            }
        } else if (type == 1) {

            setToolbarTitle(getString(R.string.common_modifypwd));
            bindPhoneLayout.setVisibility(View.GONE);
            tvForcedModifyPwdLayout.setVisibility(View.VISIBLE);
            tvModifyPwdTip.setText(getString(R.string.account_forced_pwd_tip));
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_LOGIN_FORCE_MODIFY);
        } else if (type == 2) {
            // Only types 2, 3 and 4 set domainName and userName. For the other types they stay
            // null when passed to the presenter.
            domainName = intent.getStringExtra("domain");
            userName = intent.getStringExtra("userName");
            setToolbarTitle(getString(R.string.common_modifypwd));
            showBackImg();
            // Types 2–4 hide the old-password row. Type 3 also offers the jump to phone binding,
            // and type 4 has no back button.
            tvOldPasswd.setVisibility(View.GONE);
            bindPhoneLayout.setVisibility(View.GONE);
            tvModifyPwdTip.setText(getString(R.string.account_modify_pwd_tip));
            tvForcedModifyPwdLayout.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            domainName = ZenletixDbUtils.getInstance().getDomainName();
            userName = ZenletixDbUtils.getInstance().getUserName();
            setToolbarTitle(getString(R.string.common_modifypwd));
            showBackImg();
            tvOldPasswd.setVisibility(View.GONE);
            tvJumpModify.setVisibility(View.VISIBLE);
            bindPhoneLayout.setVisibility(View.GONE);
            tvModifyPwdTip.setText(getString(R.string.account_modify_pwd_tip));
            tvForcedModifyPwdLayout.setVisibility(View.VISIBLE);
        } else if (type == 4) {
            domainName = ZenletixDbUtils.getInstance().getDomainName();
            userName = ZenletixDbUtils.getInstance().getUserName();

            setToolbarTitle(getString(R.string.common_modifypwd));
            hideBackImg();
            tvOldPasswd.setVisibility(View.GONE);
            bindPhoneLayout.setVisibility(View.GONE);
            tvModifyPwdTip.setText(getString(R.string.account_modify_pwd_tip));
            tvForcedModifyPwdLayout.setVisibility(View.VISIBLE);
        } else if (type == 5) {//我的详情 修改密码
            setToolbarTitle(getString(R.string.common_modifypwd));
            tvOldPasswd.setVisibility(View.VISIBLE);
            bindPhoneLayout.setVisibility(View.GONE);
            tvForcedModifyPwdLayout.setVisibility(View.VISIBLE);
            tvModifyPwdTip.setVisibility(View.GONE);
            tvBindYxtSupport.setVisibility(View.GONE);
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MINE_DETAIL_MODIFY_PWD);
        } else if (type == 6) {//绑定邮箱号
            tvJumpBind.setVisibility(View.GONE);
            setToolbarTitle(getResources().getString(R.string.mine_info_bindmail));

            Resources resources = getResources();
            Drawable drawableemail = resources.getDrawable(R.drawable.icon_email);
            Drawable drawablecode = resources.getDrawable(R.drawable.icon_verification_code);

            // Bounds must be set for setCompoundDrawables to draw these icons, here at their
            // natural size.
            drawableemail.setBounds(0, 0, drawableemail.getMinimumWidth(), drawableemail.getMinimumHeight());
            drawablecode.setBounds(0, 0, drawablecode.getMinimumWidth(), drawablecode.getMinimumHeight());
            etBindPhone.setCompoundDrawables(drawableemail, null, null, null);
            etBindPhoneCode.setCompoundDrawables(drawablecode, null, null, null);
            bingInfo.setText(getResources().getString(R.string.account_bind_mail_tip));
            bindPictureCode.setHint(getResources().getString(R.string.account_input_piccode_mail));
            etBindPhone.setHint(getResources().getString(R.string.account_msg_input_email));
            etBindPhoneCode.setHint(getResources().getString(R.string.account_input_dynamic_mail));
            // Type 6 reuses the phone field for the email address, with email hints and an email
            // input type.
            etBindPhone.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            bindPhoneLayout.setVisibility(View.VISIBLE);
            tvForcedModifyPwdLayout.setVisibility(View.GONE);
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MINE_DETAIL_BIND_MAIL);
        }
    }

    @Override
    public void backImgClick(String className) {
        // Tells the listener the binding was abandoned before the screen goes back.
        if (isUnboundMobile) {
            EventBus.getDefault().post(new BindStateEvent(false));
        }
        super.backImgClick(className);
    }

    @Override
    @OnClick({R.id.bt_get_bind_phone_code, R.id.tv_forced_modify_pwd, R.id.tv_jump_bind, R.id.tv_bind, R.id.iv_get_bing_image_code, R.id.tv_jump_modify, 2131298169})
    public void onClick(View v) {
        // No branch returns early, so every enter is matched by the exit at the end.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        // All three fields are read for every click. In type 6 etBindPhone holds the email
        // address.
        String phoneNumber = etBindPhone.getText().toString().trim();
        String phoneCode = etBindPhoneCode.getText().toString().trim();
        String pictureCode = bindPictureCode.getText().toString().trim();
        // The code and bind buttons act only for types 0 and 6. Clicks on them in the password
        // screens do nothing.
        switch (v.getId()) {
            case R.id.bt_get_bind_phone_code:
                if (type == 0) {
                    mPresenter.getPhoneCode(phoneNumber, isRightPhone, pictureCode);
                } else if (type == 6) {
                    mPresenter.getEmailCode(phoneNumber, isRightPhone, pictureCode);
                }
                break;
            case R.id.iv_get_bing_image_code:
                //调用接口  返回base64 转Bitmap 成功
                String phoneNum = etBindPhone.getText().toString().trim();
                if (type == 0) {
                    if (!Utils.isEmpty(phoneNum)) {
                        if (isRightPhone) {
                            mPresenter.getPicCode(phoneNum);
                        } else {
                            Alert.getInstance().showToast(getString(R.string.account_msg_input_right_phone));
                        }
                    } else {
                        Alert.getInstance().showToast(getString(R.string.account_msg_input_phone));
                    }
                } else if (type == 6) {
                    if (!Utils.isEmpty(phoneNum)) {
                        if (isRightPhone) {
                            mPresenter.getEmailPicCode(phoneNum);
                        } else {
                            Alert.getInstance().showToast(getString(R.string.account_msg_input_email_correct));
                        }
                    } else {
                        Alert.getInstance().showToast(getString(R.string.account_msg_input_email_address));
                    }
                }
                break;
            case R.id.tv_bind:
                if (type == 0) {
                    if (isFromDetail) {
                        LogSubmit.getInstance().setLogBody(LogEnum.MINE_DETAIL_BIND_MOBILE);
                    }
                    mPresenter.bindPhone(phoneNumber, phoneCode, pictureCode);
                } else if (type == 6) {
                    if (isFromDetail) {
                        LogSubmit.getInstance().setLogBody(LogEnum.MINE_DETAIL_BIND_MAIL);
                    }
                    mPresenter.bindEmail(phoneNumber, phoneCode, pictureCode);
                }
                break;
            case R.id.tv_forced_modify_pwd:
                if (isFromDetail) {
                    LogSubmit.getInstance().setLogBody(LogEnum.MINE_DETAIL_MODIFY_PWD);
                }
                modifyPwd();

                break;
            case R.id.tv_jump_bind:
                Alert.getInstance().showDialog();
                UtilsMain.getBottomBar();
                LogSubmit.getInstance().setLogBody(LogEnum.BIND_PHONE_SKIP);
                break;
            case R.id.tv_jump_modify:
                // Switches the screen into phone-binding mode. Later code checks, bind and text
                // validation follow type 0 from here on. isRightPhone keeps its old value until
                // the phone field is edited.
                type = 0;
                if (!"1".equals(LocalDataTool.getInstance().getIsMustBindPhone())) {
                    mPresenter.isShowJumpBtn();
                } else {
                    isShowJumpBtn(false);
                }
                // Binding is shown only when the user needs a mobile and it is not yet validated.
                // Otherwise this goes straight to the bottom bar like the skip button.
                if (ZenletixDbUtils.getInstance().getUser().getNeedBindMobile() == 1 && ZenletixDbUtils.getInstance().getUser().getIsMobileValidated() == 0) {
                    hideBackImg();
                    setToolbarTitle(getString(R.string.account_bind_phone));
                    bindPhoneLayout.setVisibility(View.VISIBLE);
                    tvForcedModifyPwdLayout.setVisibility(View.GONE);
                } else {
                    Alert.getInstance().showDialog();
                    UtilsMain.getBottomBar();
                }
                LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_LOGIN_BIND);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void modifyPwd() {
        // From the detail page, the old password is verified. Otherwise type is passed so the
        // presenter can tell the password flows apart.
        if (isFromDetail) {
            mPresenter.modifyNewPwdWithOldPwd(etForcedOldPwd.getText().toString().trim(), etForcedNewPwd.getText().toString().trim(), etForcedNewPwdAgain.getText().toString().trim(), domainName, userName);
        } else {
            mPresenter.modifyNewPwd(type, etForcedOldPwd.getText().toString().trim(), etForcedNewPwd.getText().toString().trim(), etForcedNewPwdAgain.getText().toString().trim(), domainName, userName);
        }
    }

    @Override
    public void getCodeSuccess(JSONObject object, boolean isCode) {
        // 60500 ms at 1000 ms ticks gives about 60 one-second steps on the button. Email binding
        // (type 6) uses the "again" label.
        TimeUtils timerUtils = new TimeUtils(60500, 1000, btGetBindPhoneCode, type == 6 ? getString(R.string.account_get_dynamic_again) : getString(R.string.account_get_dynamic));
        timerUtils.start();
        // When isCode is set, the code field is filled from "captcha". optString gives "" if that
        // key is absent.
        if (isCode) {
            etBindPhoneCode.setText(object.optString("captcha"));
        }
    }

    @Override
    public void getPhoneCodeFailure() {

        // A failed code request asks for a fresh picture code for the same number or address. In
        // the phone branch the typed picture code is also cleared.
        String phoneNumber = etBindPhone.getText().toString().trim();
        if (type == 0) {
            if (!Utils.isEmpty(phoneNumber)) {
                if (isRightPhone) {
                    mPresenter.getPicCode(phoneNumber);
                    bindPictureCode.setText("");
                } else {
                    Alert.getInstance().showToast(getString(R.string.account_msg_input_right_phone));
                }
            } else {
                Alert.getInstance().showToast(getString(R.string.account_msg_input_phone));
            }
        } else if (type == 6) {
            if (!Utils.isEmpty(phoneNumber)) {
                if (isRightPhone) {
                    mPresenter.getEmailPicCode(phoneNumber);
                    bindPictureCode.setText("");
                } else {
                    Alert.getInstance().showToast(getString(R.string.account_msg_input_email_correct));
                }
            } else {
                Alert.getInstance().showToast(getString(R.string.account_msg_input_email_address));
            }
        }
    }

    @Override
    public void bindSuccess(String operatoer, ProtocolModel model, MyWebView webView) {
        if (type == 0) {
            // The local record is marked as validated with the new mobile before any notification
            // or navigation.
            ZenletixDbUtils.getInstance().updateMobile(1, operatoer);
            // For the unbound-mobile flow, only the success event is posted. The web callback and
            // navigation below are skipped.
            if (isUnboundMobile) {
                EventBus.getDefault().post(new BindStateEvent(true));
                finish();
                return;
            }
            String user = ZenletixDbUtils.getInstance().getUser().toString();
            // The web page is answered only when both a protocol model and a web view came with
            // the result. The current user goes back as the parameter.
            if (model != null && webView != null) {
                model.setParam(user);
                webView.callBackJs(true, model);
            }

            if (!isFromDetail) {
                // Outside the detail page, the app moves on to the main screen. From the detail
                // page, listeners get "Refresh" and this screen closes.
                UtilsMain.getBottomBar();
            } else {
                Alert.getInstance().hideDialog();
                EventBus.getDefault().post("Refresh");
                Alert.getInstance().showToast(getMbContext().getString(R.string.mine_manage_modify));
                finish();
            }
        } else if (type == 6) {
            ZenletixDbUtils.getInstance().updateEmail(1, operatoer);
            if (!isFromDetail) {
                UtilsMain.getBottomBar();
            } else {
                Alert.getInstance().hideDialog();
                EventBus.getDefault().post("Refresh");
                Alert.getInstance().showToast(getMbContext().getString(R.string.mine_manage_modify));
                finish();
            }
        }
    }


    @Override
    public void bindFailure() {
        // After a failed bind, a new picture code is requested when the input is valid. Both code
        // fields are always cleared.
        String phoneNumber = etBindPhone.getText().toString().trim();
        if (type == 0) {
            if (!Utils.isEmpty(phoneNumber)) {
                if (isRightPhone) {
                    mPresenter.getPicCode(phoneNumber);
                } else {
                    Alert.getInstance().showToast(getString(R.string.account_msg_input_right_phone));
                }
            } else {
                Alert.getInstance().showToast(getString(R.string.account_msg_input_phone));
            }
        } else if (type == 6) {
            if (!Utils.isEmpty(phoneNumber)) {
                if (isRightPhone) {
                    mPresenter.getEmailPicCode(phoneNumber);
                } else {
                    Alert.getInstance().showToast(getString(R.string.account_msg_input_email_correct));
                }
            } else {
                Alert.getInstance().showToast(getString(R.string.account_msg_input_email_address));
            }
        }
        etBindPhoneCode.setText("");
        bindPictureCode.setText("");
    }

    @Override
    public void isShowJumpBtn(boolean isShow) {
        // The skip button is never shown when the screen was opened for an unbound mobile,
        // whatever the presenter says.
        if (isShow && !isUnboundMobile) {
            tvJumpBind.setVisibility(View.VISIBLE);
        } else {
            tvJumpBind.setVisibility(View.GONE);
        }
    }

    @Override
    public void resetPwd() {
        etForcedNewPwd.setText("");
        etForcedNewPwdAgain.setText("");
    }

    @Override
    public void restPwdSuccess() {

        Log.e("重置密码成功跳转被T", true);
        Alert.getInstance().showToast(getString(R.string.account_msg_modify_pwd_success));
        UtilsMain.logout();
    }

    @Override
    public void restPwdFailure() {
        etForcedOldPwd.setText("");
        etForcedNewPwd.setText("");
        etForcedNewPwdAgain.setText("");
    }

    @Override
    public void getPicCodeSuccess(String pictureCode) {
        // The picture code arrives as base64 and is shown as a bitmap.
        Bitmap bitmap = UtilsMain.base64ToBitmap(pictureCode);
        ivGetBingImageCode.setImageBitmap(bitmap);
    }

    @Override
    public void adminPwdModifySuccess() {
        Alert.getInstance().showToast(getString(R.string.account_msg_modify_pwd_success));
        // Every activity is finished before the login screen is opened.
        AppManager.getAppManager().finishAllActivity();
        Intent activity = new Intent();
        boolean isCustomLogin = LocalDataTool.getInstance().getBoolean("isCustomLogin");
        String customUrl = LocalDataTool.getInstance().getString("customUrl");
        boolean group = ZenletixDbUtils.getInstance().isGroup();
        // Group accounts always get CustomNativeLoginActivity. Otherwise the custom-login flag
        // picks CustomPageActivity or NativeLoginActivity.
        activity.setClass(AppManager.getAppManager().getAppContext(), group ? CustomNativeLoginActivity.class : isCustomLogin ? CustomPageActivity.class : NativeLoginActivity.class);
        // customUrl is attached whenever custom login is set, even when the group check chose the
        // other screen.
        if (isCustomLogin) {
            activity.putExtra("customUrl", customUrl);
        }
        startActivity(activity);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        // When not opened from the detail page, back returns false without calling super. The
        // default back handling is skipped and the screen stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFromDetail) {//返回
                // From the detail page, this activity is finished and super still sees the key.
                AppManager.getAppManager().finishActivity(BindPhoneActivity.class);
            } else {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String phoneNumber = etBindPhone.getText().toString().trim();
        if (type == 0) {
            // Type 0 accepts exactly 11 digits starting with 1, e.g. "13800000000" passes but
            // "1380000000" (10 digits) fails. Every other type accepts any text containing "@".
            // The flag stays false until the first edit and is not re-run when type changes.
            isRightPhone = Pattern.compile("^[1][0-9]{10}$").matcher(phoneNumber).matches();
        } else {
            isRightPhone = phoneNumber.contains("@");
        }
    }

    @Override
    public void onEventBase(Object event) {
        super.onEventBase(event);
        // Reaching the main screen opens NewMainActivity and closes this one.
        if (event instanceof EventBottomBar) {//跳主页面
            gotoActivity(NewMainActivity.class);
            finish();
        } else if (event instanceof EventCancelHttp) {  //取消HTTP请求
            // Cancels the HTTP requests registered under the event's tag.
            HttpUtil.cancel(((EventCancelHttp) event).getTag());
        } else if (event instanceof EventSkinChange) {
            // A skin change re-runs onResume on this screen.
            onResume();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            String bindPhoneText = etBindPhone.getText().toString().trim();
            if (type == 0) {
                if (!Utils.isEmpty(bindPhoneText)) {
                    if (isRightPhone) {
                        mPresenter.getPicCode(bindPhoneText);
                        bindPictureCode.setText("");
                    } else {
                        Alert.getInstance().showToast(getString(R.string.account_msg_input_right_phone));
                    }
                } else {
                    Alert.getInstance().showToast(getString(R.string.account_msg_input_phone));
                }
            } else if (type == 6) {
                if (!Utils.isEmpty(bindPhoneText)) {
                    if (isRightPhone) {
                        mPresenter.getEmailPicCode(bindPhoneText);
                    } else {
                        Alert.getInstance().showToast(getString(R.string.account_msg_input_email_correct));
                    }
                } else {
                    Alert.getInstance().showToast(getString(R.string.account_msg_input_email_address));
                }
            }
        }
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
