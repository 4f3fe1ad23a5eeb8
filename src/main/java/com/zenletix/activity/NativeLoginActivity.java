/*
 * Drives native sign-in, either by account and password or by phone and SMS code, and adds a
 * domain-entry panel and a platform-expired panel to the same layout. Clicks go through onClick
 * into login, which checks the visible panel, Base64-encodes the credentials and posts them as
 * JSON. On success it saves the user and runs two web-view writes of the login response, first to
 * the HTTP page and then to the agent page. mHandler polls every 500 ms and restarts a stalled
 * write. The HTTPS stage's callback opens BindPhoneActivity or the main page. The Watcher checks
 * phone input and offers a domain suffix popup.
 */
package com.zenletix.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenletix.R;
import com.zenletix.bean.UserLoginInfo;
import com.zalterix.db.DBTool;
import com.zenletix.listener.NativeLoginWebViewClient;
import com.zenletix.util.TimeUtils;
import com.zenletix.util.UtilCommon;
import com.zalterix.base.utils.Utils;
import com.zalterix.base.utils.constants.ConstantsData;
import com.zalterix.base.utils.constants.Urls;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.Log;
import com.zalterix.sdk.meeting.base.AppAccountZoomSdkBaseView;
import com.zalterix.webview.MyWebViewYS;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeLoginActivity extends BaseActivity{
    // The shared layout_native_login holds the two sign-in panels as (Auto)RelativeLayouts.
    private RelativeLayout login_use_account, login_use_code;
    private LinearLayout linear_login;
    private RelativeLayout relative_input_domain;
    private LinearLayout relative_platform_out_of_date;
    private TextView switchText;
    private EditText et_login_phone, et_login_phone_code, et_login_account, et_login_pwd, et_input_domain;
    private TextView tv_login, tv_login_forget, tv_domain_tips;
    private LinearLayout linear_switch,linear_login_forget;
    private Button bt_login_get_phone_code;
    /**
     * currentKind true means the account panel is shown and false the code panel; isRightPhone is
     * kept by Watcher; isCodeLogin records which panel the last login used, for the success
     * handler.
     */
    private boolean currentKind, isRightPhone, isCodeLogin;
    /**
     * 0 for account and password, 1 for phone and code; sent as passType and reused by a later
     * domain-panel login.
     */
    private int passType;
    /**
     * userName and password hold Base64 text and outlive one call, so a domain-panel login resends
     * the last credentials; mobile comes from the login response and picks the final screen.
     */
    private String userName, password, token, deviceId, appVersion,mobile;
    private TextView tv_domain_ok, tv_switch_account_domain;
    private PopupWindow popup;
    private String meetingId, meetingType;
    private boolean isLaunchMeetingFromExternal;

    /**
     * Set before writeLocalStorage1 runs, because both web-view clients are built with it.
     */
    private JSONObject responseLogin;
    /**
     * Cleared only when the HTTPS stage finishes; this stops the 500 ms polling.
     */
    private boolean needReload = true;
    private int loadTime = 0;       //已等待的次数,每次500ms
    private int nowLoad = 1;    //当前写入阶段,1为HTTP,2为HTTPS
    // 写入超时(约8秒)后重新执行当前阶段的写入
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Message 1 is the 500 ms tick. loadTime/2 is in seconds, so the write restarts once
            // loadTime reaches 18, about 9 s; this branch posts no new tick.
            if(msg.what == 1 ){
                if(loadTime/2>8 && needReload){
                    if(nowLoad == 1){
                        writeLocalStorage1();
                    }else if(nowLoad == 2){
                        writeLocalStorage2();
                    }
                }else if(needReload){
                    loadTime++;
                    mHandler.sendEmptyMessageDelayed(1, 500);
                }
            }else if(msg.what == 2){
                nowLoad = 2;
                loadTime = 0 ;
                writeLocalStorage2();
            }
            Log.w("Time:"+(loadTime/2));
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.layout_native_login);

        setTitle(getRes().getString(R.string.common_title_login));

        // The order matters: initEvent attaches listeners to views that initView must find first.
        initIntentData();
        initView();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the stored ISLOGIN flag to decide whether a pending meeting is started.
        AppAccountZoomSdkBaseView.startMeetingCheckIfHas(this, getSp().getBoolean("ISLOGIN"));
        // With no stored org code, the left toolbar icon is shown as a back button routed to this
        // onClick.
        if(Utils.getLocalOrgCode(this).isEmpty()){
            showToolBarLeftIcon();
            setToolBarLeftIconTag("back");
            setToolBarLeftIconListener(this);
        }

    }

    private void initIntentData() {
        Intent intent = getIntent();
        isLaunchMeetingFromExternal = intent.getBooleanExtra("isLaunchMeetingFromExternal", false);
        meetingType = intent.getStringExtra("type");
        meetingId = intent.getStringExtra("meetingid");
    }

    private void initView() {
        login_use_account = (RelativeLayout) findViewById(R.id.linear_use_account);
        login_use_code = (RelativeLayout) findViewById(R.id.linear_use_code);
        linear_login = (LinearLayout) findViewById(R.id.linear_login);
        relative_input_domain = (RelativeLayout) findViewById(R.id.relative_input_domain);
        relative_platform_out_of_date = (LinearLayout) findViewById(R.id.relative_platform_out_of_date);
        linear_switch = (LinearLayout) findViewById(R.id.switch_login_kind_linear);
        switchText = (TextView) findViewById(R.id.switch_login_kind);
        et_login_phone = (EditText) findViewById(R.id.et_login_phone);
        bt_login_get_phone_code = (Button) findViewById(R.id.bt_login_get_phone_code);
        et_login_phone_code = (EditText) findViewById(R.id.et_login_phone_code);
        et_login_account = (EditText) findViewById(R.id.et_login_account);
        et_login_pwd = (EditText) findViewById(R.id.et_login_pwd);
        tv_login = (TextView) findViewById(R.id.tv_login);
        tv_login_forget = (TextView) findViewById(R.id.tv_login_forget);
        linear_login_forget = (LinearLayout) findViewById(R.id.linear_login_forget);
        et_input_domain = (EditText) findViewById(R.id.et_input_domain);
        tv_domain_ok = (TextView) findViewById(R.id.tv_domain_ok);
        tv_switch_account_domain = (TextView) findViewById(R.id.tv_switch_account_domain);
        tv_domain_tips = (TextView) findViewById(R.id.tv_domain_tips);
        // For this org code the screen opens on the account panel, and the switch label then
        // offers code login.
        if(Utils.getLocalOrgCode(this).equals("ynyd")){
            login_use_code.setVisibility(View.GONE);
            login_use_account.setVisibility(View.VISIBLE);
            et_login_phone.setText("");
            et_login_phone_code.setText("");
            currentKind = true;
            switchText.setText(getRes().getString(R.string.common_label_loginusecode));
        }


        // Prefills from the first saved UserLoginInfo row. The literal "null" is checked because
        // the success handler stores that text in the field a login did not use.
        List<UserLoginInfo> list = DBTool.getInstance().getDb().query(UserLoginInfo.class);
        if(list != null && list.size()>0){
            UserLoginInfo info = list.get(0);
            if(info.getUserName() != null && !info.getUserName().equals("null")){
                et_login_account.setText(info.getUserName());
            }
            if(info.getDomainName()!=null){
                et_input_domain.setText(info.getDomainName());
            }
        }
    }

    private void initEvent() {
        et_login_phone.addTextChangedListener(new Watcher(et_login_phone));
        et_input_domain.addTextChangedListener(new Watcher(et_input_domain));

        linear_switch.setOnClickListener(this);
        bt_login_get_phone_code.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        tv_domain_ok.setOnClickListener(this);
        tv_switch_account_domain.setOnClickListener(this);
        linear_login_forget.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent();
        // url1 is the global endpoint, used when no domain is stored locally; url2 is used when a
        // domain is known, and always by the domain panel.
        String url1 = "global/users/tokens";
        String url2 = "users/tokens";
        switch (v.getId()) {
            case R.id.tv_domain_ok:
                // Sends the credentials kept from the last login_first call, now with the typed
                // domain.
                login(url2, "login_domain");
                UtilCommon.hideSystemKeyBoard(getMbContext(),tv_login);
                break;
            case R.id.tv_switch_account_domain:
                // Goes back from the domain panel to the login panel and clears the account, so a
                // different account can be typed.
                relative_input_domain.setVisibility(View.GONE);
                linear_login.setVisibility(View.VISIBLE);
                et_login_account.setText("");
                break;
            case R.id.bt_login_get_phone_code:
                String phone = et_login_phone.getText().toString().trim();
                // The phone must be non-empty and must also match the Watcher's 11-digit check
                // before a code is requested.
                if (!phone.equals("") && !phone.isEmpty()) {
                    if (isRightPhone) {
                        getPhoneCode(phone);
                    } else
                        showToast(getString(R.string.common_msg_inputrightphone));
                } else {
                    showToast(getString(R.string.common_msg_inputphone));
                }
                break;
            case R.id.tv_login:
                final String domain = Utils.getLocalDomainName(this);
                if (domain.isEmpty()) {
                    login(url1, "login_first");
                } else {
                    login(url2, "login_first");

                }
                UtilCommon.hideSystemKeyBoard(getMbContext(),tv_login);
                break;
            case R.id.switch_login_kind_linear:
                // Toggles the two panels. currentKind follows the visible panel, and the label
                // names the other way to log in.
                if (!currentKind) {
                    login_use_code.setVisibility(View.GONE);
                    login_use_account.setVisibility(View.VISIBLE);
                    currentKind = true;
                    switchText.setText(getRes().getString(R.string.common_label_loginusecode));
                } else {
                    login_use_code.setVisibility(View.VISIBLE);
                    login_use_account.setVisibility(View.GONE);
                    currentKind = false;
                    switchText.setText(getRes().getString(R.string.common_label_logginuseaccount));
                }
                break;
            case R.id.linear_login_forget:
                UtilCommon.hideSystemKeyBoard(getMbContext(),tv_login_forget);
                intent.setClass(instance, PwdForgetActivity.class);
                gotoActivity(instance, intent, null);
                break;
            case R.id.back_relative_layout:
                // Back closes the domain panel first; only when it is hidden does it finish the
                // activity.
                if(relative_input_domain.getVisibility() == View.VISIBLE){
                    relative_input_domain.setVisibility(View.GONE);
                    linear_login.setVisibility(View.VISIBLE);
                }else{
                    finishActivity(this);
                }
                break;
        }
    }

    private void login(String url, String type) {
        // The loading dialog opens first, so every early return below must dismiss it.
        getLoadingDialog().show();
        Map<String, Object> map = new HashMap<String, Object>();
        if (type.equals("login_first")) {
            String domain = Utils.getLocalDomainName(this);
            // The visible panel decides which inputs are read. Account mode needs both account and
            // password to be non-blank after trimming.
            if (login_use_account.getVisibility() == View.VISIBLE) {
                if (et_login_account.getText().toString().trim().isEmpty() || et_login_pwd.getText().toString().trim().isEmpty()) {
                    showToast(getString(R.string.common_msg_inputaccountpwd));
                    getLoadingDialog().dismiss();
                    return;
                }
                // NO_WRAP keeps the Base64 text on one line with no trailing newline, so it
                // matches the encoded strings compared below.
                userName = new String(Base64.encode(et_login_account.getText().toString().trim().getBytes(), Base64.NO_WRAP));
                password = new String(Base64.encode(et_login_pwd.getText().toString().trim().getBytes(), Base64.NO_WRAP));
                isCodeLogin = false;
                passType = 0;
                // When no domain is stored and the password is one of two fixed values, no request
                // is sent; the domain panel opens with its tips.
                if (domain.isEmpty()) {
                    if (password.equals(new String(Base64.encode("123456".getBytes(), Base64.NO_WRAP))) || password.equals(new String(Base64.encode("password01!".getBytes(), Base64.NO_WRAP)))) {
                        et_login_pwd.setText("");
                        et_login_phone_code.setText("");
                        linear_login.setVisibility(View.GONE);
                        tv_domain_tips.setVisibility(View.VISIBLE);
                        relative_input_domain.setVisibility(View.VISIBLE);
                        getLoadingDialog().dismiss();
                        return;
                    }
                }

            } else {
                // Code mode checks the phone first and then the code, showing one message for the
                // first one that is missing.
                if (et_login_phone.getText().toString().trim().isEmpty()) {
                    showToast(getString(R.string.common_msg_inputphone));
                    getLoadingDialog().dismiss();
                    return;
                }
                if (et_login_phone_code.getText().toString().trim().isEmpty()) {
                    showToast(getString(R.string.common_msg_inputdynamic));
                    getLoadingDialog().dismiss();

                    return;
                }
                userName = new String(Base64.encode(et_login_phone.getText().toString().trim().getBytes(), Base64.NO_WRAP));
                password = new String(Base64.encode(et_login_phone_code.getText().toString().trim().getBytes(), Base64.NO_WRAP));
                isCodeLogin = true;
                passType = 1;
            }
            // domainName is added only when a domain is already stored; otherwise the request goes
            // to the global endpoint without it.
            if (!domain.isEmpty()) {
                map.put("domainName", domain);
            }
        } else if (type.equals("login_domain")) {
            String domainName = et_input_domain.getText().toString().trim();
            if (domainName.isEmpty()) {
                showToast(getString(R.string.common_msg_inputdomain));
                getLoadingDialog().dismiss();
                return;
            } else map.put("domainName", domainName);
        }
        // The token defaults to "" when none is stored. isAuto, isCheck and nb are fixed flags
        // sent with every manual login.
        token = getSp().getString("token", "");
        deviceId = Utils.getUUId(getMbContext());
        appVersion = Utils.getAppBaseVersion();
        map.put("appVersion", appVersion);
        map.put("isAuto", 0);
        map.put("isCheck", 1);
        map.put("nb", 1);
        map.put("userName", userName);
        map.put("password", password);
        map.put("passType", passType);
        map.put("token", token);
        map.put("deviceId", deviceId);
        // The map is serialized to a JSON body and posted to the host base URL joined with the
        // chosen path.
        HttpUtil.post(Urls.BaseHostUrl + url, HttpUtil.getGson().toJson(map), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject res) {
                super.onSuccessJSONObject(statusCode, res);
                // optString returns "" when mobile is absent, and writeLocalStorage2 uses that
                // empty value to send the user to phone binding.
                mobile = res.optString("mobile");
                // An isExpire of "0" shows the expired panel and stops here; no user data is
                // saved.
                if (res.optString("isExpire").equals("0")) {
                    platformExpire();
                    getLoadingDialog().dismiss();
                } else {
                    getSp().putString("DEVICEID", Utils.getUUId(NativeLoginActivity.this));
                    UtilCommon.nativeSaveUserInfo(res);
                    UserLoginInfo info = new UserLoginInfo();
                    // Only the field for the login type used gets real input; the other is stored
                    // as "null", which initView skips.
                    if(isCodeLogin){
                        info.setMobile(et_login_phone.getText().toString().trim());
                        info.setUserName("null");
                    }else{
                        info.setMobile("null");
                        info.setUserName(et_login_account.getText().toString().trim());
                    }
                    info.setDomainName(res.optString("domainName"));

                    // Writes into the row whose id is 'user1', the row initView reads back first.
                    DBTool.getInstance().getDb().update(info, " id = 'user1'");
                    responseLogin = res;
                    // Starts the HTTP write, then the polling that restarts it if loginFinish does
                    // not arrive in time.
                    writeLocalStorage1();
                    mHandler.sendEmptyMessageDelayed(1, 500);
                }
            }


            @Override
            public void onFailure(int statusCode, String responseString) {
                try {
                    // The body must be JSON with an "error" object. Otherwise getJSONObject
                    // throws, and the exception is only logged.
                    JSONObject response = new JSONObject(responseString);
                    String key = response.getJSONObject("error").optString("key");

                    // This key means the account needs a domain, so the secret fields are cleared
                    // and the domain panel opens. Tips show only for the two fixed passwords.
                    if (key.equals("apis.user.not.single")) {
                        et_login_pwd.setText("");
                        et_login_phone_code.setText("");
                        linear_login.setVisibility(View.GONE);
                        relative_input_domain.setVisibility(View.VISIBLE);
                        if(password.equals(new String(Base64.encode("123456".getBytes(), Base64.NO_WRAP))) || password.equals(new String(Base64.encode("password01!".getBytes(), Base64.NO_WRAP)))){
                            tv_domain_tips.setVisibility(View.VISIBLE);
                        }

                    } else if (key.equals("apis.user.error.notregistered")) {
                        showToast(getString(R.string.common_msg_notregistertoaccount));
                        login_use_code.setVisibility(View.GONE);
                        login_use_account.setVisibility(View.VISIBLE);
                        currentKind = true;
                    } else if (key.equals("apis.user.mobile.not.bind")) {
                        showToast(getString(R.string.common_msg_notbindtoaccount));
                        login_use_code.setVisibility(View.GONE);
                        login_use_account.setVisibility(View.VISIBLE);
                        currentKind = true;
                    }
                } catch (JSONException e) {
                    Log.e(e.getMessage(), true);
                }
                // The dialog is dismissed after every failure, whether or not the key matched.
                getLoadingDialog().dismiss();
                super.onFailure(statusCode, responseString);
            }

        });
    }
    private void writeLocalStorage1(){
        Log.w("登录请求完成,开始写入LocalStorageHTTP");
        MyWebViewYS webView = new MyWebViewYS(getMbContext());
        // The client receives responseLogin and calls loginFinish when done. Each call creates a
        // new web view, so a restart does not reuse the stalled one.
        webView.setWebViewClient(new NativeLoginWebViewClient(this, responseLogin) {
            @Override
            public void loginFinish() {
                Log.w("写入LocalStorageHTTP完成");
                mHandler.sendEmptyMessage(2);
            }
        });
        // The HTTP web base is loaded at the appwritelocalstorage route.
        webView.loadUrl(ConstantsData.DEFAULT_BASE_WEB_HTTP + "#/appwritelocalstorage");
    }
    private void writeLocalStorage2(){
        Log.w("写入LocalStorageHTTP完成,开始写入LocalStorageHTTPS");
        MyWebViewYS webView1 = new MyWebViewYS(getMbContext());
        webView1.setWebViewClient(new NativeLoginWebViewClient(this, responseLogin) {
            @Override
            public void loginFinish() {
                // Stops the polling before leaving, so no restart fires after the screen finishes.
                needReload = false;
                Log.w("写入LocalStorageHTTPS完成,开始跳转...");
                // An empty mobile from the login response sends the user to BindPhoneActivity
                // instead of the main page.
                if (mobile.isEmpty()) {
                    Intent it = new Intent(NativeLoginActivity.this, BindPhoneActivity.class);
                    gotoActivity(NativeLoginActivity.this, it, null);
                    finish();
                } else {
                    // The meeting values from the launching intent are passed on, so an external
                    // meeting launch continues after login.
                    UtilCommon.gotoMainPage(NativeLoginActivity.this, isLaunchMeetingFromExternal, meetingId, meetingType);

                    et_login_pwd.setText("");
                    et_login_phone_code.setText("");

                    finish();
                }
            }
        });
        // This second stage targets the agent base URL at the same route.
        webView1.loadUrl(Urls.Base_Agent_Url + "#/appwritelocalstorage");
    }
    private void platformExpire(){
        setTitle(getRes().getString(R.string.common_title_platformexpire));
        // Replaces whichever panel is visible, login or domain, with the expired panel; the title
        // changes in either case.
        if(linear_login.getVisibility() == View.VISIBLE){
            linear_login.setVisibility(View.GONE);
            relative_platform_out_of_date.setVisibility(View.VISIBLE);
        }else if(relative_input_domain.getVisibility() ==View.VISIBLE){
            relative_input_domain.setVisibility(View.GONE);
            relative_platform_out_of_date.setVisibility(View.VISIBLE);
        }
    }
    private void getPhoneCode(String phone) {
        // The phone is appended as a path segment; no body is sent.
        HttpUtil.get(Urls.BaseHostUrl + "captchas/" + phone, null,new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // TimeUtils is given 60500 ms in total, 1000 ms steps, the code button and its
                // label.
                new TimeUtils(60500, 1000, bt_login_get_phone_code, getString(R.string.common_label_getdynamic)).start();
                // When the test flag is set, the captcha returned in the response is filled in
                // automatically.
                if (getSp().getBoolean("isTest")) {
                    et_login_phone_code.setText(response.optString("captcha"));
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                try {
                    JSONObject response = new JSONObject(responseString);
                    String key = response.getJSONObject("error").optString("key");
                    // Same handling as the login failure: these keys switch to the account panel.
                    if (key.equals("apis.user.error.notregistered")) {
                        showToast(getString(R.string.common_msg_notregistertoaccount));
                        login_use_code.setVisibility(View.GONE);
                        login_use_account.setVisibility(View.VISIBLE);
                        currentKind = true;
                    } else if (key.equals("apis.user.mobile.not.bind")) {
                        showToast(getString(R.string.common_msg_notbindtoaccount));
                        login_use_code.setVisibility(View.GONE);
                        login_use_account.setVisibility(View.VISIBLE);
                        currentKind = true;
                    }
                } catch (JSONException e) {
                    Log.e(e.getMessage(),true);
                }
            }
            @Override
            public void onFinish() {
                getLoadingDialog().dismiss();
            }
        });
    }

    /**
     * One instance is attached to each watched field; editId tells afterTextChanged which field
     * changed.
     */
    class Watcher implements TextWatcher {
        private EditText editId;

        public Watcher(EditText id) {
            editId = id;
        }

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        public void afterTextChanged(Editable s) {
            if (editId == et_login_phone) {
                String phone = et_login_phone.getText().toString().trim();
                // Accepts exactly 11 digits starting with 1: "13800000000" matches, "1380000000"
                // (ten digits) does not.
                Pattern p = Pattern.compile("^[1][0-9]{10}$");
                Matcher m = p.matcher(phone);
                isRightPhone = m.matches();
            } else if (editId == et_input_domain) {
                // Input shorter than two characters is ignored, and any open popup stays as it is.
                if (s.toString().length() >= 2) {
                    int n = 0;
                    char[] chars = s.toString().toCharArray();
                    for (int i = 0; i < chars.length; i++) {
                        if (chars[i] == '.') {
                            n++;
                        }
                    }
                    // The popup opens only when the text has exactly one dot and it is the last
                    // character. For example, "abc." opens it, while "abc.d" and "a.b." close it.
                    if (n == 1) {
                        if (s.toString().substring(s.toString().length() - 1).equals(".")) {
                            showDomainTips();
                        } else {
                            if (popup != null && popup.isShowing())
                                popup.dismiss();
                        }
                    } else {
                        if (popup != null && popup.isShowing())
                            popup.dismiss();
                    }
                }
            }
        }
    }

    private void showDomainTips() {
        // Each call builds a new popup and overwrites the popup field, which Watcher dismisses
        // later.
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_popup_industry, null);
        popup = new PopupWindow(contentView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ListView listView = (ListView) contentView.findViewById(R.id.popup_industry_list);
        final String[] finalTips;
        // The single suggestion depends on the stored test flag.
        boolean isTest = getSp().getBoolean("isTest");
        if (isTest) {
            finalTips = new String[]{".test.elearn.example"};
        } else {
            finalTips = new String[]{".elearn.example"};
        }
        listView.setAdapter(new ArrayAdapter<String>(this, R.layout.layout_industry_item, R.id.item_industry, finalTips));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                // Drops the final character, the dot that opened the popup, and appends the
                // suffix, which starts with its own dot. For example, "abc." becomes "abc" plus
                // the suffix.
                String input = et_input_domain.getText().toString().toString();
                input = input.substring(0, input.length() - 1);
                input += finalTips[position];
                et_input_domain.setText(input);
                // Moves the cursor to the end, so typing continues after the inserted suffix.
                et_input_domain.setSelection(et_input_domain.getText().length());
                popup.dismiss();
            }
        });
        popup.setTouchable(true);
        popup.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the popup handle every touch normally.
                return false;
            }
        });
        ColorDrawable dw = new ColorDrawable(-1);
        popup.setBackgroundDrawable(dw);
        // Setting this before the popup is shown keeps input focus in the domain field, so typing
        // is not cut off by the popup.
        popup.setFocusable(false);
        popup.showAsDropDown(findViewById(R.id.et_input_domain));
    }
}
