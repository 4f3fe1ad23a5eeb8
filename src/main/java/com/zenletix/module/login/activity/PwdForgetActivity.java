package com.zenletix.module.login.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenletix.R;
import com.zenletix.common.utils.TimeUtils;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.common.widget.NullMenuEditText;
import com.zenletix.module.login.custom.CustomNativeLoginActivity;
import com.zenletix.presenter.ForgetPwdPresenter;
import com.zenletix.view.IForgetPwdView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstenerImpl;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import skin.support.widget.SkinCompatButton;

/**
 * Two-step password reset screen. Step one (ll_forget_layout1) takes the account and image code.
 * An optional domain panel can replace it. Step two (ll_forget_layout2) takes the SMS or email
 * code and the new password.
 */
public class PwdForgetActivity extends BaseActivity implements IForgetPwdView, View.OnFocusChangeListener {

    public NBSTraceUnit _nbs_trace;
    private ForgetPwdPresenter mPresenter;
    @BindView(R.id.et_forget_pwd_phone_email)
    EditText et_forget_pwd_phone_email;            // 手机号或邮箱
    @BindView(R.id.et_forget_pwd_input_image_code)
    NullMenuEditText et_forget_pwd_input_image_code;        // 图片验证码
    @BindView(R.id.tv_forget_pwd_next)
    SkinCompatButton tv_forget_pwd_next;                 // 下一步
    @BindView(R.id.ll_forget_layout1)
    AutoLinearLayout ll_forget_layout1;
    @BindView(R.id.ll_forget_layout2)
    AutoLinearLayout ll_forget_layout2;
    @BindView(R.id.bt_reget_phone_code)
    SkinCompatButton bt_reget_phone_code;                // 重新获取验证码
    @BindView(R.id.tv_show_phone_number)
    TextView tv_show_phone_number;         // 展示号码
    @BindView(R.id.et_reset_input_phone_code)
    EditText et_reset_input_phone_code;        // 短信验证码
    @BindView(R.id.et_new_pwd_number)
    EditText et_new_pwd_number;                // 新密码
    @BindView(R.id.tv_reset_ok)
    SkinCompatButton tv_reset_ok;                        // 确定
    @BindView(R.id.iv_get_image_code)
    ImageView iv_get_image_code;                         //图片验证码
    @BindView(R.id.tv_reset_tips)
    TextView tv_reset_tips;                         // 重设密码提示
    @BindView(R.id.relative_modify_pwd_input_domain)
    AutoRelativeLayout relative_modify_pwd_input_domain; // 域名需隐藏
    @BindView(R.id.et_modify_pwd_input_domain)
    EditText et_modify_pwd_input_domain;        // 域名
    @BindView(R.id.tv_modify_pwd_domain_ok)
    SkinCompatButton tv_modify_pwd_domain_ok;      // 修改密码域名ok
    @BindView(R.id.et_pwd_forget_yxt_support)
    TextView etPwdForgetYxtSupport; //支持电话
    @BindView(R.id.forget_tip_text)
    TextView forgetTipText;
    @BindView(R.id.forget_tip)
    View forgetTip;
    /**
     * True only while the image-code field has focus with a non-empty account. Tapping the image
     * and a failed code request refresh the picture only while it is true.
     */
    private boolean picVerification;
    private PopupWindow popup;
    private String code;
    /**
     * Captured in next() together with code. Later steps (domain OK, resend, reset) use these
     * captured values, not the live field text.
     */
    private String account;
    private String orgId;
    /**
     * Recomputed on every edit of the account field, so it reflects the current text rather than
     * the account captured by next(). Starts at 0.
     */
    private int isRight;//1 手机号 2邮箱 0都不是


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_pwd_forget);
        initEvent();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initEvent() {
        setToolbarTitle(getResources().getString(R.string.account_forget_pwd));
        mPresenter = new ForgetPwdPresenter(this, this);
        // The domain field starts from the locally stored domain name.
        et_modify_pwd_input_domain.setText(ZenletixDbUtils.getInstance().getLocalDomainName());
        // One watcher class serves both fields and branches on which EditText it was created for.
        Watcher watcher = new Watcher(et_forget_pwd_phone_email);
        et_forget_pwd_phone_email.addTextChangedListener(watcher);
        Watcher domain = new Watcher(et_modify_pwd_input_domain);
        et_modify_pwd_input_domain.addTextChangedListener(domain);
        et_forget_pwd_input_image_code.setOnFocusChangeListener(this);
        //指定企业隐藏支持电话
        for (String str : ConstantsData.hideYxtSupport) {
            if (ZenletixDbUtils.getInstance().getLocalOrgCode().equals(str)) {
                etPwdForgetYxtSupport.setVisibility(View.GONE);
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_LOGIN_FORGET);
        NBSAppInstrumentation.activityResumeEndIns();
    }


    /**
     * 输入内容监听：账号类型判断及域名下拉提示
     */
    private class Watcher implements TextWatcher {
        private EditText editId;

        Watcher(EditText edittext) {
            editId = edittext;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (editId == et_forget_pwd_phone_email) {
                String str = et_forget_pwd_phone_email.getText().toString().trim();
                // A phone number is exactly 11 digits starting with 1, checked on the trimmed
                // text. Anything else containing '@' counts as email with no further format check.
                // Everything else is 0.
                Pattern pattern = Pattern.compile("^[1][0-9]{10}$"); //校验是否是手机号
                Matcher matcher = pattern.matcher(str);
                if (matcher.matches()) {
                    isRight = 1;
                } else {
                    if (str.contains("@")) {
                        isRight = 2;
                    } else {
                        isRight = 0;
                    }
                }
            } else if (editId == et_modify_pwd_input_domain) {
                if (s.toString().length() >= 2) {
                    int index = 0;
                    for (char str : s.toString().toCharArray()) {
                        if (str == '.') {
                            index++;
                        }
                    }

                    // The suggestion popup is shown only when the text has exactly one '.' and
                    // ends with it. "ab." shows it, while "ab.c" and "a.b." dismiss any open
                    // popup. Text shorter than 2 characters leaves the popup as it is.
                    if (index == 1) {
                        if (s.toString().substring(s.toString().length() - 1).equals(".")) {
                            showDomainTips();
                        } else {
                            if (popup != null) {
                                if (popup.isShowing()) {
                                    popup.dismiss();
                                }
                            }
                        }
                    } else {
                        if (popup != null) {
                            if (popup.isShowing()) {
                                popup.dismiss();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * 键盘回调
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, PwdForgetActivity.this.getClass().getName());
        // Returning true keeps the default back handling from also running, so back() alone
        // decides.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 顶部回调
     */
    @Override
    public void backImgClick(String tag) {
        back();
    }

    /**
     * 回退逻辑
     */
    private void back() {
        // While the domain panel is visible, back returns to step one. From any other state,
        // including step two, it finishes the screen.
        if (relative_modify_pwd_input_domain.getVisibility() == View.VISIBLE) {
            relative_modify_pwd_input_domain.setVisibility(View.GONE);
            ll_forget_layout1.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }


    @OnClick({R.id.bt_reget_phone_code, R.id.iv_get_image_code, R.id.tv_forget_pwd_next, R.id.tv_reset_ok, R.id.tv_modify_pwd_domain_ok})
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The base handler runs before the per-button handling.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.bt_reget_phone_code:
                reGetCode();
                break;
            case R.id.iv_get_image_code:
                if (picVerification) {
                    mPresenter.getPicCode(et_forget_pwd_phone_email.getText().toString().trim());
                }
                break;
            case R.id.tv_forget_pwd_next:
                // 下一步
                String s = et_forget_pwd_input_image_code.getText().toString().trim();
                if (Utils.isEmpty(et_forget_pwd_phone_email.getText().toString().trim())) {
                    showToast(getString(R.string.account_msg_input_phone_email));
                    // Each early return must call onClickEventExit itself to pair with
                    // onClickEventEnter, because the exit at the end of the method is skipped.
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                } else if (Utils.isEmpty(s)) {
                    showToast(getString(R.string.account_input_piccode_mail));
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                } else {
                    next();
                }
                break;
            case R.id.tv_reset_ok:
                // 重置密码
                if (Utils.isEmpty(et_reset_input_phone_code.getText().toString().trim())) {
                    Alert.getInstance().showToast(getMbContext().getString(R.string.account_msg_input_verification));
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                } else if (Utils.isEmpty(et_new_pwd_number.getText().toString().trim())) {
                    Alert.getInstance().showToast(getMbContext().getString(R.string.account_msg_input_new_pwd));
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                } else {
                    String verifyCode = et_reset_input_phone_code.getText().toString().trim();
                    // The password goes through encryptOther together with the current time, taken
                    // when the button is pressed.
                    String pwd = Utils.encryptOther(et_new_pwd_number.getText().toString().trim(), System.currentTimeMillis() + "");
                    mPresenter.resetOk(verifyCode, pwd, orgId, account);
                }
                break;
            case R.id.tv_modify_pwd_domain_ok:
                String domain = et_modify_pwd_input_domain.getText().toString().trim();
                if (domain.isEmpty()) {
                    showToast(getString(R.string.account_msg_input_domain));
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // Reuses account, code and isRight from the last next() call. Only the domain is
                // read fresh.
                mPresenter.getCenterInfoByDomain(domain, account, code, isRight);
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 获取图片验证码成功
     */
    @Override
    public void getPicCodeSuccess(String picCode) {
        // picCode is expected as a base64 image string.
        Bitmap bitmap = UtilsMain.base64ToBitmap(picCode);
        iv_get_image_code.setImageBitmap(bitmap);
    }


    /**
     * 下一步
     */
    private void next() {
        code = et_forget_pwd_input_image_code.getText().toString().trim();
        account = et_forget_pwd_phone_email.getText().toString().trim();
        String domain = et_modify_pwd_input_domain.getText().toString().trim();
        // Non-global packages resolve the organisation from the locally stored org id. Global
        // packages resolve it from the domain field text instead.
        if (!ZenletixDbUtils.getInstance().isGlobalPackage()) {
            UtilsMain.getOrgInfo(ZenletixDbUtils.getInstance().getLocalOrgId(), response ->
                    mPresenter.forgetNext(response, account, code, isRight));
        } else {
            mPresenter.getCenterInfo(domain, account, code, isRight);
        }
    }


    /**
     * 获取邮箱验证码成功回调
     */
    @Override
    public void getEmailCodeSuccess(JSONObject jsonObject) {
        new TimeUtils(60500, 1000, bt_reget_phone_code, getString(R.string.account_require_code)).start();
        et_reset_input_phone_code.setHint(
                getMbContext().getResources().getString(R.string.account_input_dynamic_mail));
        // In test builds the code field is pre-filled from the response's "captcha" value.
        if (ZenletixDbUtils.getInstance().isTest()) {
            et_reset_input_phone_code.setText(jsonObject.optString("captcha", ""));
        }
    }

    @Override
    public void getPhoneCodeSuccess(JSONObject jsonObject) {
        new TimeUtils(60500, 1000, bt_reget_phone_code, getString(R.string.account_require_code)).start();
        // Overwrites orgId with the server value, or "" when absent. A later resend sends that
        // value.
        orgId = jsonObject.optString("orgId", "");
        et_reset_input_phone_code.setHint(
                getMbContext().getResources().getString(R.string.account_input_dynamic));

        if (ZenletixDbUtils.getInstance().isTest()) {
            et_reset_input_phone_code.setText(jsonObject.optString("captcha", ""));
        }
    }

    @Override
    public void getPhoneCodeFailure() {
        if (picVerification) {
            //获取失败，直接刷新图片验证码
            mPresenter.getPicCode(et_forget_pwd_phone_email.getText().toString().trim());
        }
    }

    /**
     * 重新获取验证码
     */
    private void reGetCode() {
        if (isRight == 1) {
            mPresenter.getPhoneCode(this.account, orgId);
            tv_reset_tips.setText(getString(R.string.account_phone_code_tip));
            try {
                // The phone is masked as the first 3 plus the last 2 characters, e.g.
                // "13812345678" shows "138******78". An account too short for the substrings
                // throws, and then the whole account is shown.
                tv_show_phone_number.setText(this.account.substring(0, 3) + "******" + this.account.subSequence(this.account.length() - 2, this.account.length()));
            } catch (Exception e) {
                tv_show_phone_number.setText(this.account);
                e.printStackTrace();
            }
            et_reset_input_phone_code.setHint(
                    getMbContext().getResources().getString(R.string.account_input_dynamic));
        } else if (isRight == 2) {
            mPresenter.getEmailCode(this.account, orgId);
            tv_reset_tips.setText(getString(R.string.account_email_code));
            try {
                tv_show_phone_number.setText(this.account.substring(0, 3) + "******" + this.account.subSequence(this.account.length() - 3, this.account.length()));
            } catch (Exception e) {
                tv_show_phone_number.setText(this.account);
                e.printStackTrace();
            }
            et_reset_input_phone_code.setHint(
                    getMbContext().getResources().getString(R.string.account_input_dynamic_mail));
        }
    }

    /**
     * 下一步成功回调
     */
    @Override
    public void forgetNextSuccess(JSONObject jsonObject) {
        // optString without a default yields "" when "orgId" is missing.
        orgId = jsonObject.optString("orgId");
        if (isRight == 1) {
            tv_reset_tips.setText(getString(R.string.account_phone_code_tip));
            try {
                tv_show_phone_number.setText(this.account.substring(0, 3) + "******" + this.account.subSequence(this.account.length() - 2, this.account.length()));
            } catch (Exception e) {
                tv_show_phone_number.setText(this.account);
                e.printStackTrace();
            }
            et_reset_input_phone_code.setHint(
                    getMbContext().getResources().getString(R.string.account_input_dynamic));
        } else if (isRight == 2) {
            tv_reset_tips.setText(getString(R.string.account_email_code));
            try {
                tv_show_phone_number.setText(this.account.substring(0, 3) + "******" + this.account.subSequence(this.account.length() - 3, this.account.length()));
            } catch (Exception e) {
                tv_show_phone_number.setText(this.account);
                e.printStackTrace();
            }
            et_reset_input_phone_code.setHint(
                    getMbContext().getResources().getString(R.string.account_input_dynamic_mail));
        }
        if (ZenletixDbUtils.getInstance().isTest()) {
            et_reset_input_phone_code.setText(jsonObject.optString("captcha"));
        }
        // The resend button countdown restarts on every successful step one, just as it does after
        // each resend.
        new TimeUtils(60500, 1000, bt_reget_phone_code, getString(R.string.account_require_code)).start();
        UtilsMain.hideSystemKeyBoard(getMbContext(), tv_forget_pwd_next);
        ll_forget_layout1.setVisibility(View.GONE);
        // The domain panel is hidden too, in case this success came from the domain OK path.
        relative_modify_pwd_input_domain.setVisibility(View.GONE);
        ll_forget_layout2.setVisibility(View.VISIBLE);
    }

    /**
     * 下一步失败
     */
    @Override
    public void forgetNextFailed(String message) {
        // This error code switches to the domain panel instead of showing an alert. The domain
        // field is overwritten with the last stored login domain.
        if (message.equals("apis.user.not.single")) {
            // 显示域名输入
            relative_modify_pwd_input_domain.setVisibility(View.VISIBLE);
            et_modify_pwd_input_domain.setText(LocalDataTool.getInstance().getString("last_login_domain_name"));
            ll_forget_layout1.setVisibility(View.GONE);
        } else {
            Alert.getInstance().showOne(Utils.getErrorMsgForApi(message),
                    new AlertBackLinstenerImpl() {
                        @Override
                        public void oneBtn() {
                            super.oneBtn();
                            // Closing the alert always returns to step one, whichever panel was
                            // showing.
                            relative_modify_pwd_input_domain.setVisibility(View.GONE);
                            ll_forget_layout2.setVisibility(View.GONE);
                            ll_forget_layout1.setVisibility(View.VISIBLE);
                        }
                    });
        }
    }

    /**
     * 重设成功回调
     */
    @Override
    public void resetSuccess() {
        Log.w("跳转登录页");
        Intent intent = new Intent();
        // A group package always opens CustomNativeLoginActivity, yet the customUrl extra is still
        // attached whenever isCustomLogin is set.
        boolean customLogin = LocalDataTool.getInstance().getBoolean("isCustomLogin");
        String url = LocalDataTool.getInstance().getString("customUrl");
        intent.setClass(AppManager.getAppManager().getAppContext(),
                ZenletixDbUtils.getInstance().isGroup() ? CustomNativeLoginActivity.class :
                        customLogin ? CustomPageActivity.class : NativeLoginActivity.class);
        if (customLogin) {
            intent.putExtra("customUrl", url);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onFocusChange(View v, boolean isShow) {
        if (isShow) {
            String str = et_forget_pwd_phone_email.getText().toString().trim();
            if (str.isEmpty() || ("").equals(str)) {
                showToast(getString(R.string.account_msg_input_phone_email));
            } else {
                // Set before the account type is checked, so it is true even when only the
                // "invalid account" toast is shown.
                picVerification = true;
                if (isRight != 0) {
                    mPresenter.getPicCode(str);
                } else {
                    showToast(getString(R.string.account_msg_input_right_phone_email));
                }
            }
        } else {
            picVerification = false;
        }
    }


    /**
     * 域名下拉提示
     */
    private void showDomainTips() {
        View popViewInfo = LayoutInflater.from(this).inflate(R.layout.layout_popup_industry, null);
        // A new popup is built on each trigger, and the field always points at the latest one.
        // That is the only one the watcher can dismiss.
        popup = new PopupWindow(popViewInfo, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        ListView ll = (ListView) popViewInfo.findViewById(R.id.popup_industry_list);
        String[] industry;
        if (ZenletixDbUtils.getInstance().isTest()) {
            industry = new String[]{".qida.galleren.com.cn"};
        } else {
            industry = new String[]{".galleren.cn"};
        }
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.layout_industry_item, R.id.item_industry, industry);

        ll.setAdapter(arrayAdapter);
        ll.setOnItemClickListener((parent, view, positon, id) -> {
            String industryStr = et_modify_pwd_input_domain.getText().toString();
            if (!Utils.isEmpty(industryStr)) {
                // Only reached when the text has exactly one '.' and it is the last character.
                // That dot is dropped because each suffix starts with its own dot, so "abc."
                // becomes "abc" plus the suffix, with no doubled dot.
                industryStr = industryStr.substring(0, industryStr.length() - 1) + industry[positon];
                et_modify_pwd_input_domain.setText(industryStr);
                et_modify_pwd_input_domain.setSelection(et_modify_pwd_input_domain.getText().length());
            }
            popup.dismiss();
        });

        popup.setTouchable(true);

        // Returning false lets every touch reach the popup's normal handling.
        popup.setTouchInterceptor((v, event) -> false);

        // -1 is 0xFFFFFFFF, an opaque white background.
        ColorDrawable cd = new ColorDrawable(-1);

        popup.setBackgroundDrawable(cd);

        // On API 19 and above the popup is made non-focusable, overriding the constructor's true,
        // so focus and typing stay in the domain field.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            popup.setFocusable(true);
        } else {
            popup.setFocusable(false);
        }

        popup.showAsDropDown(et_modify_pwd_input_domain);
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
