/*
 * Runs the app's launch screen. It gathers third-party launch data (token, function code, cid,
 * cName, orgId, loginId, stamp) from intent extras or the data URI, may show a privacy dialog,
 * requests permissions, and then sets up HTTP headers and device identifiers. If a token arrived,
 * it clears the current session and chains requests: cluster info, then the H5 domain, then an
 * optional token exchange, then CHANGETOKENS, then the presenter's getBM. From there, EventBus
 * messages ("loginGoOn", EventBottomBar) drive goon and the final routing. Without a token, it
 * fetches ads and asks the presenter for getPhoneCodeOnly, and afterGetPhoneOnly then loads the
 * skin and gotoActivity1 picks the next screen. The fields token, orgId, finalToken, loginRes and
 * needEvent carry state between these asynchronous steps.
 */
package com.zenletix.module.welcome.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.elteVia.IMLibManager;
import io.bravitra.starfish.logic.config.PrefConfig;
import com.elteVia.manager.DataStore;
import com.elteVia.manager.server.LoginManager;
import com.zenletix.R;
import com.zenletix.bean.event.EventBottomBar;
import com.zenletix.bean.event.EventUserInfoChanged;
import com.zenletix.common.utils.InitConfig;
import com.zenletix.common.utils.SkinLoadListener;
import com.zenletix.common.utils.SkinUtils;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.common.widget.PrivacyDialog;
import com.zenletix.module.container.activity.MainWebViewActivity;
import com.zenletix.module.login.activity.CustomPageActivity;
import com.zenletix.module.login.activity.NativeLoginActivity;
import com.zenletix.module.login.custom.CustomNativeLoginActivity;
import com.zenletix.module.main.activity.NewMainActivity;
import com.zenletix.module.welcome.presenter.WelcomePresenter;
import com.zenletix.module.welcome.view.IWelcomeView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.zalterix.base.YXTBaseSkinActivity;
import com.zalterix.base.frame.bean.UserDB;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.ApiDomainUtils;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.base.frame.utils.LanguageUtils;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ThreadUtils;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.meeting.base.AppAccountZoomSdkBaseView;
import com.zalterix.sdk.meeting.util.SharedPreferencesZoomUtil;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Launch activity that implements the IWelcomeView callbacks (goon, afterGetPhoneOnly) and also
 * receives every EventBus event through onEvent while registered.
 */
public class WelcomeActivity extends YXTBaseSkinActivity implements IWelcomeView {
    public NBSTraceUnit _nbs_trace;
    ImageView iv_welcome;
    /**
     * Guards the third-party login chain so it starts at most once per instance, even though
     * initData can run again when an EventUserInfoChanged arrives.
     */
    private boolean thirdPartyLaunched = false;

    private Context mContext;
    private WelcomePresenter welcomePresenter;
    /**
     * Raw launch parameters read in onCreate; code is checked again in gotoActivity1, and token
     * decides which branch initData takes.
     */
    private String code;
    private String cid;
    private String cname;
    private String token;
    /**
     * Resolved in onCreate with this precedence: locally stored org id, then the "orgId" extra,
     * then the URI query; it may still be null when it is sent to CHANGEINFO.
     */
    private String orgId;
    /**
     * Becomes true only after CHANGETOKENS succeeds, so EventBottomBar events that arrive on a
     * normal launch are ignored by onEvent.
     */
    private boolean needEvent = false;
    /**
     * The CHANGETOKENS response, kept until a "loginGoOn" event hands it to goon.
     */
    private JSONObject loginRes;
    /**
     * Starts as the incoming token; for one specific orgId it may be replaced by the exchange
     * result before changeToken formats it into CHANGETOKENS.
     */
    private String finalToken;

