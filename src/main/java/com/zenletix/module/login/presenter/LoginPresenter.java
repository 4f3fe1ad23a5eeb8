/*
 * Drives the login screen: it checks user input, asks the server for a picture captcha and an SMS
 * code, and logs in by account password, by SMS code or by a one-key code, reporting every outcome
 * through the ILoginView callbacks. nativeLogin validates fields and stores userName, the
 * encrypted password and passType in fields, then send picks the route, which may first set the
 * center URL through a lookup request before the login post. All three login paths share one
 * success flow: read the flags, stop on an expired organisation, keep the response in loginRes,
 * handle an optional confidentiality agreement, then call getH5BaseUrl, whose onFinish calls goon
 * to save the session and start follow-up requests. Every request is asynchronous, so goon depends
 * on loginRes having been set by an earlier success callback.
 */
package com.zenletix.module.login.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import com.zenletix.R;
import com.zenletix.common.utils.InitConfig;
import com.zenletix.common.utils.SkinUtils;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.module.login.activity.ConfidentialityActivity;
import com.zenletix.view.ILoginView;
import com.zalterix.base.frame.bean.UserDB;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.ApiDomainUtils;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录界面业务
 */

public class LoginPresenter {
    /**
     * Copied from the account argument only when a password or phone login succeeds; goon saves it
     * as last_login_account_name.
     */
    private String loginAccount;//登录账号名称
    /**
     * Set by each success handler before the agreement step; the agreement callbacks and goon read
     * it, so goon must not run before a successful login response.
     */
    private JSONObject loginRes;//登录成功的结果
    /**
     * Taken from each login response with a default of 1 when the key is absent; written but not
     * read in this class.
     */
    private int needBindMobile;//是否需要绑定手机
    /**
     * Receives every result of the requests below, all delivered from HTTP handler callbacks.
     */
    ILoginView loginView;
    /**
     * Used for string resources in toasts and to start the agreement activity.
     */
    private Activity mContext;
    /**
     * 0 for account-password login and 1 for SMS-code login; set in nativeLogin, sent in the login
     * body by send and read by goon to choose which statistic to record.
     */
    private int passType;
    /**
     * Never holds the raw input: nativeLogin stores Utils.encrypt of the trimmed text with the
     * current time in milliseconds as the second argument, and this value is also handed back to
     * loginFailure.
     */
    private String password;
    /**
     * Trimmed account or phone number chosen by nativeLogin; send reads this field rather than its
     * own account parameter.
     */
    private String userName;
    /**
     * Starts at 0 and is overwritten from each login response, again defaulting to 0 when the key
     * is missing.
     */
    private int isMobileValidated = 0;
    /**
     * Only stores the view and activity; nothing is requested until a public method is called.
     */
    public LoginPresenter(ILoginView loginView, Activity ctx) {
        this.loginView = loginView;
        this.mContext = ctx;
    }

