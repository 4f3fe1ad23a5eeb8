package com.zenletix.module.login.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.android.dingtalk.share.ddsharemodule.message.SendAuth;
import com.android.dingtalk.share.ddsharemodule.plugin.SignatureCheck;
import com.elteVia.IMLibManager;
import com.zenletix.R;
import com.zenletix.bean.event.EventBottomBar;
import com.zenletix.common.utils.InitConfig;
import com.zenletix.common.utils.TimeUtils;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.common.widget.NullMenuEditText;
import com.zenletix.module.login.bean.EventDingDingResp;
import com.zenletix.module.login.presenter.LoginPresenter;
import com.zenletix.view.ILoginView;
import com.zenletix.module.main.activity.NewMainActivity;
import com.zenletix.module.main.utils.TipDataUtils;
import com.zenletix.module.my.activity.My2018Activity;
import com.zenletix.module.welcome.activity.WelcomeActivity;
import com.zenletix.activity.TestActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tencent.wework.api.IWWAPIEventHandler;
import com.tencent.wework.api.WWAPIFactory;
import com.tencent.wework.api.model.BaseMessage;
import com.tencent.wework.api.model.WWAuthMessage;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.bean.ConfigurationDB;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.ApiDomainUtils;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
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

import org.json.JSONArray;
import org.json.JSONObject;

import skin.support.widget.SkinCompatButton;
import skin.support.widget.SkinCompatTextView;

/**
 * Login screen for two flows: account and password, or phone with picture and SMS codes. It also
 * offers WeWork and DingTalk one-tap login and asks for a domain when a phone belongs to several
 * organisations. Presenter callbacks arrive through ILoginView.
 */