    /**
     * Read only from intent extras and used only in the GETYILITOKEN query together with stamp and
     * token.
     */
    private String loginId;
    private String stamp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        com.zalterix.log.Log.e("初始化Welcome开始", true);
        // Raised before super.onCreate, so any base-class setup that checks it already sees true.
        ConstantsData.isWelcomeInited = true;
        super.onCreate(savedInstanceState);
        com.zalterix.log.Log.e("初始化Welcome super完成", true);
        mContext = this;
        Intent intent = getIntent();
        // Extras are read first. URI query values are used only when the extra token is empty. For
        // example, a launch with no extras and data "...?token=abc&functionCode=x" gives token
        // "abc" and code "x". When the token extra is present, code, cid and cName come only from
        // extras, even if those extras are missing.
        if (intent != null) {
            com.zalterix.log.Log.e("初始化Welcome第三方唤起开始", true);
            Uri uri = intent.getData();
            com.zalterix.log.Log.e("初始化Welcome第三方唤起uri获取完成", true);
            token = intent.getStringExtra("token");
            code = intent.getStringExtra("functionCode");
            cid = intent.getStringExtra("cid");
            cname = intent.getStringExtra("cName");
            loginId = intent.getStringExtra("loginId");
            stamp = intent.getStringExtra("stamp");
            com.zalterix.log.Log.e("初始化Welcome第三方唤起传入数据获取完成", true);
            orgId = ZenletixDbUtils.getInstance().getLocalOrgId();
            com.zalterix.log.Log.e("初始化Welcome第三方唤起本地机构ID获取完成", true);

            if (Utils.isEmpty(token) && uri != null) {
                com.zalterix.log.Log.e("初始化Welcome第三方唤起从URI获取信息开始", true);
                token = Utils.getParamByKey(uri.toString(), "token");
                code = Utils.getParamByKey(uri.toString(), "functionCode");
                cid = Utils.getParamByKey(uri.toString(), "cid");
                cname = Utils.getParamByKey(uri.toString(), "cName");
                com.zalterix.log.Log.e("初始化Welcome第三方唤起从URI获取信息完成", true);
            }
            // The extra and URI orgId apply only when no local org id is stored. So a stored "A"
            // wins over an extra "B", and with nothing stored an extra "B" wins over a URI "C".
            if (Utils.isEmpty(orgId) && !Utils.isEmpty(intent.getStringExtra("orgId"))) {
                orgId = intent.getStringExtra("orgId");
            }
            if (Utils.isEmpty(orgId) && uri != null && !Utils.isEmpty(Utils.getParamByKey(uri.toString(), "orgId"))) {
                orgId = Utils.getParamByKey(uri.toString(), "orgId");
            }
            if (Utils.isEmpty(token) && uri != null) {
                token = Utils.getParamByKey(uri.toString(), "token");
            }
            // Only non-empty values are pushed into UtilsMain, so a value stored by an earlier
            // launch survives a launch that lacks it.
            if (!Utils.isEmpty(code))
                UtilsMain.setThirdCode(code);
            if (!Utils.isEmpty(cid))
                UtilsMain.setThirdCid(cid);
            if (!Utils.isEmpty(cname))
                UtilsMain.setThirdCName(cname);
            // The token is logged only as "***" or an empty string, never in full.
            com.zalterix.log.Log.e("初始化Welcome第三方唤起获取信息完成 orgId:" + orgId + " token:" + (Utils.isEmpty(token) ? "" : "***"), true);
        }

