package com.zenletix.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import com.zenletix.R;
import com.zenletix.module.login.activity.ConfidentialityActivity;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.view.ILoginView;
import com.zalterix.base.frame.bean.UserDB;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.http.utils.OKHttpUtil;
import com.zalterix.sdk.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import skin.support.SkinCompatManager;

/**
 * Drives native login. The login response is kept in fields so later asynchronous steps
 * (confidentiality check, password-change check) can run on it. These steps run in order:
 * sendToServer, getConfidential, goon, IsNeedModifyPwd.
 */
public class LoginPresenter {

    private ILoginView loginView;

    private Activity mContext;
    private String userName;
    private String password;
    /**
     * 0 for account and password, 1 for phone and dynamic code. goon uses it to pick the log
     * event.
     */
    private int passType;
    private int isMobileValidated;
    private int needBindMobile;
    private String loginAccount;
    private JSONObject loginRes;
    public LoginPresenter(ILoginView loginView, Activity mContext) {
        this.loginView = loginView;
        this.mContext = mContext;
    }

    /**
     * Checks run in this order: phone present, picture code present, phone format valid. The
     * picture code and phone are formatted into the request URL.
     */
    public void getPhoneCode(String phone, boolean isRightPhone, String code){
        if(phone.equals("")||phone.isEmpty()) {
            Alert.getInstance().showToast(mContext.getString(R.string.common_msg_inputphone));
            return;
        }
        if(TextUtils.isEmpty(code)){
            Alert.getInstance().showToast(mContext.getString(R.string.common_msg_inputpiccode));
            return;
        }
        if(!isRightPhone){
            Alert.getInstance().showToast(mContext.getString(R.string.common_msg_inputrightphone));
            return;
        }

        HttpUtil.get(String.format(ApiSuffix.LOGIN_GET_PHONE_CODE,phone,code), null, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                loginView.getPhoneCodeSuccess(response);
                LogSubmit.getInstance().setLogBody(LogEnum.GET_LOGIN_VALIDATECODE);
            }

            // Only the "error.key" of a JSON failure body reaches the view. A body that does not
            // parse is logged and the view gets no callback.
            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                try {
                    JSONObject ob = new JSONObject(responseString);
                    String key = ob.getJSONObject("error").optString("key");
                    loginView.getPhoneCodeFailure(key);
                } catch (JSONException e) {
                    Log.e(e.getMessage(), true);
                }
            }
        });
    }

    public void getPicCode(String account) {
        Map<String, String> map = new HashMap<>();
        map.put("userName", account);
        HttpUtil.post(ApiSuffix.LOGIN_GET_PIC_CODE, HttpUtil.getGson().toJson(map), new JsonHttpHandler(){
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                String content = response.optString("content");
                loginView.getPicCodeSuccess(content);
                LogSubmit.getInstance().setLogBody(LogEnum.GET_LOGIN_PICCODE);
            }
        });
    }

    /**
     * type "login_first" builds fresh credentials. "login_domain" only adds the typed domain and
     * reuses userName, password and passType from the previous "login_first" call in this
     * instance. The dialog is shown first, so every early return must hide it.
     */
    public void nativeLogin(String url, String type, boolean isAccount, String loginAccountString, String loginPwd, String loginPhoneNumber,
                            String loginPhoneCode, String inputDomain, boolean isRightPhone, String picCode){
        Alert.getInstance().showDialog();
        Map<String, Object> map = new HashMap<>();
        String domain = "";
        if(type.equals("login_first")){
            domain = ZenletixDbUtils.getInstance().getLocalDomainName();
            if(isAccount){
                if(loginAccountString.trim().isEmpty() || loginPwd.trim().isEmpty()){
                    Alert.getInstance().showToast(mContext.getString(R.string.common_msg_inputaccountpwd));
                    Alert.getInstance().hideDialog();
                    return;
                }
                // The user name is Base64 encoded without line breaks, so the value stays on one
                // line inside the JSON.
                userName = new String(Base64.encode(loginAccountString.trim().getBytes(),Base64.NO_WRAP));
                // The current time in milliseconds is passed to encrypt, so the same password
                // gives a different value on each attempt.
                password = Utils.encrypt(loginPwd.trim(), System.currentTimeMillis()+"");
                passType = 0;
                // With no stored domain and one of these two literal passwords, the user is asked
                // for a domain instead of being logged in.
                if((domain).isEmpty()) {
                    if ((loginPwd.trim().equals("123456") || loginPwd.trim().equals("password01!"))) {
                        loginView.showDomainInput();
                        Alert.getInstance().hideDialog();
                        return;
                    }
                }
            }else{
                if(loginPhoneNumber.trim().isEmpty()){
                    Alert.getInstance().showToast(mContext.getString(R.string.common_msg_inputphone));
                    Alert.getInstance().hideDialog();
                    return;
                }
                if(!isRightPhone){
                    Alert.getInstance().showToast(mContext.getString(R.string.common_msg_inputrightphone));
                    Alert.getInstance().hideDialog();
                    return;
                }
                if(picCode.trim().isEmpty()){
                    Alert.getInstance().showToast(mContext.getString(R.string.common_msg_inputpiccode));
                    Alert.getInstance().hideDialog();
                    return;
                }

                if(loginPhoneCode.trim().isEmpty()){
                    Alert.getInstance().showToast(mContext.getString(R.string.common_msg_inputdynamic));
                    Alert.getInstance().hideDialog();
                    return;
                }

                userName = new String(Base64.encode(loginPhoneNumber.trim().getBytes(),Base64.NO_WRAP));
                password = Utils.encrypt(loginPhoneCode.trim(), System.currentTimeMillis()+"");
                passType = 1;
            }
            // domainName is added only when a stored domain exists. An empty value is never sent.
            if(!domain.isEmpty()){
                map.put("domainName", domain);
            }
        }else if(type.equals("login_domain")){
            domain = inputDomain.trim();
            if(domain.isEmpty()){
                Alert.getInstance().showToast(mContext.getString(R.string.common_msg_inputdomain));
                Alert.getInstance().hideDialog();
                return;
            }
            map.put("domainName", domain);
            LogSubmit.getInstance().setLogBody(LogEnum.LOGIN_USE_DOMAIN_ACCOUNT);
        }
        map.put("appVersion", Utils.getAppBaseVersion());
        map.put("isAuto", 0);
        map.put("isCheck", 1);
        map.put("nb", 2);
        map.put("userName", userName);
        map.put("password", password);
        map.put("passType", passType);
        // The token is sent empty in this request. The token from the response is applied later as
        // a header in getConfidential.
        map.put("token", "");
        map.put("deviceId", LocalDataTool.getInstance().getDeviceId());

        sendToServer(url, map, loginAccountString, domain);
    }

    private void sendToServer(String url, Map<String, Object> map, String loginAccountString, final String domainName) {
        HttpUtil.post(url, HttpUtil.getGson().toJson(map), new JsonHttpHandler() {

            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject res) {
                super.onSuccessJSONObject(statusCode, res);
                // When the fields are absent, the defaults are "not validated" (0) and "must bind"
                // (1). That combination leads to the bind-phone screen later.
                isMobileValidated = res.optInt("isMobileValidated", 0);
                needBindMobile = res.optInt("needBindMobile",1);
                // Only the string "0" for isExpire stops the flow. A missing field gives "", so
                // the login continues.
                if(res.optString("isExpire").equals("0")){
                    loginView.platformExpire();
                    Alert.getInstance().hideDialog();
                }else{
                    loginAccount = loginAccountString;
                    loginRes = res;
                    getConfidential();
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {

                // The view is told before the dialog is hidden, and it also receives the encrypted
                // password, the domain and the typed account for a retry.
                try {
                    JSONObject ob = new JSONObject(responseString);
                    String key = ob.getJSONObject("error").optString("key");
                    loginView.loginFailure(key,password,domainName,loginAccountString);
                } catch (JSONException e) {
                    Log.e(e.getMessage(), true);
                }
                super.onFailure(statusCode, responseString);
                Alert.getInstance().hideDialog();
            }

        });

    }
    
    /**
     * Any non-zero data value is passed on as gotoBindPhone(value + 2). For example, 1 becomes 3,
     * which keeps these codes apart from code 0, used for binding a phone. A failed request falls
     * back to the phone-binding check alone.
     */
    private void IsNeedModifyPwd(){
        HttpUtil.get(ApiSuffix.CHECK_MUST_MODIFY_PWD, new JsonHttpHandler() {

            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                int isNeedModifyPwd = response.optInt("data",0);
                LocalDataTool.getInstance().setIsMustModifyPwd(isNeedModifyPwd);
                UtilsMain.isHaveNewNotify();
                if(isNeedModifyPwd==0){
                    if(isMobileValidated == 0 && needBindMobile ==1){
                        loginView.gotoBindPhone(0);
                    }else {
                        UtilsMain.getBottomBar();
                    }
                }else{
                    loginView.gotoBindPhone(isNeedModifyPwd+2);
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                if(isMobileValidated == 0&& needBindMobile ==1){
                    loginView.gotoBindPhone(0);
                }else {
                    UtilsMain.getBottomBar();
                }
            }
        });
    }

    private void getConfidential(){
        // Token and clientKey from the login response are set as static headers first, so this
        // request and all later ones are authenticated.
        OKHttpUtil.getInstance().setHeaderStatic("Token", loginRes.optString("token"));
        OKHttpUtil.getInstance().setHeaderStatic("clientKey", loginRes.optString("clientKey"));
        HttpUtil.get(ApiSuffix.ORG_CONFIDENTIALITY, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // The confidentiality screen appears only when the server enables it and this user
                // has not yet accepted it. Acceptance is stored under userId + "alowBM". In every
                // other case, including a failed request, the flow continues straight to goon.
                if(response.optInt("isEnable")==1 && !LocalDataTool.getInstance().getBoolean(loginRes.optString("userId")+"alowBM", false)){
                    Intent intent = new Intent(mContext, ConfidentialityActivity.class);
                    intent.putExtra("info", response.optString("secretContent"));
                    intent.putExtra("userId", loginRes.optString("userId"));
                    mContext.startActivity(intent);
                }else{
                    goon();
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                goon();
            }
        });
    }
    /**
     * Public so the flow can resume after the confidentiality screen. It needs loginRes and
     * loginAccount, which sendToServer sets before getConfidential runs.
     */
    public void goon(){
        LocalDataTool.getInstance().putString("last_login_account_name", loginAccount);
        UtilsMain.nativeSaveUserInfo(loginRes);
        SkinCompatManager.getInstance().setSkinStatusBarColorEnable(false).restoreDefaultTheme();
        UtilsMain.getUserScheme(true);
        // The permission data is read from the bean built from the raw login response, not from
        // the stored user info.
        UserDB userdb = JsonToBean.getBean(loginRes.toString(), UserDB.class);
        UserDB.UserPermissionBean permission = userdb.getUserPermission();
        LocalDataTool.getInstance().setPermission(permission.getPermissionSet().toString());
        LocalDataTool.getInstance().setAdmin(permission.isAdmin());
        if(passType==0){
            LogSubmit.getInstance().setLogBody(LogEnum.LOGIN_USE_ACCOUNT);
        }else{
            LogSubmit.getInstance().setLogBody(LogEnum.LOGIN_USE_CODE);
        }
        // The log base URL is DEFAULT_LOG_API with "logapi/v1/log" removed. The org and user
        // values are read from the store, so this must run after nativeSaveUserInfo.
        LogUtils.getInstance().init(ConstantsData.DEFAULT_LOG_API.replace("logapi/v1/log", ""), "503", ZenletixDbUtils.getInstance().getOrgId(), ZenletixDbUtils.getInstance().getOrgName(),
                ZenletixDbUtils.getInstance().getUserId(), ZenletixDbUtils.getInstance().getUserName(), LocalDataTool.getInstance().getUserAgent());
        UtilsMain.signInWithPwd();
        UtilsMain.regMeeting(mContext);
        // Builds that allow only code login skip the forced password-change check.
        if(!ConstantsData.isOnlyCodeLogin){
            IsNeedModifyPwd();
        }
        UtilsMain.getControlAppVersion();
    }
}
