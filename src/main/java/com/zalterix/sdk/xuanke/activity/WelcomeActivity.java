/*
 * Runs the splash screen, which chains permission requests and tries an automatic login with saved
 * credentials. onCreate asks for storage. Granting it asks for phone state, and granting that
 * waits 1.5 s, sets the Language and clientToken headers and opens MainActivity; a repeated denial
 * exits the app. Each onResume reads the "login" preferences: when both values are present, login
 * stores the result, token and user info in static fields and initialises the log client with the
 * user; otherwise initLogXuanKe uses an anonymous entity.
 */
package com.zalterix.sdk.xuanke.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Button;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.sdk.chat.common.UrlData;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.http.utils.HttpJsonCommonParser;
import com.zalterix.sdk.http.utils.OKHttpUtil;
import com.zalterix.sdk.log.LogEntity;
import com.zalterix.sdk.log.LogUtils;
import com.zalterix.sdk.permission.YXTPermissionsBuilder;
import com.zalterix.sdk.permission.impl.OnPermissionsGrantedListener;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.bean.LogMoudleType;
import com.zalterix.sdk.xuanke.bean.LoginBean;
import com.zalterix.sdk.xuanke.bean.UserInfoBean;
import com.zalterix.sdk.xuanke.data.AppContext;
import com.zalterix.sdk.xuanke.data.ConstURL;
import com.zalterix.sdk.xuanke.data.SharedpreferenceLocal;
import com.zalterix.sdk.xuanke.utils.AppManager;
import com.zalterix.sdk.xuanke.utils.CryptoUtils;
import com.zalterix.sdk.xuanke.utils.SIMCardInfo;
import com.zalterix.sdk.xuanke.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class WelcomeActivity extends BaseActivity {

    public NBSTraceUnit _nbs_trace;
    /**
     * Name of the preferences file that holds the saved username and password.
     */
    public static final String SP_LOGIN = "login";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_PASSWORD = "password";

    private boolean isFirstApplyPermission = true;
    /**
     * Set in onResume before login runs; writeSp depends on it being non-null.
     */
    private SharedPreferences sp = null;
    /**
     * Replaced by each permission request, so onRequestPermissionsResult forwards to the request
     * in progress.
     */
    private YXTPermissionsBuilder permissionsBuilder;
    private Button everyBT;

    /**
     * Request codes given to the permission builder, which gets them back in
     * onRequestPermissionsResult to match each result to its request.
     */
    private static final int GET_CAMERA = 228;      //相机权限请求码
    private static final int GET_AUDIO = 229;      //麦克风权限请求码
    private static final int GET_PHONE = 230;      //电话权限请求码
    private static final int GET_LOCATIONS = 231;   //定位权限请求码
    private static final int READ_STORAGE = 232;   //读写权限
    private static final int READ_CONTACTS = 233;   //读取联系人


    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_xk_yxtsdk);
        // Starts the permission chain; the move to MainActivity happens in the phone-permission
        // grant callback.
        requestReadStoragePermission();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Runs on every resume, including when a permission dialog returns focus, so the login or
        // the anonymous log setup can run more than once.
        sp = getSharedPreferences(SP_LOGIN, Context.MODE_PRIVATE);
        String username = sp.getString(KEY_USERNAME, "");
        String password = sp.getString(KEY_PASSWORD, "");
        // Both values must be non-empty; a missing key reads as "" and takes the anonymous path.
        if (!"".equals(username) && !"".equals(password)) {
            login(username, password);
        } else {
            initLogXuanKe();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    //日志
    private void initLogXuanKe() {
        // The maps start null, so if getMobileDeviceOS throws, null maps reach getUserAgent below.
        Map<String, String> map = null;
        Map<String, String> maps = null;
        List<String> DeviceOS = null;
        try {
            // DeviceOS is read as device at index 0 and OS at index 1; with only one element,
            // get(1) throws after every other key is in map and maps is complete, so only yxtos is
            // missing.
            DeviceOS = SIMCardInfo.getMobileDeviceOS(this);
            // map feeds the user-agent string; maps carries the subset token, deviceid and
            // yxtdevice and is written into the entity's sex field below.
            map = new HashMap<>();
            maps = new HashMap<>();
            map.put("yxtapp", AppContext.versionCode);
            map.put("galleren", AppContext.versionName);
            map.put("token", AppContext.token);
            maps.put("token", AppContext.token);
            map.put("clienttoken", AppContext.getDeviceId(WelcomeActivity.this));
            map.put("deviceid", AppContext.getDeviceId(WelcomeActivity.this));
            maps.put("deviceid", AppContext.getDeviceId(WelcomeActivity.this));
            map.put("yxtdevice", DeviceOS.get(0));
            maps.put("yxtdevice", DeviceOS.get(0));
            map.put("yxtos", DeviceOS.get(1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The success branch of login builds its own entity with the user's details instead of
        // calling this method.
        LogEntity entity = new LogEntity();
        entity.setSource(AppContext.hearder_source);
        entity.setOrgid(AppContext.orgId);
        entity.setOrgname(AppContext.orgName);
        // The user fields stay empty because this entity is built without a logged-in user.
        entity.setUserid("");
        entity.setUsername("");
        entity.setUseragent(Utils.getUserAgent(map));
        entity.setUsercnname("");
        entity.setClientip(AppContext.clientip);
        entity.setOuid(AppContext.versionCode);
        entity.setSex(Utils.getUserAgent(maps));
        LogUtils.getInstance().init(AppContext.domain, entity);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * description:通过SharedPreferences存的用户名密码登录的方法
     */
    private void login(String uname, final String upswd) {
        // login is called only from onResume, with credentials read from the preferences.
        Map<String, String> params = new HashMap<String, String>();
        params.put("userName", uname);
        // Only the password that is sent is MD5-hashed; writeSp stores the plain value again, so
        // each launch hashes it afresh.
        params.put("passWord", CryptoUtils.encryptMd5(upswd));
        OKHttpUtil.getInstance().get(this, ConstURL.LOGIN, params, new TextHttpResponseHandler() {

            @SuppressWarnings("unused")
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String responseString, String lable) {
                super.onSuccess(statusCode, info, responseString, lable);
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    // status arrives as a string and is parsed; a non-200 value leaves every field
                    // untouched and records no login log, and any parse or null error is caught at
                    // the end of the handler.
                    int status = Integer.parseInt(jsonObject.getString("status"));
                    if (200 == status) {
                        // The whole response is parsed again into LoginBean and published through
                        // AppContext.loginBean.
                        LoginBean mLoginBean = (LoginBean) HttpJsonCommonParser.getResponse(responseString, LoginBean.class);
                        AppContext.loginBean = mLoginBean;
                        if (AppContext.loginBean != null && AppContext.loginBean.getData() != null && AppContext.loginBean.getData().getResult() != null) {
                            // LOCALXUANKE takes the user id only when data and result are both
                            // present.
                            SharedpreferenceLocal.LOCALXUANKE = AppContext.loginBean.getData().getResult().getId();
                        }
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("userId", mLoginBean.getData().getResult().getId());
                        // Fetches the profile asynchronously; the result lands in
                        // AppContext.userInfoBean later, apart from the steps below.
                        getUserInfo(params);
                        System.out.println("isChecked:" + true);
                        // Rewrites the credentials just read, keeping them for the next launch.
                        writeSp(true, uname, upswd);
                        UrlData.TOKEN = mLoginBean.getData().getResult().getToken();
                        UrlData.headUrl = mLoginBean.getData().getResult().getLogoURL();
                        // The token is stored before the maps below are built, so the log user
                        // agent carries the new token; it also becomes a static header on
                        // OKHttpUtil.
                        AppContext.token = mLoginBean.getData().getResult().getToken();
                        OKHttpUtil.getInstance().setHeaderStatic("token", mLoginBean.getData().getResult().getToken());
                        List<String> DeviceOS = null;
                        Map<String, String> map = null;
                        Map<String, String> maps = null;
                        try {
                            DeviceOS = SIMCardInfo.getMobileDeviceOS(WelcomeActivity.this);
                            map = new HashMap<>();
                            maps = new HashMap<>();
                            map.put("yxtapp", AppContext.versionCode);
                            map.put("galleren", AppContext.versionName);
                            map.put("token", AppContext.token);
                            maps.put("token", AppContext.token);
                            map.put("clienttoken", AppContext.getDeviceId(WelcomeActivity.this));
                            map.put("deviceid", AppContext.getDeviceId(WelcomeActivity.this));
                            maps.put("deviceid", AppContext.getDeviceId(WelcomeActivity.this));
                            map.put("yxtdevice", DeviceOS.get(0));
                            maps.put("yxtdevice", DeviceOS.get(0));
                            map.put("yxtos", DeviceOS.get(1));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        LogEntity entity = new LogEntity();
                        entity.setSource(AppContext.hearder_source);
                        entity.setOrgid(AppContext.orgId);
                        entity.setOrgname(AppContext.orgName);
                        // Unlike initLogXuanKe, this entity carries the user's id, user name and
                        // nickname.
                        entity.setUserid(mLoginBean.getData().getResult().getId());
                        entity.setUsername(mLoginBean.getData().getResult().getUserName());
                        entity.setUseragent(Utils.getUserAgent(map));
                        entity.setUsercnname(mLoginBean.getData().getResult().getNickName());
                        entity.setClientip(AppContext.clientip);
                        entity.setOuid(AppContext.versionCode);
                        entity.setSex(Utils.getUserAgent(maps));
                        // Initialises the log client with the user entity; on this path
                        // initLogXuanKe is not called during this resume.
                        LogUtils.getInstance().init(AppContext.domain, entity);
                        //选课
                        Utils.logInfoUseXuanKe(WelcomeActivity.this, "992999", true);
                        Utils.logInfoUpData("991995", "ACTION登录操作", uname + "登陆成功", "Single", LogMoudleType.YXTXKMethodLogin, "", "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String error, Throwable throwable) {
                // After the base handler runs, a failed request falls back to the anonymous log
                // entity and still records the attempt with a failure message.
                super.onFailure(statusCode, info, error, throwable);
                // sdk登陆日志
                initLogXuanKe();
                //选课
                Utils.logInfoUseXuanKe(WelcomeActivity.this, "992999", true);
                Utils.logInfoUpData("991995", "ACTION执行登录操作", uname + "登陆失败", "Single", LogMoudleType.YXTXKMethodLogin, "", "");
            }
        });
    }

    /**
     * description:写SharedPreferences方法
     */
    private void writeSp(boolean isChecked, String username, String password) {
        // login always passes true, so the clear branch is not reached from this class; commit
        // writes synchronously before returning.
        if (isChecked) {
            System.out.println("isChecked:" + isChecked + username);
            sp.edit().putString(KEY_USERNAME, username).putString(KEY_PASSWORD, password).commit();
        } else {
            System.out.println("isChecked:" + isChecked + username);
            sp.edit().clear().commit();
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo(Map<String, String> params) {
        // The failure and finish callbacks only call the base handler, so a failed profile request
        // leaves userInfoBean unchanged.
        OKHttpUtil.getInstance().get(this, ConstURL.USERINFO, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String responString, String lable) {
                super.onSuccess(statusCode, info, responString, lable);
                try {
                    // Stores the bean only when its status parses to 200; other statuses and parse
                    // errors leave the previous userInfoBean in place.
                    UserInfoBean bean = (UserInfoBean) HttpJsonCommonParser.getResponse(responString, UserInfoBean.class);
                    int status = Integer.parseInt(bean.getStatus());
                    if (200 == status) {//200表示成功
                        AppContext.userInfoBean = bean;
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String error, Throwable throwable) {
                super.onFailure(statusCode, info, error, throwable);

            }
        });
    }

    private void requestReadStoragePermission() {
        // Granting storage moves on to the phone request; denying it again exits through
        // AppManager.
        permissionsBuilder = new YXTPermissionsBuilder.Builder(this).setOnGrantedListener(new OnPermissionsGrantedListener() {
            @Override
            public void onPermissionsGranted(int requestCode, List<String> perms) {
                requestGetPhonePermission();
            }
        }).setOnDeniedAgainListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppManager.getAppManager().AppExit(WelcomeActivity.this, false);
            }
        }).isNeedClose4PositiveNeverAskAgain(true).setRequestCode(READ_STORAGE).build();
        permissionsBuilder.requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    //    请求电话权限
    private void requestGetPhonePermission() {
        permissionsBuilder = new YXTPermissionsBuilder.Builder(this).setOnGrantedListener(new OnPermissionsGrantedListener() {
            @Override
            public void onPermissionsGranted(int requestCode, List<String> perms) {
                isFirstApplyPermission = false;

                // The Handler binds to the looper of the thread running this callback; after 1500
                // ms it sets the two static headers, starts MainActivity and finishes, so the
                // splash leaves the back stack.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        OKHttpUtil.getInstance().setHeaderStatic("Language", AppContext.language);
                        OKHttpUtil.getInstance().setHeaderStatic("clientToken", AppContext.getDeviceId(WelcomeActivity.this));
                        startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                        finish();
                        Log.e("TAG", "-----QuPaiMainActivity----- ");
                    }
                }, 1500);
            }
        }).setOnDeniedAgainListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppManager.getAppManager().AppExit(WelcomeActivity.this, false);
            }
        }).isNeedClose4PositiveNeverAskAgain(true).setRequestCode(GET_PHONE).build();
        permissionsBuilder.requestPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    //    请求麦克风权限
    private void requestGetAudioPermission() {
        // Follows the same flow as the phone request, but for RECORD_AUDIO, with a 2000 ms delay
        // and the GET_AUDIO code.
        permissionsBuilder = new YXTPermissionsBuilder.Builder(this).setOnGrantedListener(new OnPermissionsGrantedListener() {
            @Override
            public void onPermissionsGranted(int requestCode, List<String> perms) {
                isFirstApplyPermission = false;

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        OKHttpUtil.getInstance().setHeaderStatic("Language", AppContext.language);
                        OKHttpUtil.getInstance().setHeaderStatic("clientToken", AppContext.getDeviceId(WelcomeActivity.this));
                        startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                        finish();
                        Log.e("TAG", "-----QuPaiMainActivity----- ");
                    }
                }, 2000);
            }
        }).setOnDeniedAgainListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppManager.getAppManager().AppExit(WelcomeActivity.this, false);
            }
        }).isNeedClose4PositiveNeverAskAgain(true).setRequestCode(GET_AUDIO).build();
        permissionsBuilder.requestPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards to the builder from the latest request; permissionsBuilder is set before any
        // request is made, so it is non-null here.
        permissionsBuilder.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only records the key for tracing; handling is left to the superclass.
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