        // The activity closes itself when it sits on top of an existing task and was started from
        // the launcher. This happens if no token came in, or if a user is already logged in, so
        // the existing task is shown instead of a second welcome screen. A token launch on a
        // logged-out app still goes through.
        if (!isTaskRoot() && intent != null) {//修复点击应用后会二次打开welcome的问题
            com.zalterix.log.Log.e("初始化Welcome 当前不是主进程唤起", true);
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action) && (Utils.isEmpty(token) || LocalDataTool.getInstance().isLogined())) {
                com.zalterix.log.Log.e("初始化Welcome 当前不是主进程唤起且不是第三方唤起或没有登录,自动关闭welcome", true);
                this.finish();
                // The create-end trace hook must be closed before the early return, just as it is
                // at the end of onCreate.
                NBSAppInstrumentation.activityCreateEndIns();
                return;
            }
        }

        // Must come before setContentView, because a window feature cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        com.zalterix.log.Log.e("初始化Welcome设置没有title完成", true);
        // On Android 9 and later, the layout extends into the display cutout and behind the system
        // bars, so the splash image fills the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
            getWindow().getDecorView().setSystemUiVisibility((View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN));
            com.zalterix.log.Log.e("初始化Welcome设置手机系统大于登录9.0全屏", true);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        com.zalterix.log.Log.e("初始化Welcome设置全屏完成", true);
        setContentView(R.layout.activity_main_welcome);
        com.zalterix.log.Log.e("初始化Welcome加载布局完成", true);
        iv_welcome = (ImageView) findViewById(R.id.iv_welcome);
        com.zalterix.log.Log.e("初始化Welcome获取ImageView完成", true);
        // Checked first because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            com.zalterix.log.Log.e("初始化Welcome注册EventBus完成", true);
        }


        // For the global package or the org code "jxyd", the privacy dialog must be accepted
        // before anything else runs. The 50 ms post lets the layout attach before the dialog is
        // shown.
        if (ZenletixDbUtils.getInstance().isGlobalPackage() || "jxyd".equals(ZenletixDbUtils.getInstance().getLocalOrgCode())) {//需要先弹出隐私协议
            iv_welcome.postDelayed(()->{
                // Once the "isShowPrivacy" flag is true, the dialog is skipped and startup
                // continues. Otherwise initView runs only from the dialog's dismiss callback.
                if (!LocalDataTool.getInstance().getBoolean("isShowPrivacy")) {
                    PrivacyDialog privacyDialog = new PrivacyDialog(mContext, 0);
                    privacyDialog.setPrivacyListener(new PrivacyDialog.PrivacyListener() {
                        @Override
                        public void privacyDismiss() {
                            initView();
                        }
                    });
                    privacyDialog.show();
                    // Window attributes are adjusted after show(), giving full width, content
                    // height and no decor padding.
                    Window window = privacyDialog.getWindow();
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);
                } else {
                    initView();
                }
            },50);
        } else {
            initView();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Records the access log event on every resume, not only the first one.
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_WELCOME);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Creates the presenter that initData, changeToken and gotoActivity depend on, so it must run
     * before any of them; both the privacy path and the direct path call it.
     */
    final void initView() {
        welcomePresenter = new WelcomePresenter(this, this);
        com.zalterix.log.Log.e("初始化WelcomePresenter完成", true);

        //先获取手机权限 权限获取完成之后再请求服务器
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {//小于6.0直接允许权限
            com.zalterix.log.Log.e("初始化Welcome系统小于6.0直接调用允许权限方法", true);
            onPermissionAllowed();
        } else {
            com.zalterix.log.Log.e("初始化Welcome获取必要权限开始", true);
            // The flow continues only when all three permissions are granted; any refusal goes to
            // onPermissionDenied and startup stops there.
            SoulPermission.getInstance().checkAndRequestPermissions(
                    Permissions.build(Manifest.permission.READ_PHONE_STATE
                            , Manifest.permission.WRITE_EXTERNAL_STORAGE
                            , Manifest.permission.READ_EXTERNAL_STORAGE), new CheckRequestPermissionsListener() {
                        @Override
                        public void onAllPermissionOk(Permission[] allPermissions) {
                            com.zalterix.log.Log.e("初始化Welcome权限获取完成", true);
                            onPermissionAllowed();
                        }

                        @Override
                        public void onPermissionDenied(Permission[] refusedPermissions) {
                            // A refused permission with shouldRationale() false shows a dialog
                            // leading to the settings screen, and the method returns after the
                            // first such dialog. A refused permission with shouldRationale() true
                            // finishes the activity, and the loop moves on to the next one.
                            if (refusedPermissions.length > 0) {
                                for (int i = 0; i < refusedPermissions.length; i++) {
                                    if (!refusedPermissions[i].shouldRationale()) {
                                        String permissionName = refusedPermissions[i].getPermissionNameDesc();
                                        AlertDialog alertDialog = new AlertDialog.Builder(WelcomeActivity.this)
                                                .setTitle(getResources().getString(R.string.common_tips))
                                                .setMessage(LanguageUtils.isEnglish() ?
                                                        String.format(getString(R.string.permission_tips)
                                                                , permissionName, getString(R.string.app_name), getString(R.string.app_name))
                                                        : String.format(getString(R.string.permission_tips)
                                                        , getString(R.string.app_name), permissionName
                                                        , getString(R.string.app_name)))
                                                .setPositiveButton(getResources().getString(R.string.permission_setting), (dialog, which) -> {
                                                    // The activity finishes after opening settings, so
                                                    // the user must relaunch the app once the permission
                                                    // is granted.
                                                    SoulPermission.getInstance().goPermissionSettings();
                                                    finish();
                                                }).create();
                                        alertDialog.show();
                                        com.zalterix.log.Log.e("初始化Welcome有权限被禁", true);
                                        return;
                                    } else {
                                        com.zalterix.log.Log.e("初始化Welcome被禁权限永不提示 直接关", true);
                                        finish();
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Entry point after permissions. It sets up identity and HTTP state, then either refreshes the
     * stored token or goes on to initData.
     */
    public void onPermissionAllowed() {
        String strImei = "";
        // The device id is generated only when none is stored, so it stays stable across launches.
        if (Utils.isEmpty(LocalDataTool.getInstance().getDeviceId())) {//更新设备ID
            LocalDataTool.getInstance().setDeviceId(Utils.getDeviceId());
        }
        com.zalterix.log.Log.e("初始化Welcome获取DeviceID完成", true);
        com.zalterix.log.Log.e("在此之前不能有HTTP请求!!!!", true);
        // Headers and token must be set up before any request is made; the log line above marks
        // that boundary.
        HttpUtil.initData();//初始化请求头 初始化token
        com.zalterix.log.Log.e("初始化Welcome初始化HTTP请求头信息完成", true);
        HttpUtil.initToken();
        com.zalterix.log.Log.e("初始化Welcome初始化HTTP请求Token信息完成", true);

        LogSubmit.getInstance().setLogBody(LogEnum.APP_DID_LAUNCH);
        com.zalterix.log.Log.e("初始化Welcome发送进入WelcomeActivity行为日志完成", true);
        try {
            // Reads the IMEI by API level: getDeviceId below 21, getImei from 26 up, and a
            // reflective getImei call for 21 to 25.
            TelephonyManager telephonyManager = (TelephonyManager) AppManager.getAppManager().getNowContext()
                    .getSystemService(TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                strImei = telephonyManager.getDeviceId();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                strImei = telephonyManager.getImei();
            } else {
                Method method = telephonyManager.getClass().getMethod("getImei");
                strImei = (String) method.invoke(telephonyManager);
            }
            // Falls back to the "ril.gsm.imei" system property through reflection. It may hold
            // several comma-separated values, and only the first is kept, so "X,Y" becomes "X".
            if (Utils.isEmpty(strImei)) {//从系统属性读取IMEI
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method m = c.getMethod("get", String.class, String.class);
                strImei = (String) m.invoke(null, "ril.gsm.imei", "");
                if (!Utils.isEmpty(strImei)) {
                    String[] items = strImei.split(",");
                    if (items.length > 0) {
                        strImei = items[0];
                    }
                }
            }
            com.zalterix.log.Log.e("初始化Welcome获取IMEI完成:" + strImei, true);
        } catch (Exception e) {
            e.printStackTrace();
            com.zalterix.log.Log.e("初始化Welcome获取IMEI失败", true);
        }
        LogSubmit.getInstance().setLogBody(LogEnum.GET_MOBLE_DEVICEID, strImei);
        com.zalterix.log.Log.e("初始化Welcome发送IMEI给行为日志完成", true);

        // A logged-in launch without a token only refreshes the token and does not call initData
        // here; onEvent calls initData when an EventUserInfoChanged arrives.
        if (LocalDataTool.getInstance().isLogined() && Utils.isEmpty(token)) {
            UtilsMain.refreshToken();
            com.zalterix.log.Log.e("初始化Welcome登录状态且第三方唤起token为空时刷新本地token完成", true);
        } else {
            initData();
        }

        // Fetches the public IP on a background thread so the UI thread is not blocked.
        ThreadUtils.run(() -> {
            HttpUtil.getNetIp();
            com.zalterix.log.Log.e("初始化Welcome获取本地真实IP地址完成", true);
        });
    }

    /**
     * Handles the special URIs, crash logging and the meeting check, then branches on whether a
     * third-party token is present.
     */
    private void initData() {
        //第三方唤起
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            com.zalterix.log.Log.e("初始化Welcome获取intent信息完成", true);
            Log.w(intent.getType() + "   " + intent.getAction() + "     " + (uri != null ? uri.toString() : ""));
            if ("yxtstartapp".equals(intent.getScheme()) && uri != null && "yxtstartapp://startapp/cleanup".equals(uri.toString())) {
                UtilsMain.cleanMemory(this);
                com.zalterix.log.Log.e("初始化Welcome扫码清缓存完成", true);
            }

            // A URI under scheme "yxtappdaxue" containing "app/openai" opens a web page built from
            // its "sparringid" query value, by setting the third code to "openwebview".
            if ("yxtappdaxue".equals(intent.getScheme()) && uri != null && uri.toString().contains("app/openai")) {//AI扫码唤起进入
                UtilsMain.setThirdCode("openwebview");
                UtilsMain.setWebUrl("sparring/#/instruction/" + uri.getQueryParameter("sparringid"));
                com.zalterix.log.Log.e("初始化WelcomeAi扫码唤起进入完成", true);
            }
        }


        //crash补充log
        welcomePresenter.isCrashRestart();
        com.zalterix.log.Log.e("初始化Welcome打印上次崩溃信息完成", true);

        //检测是否连接起会
        AppAccountZoomSdkBaseView.registerZoomHtml5CallApp_reviceData(this, LocalDataTool.getInstance().isLogined());
        com.zalterix.log.Log.e("初始化Welcome检测是否连接起会完成", true);

        //第三方唤起
        if (!Utils.isEmpty(token)) {//第三方唤起
            if (!thirdPartyLaunched) {
                thirdPartyLaunched = true;
                com.zalterix.log.Log.e("初始化Welcome第三方唤起逻辑开始", true);
                Log.w("开始三方启动Token:***");
                Alert.getInstance().init(this);//菊花转起来
                com.zalterix.log.Log.e("初始化Welcome第三方唤起转菊花完成", true);
                // The existing IM session, user data and other activities are cleared before the
                // new token is put in the header, so no earlier session state leaks into the
                // third-party login.
                IMLibManager.getInstance().signOut(0);
                com.zalterix.log.Log.e("初始化Welcome第三方唤起退出IM登录", true);
                UtilsMain.clearUserInfo(AppManager.getAppManager().getAppContext(), false);
                com.zalterix.log.Log.e("初始化Welcome第三方唤起退出当前登录完成", true);
                AppManager.getAppManager().finishActivityNoSelf(WelcomeActivity.class);//关闭所有正在使用的activity
                com.zalterix.log.Log.e("初始化Welcome第三方唤起关闭其他页面完成", true);

                // Headers are rebuilt after clearing user info, then "Token" is overwritten with
                // the incoming token, so CHANGEINFO is sent with the third-party credential.
                HttpUtil.initData();//初始化请求头
                com.zalterix.log.Log.e("初始化Welcome第三方唤起初始化HTTP头信息完成", true);
                HttpUtil.setHeader("Token", token);//token
                com.zalterix.log.Log.e("初始化Welcome第三方唤起吧传入token放入HTTP头完成", true);
                Map<String, Object> params2 = new HashMap<>();
                params2.put("orgId", orgId);
                finalToken = token;
                com.zalterix.log.Log.e("初始化Welcome第三方唤起开始获取用户集群信息开始", true);
                // First step of the chain. A response without "clusterConfig", or a failed
                // request, sends the user to native login instead of going on.
                HttpUtil.post(ApiSuffix.CHANGEINFO, params2, new JsonHttpHandler() {
                    @Override
                    public void onSuccessJSONObject(int statusCode, JSONObject obj) {
                        super.onSuccessJSONObject(statusCode, obj);
                        com.zalterix.log.Log.e("初始化Welcome第三方唤起用户集群信息请求完成", true);
                        JSONObject clusterConfig = obj.optJSONObject("clusterConfig");
                        // Domain setup runs even when clusterConfig is absent, before that check.
                        InitConfig.initCenterUrl(obj);
                        com.zalterix.log.Log.e("初始化Welcome第三方唤起用户集群信息初始化域名完成", true);
                        if (clusterConfig != null) {
                            // Captured before the H5 request, so the comparison below uses the
                            // value stored before this launch.
                            String defaultBaseWeb = LocalDataTool.getInstance().getDefaultBaseWeb();
                            com.zalterix.log.Log.e("初始化Welcome第三方唤起用户集群信息之后获取h5地址开始", true);
                            HttpUtil.get(String.format(ApiSuffix.GET_H5_URL, Utils.getAppBaseVersionCode()), new JsonHttpHandler() {
                                @Override
                                public void onSuccessJSONObject(int i, JSONObject jsonObject) {
                                    super.onSuccessJSONObject(i, jsonObject);
                                    com.zalterix.log.Log.e("初始化Welcome第三方唤起用户集群信息之后获取h5地址请求完成", true);
                                    String domain = jsonObject.optString("data");
                                    ApiDomainUtils.getInstance().getApiDomain().setMainWebDomain(domain);
                                    ZenletixDbUtils.getInstance().update(ApiDomainUtils.getInstance().getApiDomain());
                                    // The new domain is stored when none was stored or when it
                                    // differs. For example, a stored "a" and a new "b" becomes
                                    // "b", and an empty stored value becomes the new domain. An
                                    // equal value leaves it unchanged.
                                    if (!Utils.isEmpty(defaultBaseWeb) && !defaultBaseWeb.equals(domain)) {
                                        LocalDataTool.getInstance().setDefaultBaseWeb(domain);
                                    } else {
                                        if ("".equals(defaultBaseWeb) || defaultBaseWeb == null)
                                            LocalDataTool.getInstance().setDefaultBaseWeb(domain);
                                    }
                                    com.zalterix.log.Log.e("初始化Welcome第三方唤起用户集群信息之后获取h5地址之后初始化完成", true);
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    // Token exchange is started from onFinish of the H5 request.
                                    com.zalterix.log.Log.e("初始化Welcome第三方唤起开始获取永久token开始", true);
                                    // Only this exact orgId gets an extra exchange using loginId,
                                    // stamp and the incoming token. A response code of "0"
                                    // replaces finalToken with "result"; any other code shows
                                    // "result" as a toast and keeps the incoming token.
                                    // changeToken runs either way.
                                    if ("ffae64a4-b1ba-4852-9429-3004301ce0ca".equals(orgId)) {
                                        HttpUtil.get(ApiSuffix.GETYILITOKEN + "loginid=" + loginId + "&stamp=" + stamp + "&token=" + token, new JsonHttpHandler() {
                                            @Override
                                            public void onSuccessJSONObject(int i, JSONObject jsonObject) {
                                                super.onSuccessJSONObject(i, jsonObject);
                                                String code = jsonObject.optString("code");
                                                String result = jsonObject.optString("result");
                                                if ("0".equals(code)) {
                                                    finalToken = result;
                                                } else {
                                                    Alert.getInstance().showToast(result);
                                                }
                                            }

                                            @Override
                                            public void onFinish() {
                                                super.onFinish();
                                                changeToken();
                                            }
                                        });
                                    } else {
                                        changeToken();
                                    }
                                }
                            });
                        } else {
                            toNativeLogin();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error) {
                        super.onFailure(statusCode, error);
                        toNativeLogin();
                    }
                });
            }
        } else {
            // On a normal launch, ads are requested and the presenter is asked about phone-only
            // login; routing then continues in afterGetPhoneOnly.
            com.zalterix.log.Log.e("初始化Welcome不是第三方唤起,获取广告信息(子线程)开始", true);
            UtilsMain.GETADV();//第三方唤起不显示广告
            com.zalterix.log.Log.e("初始化Welcome不是第三方唤起,开始获取是否只有手机号登录", true);
            gotoActivity();
        }
    }

    /**
     * CLEAR_TASK together with NEW_TASK starts the login screen in a fresh task and removes this
     * activity with the rest of the old task.
     */
    private void toNativeLogin() {
        Intent mIntent = new Intent();
        Log.w("跳转登录页");
        mIntent.setClass(AppManager.getAppManager().getAppContext(), NativeLoginActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppManager.getAppManager().getAppContext().startActivity(mIntent);
    }

    /**
     * Swaps finalToken for a permanent token. On success it marks the third-party path active with
     * needEvent, keeps the response for goon, and asks the presenter for the confidentiality
     * agreement. On failure it opens native login the same way toNativeLogin does.
     */
    private void changeToken() {
        // 用第三方token换取永久token
        HttpUtil.get(String.format(ApiSuffix.CHANGETOKENS, finalToken), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject obj) {
                super.onSuccessJSONObject(statusCode, obj);
                // Clears the kicked-out flag so the new session is not treated as already ended.
                ConstantsData.isKicked = false;
                needEvent = true;
                loginRes = obj;
                com.zalterix.log.Log.e("初始化Welcome第三方唤起开始获取永久token请求完成,开始请求保密协议", true);
                welcomePresenter.getBM(obj);
            }

            @Override
            public void onFailure(int statusCode, String error) {
                super.onFailure(statusCode, error);
                Intent mIntent = new Intent();
                Log.w("跳转登录页");
                mIntent.setClass(AppManager.getAppManager().getAppContext(), NativeLoginActivity.class);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppManager.getAppManager().getAppContext().startActivity(mIntent);
            }
        });
    }

    @Override
    public void goon(JSONObject obj) {
        LocalDataTool.getInstance().putString("last_login_account_name", obj.optString("userName", ""));
        UtilsMain.nativeSaveUserInfo(obj);
        com.zalterix.log.Log.e("初始化Welcome第三方唤起,请求全部结束用户信息写入数据库", true);

        // Goes through a JSON string so JsonToBean can map the response onto UserDB; the user
        // permission block must be present for the next lines.
        UserDB userDB = JsonToBean.getBean(NBSJSONObjectInstrumentation.toString(obj), UserDB.class);
        UserDB.UserPermissionBean userPermissionBean = userDB.getUserPermission();
        //保存权限信息
        LocalDataTool.getInstance().setPermission(userPermissionBean.getPermissionSet().toString());
        //保存是否是管理员
        LocalDataTool.getInstance().setAdmin(userPermissionBean.isAdmin());
        com.zalterix.log.Log.e("初始化Welcome第三方唤起,请求全部结束用户权限信息写入sp", true);
        UtilsMain.signInWithPwd();//登录IM
        com.zalterix.log.Log.e("初始化Welcome第三方唤起,请求全部结束IM登录完成", true);
        UtilsMain.getBottomBar();
        com.zalterix.log.Log.e("初始化Welcome第三方唤起,请求全部结束获取底部信息完成", true);
    }

    @Override
    public void afterGetPhoneOnly() {
        // The skin name and its assets flag are stored per user id, so each account keeps its own
        // skin.
        String skinName = LocalDataTool.getInstance().getString("nowSkin" + ZenletixDbUtils.getInstance().getUserId());
        boolean isAssets = LocalDataTool.getInstance().getBoolean("nowSkinAssets" + ZenletixDbUtils.getInstance().getUserId());
        if (!Utils.isEmpty(skinName)) {
            com.zalterix.log.Log.e("初始化Welcome不是默认肤色", true);
            // Both loadSuccess and loadFailed continue to gotoActivity1, so a failed skin load
            // never blocks startup.
            SkinUtils.getInstance().loadSkin(skinName, isAssets, new SkinLoadListener() {
                @Override
                public void loadSuccess() {
                    com.zalterix.log.Log.e("初始化Welcome不是默认肤色,换肤成功", true);
                    Log.w("初始化加载换肤成功:" + skinName);
                    UtilsMain.setOldSkinName(skinName);
                    gotoActivity1();
                }

                @Override
                public void loadFailed() {
                    com.zalterix.log.Log.e("初始化Welcome不是默认肤色,换肤失败", true);
                    gotoActivity1();
                }
            });
        } else {
            com.zalterix.log.Log.e("初始化Welcome默认肤色", true);
            // Clears the remembered skin name so the default skin counts as the current one.
            UtilsMain.setOldSkinName("");
            SkinUtils.getInstance().loadDefaultSkin("初始化Welcome默认肤色");
            gotoActivity1();
        }
    }

    /**
     * Not the same as gotoActivity(Intent, Bundle); this one only starts the presenter's
     * phone-only check, which precedes afterGetPhoneOnly.
     */
    private void gotoActivity() {
        welcomePresenter.getPhoneCodeOnly();
    }

    /**
     * Chooses the next screen; the first matching branch wins. A logged-in user whose local org id
     * differs from the stored org id is logged out, and this method navigates nowhere. A first
     * launch that needs the guide, with no login and an org code other than wantong, goes to
     * SplashActivity. A logged-out user goes to a login page. A logged-in user goes to the main
     * screen or the current activity.
     */
    private void gotoActivity1() {
        com.zalterix.log.Log.e("初始化Welcome跳转下一级Activity开始", true);
        Intent intent = new Intent();
        if (LocalDataTool.getInstance().isLogined() && !Utils.isEmpty(ZenletixDbUtils.getInstance().getLocalOrgId())
                && !ZenletixDbUtils.getInstance().getLocalOrgId().equals(ZenletixDbUtils.getInstance().getOrgId())) {
            com.zalterix.log.Log.e("初始化Welcome跳转下一级Activity当前进入的机构和之前登录的是否是同一个机构,如果不是则T人 ", true);
            UtilsMain.logout();
        } else if ((ZenletixDbUtils.getInstance().isNeedShowGuide() && !LocalDataTool.getInstance().isLogined()) && !ConstantsData.wantong.equals(ZenletixDbUtils.getInstance().getLocalOrgCode())) {//区分是否第一次登录
            intent.setClass(this, SplashActivity.class);
            gotoActivity(intent, null);// 轮播图
            com.zalterix.log.Log.e("初始化Welcome第一次登录,跳转轮播图", true);
            finish();
        } else if (!LocalDataTool.getInstance().isLogined()) {//非第一次登陆
            com.zalterix.log.Log.e("初始化Welcome跳转登录页", true);
            Intent mIntent = new Intent();
            boolean isCustom = LocalDataTool.getInstance().getBoolean("isCustomLogin");
            String url = LocalDataTool.getInstance().getString("customUrl");
            // Group packages always use CustomNativeLoginActivity. Otherwise the "isCustomLogin"
            // flag picks CustomPageActivity, which receives "customUrl", or else
            // NativeLoginActivity.
            mIntent.setClass(AppManager.getAppManager().getAppContext(), ZenletixDbUtils.getInstance().isGroup() ? CustomNativeLoginActivity.class : (isCustom ? CustomPageActivity.class : NativeLoginActivity.class));
            if (isCustom) {
                mIntent.putExtra("customUrl", url);
            }
            startActivity(mIntent);
            finish();
        } else if (LocalDataTool.getInstance().isLogined()) {
            // For every org code except this literal, the IM data store is reset and IM signs in
            // again with the stored permanent token, which is also copied to PrefConfig.
            if (!"18000000000".equals(ZenletixDbUtils.getInstance().getOrgCode())) {
                DataStore.reset();
                PrefConfig.setString("token", ZenletixDbUtils.getInstance().getToken());//永久token
                LoginManager.signInWithToken(ZenletixDbUtils.getInstance().getToken(), null);
            }

            if (!ConstantsData.wantong.equals(ZenletixDbUtils.getInstance().getLocalOrgCode())) {
                com.zalterix.log.Log.e("初始化Welcome进入有身份的强制修改密码,绑定手机,绑定邮箱的验证", true);
                // The top activity is reused only when no meeting invitation flag is set. If the
                // top is MainWebViewActivity and NewMainActivity is not running, the main screen
                // is opened instead; otherwise the top activity's class is started again.
                Activity activity = AppManager.getAppManager().currentActivity();
                SharedPreferencesZoomUtil util = new SharedPreferencesZoomUtil(this);
                boolean isZoom = util.getBoolean("key_zoom_isHasInviting", false);

                if (activity != null && !isZoom) {
                    if (activity instanceof MainWebViewActivity && !AppManager.getAppManager().isStartActivity(NewMainActivity.class)) {
                        AppManager.getAppManager().finishActivityNoSelf(NewMainActivity.class);
                        intent.setClass(this, NewMainActivity.class);
                        UtilsMain.getBottomBar(2);
                        com.zalterix.log.Log.e("初始化Welcome跳转主页", true);
                    } else {
                        intent.setClass(this, activity.getClass());
                        com.zalterix.log.Log.e("初始化Welcome跳转当前页:" + activity.getClass().getName(), true);
                    }
                } else {
                    // With no current activity, or with a pending invitation, other
                    // NewMainActivity instances are closed and a fresh main screen is started with
                    // bottom bar index 2.
                    AppManager.getAppManager().finishActivityNoSelf(NewMainActivity.class);
                    intent.setClass(this, NewMainActivity.class);
                    UtilsMain.getBottomBar(2);
                    com.zalterix.log.Log.e("初始化Welcome跳转主页", true);
                }
                if (!Utils.isEmpty(code) && ConstantsData.wantong.equals(ZenletixDbUtils.getInstance().getLocalOrgCode())) {
                    AppManager.getAppManager().finishActivityNoSelf(WelcomeActivity.class);
                }
                com.zalterix.log.Log.e("初始化Welcome跳转Activity", true);
                gotoActivity(intent, null);
                finish();
            } else {
                // For the wantong org code, the main screen is opened directly, with none of the
                // reuse checks above.
                intent.setClass(this, NewMainActivity.class);
                if (!Utils.isEmpty(code) && ConstantsData.wantong.equals(ZenletixDbUtils.getInstance().getLocalOrgCode())) {
                    AppManager.getAppManager().finishActivityNoSelf(WelcomeActivity.class);
                }
                gotoActivity(intent, null);
                com.zalterix.log.Log.e("初始化Welcome跳转主页", true);
                finish();
            }
        } else {
            if (ConstantsData.wantong.equals(ZenletixDbUtils.getInstance().getLocalOrgCode())) {
                boolean isCustom = LocalDataTool.getInstance().getBoolean("isCustomLogin");
                String url = LocalDataTool.getInstance().getString("customUrl");
                intent.setClass(AppManager.getAppManager().getAppContext(), ZenletixDbUtils.getInstance().isGroup() ? CustomNativeLoginActivity.class : (isCustom ? CustomPageActivity.class : NativeLoginActivity.class));
                if (isCustom) {
                    intent.putExtra("customUrl", url);
                }
                com.zalterix.log.Log.e("初始化Welcome跳转登录页", true);
            } else {
                intent.setClass(this, SplashActivity.class);
                com.zalterix.log.Log.e("初始化Welcome跳转轮播图页", true);
            }
            gotoActivity(intent, null);
            finish();
        }
    }

    /**
     * A null bundle uses the one-argument startActivity; otherwise the bundle is passed as start
     * options.
     */
    public void gotoActivity(Intent intent, Bundle bundle) {
        if (bundle == null) {
            startActivity(intent);
        } else {
            startActivity(intent, bundle);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // Back is consumed so startup cannot be left halfway; all other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe
    public void onEvent(Object event) {
        if (event instanceof EventBottomBar) {
            // Acts only after a successful third-party token exchange, re-running the meeting
            // check and ad fetch with the new login state before routing.
            if (needEvent) {
                AppAccountZoomSdkBaseView.registerZoomHtml5CallApp_reviceData(WelcomeActivity.this, LocalDataTool.getInstance().isLogined());
                Log.w("getH5BaseUrl");
                UtilsMain.GETADV();
                gotoActivity();
            }
        } else if (event instanceof String) {
            String code = (String) event;
            if ("loginGoOn".equals(code)) {
                // Shows the loading dialog, then finishes the third-party login with the response
                // saved by changeToken.
                Alert.getInstance().init(this);//菊花转起来
                Alert.getInstance().showDialog();
                goon(loginRes);
            } else if ("guangGaoGoOn".equals(code)) {
                gotoActivity();
            }
        } else if(event instanceof EventUserInfoChanged){
            // Runs initData again; on a token launch, thirdPartyLaunched stops the request chain
            // from starting twice.
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy so no further events reach a destroyed activity; the
        // check avoids an error if registration never happened.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        // The tracing start hook runs before super.onStart and the end hook after it, bracketing
        // the lifecycle call for timing.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // Reports the stop to the tracing monitor before the normal stop handling.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