    /**
     * @param phoneNumber 手机号
     * @param judgment    手机号是否符合规则
     * @param piccode     图形验证码
     */
    public void getPhoneCode(String phoneNumber, boolean judgment, String piccode) {
        // Checks run in order: empty number, the caller's format flag, then an empty picture code;
        // each failure shows one toast and returns before any request. phoneNumber must not be
        // null.
        if (phoneNumber.equals("") || phoneNumber.isEmpty()) {//手机号
            Alert.getInstance().showToast(mContext.getString(R.string.account_msg_input_phone));
            return;
        }
        if (!judgment) {
            Alert.getInstance().showToast(mContext.getString(R.string.account_msg_input_right_phone));
            return;
        }
        if (TextUtils.isEmpty(piccode)) {
            Alert.getInstance().showToast(mContext.getString(R.string.login_inputpiccode));
            return;
        }
        // Non-global builds first resolve the organisation's domain name asynchronously and append
        // it to the code URL; global builds call the captcha endpoint with newver=true instead.
        if (!ZenletixDbUtils.getInstance().isGlobalPackage()) {
            // The request is only built inside the getOrgInfo callback, so the domain name is
            // always known when the URL is formatted.
            UtilsMain.getOrgInfo(ZenletixDbUtils.getInstance().getLocalOrgId(), domainName ->
                    HttpUtil.get(String.format(ApiSuffix.LOGIN_GET_PHONE_CODE_UDP, phoneNumber, piccode) + "&domainName=" + domainName, null, new JsonHttpHandler() {
                        @Override
                        public void onSuccessJSONObject(int statusCode, JSONObject res) {
                            super.onSuccessJSONObject(statusCode, res);
                            // The whole response goes to the view first; the statistic is recorded
                            // after.
                            loginView.getPhoneCodeSuccess(res);
                            LogSubmit.getInstance().setLogBody(LogEnum.GET_LOGIN_VALIDATECODE);//统计
                        }

                        @Override
                        public void onFailure(int statusCode, String error) {
                            super.onFailure(statusCode, error);
                            // The error body is read as {"error":{"key":...}} and the key goes to
                            // the view; a body that does not parse is only logged, and the view
                            // gets no failure callback.
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(error);
                                String key = jsonObject.getJSONObject("error").optString("key");
                                loginView.getPhoneCodeFailure(key);
                            } catch (JSONException e) {
                                Log.e(e.getMessage(), true);
                            }

                        }
                    }));
        } else {
            HttpUtil.get(String.format(ApiSuffix.GET_CAPTCHAS, phoneNumber, piccode) + "&newver=true", null, new JsonHttpHandler() {
                @Override
                public void onSuccessJSONObject(int statusCode, JSONObject res) {
                    super.onSuccessJSONObject(statusCode, res);
                    // Success here needs a non-empty datas array; a missing or empty array is
                    // reported as a failure with an empty key.
                    JSONArray jsonArray = res.optJSONArray("datas");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        loginView.getPhoneCodeSuccess(res);
                        LogSubmit.getInstance().setLogBody(LogEnum.GET_LOGIN_VALIDATECODE);//统计
                        // With exactly one entry the center URL is set from it; with several
                        // entries none is chosen in this method.
                        if (jsonArray.length() == 1) {
                            InitConfig.initCenterUrl(jsonArray.optJSONObject(0));
                        }
                    } else {
                        loginView.getPhoneCodeFailure("");
                    }

                }

                @Override
                public void onFailure(int statusCode, String error) {
                    super.onFailure(statusCode, error);
                    // Same error-body handling as the non-global branch above.
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(error);
                        String key = jsonObject.getJSONObject("error").optString("key");
                        loginView.getPhoneCodeFailure(key);
                    } catch (JSONException e) {
                        Log.e(e.getMessage(), true);
                    }

                }
            });
        }
    }


    /**
     * 获取图形验证码
     *
     * @param userName 手机号码
     */
    public void getPicCode(String userName) {
        // params is only sent by the global-build POST; the other branch formats userName into the
        // URL.
        Map<String, Object> params = new HashMap<>();
        params.put("userName", userName);
        if (!ZenletixDbUtils.getInstance().isGlobalPackage()) {
            // Neither branch overrides onFailure, so on error the view receives no callback from
            // this method.
            HttpUtil.get(String.format(ApiSuffix.LOGIN_GET_PIC_CODE_UDP, userName), new JsonHttpHandler() {
                @Override
                public void onSuccessJSONObject(int statusCode, JSONObject res) {
                    super.onSuccessJSONObject(statusCode, res);
                    // The captcha is passed to the view as received; optString yields an empty
                    // string when content is absent.
                    String content = res.optString("content");
                    loginView.getPicCodeSuccess(content);
                    LogSubmit.getInstance().setLogBody(LogEnum.GET_LOGIN_PICCODE);//统计
                }
            });
        } else {
            HttpUtil.post(ApiSuffix.POST_SMSCAPTCHAS, params, new JsonHttpHandler() {
                @Override
                public void onSuccessJSONObject(int statusCode, JSONObject res) {
                    super.onSuccessJSONObject(statusCode, res);
                    String content = res.optString("content");
                    loginView.getPicCodeSuccess(content);
                    LogSubmit.getInstance().setLogBody(LogEnum.GET_LOGIN_PICCODE);//统计
                }
            });
        }
    }

    /**
     * @param method        登录类型
     * @param isAccount     登录类型是否为账号密码登录，false：验证码登录
     * @param account       用户名
     * @param password      密码
     * @param phoneNumber   手机号
     * @param phoneCode     手机验证码
     * @param domain        域名
     * @param isJudgment    手机号是否符合规则
     * @param phonePicCode  图形验证码
     * @param isPhoneNumber 是否是手机号登录
     */
    public void nativeLogin(String method, boolean isAccount, String account, String password, String phoneNumber, String phoneCode, String domain, boolean isJudgment,
                            String phonePicCode, boolean isPhoneNumber) {
        // The progress dialog is shown before validation, so every early return below hides it
        // again; on the request paths it is hidden later by the handlers.
        Alert.getInstance().showDialog();
        Map<String, Object> params = new HashMap<>();
        // domain must not be null, since it is trimmed before any check.
        domain = domain.trim();
        //登录类型是否为账号密码登录
        if (isAccount) {
            // Account login needs both the trimmed account and the trimmed password to be
            // non-empty.
            if (account.trim().isEmpty() || password.trim().isEmpty()) {//用户名||密码
                Alert.getInstance().showToast(mContext.getString(R.string.login_inputaccountpwd));
                Alert.getInstance().hideDialog();
                return;
            } else {
                userName = account.trim();
                //passType	验证方式 0：账号密码正常登录 1：手机验证码正常登录
                this.password = Utils.encrypt(password.trim(), (System.currentTimeMillis()) + "");
                passType = 0;
                // On global builds, when the method is not already login_domain, a password equal
                // to either of these two fixed strings stops here and asks the view to show the
                // domain input instead of logging in.
                if (ZenletixDbUtils.getInstance().isGlobalPackage() && !method.equals("login_domain")
                        && (password.trim().equals("123456") || password.trim().equals("password01!"))) {
                    loginView.showDomainInput();
                    Alert.getInstance().hideDialog();
                    return;
                }
            }
        } else {
            //手机登录
            if (phoneNumber.trim().isEmpty()) {
                Alert.getInstance().showToast(mContext.getString(R.string.account_msg_input_phone));
                Alert.getInstance().hideDialog();
                return;
            }
            if (!isJudgment) {
                Alert.getInstance().showToast(mContext.getString(R.string.account_msg_input_right_phone));
                Alert.getInstance().hideDialog();
                return;
            }
            if (phonePicCode.trim().isEmpty()) {//图形验证码
                Alert.getInstance().showToast(mContext.getString(R.string.login_inputpiccode));
                Alert.getInstance().hideDialog();
                return;
            }
            if (phoneCode.trim().isEmpty()) {//验证码
                Alert.getInstance().showToast(mContext.getString(R.string.account_msg_input_dynamic));
                Alert.getInstance().hideDialog();
                return;
            }
            userName = phoneNumber.trim();
            // The SMS code is encrypted into password in the same way, while the phone route in
            // send posts the plain trimmed code as captcha.
            this.password = Utils.encrypt(phoneCode.trim(), (System.currentTimeMillis()) + "");
            passType = 1;
        }

        // Only the values login_first and login_domain lead to a request.
        if (method.equals("login_first")) {
            if (ZenletixDbUtils.getInstance().isGlobalPackage()) {
                // Global builds send with the domain argument as given, which may be empty and
                // then triggers the account lookup in send.
                send(account, phoneCode, isPhoneNumber, params, domain);
            } else {
                // Non-global builds wait for the organisation's domain name, put it without spaces
                // into params and pass it unchanged to send.
                UtilsMain.getOrgInfo(ZenletixDbUtils.getInstance().getLocalOrgId(), domainName -> {
                    params.put("domainName", domainName.replace(" ", ""));
                    send(account, phoneCode, isPhoneNumber, params, domainName);
                });
            }
        } else if (method.equals("login_domain")) {
            // login_domain needs a non-empty domain from the user; it goes into params without
            // spaces and is also passed to send for the cluster lookup.
            domain = domain.trim();
            if (Utils.isEmpty(domain)) {
                Alert.getInstance().showToast(mContext.getString(R.string.account_msg_input_domain));
                Alert.getInstance().hideDialog();
                return;
            }
            params.put("domainName", domain.replace(" ", ""));
            LogSubmit.getInstance().setLogBody(LogEnum.LOGIN_USE_DOMAIN_ACCOUNT);//统计
            send(account, phoneCode, isPhoneNumber, params, domain);
        }
    }

    /**
     * Adds the common login fields to params, which the caller owns and may already hold
     * domainName, then picks a route: password login with no stored organisation id first sets the
     * center URL (by account when domain is empty, by domain otherwise) and then calls
     * sendToServer; with a stored organisation id it goes straight to sendToServer; phone login
     * builds a separate body for sendToServerByPhone.
     */
    private void send(String account, String phoneCode, boolean isPhoneNumber, Map<String, Object> params, String domain) {
        params.put("appVersion", Utils.getAppBaseVersion());
        params.put("isAuto", 0);
        params.put("isCheck", 1);
        params.put("nb", 1);
        //登录名
        params.put("userName", userName);
        //密码
        params.put("password", password);
        params.put("passType", passType);//验证方式 0：账号密码正常登录 1：手机验证码正常登录
        params.put("token", "");//登录token
        params.put("deviceId", LocalDataTool.getInstance().getDeviceId());
        // isPhoneNumber, not passType, selects the route, so the caller has to keep the two
        // consistent.
        if (!isPhoneNumber) {//密码登录
            if (Utils.isEmpty(ZenletixDbUtils.getInstance().getLocalOrgId())) {//第一次登录
                if (Utils.isEmpty(domain)) { //直接输入用户名密码登录
                    // The lookup body uses nb 2 and a Base64 userName without line wrapping; for
                    // example "ab" is sent as "YWI=".
                    Map<String, Object> params1 = new HashMap<>();
                    params1.put("nb", 2);
                    params1.put("password", password);
                    params1.put("userName", new String(Base64.encode(userName.getBytes(), Base64.NO_WRAP)));

                    HttpUtil.post(ApiSuffix.POST_QIDACENTREAPI, params1, new JsonHttpHandler() {
                        @Override
                        public void onSuccessJSONObject(int statusCode, JSONObject res) {
                            super.onSuccessJSONObject(statusCode, res);
                            // The center URL is set from the response before sendToServer posts
                            // the login.
                            InitConfig.initCenterUrl(res);
                            sendToServer(params, account, domain);
                        }

                        @Override
                        public void onFailure(int statusCode, String error) {
                            super.onFailure(statusCode, error);
                            try {
                                JSONObject jsonObject = new JSONObject(error);
                                String key = jsonObject.getJSONObject("error").optString("key");
                                // Only the key apis.user.not.single is passed to the view,
                                // together with the encrypted password, domain and account; any
                                // other error, or a body that does not parse, just closes the
                                // dialog.
                                if (key.equals("apis.user.not.single")) {//需要输入单位信息
                                    loginView.loginFailure(key, password, domain, account);
                                }
                            } catch (Exception ignored) {

                            }
                            Alert.getInstance().hideDialog();
                        }
                    });
                } else {
                    Map<String, Object> params1 = new HashMap<>();
                    // domain is non-empty in this branch, so both ternaries take the value with
                    // spaces removed, e.g. "my org" becomes "myorg".
                    params1.put("domainName", Utils.isEmpty(domain) ? "" : domain.replace(" ", ""));
                    String finalDomain = !Utils.isEmpty(domain) ? domain.replace(" ", "") : "";
                    HttpUtil.post(ApiSuffix.POST_CLUSTERS, params1, new JsonHttpHandler() {
                        @Override
                        public void onSuccessJSONObject(int statusCode, JSONObject res) {
                            super.onSuccessJSONObject(statusCode, res);
                            InitConfig.initCenterUrl(res);
                            sendToServer(params, account, finalDomain);
                        }

                        @Override
                        public void onFailure(int statusCode, String error) {
                            super.onFailure(statusCode, error);
                            // A failed cluster lookup only hides the dialog; the view is not told.
                            Alert.getInstance().hideDialog();
                        }
                    });
                }

            } else {
                // A stored organisation id skips the lookup and uses the center URL already
                // configured.
                sendToServer(params, account, domain);
            }

        } else {//手机号登录
            // The phone body does not reuse params: it carries mobile and the plain trimmed SMS
            // code as captcha instead of userName, password and passType.
            Map<String, Object> params1 = new HashMap<>();
            params1.put("appVersion", Utils.getAppBaseVersion());
            params1.put("isAuto", 0);
            params1.put("isCheck", 1);
            params1.put("nb", 1);
            params1.put("domainName", Utils.isEmpty(domain) ? "" : domain.replace(" ", ""));
            params1.put("mobile", userName);
            params1.put("captcha", phoneCode.trim());//验证码
            params1.put("deviceId", LocalDataTool.getInstance().getDeviceId());
            String finalDomain = !Utils.isEmpty(domain) ? domain.replace(" ", "") : "";
            sendToServerByPhone(params1, account, finalDomain);
        }
    }

    /**
     * Fetches the web base URL for the current version code, stores it in the API domain record
     * and in local data, then continues to goon from onFinish, so goon runs whether or not this
     * request succeeds.
     */
    public void getH5BaseUrl() {
        final String defaultBaseWeb = LocalDataTool.getInstance().getDefaultBaseWeb();
        HttpUtil.get(String.format(ApiSuffix.GET_H5_URL, Utils.getAppBaseVersionCode()), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject res) {
                super.onSuccessJSONObject(statusCode, res);
                // optString gives an empty string when data is absent, and that empty value is
                // still written to the domain record.
                String baseWeb = res.optString("data");
                ApiDomainUtils.getInstance().getApiDomain().setMainWebDomain(baseWeb);
                ZenletixDbUtils.getInstance().update(ApiDomainUtils.getInstance().getApiDomain());
                // The stored default is replaced when it differs from the received value or was
                // empty or null; an equal value is left alone. Example: stored "a" and received
                // "b" gives "b"; stored null gives the received value.
                if (!Utils.isEmpty(defaultBaseWeb) && !defaultBaseWeb.equals(baseWeb)) {
                    LocalDataTool.getInstance().setDefaultBaseWeb(baseWeb);
                } else if ("".equals(defaultBaseWeb) || null == defaultBaseWeb) {
                    LocalDataTool.getInstance().setDefaultBaseWeb(baseWeb);
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after both success and failure, so the login is completed either
                // way.
                goon();
            }
        });
    }

    /**
     * Starts from the default endpoint and scans ConstantsData.thirdLoginInfo, whose items are
     * String arrays of organisation code and API path; the first item whose code equals the stored
     * organisation code switches to the third-party domain plus that path and adds orgId to the
     * body.
     */
    private void sendToServer(Map<String, Object> params, String account, String domain) {
        String api = ApiSuffix.LOGIN_NEW;
        for (Object pltName : ConstantsData.thirdLoginInfo) {
            String[] pltInfos = (String[]) pltName;
            String pltOrgCode = pltInfos[0];
            String pltApi = pltInfos[1];
            if (pltOrgCode.equals(ZenletixDbUtils.getInstance().getLocalOrgCode())) {//第三方
                api = ApiDomainUtils.getInstance().getApiDomain().getThirdLoginApiDomain() + pltApi;
                params.put("orgId", ZenletixDbUtils.getInstance().getLocalOrgId());
                break;
            }
        }
        String url = api;
        // The body is the Gson JSON of params, sent as one string rather than as form fields.
        HttpUtil.post(url, HttpUtil.getGson().toJson(params), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, final JSONObject res) {
                super.onSuccessJSONObject(statusCode, res);
                // The two flags are read before the expiry check, so they are updated even when
                // the organisation is reported expired.
                isMobileValidated = res.optInt("isMobileValidated",0);
                needBindMobile = res.optInt("needBindMobile", 1);
                // On this branch the view is told, the dialog hidden and the request URL and body
                // sent as a custom log; loginAccount and loginRes keep their previous values.
                if (res.optString("isExpire").equals("0")) {//机构过期
                    loginView.platformExpire();
                    Alert.getInstance().hideDialog();
                    HttpUtil.sendCustomLog("机构已过期:请求信息\nurl:" + url + "\n参数:" + HttpUtil.getGson().toJson(params));//发送自定义日志
                    return;
                }
                loginAccount = account;
                loginRes = res;
                /**是否签订保密协议**/
                if (res.optInt("isSecretEnable") == 1 && !Utils.isEmpty(res.optString("secretContent"))) {//被分配保密合同
                    // When the local flag stored under userId plus "alowBM" is true, the agreement
                    // is sent with a PUT and the flag is reset to false in onFinish, whatever the
                    // PUT result, before continuing.
                    if (LocalDataTool.getInstance().getBoolean(loginRes.optString("userId") + "alowBM", false)) {
                        HttpUtil.put(ApiSuffix.CONFIDENT_AGREE, "", new JsonHttpHandler() {
                            @Override
                            public void onFinish() {
                                super.onFinish();
                                LocalDataTool.getInstance().putBoolean(loginRes.optString("userId") + "alowBM", false);
                                getH5BaseUrl();
                            }
                        });
                    } else {
                        // The token and client key from the response are set as static headers
                        // first, so the check request and later requests carry the new session
                        // values.
                        UserDB userDB = HttpUtil.getGson().fromJson(loginRes.toString(), UserDB.class);
                        OKHttpUtil.getInstance().setHeaderStatic("Token", userDB.getToken());
                        OKHttpUtil.getInstance().setHeaderStatic("clientKey", userDB.getClientKey());
                        HttpUtil.get(ApiSuffix.CONFIDENT_CHECK, new JsonHttpHandler() {
                            @Override
                            public void onSuccessJSONObject(int statusCode, JSONObject responseJson) {
                                super.onSuccessJSONObject(statusCode, responseJson);
                                // When isAgreed is false or missing, the agreement screen opens
                                // with the content, userId and title, and getH5BaseUrl is not
                                // called on this path; otherwise, or when the check fails, the
                                // login continues.
                                if (!responseJson.optBoolean("isAgreed")) {//未同意就启动保密协议页面
                                    Intent intent = new Intent(mContext, ConfidentialityActivity.class);
                                    intent.putExtra("info", res.optString("secretContent"));
                                    intent.putExtra("userId", loginRes.optString("userId"));
                                    intent.putExtra("secretTitle", loginRes.optString("secretTitle"));
                                    mContext.startActivity(intent);
                                } else {
                                    getH5BaseUrl();
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, String error) {
                                super.onFailure(statusCode, error);
                                getH5BaseUrl();
                            }
                        });
                    }
                } else {
                    getH5BaseUrl();
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
                // Reads error.key as the other handlers do and passes it with the encrypted
                // password and the domain without spaces; domain must therefore be non-null. The
                // dialog is hidden whether or not parsing worked.
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(error);
                    String key = jsonObject.getJSONObject("error").optString("key");
                    loginView.loginFailure(key, password, domain.replace(" ", ""), account);
                } catch (JSONException e) {
                    Log.e(e.getMessage(), true);
                }

                super.onFailure(statusCode, error);
                Alert.getInstance().hideDialog();
            }
        });
    }

    /**
     * Same success and failure flow as sendToServer, but always posts to the phone endpoint with
     * no third-party switch, and the expiry log names that endpoint.
     */
    private void sendToServerByPhone(Map<String, Object> params, String account, String domain) {
        String api = ApiSuffix.LOGIN_BY_PHONE_NEW;
        HttpUtil.post(api, HttpUtil.getGson().toJson(params), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, final JSONObject res) {
                super.onSuccessJSONObject(statusCode, res);
                // Flags are read before the expiry check, as in sendToServer.
                isMobileValidated = res.optInt("isMobileValidated",0);
                needBindMobile = res.optInt("needBindMobile", 1);
                if (res.optString("isExpire").equals("0")) {//机构过期
                    loginView.platformExpire();
                    Alert.getInstance().hideDialog();
                    HttpUtil.sendCustomLog("机构已过期:请求信息\nurl:" + ApiSuffix.LOGIN_BY_PHONE_NEW + "\n参数:" + HttpUtil.getGson().toJson(params));//发送自定义日志
                    return;
                }
                loginAccount = account;
                loginRes = res;
                /**是否签订保密协议**/
                if (res.optInt("isSecretEnable") == 1 && !Utils.isEmpty(res.optString("secretContent"))) {//被分配保密合同
                    // Same local agreement flag under userId plus "alowBM" as in sendToServer.
                    if (LocalDataTool.getInstance().getBoolean(loginRes.optString("userId") + "alowBM", false)) {
                        HttpUtil.put(ApiSuffix.CONFIDENT_AGREE, "", new JsonHttpHandler() {
                            @Override
                            public void onFinish() {
                                super.onFinish();
                                LocalDataTool.getInstance().putBoolean(loginRes.optString("userId") + "alowBM", false);
                                getH5BaseUrl();
                            }
                        });
                    } else {
                        // Session headers are set before the agreement check, as in sendToServer.
                        UserDB userDB = HttpUtil.getGson().fromJson(loginRes.toString(), UserDB.class);
                        OKHttpUtil.getInstance().setHeaderStatic("Token", userDB.getToken());
                        OKHttpUtil.getInstance().setHeaderStatic("clientKey", userDB.getClientKey());
                        HttpUtil.get(ApiSuffix.CONFIDENT_CHECK, new JsonHttpHandler() {
                            @Override
                            public void onSuccessJSONObject(int statusCode, JSONObject responseJson) {
                                super.onSuccessJSONObject(statusCode, responseJson);
                                if (!responseJson.optBoolean("isAgreed")) {//未同意就启动保密协议页面
                                    Intent intent = new Intent(mContext, ConfidentialityActivity.class);
                                    intent.putExtra("info", res.optString("secretContent"));
                                    intent.putExtra("userId", loginRes.optString("userId"));
                                    intent.putExtra("secretTitle", loginRes.optString("secretTitle"));
                                    mContext.startActivity(intent);
                                } else {
                                    getH5BaseUrl();
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, String error) {
                                super.onFailure(statusCode, error);
                                getH5BaseUrl();
                            }
                        });
                    }
                } else {
                    getH5BaseUrl();
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(error);
                    String key = jsonObject.getJSONObject("error").optString("key");
                    // domain was already stripped of spaces in send, so it is passed on unchanged.
                    loginView.loginFailure(key, password, domain, account);
                } catch (JSONException e) {
                    Log.e(e.getMessage(), true);
                }

                super.onFailure(statusCode, error);
                Alert.getInstance().hideDialog();
            }
        });
    }

    /**
     * 判断是否要修改密码
     */
    private void IsNeedModifyPwd() {
        // Calls chenkUserSafe with 0 and null; goon calls this only when code-only login is off.
        UtilsMain.chenkUserSafe(0, null);
    }

    /**
     * Completes a login from loginRes: saves the account name and user info, loads the skin,
     * stores permissions, starts the log client, records the login-type statistic, then starts
     * follow-up requests. loginAccount is only set by password or phone login, so after findbycode
     * it keeps whatever an earlier login in this presenter set, or null.
     */
    public void goon() {
        LocalDataTool.getInstance().putString("last_login_account_name", loginAccount);//记录登录名
        // User info is saved before the log client below reads organisation and user values from
        // the local database helper.
        UtilsMain.nativeSaveUserInfo(loginRes);

        SkinUtils.getInstance().getUserSkinInfo(true);
        // The response must contain userPermission; its permission set is stored as a string,
        // along with the admin flag.
        UserDB userDB = JsonToBean.getBean(loginRes.toString(), UserDB.class);
        UserDB.UserPermissionBean userPermission = userDB.getUserPermission();
        LocalDataTool.getInstance().setPermission(userPermission.getPermissionSet().toString());
        LocalDataTool.getInstance().setAdmin(userPermission.isAdmin());
        //初始化日志
        LogUtils.getInstance().init(ApiDomainUtils.getInstance().getApiDomain().getLogApiDomain().replace("logapi/v1/log", ""), "503", ZenletixDbUtils.getInstance().getOrgId(),
                ZenletixDbUtils.getInstance().getOrgName(), ZenletixDbUtils.getInstance().getUserId(), ZenletixDbUtils.getInstance().getUserName(),
                LocalDataTool.getInstance().getUserAgent());
        // passType from the last nativeLogin picks the statistic; its default of 0 counts as
        // account login.
        if (passType == 0) {//账号密码登录
            LogSubmit.getInstance().setLogBody(LogEnum.LOGIN_USE_ACCOUNT);//统计
        } else {//验证码登录
            LogSubmit.getInstance().setLogBody(LogEnum.LOGIN_USE_CODE);//统计
        }
        UtilsMain.signInWithPwd();
        // With code-only login the password check is skipped and the bottom bar is fetched
        // instead.
        if (!ConstantsData.isOnlyCodeLogin) {
            IsNeedModifyPwd();
        } else {
            UtilsMain.getBottomBar();
        }
        // Version control and the global advertisement are requested on every completed login,
        // after the branch above.
        UtilsMain.getControlAppVersion();
        UtilsMain.GETADV();//获取全局广告
    }

    /**
     * 一键登录
     *
     * @param code 登录码
     * @param type code 类型
     */
    public void findbycode(String code, int type) {
        // One-key login posts the code, the stored organisation id with hyphens removed (e.g.
        // "a-b-c" becomes "abc") and type, then follows the same expiry and agreement flow as the
        // other logins. The stored organisation id must not be null.
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        params.put("pseudoOrgId", ZenletixDbUtils.getInstance().getLocalOrgId().replace("-", ""));
        params.put("type", type);

        HttpUtil.post(ApiSuffix.ONE_KEY_LOGIN_FIND_BY_CODE, params, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject res) {
                super.onSuccessJSONObject(statusCode, res);
                // Flags are read before the expiry check, as in the other login handlers.
                isMobileValidated = res.optInt("isMobileValidated",0);
                needBindMobile = res.optInt("needBindMobile", 1);
                // An expired organisation stops here and logs this endpoint and body, without
                // touching loginRes.
                if (res.optString("isExpire").equals("0")) {//机构过期

                    loginView.platformExpire();
                    Alert.getInstance().hideDialog();
                    HttpUtil.sendCustomLog("机构已过期:请求信息\nurl:" + ApiSuffix.ONE_KEY_LOGIN_FIND_BY_CODE + "\n参数:" + HttpUtil.getGson().toJson(params));//发送自定义日志
                    return;
                }
                // Only loginRes is set here; loginAccount keeps its previous value, which goon
                // then saves as last_login_account_name.
                loginRes = res;
                /**是否签订保密协议**/
                if (res.optInt("isSecretEnable") == 1 && !Utils.isEmpty(res.optString("secretContent"))) {//被分配保密合同
                    // Same local agreement flag and PUT handling as in sendToServer.
                    if (LocalDataTool.getInstance().getBoolean(loginRes.optString("userId") + "alowBM", false)) {
                        HttpUtil.put(ApiSuffix.CONFIDENT_AGREE, "", new JsonHttpHandler() {
                            @Override
                            public void onFinish() {
                                super.onFinish();
                                LocalDataTool.getInstance().putBoolean(loginRes.optString("userId") + "alowBM", false);
                                getH5BaseUrl();
                            }
                        });
                    } else {
                        // Session headers from this response are set before the agreement check.
                        UserDB userDB = HttpUtil.getGson().fromJson(loginRes.toString(), UserDB.class);
                        OKHttpUtil.getInstance().setHeaderStatic("Token", userDB.getToken());
                        OKHttpUtil.getInstance().setHeaderStatic("clientKey", userDB.getClientKey());
                        HttpUtil.get(ApiSuffix.CONFIDENT_CHECK, new JsonHttpHandler() {
                            @Override
                            public void onSuccessJSONObject(int statusCode, JSONObject responseJson) {
                                super.onSuccessJSONObject(statusCode, responseJson);
                                if (!responseJson.optBoolean("isAgreed")) {//未同意就启动保密协议页面
                                    Intent intent = new Intent(mContext, ConfidentialityActivity.class);
                                    intent.putExtra("info", res.optString("secretContent"));
                                    intent.putExtra("userId", loginRes.optString("userId"));
                                    intent.putExtra("secretTitle", loginRes.optString("secretTitle"));
                                    mContext.startActivity(intent);
                                } else {
                                    getH5BaseUrl();
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, String error) {
                                super.onFailure(statusCode, error);
                                getH5BaseUrl();
                            }
                        });
                    }
                } else {
                    getH5BaseUrl();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Alert.getInstance().hideDialog();
            }
        });

    }


}