public class NativeLoginActivity extends BaseActivity implements ILoginView, View.OnFocusChangeListener {

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.et_login_phone)
    NullMenuEditText etLoginPhone;
    @BindView(R.id.et_login_phone_code)
    EditText etLoginPhoneCode;
    @BindView(R.id.et_login_account)
    EditText etLoginAccount;

    @BindView(R.id.relative_input_domain)
    AutoRelativeLayout relativeInputDomain;
    @BindView(R.id.linear_login_forget)
    AutoLinearLayout linearLoginForget;
    @BindView(R.id.et_login_pwd)
    EditText etLoginPwd;
    @BindView(R.id.switch_login_kind)
    SkinCompatTextView switchLoginKind;
    @BindView(R.id.tv_switch_account_domain)
    SkinCompatTextView tvSwitchAccountDomain;
    @BindView(R.id.bt_login_get_phone_code)
    SkinCompatButton btLoginGetPhoneCode;
    @BindView(R.id.linear_use_code)
    AutoRelativeLayout linearUseCode;
    @BindView(R.id.linear_use_account)
    AutoRelativeLayout linearUseAccount;
    @BindView(R.id.tv_login_forget)
    SkinCompatTextView tvLoginForget;
    @BindView(R.id.iv_get_login_image_code)
    ImageView ivGetImageCode;
    @BindView(R.id.et_input_domain)
    EditText etInputDomain;
    @BindView(R.id.tv_domain_tips)
    TextView tvDomainTips;
    @BindView(R.id.linear_domain_edittext)
    AutoLinearLayout linearDomainEdittext;
    @BindView(R.id.tv_domain_ok)
    SkinCompatButton tvDomainOk;
    @BindView(R.id.one_key_login_root)
    AutoLinearLayout oneKeyLoginRoot;
    @BindView(R.id.one_key_login_root_dingding)
    AutoLinearLayout oneKeyLoginRootDingding;
    @BindView(R.id.anniu)
    AutoLinearLayout anniu;
    @BindView(R.id.ceshianniu)
    Button ceshianniu;
    @BindView(R.id.tv_login)
    SkinCompatButton tvLogin;
    @BindView(R.id.all)
    AutoRelativeLayout linearLogin;
    @BindView(R.id.tv_black_technology)
    TextView tvBlackTechnology;
    @BindView(R.id.login_layout_relative)
    AutoRelativeLayout loginLayoutRelative;
    @BindView(R.id.login_picture_code)
    NullMenuEditText loginPictureCode;
    @BindView(R.id.relative_platform_out_of_date)
    AutoLinearLayout relativePlatformOutOfDate;



    private PopupWindow popup;

    /**
     * 是否手机格式正确
     */
    private boolean isRightPhone;
    /**
     * 判断当前登录方式，用户名登录为true
     */
    private boolean currentKind;
    /**
     * Organisation-choice state. 0 means no choice is needed, 1 means the phone maps to more than
     * one org and the domain step has not been shown yet, and 2 means the domain input is showing
     * and waiting for a match.
     */
    private int isMultiPhone = 0;
    private LoginPresenter loginPresenter;
    /**
     * 隐藏菜单
     */
    private long[] mHints = new long[5];

    /**
     * WeWork credentials. They are filled in onCreate only for the "kftest" and "10000000000" org
     * codes; every other org keeps empty strings.
     */
    private String APPID = "";
    private String AGENTID = "";
    private String SCHEMA = "";
    /**
     * Replaced by getPackageName() in onCreate. Only "kftest" pins it back to "com.zenletix", so
     * checkShareToDingDingValid can fail for that org under any other package name.
     */
    private String DD_PACKAGE_NAME = "com.zenletix";
    private String DD_APP_ID="YOUR_DINGTALK_APP_ID";
    private String DD_SIGNATURE = "cd8096bdf12b10da79a82edd4e35ec8e";
    private IDDShareApi iddShareApi;
    private JSONArray orgs;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation is measured.
        // activityCreateEndIns closes it as the last step.
        NBSTraceEngine.startTracing(getClass().getName());
        //状态栏黑色
        needChangeStatusColor = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_native_login);
        ConstantsData.IS_COME_FROM_LOGIN = true;
        TipDataUtils.setIsPosed(false);
        // Set before the org switch so the "kftest" case can override it.
        DD_PACKAGE_NAME =getPackageName();
        switch (ZenletixDbUtils.getInstance().getLocalOrgCode()) {
            case "kftest":
                APPID = "YOUR_WEWORK_TEST_APP_ID";
                AGENTID = "YOUR_WEWORK_TEST_AGENT_ID";
                SCHEMA = "YOUR_WEWORK_TEST_SCHEMA";
                DD_PACKAGE_NAME = "com.zenletix";
                DD_APP_ID="YOUR_DINGTALK_APP_ID";
                DD_SIGNATURE = "cd8096bdf12b10da79a82edd4e35ec8e";

                break;
            case "10000000000":
                APPID = "YOUR_WEWORK_APP_ID";
                AGENTID = "YOUR_WEWORK_AGENT_ID";
                SCHEMA = "YOUR_WEWORK_SCHEMA";
                break;
        }
        // Created for every org, because the DingTalk click handler calls iddShareApi without a
        // null check.
        iddShareApi = DDShareApiFactory.createDDShareApi(this,DD_APP_ID,true);
        // The WeWork API sits in a static field, so it is created and registered once per process,
        // and only for org "10000000000". The WeWork click handler skips sending while it is null.
        if ("10000000000".equals(ZenletixDbUtils.getInstance().getLocalOrgCode()) && ConstantsData.iwwapi == null) {
            ConstantsData.iwwapi = WWAPIFactory.createWWAPI(this);
            ConstantsData.iwwapi.registerApp(SCHEMA);
        }

        HttpUtil.initData();
        initEvent();
        // This org gets no login form. A tap on the image launches the other app only when it is
        // installed; otherwise the tap does nothing.
        if(ConstantsData.wantong.equals(ZenletixDbUtils.getInstance().getLocalOrgCode())){
            findViewById(R.id.login_root).setVisibility(View.GONE);
            findViewById(R.id.wantongimg).setVisibility(View.VISIBLE);
            findViewById(R.id.wantongimg).setOnClickListener((view)->{
                Intent intent = getPackageManager().getLaunchIntentForPackage("com.yflife.ilearning");
                if (intent != null) {
                    startActivity(intent);
                }
            });
        }
        //多次闪退提示
        if (getMbContext().getSharedPreferences("custom_activity_on_crash", Context.MODE_PRIVATE).getBoolean("crashClean", false)) {
            // Read-and-clear: the flag is reset before the toast, so the repair notice appears
            // once. commit() writes synchronously before the activity goes on.
            getMbContext().getSharedPreferences("custom_activity_on_crash", Context.MODE_PRIVATE).edit().putBoolean("crashClean", false).commit();
            Alert.getInstance().showToast("因系统多次崩溃,已为您自动修复");
        }
        // The welcome screen is closed only after this screen has built its UI.
        AppManager.getAppManager().finishActivity(WelcomeActivity.class);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Runs on every resume, so returning to this screen always drops the logged-in user data.
        UtilsMain.clearUserInfo(getMbContext(), false);
        AppAccountZoomSdkBaseView.startMeetingCheckIfHas(this, LocalDataTool.getInstance().isLogined());
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_LOGIN);
        // The update check needs a known org id; without one it is skipped even when
        // ISNEEDSHOWUPDATE is set.
        if (!Utils.isEmpty(ZenletixDbUtils.getInstance().getLocalOrgId()) && ConstantsData.ISNEEDSHOWUPDATE) {
            UtilsMain.checkUpdate(getMbContext(), false, false);
        }
        Log.w("web地址:" + ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain());
        Log.w("api地址:" + ApiDomainUtils.getInstance().getApiDomain().getMainApiDomain());
        Log.w("中央集群地址:" + ApiDomainUtils.getInstance().getApiDomain().getCenterApiDomain());
        Log.w("UDP地址:" + ApiDomainUtils.getInstance().getApiDomain().getUdpApiDomain());
        Log.w("换肤媒体地址:" + ApiDomainUtils.getInstance().getApiDomain().getSkinUrlDomain());
        Log.w("patch包媒体地址:" + ApiDomainUtils.getInstance().getApiDomain().getPatchUrlDomain());
        Log.w("密码不在产线的第三方登录接口:" + ApiDomainUtils.getInstance().getApiDomain().getThirdLoginApiDomain());
        Log.w("会汇api地址:" + ApiDomainUtils.getInstance().getApiDomain().getMeetingApiDomain());
        Log.w("行为日志API:" + ApiDomainUtils.getInstance().getApiDomain().getLogApiDomain());
        Log.w("公共API:" + ApiDomainUtils.getInstance().getApiDomain().getCommonApiDomain());
        Log.w("积分商城API:" + ApiDomainUtils.getInstance().getApiDomain().getPointMallApiDomain());
        Log.w("商城API:" + ApiDomainUtils.getInstance().getApiDomain().getMallApiDomain());
        Log.w("知识API:" + ApiDomainUtils.getInstance().getApiDomain().getKngApiDomain());
        Log.w("知识全文检索API:" + ApiDomainUtils.getInstance().getApiDomain().getSearchApiDomain());
        Log.w("IMApi地址:" + ApiDomainUtils.getInstance().getApiDomain().getIMApiDomain());
        Log.w("炫课api地址:" + ApiDomainUtils.getInstance().getApiDomain().getXuanKeApiDomain());
        NBSAppInstrumentation.activityResumeEndIns();
    }


    private void initEvent() {
        // Must run after setContentView and view binding, because the listeners below are attached
        // to the bound fields.
        hideToolbar();
        setStatusBarBlackText();
        loginPresenter = new LoginPresenter(this, this);
        // Both fields share one Watcher class; afterTextChanged tells them apart by the reference
        // passed in here.
        etLoginPhone.addTextChangedListener(new Watcher(etLoginPhone));
        etInputDomain.addTextChangedListener(new Watcher(etInputDomain));
        String currentOrgCode = ZenletixDbUtils.getInstance().getLocalOrgCode();
        //默认隐藏忘记密码
        linearLoginForget.setVisibility(View.GONE);

        // Code-only orgs skip every per-org rule below, including hideYxtSupport. They stay in
        // phone-code mode with no switch.
        if(ConstantsData.isOnlyCodeLogin){
            findViewById(R.id.switch_login_kind_linear).setVisibility(View.GONE);
            linearLoginForget.setVisibility(View.GONE);
        }else {//默认手机号码登录
            //默认可以手机号登录
            boolean result = ZenletixDbUtils.getInstance().isLoginNameFirst();
            for (int i = 0; i < ConstantsData.userNameFirst.length; i++) {
                if (ConstantsData.userNameFirst[i].equals(currentOrgCode)) {
                    result = true;
                    break;
                }
            }
            // Each thirdLoginInfo entry is cast to String[]; element 0 is compared with the org
            // code.
            for (Object loginInfo : ConstantsData.thirdLoginInfo) {
                if (((String[]) loginInfo)[0].equals(ZenletixDbUtils.getInstance().getLocalOrgCode())) {
                    result = true;
                    break;
                }
            }
            for (String orgCode : ConstantsData.hideYxtSupport) {
                if (orgCode.equals(ZenletixDbUtils.getInstance().getLocalOrgCode())) {
                    tvBlackTechnology.setVisibility(View.GONE);
                    break;
                }
            }
            boolean isNoUninstall = false;
            for (int i = 0; i < ConstantsData.NOUNINSTALL.length; i++) {
                if (ConstantsData.NOUNINSTALL[i].equals(LocalDataTool.getInstance().getDeviceId())) {
                    isNoUninstall = true;
                    break;
                }
            }
            //用户名登录
            if (result) {
                // Switches the default view to account login and keeps currentKind in step,
                // because the switch button reads currentKind to decide which way to toggle.
                linearUseCode.setVisibility(View.GONE);
                linearUseAccount.setVisibility(View.VISIBLE);
                linearLoginForget.setVisibility(View.VISIBLE);
                //一键登录
                if ("10000000000".equals(ZenletixDbUtils.getInstance().getLocalOrgCode()))
                    oneKeyLoginRoot.setVisibility(View.VISIBLE);
                etLoginPhone.setText("");
                etLoginPhoneCode.setText("");
                currentKind = true;
                switchLoginKind.setText(getResources().getString(R.string.account_login_by_code));
            }
            //隐藏切换登录方式
            for (String anOrgCode : ConstantsData.hideMobliePhone) {
                if (anOrgCode.equals(ZenletixDbUtils.getInstance().getLocalOrgCode())) {
                    findViewById(R.id.switch_login_kind_linear).setVisibility(View.GONE);
                    break;
                }
            }
            for (String anOrgCode : ConstantsData.hideForgetPwd) {
                if (anOrgCode.equals(ZenletixDbUtils.getInstance().getLocalOrgCode())) {
                    findViewById(R.id.linear_login_forget).setVisibility(View.GONE);
                    break;
                }
            }
        }
        // Prefills the last account name. For org "sgm" it is cleared again just below and the
        // hint is changed.
        etLoginAccount.setText(LocalDataTool.getInstance().getString("last_login_account_name"));
        loginPictureCode.setOnFocusChangeListener(this);
        //修改提示语
        if ("sgm".equals(ZenletixDbUtils.getInstance().getLocalOrgCode())) {
            etLoginAccount.setText("");
            etLoginAccount.setHint("UNIVERSE账号");
        }
        // Signs out of IM and closes every other activity, so this screen is the only one left in
        // the task.
        IMLibManager.getInstance().signOut(0);
        AppManager.getAppManager().finishActivityNoSelf(NativeLoginActivity.class);
        //截屏提示
        if (getIntent().getBooleanExtra("showAlert", false)) {
            Alert.getInstance().init(this);
            // The screenshot count comes from the "screen" extra and shows 0 when it is missing.
            Alert.getInstance().showOne(String.format(getString(R.string.account_msg_shot_warning), getIntent().getIntExtra("screen",0) + ""), getString(R.string.account_msg_shot_warning_tip), getString(R.string.common_gotit));
        }
        //过期提示
        if (getIntent().getBooleanExtra("isExpire", false)) {
            platformExpire();
        }
        if (AppManager.getAppManager().isStartActivity(My2018Activity.class)) {
            AppManager.getAppManager().finishActivity(My2018Activity.class);
        }
        // The environment switch listener is set by hand here, even though R.id.denglu is also
        // listed in @OnClick.
        findViewById(R.id.denglu).setOnClickListener(this);
    }


    @OnClick({R.id.tv_switch_account_domain, R.id.tv_login, R.id.tv_domain_ok, R.id.linear_login_forget, R.id.switch_login_kind, R.id.bt_login_get_phone_code, R.id.tv_black_technology, R.id.iv_get_login_image_code, R.id.ceshianniu,R.id.one_key_login,R.id.one_key_login_dingding,R.id.denglu,R.id.bt_test})
    @Override
    public void onClick(View v) {
        // Every exit path from onClick must call onClickEventExit to pair with this enter call;
        // the early returns do it themselves.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        Intent intent = new Intent();
        int vid = v.getId();
        // Fetching a picture code needs a non-empty phone that matches the 11-digit pattern.
        if (vid == R.id.iv_get_login_image_code) {//获取图片验证码
            ConstantsData.isKicked = false;
            String username = etLoginPhone.getText().toString().trim();
            if (!TextUtils.isEmpty(username)) {
                if (isRightPhone) {
                    loginPresenter.getPicCode(username);
                } else {
                    Alert.getInstance().showToast(getString(R.string.account_msg_input_right_phone));
                }
            } else {
                Alert.getInstance().showToast(getString(R.string.account_msg_input_phone));
            }
        } else if (vid == R.id.bt_login_get_phone_code) {//获取手机验证码
            ConstantsData.isKicked = false;
            String username = etLoginPhone.getText().toString().trim();
            String phoneCode = loginPictureCode.getText().toString().trim();
            if (isRightPhone) etLoginPhoneCode.requestFocus();
            // A new SMS request resets the org-choice state. getPhoneCodeSuccess sets it again
            // from the returned org list.
            isMultiPhone = 0;
            loginPresenter.getPhoneCode(username, isRightPhone, phoneCode);
        } else if (vid == R.id.tv_login) {
            // Four fixed account strings act as commands and do not log in. They show the test
            // button, turn logging on for this run, turn it on persistently through "isCanLogger",
            // or turn it off.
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
                /** 多机构 第一次 查看机构名称*/
                if (isMultiPhone == 1 && linearUseAccount.getVisibility() == View.GONE) {
                    linearLogin.setVisibility(View.GONE);
                    anniu.setVisibility(View.GONE);
                    tvLogin.setVisibility(View.GONE);
                    relativeInputDomain.setVisibility(View.VISIBLE);
                    tvDomainTips.setVisibility(View.VISIBLE);
                    tvDomainTips.setText(getResources().getString(R.string.login_domain_tipdomainname));
                    isMultiPhone = 2;
                } else {
                    // The domain tip text is reset here because the multi-org branch above swaps
                    // it for a different string.
                    tvDomainTips.setText(R.string.account_domaintip);
                    ConstantsData.isKicked = false;
                    ceshianniu.setVisibility(View.GONE);
                    oneKeyLoginRoot.setVisibility(View.GONE);
                    oneKeyLoginRootDingding.setVisibility(View.GONE);
                    // The two booleans are complementary: the first is account mode and the last
                    // is code mode. Both come from linearUseAccount visibility, not from
                    // currentKind.
                    loginPresenter.nativeLogin("login_first", linearUseAccount.getVisibility() == View.VISIBLE, etLoginAccount.getText().toString(), etLoginPwd.getText().toString(), etLoginPhone.getText().toString(), etLoginPhoneCode.getText().toString(), "", isRightPhone, loginPictureCode.getText().toString().trim(), linearUseAccount.getVisibility() != View.VISIBLE);
                }
                //隐藏软键盘
                Utils.hideSystemKeyBoard(getMbContext(), tvLogin);
            }
        }else if(vid == R.id.one_key_login){//微信
            //就是企业微信；
            //微信登陆
            if (!Utils.checkAppInstalled("com.tencent.wework")) {
                // onClickEventExit is called here because this return bypasses the call at the end
                // of onClick.
                Alert.getInstance().showToast("请先安装企业微信");
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            final WWAuthMessage.Req weChatLoginReq = new WWAuthMessage.Req();// 创建请求消息
            weChatLoginReq.sch = SCHEMA;// 设置sch
            weChatLoginReq.appId = APPID;// 设置appId
            weChatLoginReq.agentId = AGENTID;// 设置agentId
            weChatLoginReq.state = "dd";// 设置state
            if (ConstantsData.iwwapi != null)
                ConstantsData.iwwapi.sendMessage(weChatLoginReq, new IWWAPIEventHandler() {
                    @Override
                    public void onResp(BaseMessage baseResp) {
                        if (baseResp instanceof WWAuthMessage.Resp) {
                            WWAuthMessage.Resp resp = (WWAuthMessage.Resp) baseResp;
                            // errCode -1 means cancelled and 1 means failed. Only 0 carries an
                            // auth code, which goes to findbycode with type 1.
                            if (resp.errCode == -1) {
                                Alert.getInstance().showToast("登陆取消");
                            } else if (resp.errCode == 1) {
                                Alert.getInstance().showToast("登陆失败");
                            } else if (resp.errCode == 0) {
                                Alert.getInstance().init(getMbContext());
                                Alert.getInstance().showDialog();
                                loginPresenter.findbycode(((WWAuthMessage.Resp) baseResp).code, 1);
                            }
                        }
                    }
                });
        } else if(vid == R.id.one_key_login_dingding){//钉钉
            //判断是否有钉钉
            if (!iddShareApi.isDDAppInstalled()) {
                Alert.getInstance().showToast("请先安装钉钉");
                NBSActionInstrumentation.onClickEventExit();
                return;
            } else {
                SendAuth.Req sendReq = new SendAuth.Req();
                sendReq.scope = "sns_login";
                sendReq.state = "xuanxing";
                checkShareToDingDingValid();
                // The request is sent only when its required API level is no higher than the one
                // the installed DingTalk reports; otherwise an upgrade toast is shown.
                if ((sendReq.getSupportVersion() > iddShareApi.getDDSupportAPI()) == false) {
                    Alert.getInstance().showDialog();
                    iddShareApi.sendReq(sendReq);
                }
                else {
                    Alert.getInstance().showToast("当前钉钉版本过低,请先更新钉钉版本");
                }

            }
        }  else if (vid == R.id.tv_switch_account_domain) {//机构名称登录
            // Returns from the domain panel to the login form, clears the credentials and re-arms
            // the org-choice state. With more than one org, the next login tap shows the domain
            // step again.
            relativeInputDomain.setVisibility(View.GONE);
            linearLogin.setVisibility(View.VISIBLE);
            anniu.setVisibility(View.VISIBLE);
            tvLogin.setVisibility(View.VISIBLE);
            etLoginAccount.setText("");
            etLoginPwd.setText("");
            if(orgs != null && orgs.length() > 1 ){
                isMultiPhone = 1;
            }else {
                isMultiPhone = 0;
            }
            if(popup != null && popup.isShowing()){
                popup.dismiss();
            }
        } else if (vid == R.id.denglu) {//切换环境
            // Five-slot ring of tap times. The oldest is shifted out and the newest written last.
            // The action fires when the fifth most recent tap is at most 1500 ms old, e.g. taps at
            // 0, 300, 600, 900 and 1200 ms. mHints is shared with tv_black_technology, so taps on
            // either view count toward the same window.
            System.arraycopy(mHints, 1, mHints, 0, mHints.length - 1);
            mHints[mHints.length - 1] = SystemClock.uptimeMillis();
            if (SystemClock.uptimeMillis() - mHints[0] <= 1500) {
                // 最近5次点击需在1.5秒内完成
                Alert.getInstance().showTwo("切换环境", "测试", "产线", new AlertBackLinstenerImpl() {
                    @Override
                    public void leftBtn() {
                        super.leftBtn();
                        // Marks the choice so the saved config is not re-read, switches the domain
                        // set (0 is test, 1 is production), then restarts after 500 ms.
                        LocalDataTool.getInstance().putBoolean("needReadConfig", false);
                        ZenletixDbUtils.getInstance().updateCustomIsTest(true);
                        ApiDomainUtils.getInstance().initDomain(0);
                        tvLogin.postDelayed(() -> {
                            UtilsMain.restartApp();
                        }, 500L);
                    }

                    @Override
                    public void rightBtn() {
                        super.rightBtn();
                        LocalDataTool.getInstance().putBoolean("needReadConfig", false);
                        ZenletixDbUtils.getInstance().updateCustomIsTest(false);
                        ApiDomainUtils.getInstance().initDomain(1);
                        tvLogin.postDelayed(() -> {
                            UtilsMain.restartApp();
                        }, 500L);
                }
                });

            }
        } else if (vid == R.id.linear_login_forget) {//忘记密码
            ConstantsData.isKicked = false;
            Utils.hideSystemKeyBoard(getMbContext(), tvLoginForget);
            intent.setClass(this, PwdForgetActivity.class);
            gotoActivity(intent, null);
        } else if (vid == R.id.ceshianniu) {//测试
            gotoActivity(TestActivity.class);
        } else if (vid == R.id.bt_test) {
            startActivity(new Intent(getMbContext(), TestActivity.class));
        } else if (vid == R.id.switch_login_kind) {//切换验证方式

            // Toggles between the two login modes and keeps currentKind, the form panels and the
            // switch label in step. Both directions recompute isMultiPhone from the last org list.
            if (currentKind) {
                linearUseCode.setVisibility(View.VISIBLE);
                linearUseAccount.setVisibility(View.GONE);
                linearLoginForget.setVisibility(View.GONE);
                oneKeyLoginRoot.setVisibility(View.GONE);
                oneKeyLoginRootDingding.setVisibility(View.GONE);
                currentKind = false;
                switchLoginKind.setText(getResources().getString(R.string.account_login_user_account));
                if(orgs != null && orgs.length() > 1){
                    isMultiPhone = 1;
                }else {
                    isMultiPhone = 0;
                }

            } else {
                linearUseCode.setVisibility(View.GONE);
                linearUseAccount.setVisibility(View.VISIBLE);
                linearLoginForget.setVisibility(View.VISIBLE);
                if ("10000000000".equals(ZenletixDbUtils.getInstance().getLocalOrgCode()))
                    oneKeyLoginRoot.setVisibility(View.VISIBLE);
                currentKind = true;
                switchLoginKind.setText(getResources().getString(R.string.account_login_by_code));
                if(orgs != null && orgs.length() > 1 ){
                    isMultiPhone = 1;
                }else {
                    isMultiPhone = 0;
                }
            }
        } else if (vid == R.id.tv_black_technology) {//隐藏菜单
            System.arraycopy(mHints, 1, mHints, 0, mHints.length - 1);
            mHints[mHints.length - 1] = SystemClock.uptimeMillis();
            if (SystemClock.uptimeMillis() - mHints[0] <= 1500) {
                // 最近5次点击需在1.5秒内完成
                List<ConfigurationDB> cds = ZenletixDbUtils.getInstance().query(ConfigurationDB.class);
                // Only the first ConfigurationDB row is cleared. With no rows nothing is written,
                // but the vibration and toast still happen.
                ConfigurationDB configurationDB = null;
                if (cds != null && cds.size() > 0) {
                    configurationDB = cds.get(0);
                }
                if (configurationDB != null) {
                    configurationDB.setDomain("");
                    configurationDB.setOrgCode("");
                    configurationDB.setOrgId("");
                    ZenletixDbUtils.getInstance().update(configurationDB);
                }
                Utils.VibratorShot();
                Alert.getInstance().showToast("已切换通用包");
            }

        } else if (vid == R.id.tv_domain_ok) {//点击按钮登录
            // In state 2 with code login, spaces are stripped from the typed domain and it is
            // matched exactly against each org's "domainName". A match loads that org's URLs and
            // sets the state to 0.
            if(isMultiPhone == 2 && linearUseAccount.getVisibility() == View.GONE){
                String domainName = etInputDomain.getText().toString().replace(" ","");
                if(orgs != null){
                    for(int i = 0;i<orgs.length();i++){
                        JSONObject object = orgs.optJSONObject(i);
                        if(object.has("domainName")){
                            String dname = object.optString("domainName");
                            if(domainName.equals(dname)){
                                InitConfig.initCenterUrl(object);
                                isMultiPhone = 0;
                                break;
                            }
                        }
                    }
                }
            }
            // A state still non-zero here in code mode means no org matched, so login is refused.
            // onClickEventExit is called because this return skips the final call.
            if(isMultiPhone != 0 && linearUseAccount.getVisibility() == View.GONE){
                Alert.getInstance().showToast(getResources().getString(R.string.login_tip_orgnotexist));
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            ConstantsData.isKicked = false;
            // "login_domain" sends the domain text as typed, with spaces kept, unlike the stripped
            // copy used for matching above.
            loginPresenter.nativeLogin("login_domain", linearUseAccount.getVisibility() == View.VISIBLE, etLoginAccount.getText().toString(), etLoginPwd.getText().toString(), etLoginPhone.getText().toString(), etLoginPhoneCode.getText().toString(), etInputDomain.getText().toString(), isRightPhone, loginPictureCode.getText().toString().trim(), linearUseAccount.getVisibility() != View.VISIBLE);
            Utils.hideSystemKeyBoard(getMbContext(), tvLogin);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Returns false and shows a toast when the package name or the MD5 signing certificate differs
     * from the configured DingTalk values.
     */
    private boolean checkShareToDingDingValid() {
        if (!TextUtils.equals(DD_PACKAGE_NAME, getPackageName())) {
            Alert.getInstance().showToast("包名与线上申请的不匹配");
            return false;
        } else if (!TextUtils.equals(DD_SIGNATURE, SignatureCheck.getMD5Signature(this, getPackageName()))) {
            Alert.getInstance().showToast("签名与线上生成的不符:"+SignatureCheck.getMD5Signature(this, getPackageName()));
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void getPhoneCodeSuccess(JSONObject result) {
        // Starts the resend countdown on the button: 60 500 ms in total with 1000 ms ticks.
        new TimeUtils(60500L, 1000L, btLoginGetPhoneCode, getString(R.string.account_get_dynamic)).start();
        // orgs is replaced only when "datas" is present; otherwise the previous list and state
        // stay.
        if(result.has("datas")){
            orgs = result.optJSONArray("datas");
            if(orgs != null && orgs.length() > 1 ){
                isMultiPhone = 1;
            }else {
                isMultiPhone = 0;
            }

        }
        // In the test environment the SMS code field is filled from the first org entry's
        // "captcha" value.
        if(ZenletixDbUtils.getInstance().isTest() && orgs != null && orgs.length() > 0){
            JSONObject data = orgs.optJSONObject(0);
            etLoginPhoneCode.setText(data.optString("captcha"));
        }

    }

    @Override
    public void getPhoneCodeFailure(String msg) {
        // A failed SMS request loads a new picture code and clears the typed one, so the next
        // attempt uses a fresh image.
        String username = etLoginPhone.getText().toString().trim();
        loginPresenter.getPicCode(username);
        loginPictureCode.setText("");
    }
    @Override
    public void showDomainInput() {
        etInputDomain.setText(LocalDataTool.getInstance().getString("last_login_domain_name"));
        linearLogin.setVisibility(View.GONE);
        anniu.setVisibility(View.GONE);
        tvLogin.setVisibility(View.GONE);
        tvDomainTips.setVisibility(View.VISIBLE);
        relativeInputDomain.setVisibility(View.VISIBLE);
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_LOGIN_DOMAIN);
    }




    @Override
    public void loginFailure(String ret, String password, String domain, String userName) {
        // The server asks for a domain when the user is not unique. The tip line is shown only for
        // these two literal passwords, compared in Base64 form without line breaks.
        if (ret.equals("apis.user.not.single")) {
            linearLogin.setVisibility(View.GONE);
            anniu.setVisibility(View.GONE);
            tvLogin.setVisibility(View.GONE);
            relativeInputDomain.setVisibility(View.VISIBLE);
            etInputDomain.setText(LocalDataTool.getInstance().getString("last_login_domain_name"));
            if (password.equals(new String(Base64.encode("123456".getBytes(), Base64.NO_WRAP)))) {
                tvDomainTips.setVisibility(View.VISIBLE);
            }else if (password.equals(new String(Base64.encode("password01!".getBytes(), Base64.NO_WRAP)))) {
                tvDomainTips.setVisibility(View.VISIBLE);
            }
        } else if(ret.equals("apis.user.phonelogin.passwordInvalid")){
            // Only acts in code-login mode. It shows the wrong-code toast, asks for a new picture
            // code and clears both code fields.
            if(linearUseCode.getVisibility() == View.VISIBLE){
                Alert.getInstance().showToast(getString(R.string.account_msg_input_right_code));
                String username = etLoginPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(username)) {
                    if (isRightPhone) {
                        loginPresenter.getPicCode(username);
                    } else {
                        Alert.getInstance().showToast(getString(R.string.account_msg_input_right_phone));
                    }
                } else {
                    Alert.getInstance().showToast(getString(R.string.account_msg_input_phone));
                }
                etLoginPhoneCode.setText("");
                loginPictureCode.setText("");
            }
        }else if (ret.equals("apis.user.validation.admin.passwordiseasy")) {
            // Type 2, together with the domain and user name, is passed on to BindPhoneActivity.
            Intent intent = new Intent(this, BindPhoneActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("domain", domain);
            intent.putExtra("userName",userName);
            startActivity(intent);
        }else if (ret.equals("apis.user.validation.device.binding")) {
            Alert.getInstance().showToast(getResources().getString(R.string.login_accountalreadybindotherdevice));
        }  else if (ret.equals("apis.org.isExpire")) {
            platformExpire();
            HttpUtil.sendCustomLog("机构已过期:登录失败"+" d:"+domain+ " u:"+userName);
        }
    }

    @Override
    public void platformExpire() {
        setToolbarTitle(getResources().getString(R.string.account_platform_expire));
        // Replaces whichever panel is visible with the expiry panel. If neither is visible, only
        // the title and the log entry change.
        if (linearLogin.getVisibility() == View.VISIBLE) {
            linearLogin.setVisibility(View.GONE);
            anniu.setVisibility(View.GONE);
            tvLogin.setVisibility(View.GONE);
            relativePlatformOutOfDate.setVisibility(View.VISIBLE);
        } else if (relativeInputDomain.getVisibility() == View.VISIBLE) {
            relativeInputDomain.setVisibility(View.GONE);
            relativePlatformOutOfDate.setVisibility(View.VISIBLE);
        }
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_LOGIN_OVERDUE);
    }

    @Override
    public void gotoBindPhone(int type) {
        Intent intent = new Intent(this, BindPhoneActivity.class);
        intent.putExtra("type", type);
        gotoActivity(intent, null);
        // The progress dialog is hidden after navigation starts, and this screen stays open.
        Alert.getInstance().hideDialog();
    }

    @Override
    public void gotoMain() {
        gotoActivity(NewMainActivity.class);
        // Finishing here keeps the login screen out of the back stack after a successful login.
        finish();
    }

    @Override
    public void doYxtLogin(String username, String userpwd, String domain) {

    }

    @Override
    public void getPicCodeSuccess(String img) {
        Bitmap bitmap = UtilsMain.base64ToBitmap(img);
        ivGetImageCode.setImageBitmap(bitmap);
    }

    /**
     * @Description： 验证码获取焦点获取图像验证码
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Registered only on loginPictureCode. On focus it fetches a picture code and clears the
        // SMS code, but only when the phone is valid and the picture field is still empty.
        if (hasFocus) {
            String username = etLoginPhone.getText().toString().trim();
            if (!TextUtils.isEmpty(username)) {
                if (isRightPhone && Utils.isEmpty(loginPictureCode.getText().toString().trim())) {
                    loginPresenter.getPicCode(username);
                    etLoginPhoneCode.setText("");
                } else {
                    Alert.getInstance().showToast(getString(R.string.account_msg_input_right_phone));
                }
            } else {
                Alert.getInstance().showToast(getString(R.string.account_msg_input_phone));
            }
        }
    }

    /**
     * Validates the phone field and offers domain suffix completion, depending on which EditText
     * it was built for.
     */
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
                String usename = etLoginPhone.getText().toString().trim();
                // Phone rule: 11 digits starting with 1, checked after trimming. "13800000000"
                // passes; "+8613800000000" and 10-digit numbers fail.
                Pattern p = Pattern.compile("^[1][0-9]{10}$");
                Matcher m = p.matcher(usename);
                isRightPhone = m.matches();
            } else if (editId == etInputDomain) {
                // Suffix popup rule: at least 2 characters, exactly one dot, and the dot is last.
                // "abc." opens it; "a.b", "a.b." or text with no dot dismiss any open popup.
                if (s.toString().length() >= 2) {
                    char[] c = s.toString().toCharArray();
                    int i = 0;
                    //点的数量
                    for (char aC : c) {
                        if (aC == '.') i++;
                    }
                    if (i == 1) {
                        if (s.toString().substring(s.toString().length() - 1).equals(".")) {
                            showDomainTips();
                        } else {
                            if(popup != null && popup.isShowing()){
                                popup.dismiss();
                            }
                        }
                    }else{
                        if(popup != null && popup.isShowing()){
                            popup.dismiss();
                        }
                    }
                }
            }
        }
    }

    /**
     * Offers one domain suffix for the current environment. Picking it replaces the trailing dot,
     * e.g. "abc." becomes "abc.galleren.cn".
     */
    private void showDomainTips() {
        String[] stringArray;
        if (ZenletixDbUtils.getInstance().isTest()) {
            stringArray = new String[]{".qida.galleren.com.cn"};
        } else {
            stringArray = new String[]{".galleren.cn"};
        }
        View v  = LayoutInflater.from(this).inflate(R.layout.layout_popup_industry, null);
        // A new PopupWindow is built on every call and kept in popup so the watcher and other
        // handlers can dismiss it.
        popup = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ListView lv = (ListView) v.findViewById(R.id.popup_industry_list);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.layout_industry_item, R.id.item_industry, stringArray);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener((parent1, view, position, id) -> {
            String content = etInputDomain.getText().toString();
            // The last character, which the watcher guarantees is the dot, is cut off because the
            // suffix brings its own leading dot.
            if (!Utils.isEmpty(content)) {
                StringBuilder sb = new StringBuilder();
                sb.append(content.substring(0, content.length() - 1)).append(stringArray[position]);
                content = sb.toString();
                etInputDomain.setText(content);
                etInputDomain.setSelection(etInputDomain.getText().length());
            }
            popup.dismiss();
        });
        popup.setTouchable(true);
        // Returning false lets the popup handle touches itself, so a tap outside still dismisses
        // it.
        popup.setTouchInterceptor((v1, event) -> {
            return false;
            // 这里如果返回true的话，touch事件将被拦截
            // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
        });
        // -1 is 0xFFFFFFFF, opaque white. A background is set so that outside taps dismiss the
        // popup.
        ColorDrawable dw = new ColorDrawable(-1);
        // 设置弹出窗体的背景
        popup.setBackgroundDrawable(dw);
        // Non-focusable from API 19 on, so the domain EditText keeps input focus and typing goes
        // on while the list is open. Focusability is set before showAsDropDown so it takes effect.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            popup.setFocusable(true);
        } else {
            popup.setFocusable(false);
        }
        popup.showAsDropDown(etInputDomain);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // Back is consumed and does nothing on this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onEventBase(Object eventBus) {
        super.onEventBase(eventBus);
        if (eventBus instanceof EventBottomBar) {
            // A login-complete event goes to the main screen unless phone binding has been
            // started, so binding is not skipped.
            if (!AppManager.getAppManager().isStartActivity(BindPhoneActivity.class)) {
                gotoMain();
            }
        }else if(eventBus instanceof EventCancelHttp){
            HttpUtil.cancel(((EventCancelHttp) eventBus).getTag());
        }else if(eventBus instanceof String){
           //密码在产线然后解限登录的正常登录接口
            if("loginGoOn".equals((String) eventBus)){
                // The "loginGoOn" string event shows the progress dialog and goes on through
                // getH5BaseUrl.
                Alert.getInstance().showDialog();
                loginPresenter.getH5BaseUrl();
            }
        } else if (eventBus instanceof EventDingDingResp) {
            Log.w("code:"+((EventDingDingResp) eventBus).getCode());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, the captcha result, is handled; other results are ignored.
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    // 当此处ret返回值为0时,表示验证成功;当ret返回值为非0时,其中-1001代表验证码内部加载错误,其他值代表用户关闭验证码(ticket会为空)
                    case RESULT_OK:
                        // retJson is parsed as JSON; a missing or malformed value is only logged
                        // and login does not start.
                        if (data != null) {
                            try {
                                String ret = data.getStringExtra("retJson");
                                JSONObject json = new JSONObject(ret);
                                handleCallback(json);
                            } catch (Exception e) {
                                Log.e(e.getMessage());
                            }
                        }
                        break;
                    case RESULT_CANCELED:
                        Alert.getInstance().showToast("用戶可能按了返回键，关闭验证码未验证成功");
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Parses the captcha result. Only ret 0 goes on to login; -1001 and any other value are only
     * logged.
     */
    private void handleCallback(JSONObject json) {
        try {
            String msg = "";
            int ret = json.getInt("ret");
            if (ret == 0) {
                String ticket = json.optString("ticket");
                String randstr = json.optString("randstr");
                msg = String.format("验证成功:%s", json);
                // Sends ticket, randstr and the client IP to the captcha endpoint. The response is
                // not used, and login starts without waiting for it.
                HttpUtil.get(ApiDomainUtils.getInstance().getApiDomain().getMainApiDomain() + "test/captcha?ticket=" + ticket + "&rand=" + randstr + "&userIp=" + ConstantsData.clientip, new JsonHttpHandler() {
                    @Override
                    public void onSuccessJSONObject(int statusCode, JSONObject response) {
                        super.onSuccessJSONObject(statusCode, response);

                    }
                });

                // Same "login_first" request as the login button, with an empty domain.
                loginPresenter.nativeLogin("login_first", linearUseAccount.getVisibility() == View.VISIBLE, etLoginAccount.getText().toString(), etLoginPwd.getText().toString(), etLoginPhone.getText().toString(), etLoginPhoneCode.getText().toString(), "", isRightPhone, loginPictureCode.getText().toString().trim(), linearUseAccount.getVisibility() != View.VISIBLE);
            } else if (ret == -1001) {
                msg = String.format("验证码加载错误:%s", json);
            } else {
                msg = String.format("用戶(可能)关闭验证码未验证成功:%s", json);
            }
            Log.w(msg);
        } catch (Exception e) {
            Log.e(e.getMessage());
        }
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
