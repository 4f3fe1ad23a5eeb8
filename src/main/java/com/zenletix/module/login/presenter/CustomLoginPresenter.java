package com.zenletix.module.login.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import com.zenletix.R;
import com.zenletix.common.utils.SkinUtils;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.module.login.activity.ConfidentialityActivity;
import com.zenletix.module.login.bean.CustomGroupInfoBean;
import com.zenletix.module.login.custom.GroupInfoListActivity;
import com.zenletix.view.ILoginView;
import com.zalterix.base.frame.bean.UserDB;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the custom login screen. The fields carry state between async calls: nativeLogin
 * and getSub set loginAccount, password and passType, and sendToServer sets loginRes. goon and the
 * failure handler read them later.
 */
public class CustomLoginPresenter {
    private ILoginView loginView;
    private Activity mContext;
    private String userName;
    private String loginAccount;
    private String password;
    private JSONObject loginRes;
    private int passType;

    public CustomLoginPresenter(ILoginView loginView, Activity mContext) {
        this.loginView = loginView;
        this.mContext = mContext;
    }

    //获取验证码
    public void getPhoneCode(String phoneNum, boolean isRealPhone,String piccode) {
        // Checks run in this order: phone number, picture code, then phone format. Only the first
        // failure is shown and no request is sent.
        if (phoneNum.equals("") || phoneNum.isEmpty()) {
            Alert.getInstance().showToast(mContext.getString(R.string.account_msg_input_phone));
            return;
        }
        if (TextUtils.isEmpty(piccode)) {
            Alert.getInstance().showToast(mContext.getString(R.string.login_inputpiccode));
            return;
        }
        if (!isRealPhone) {
            Alert.getInstance().showToast(mContext.getString(R.string.account_msg_input_right_phone));
            return;
        }
        // The format string takes the phone number first and the picture code second.
        String url = String.format(ApiSuffix.LOGIN_GET_PHONE_CODE_UDP, phoneNum,piccode);
        HttpUtil.get(url, null, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject res) {
                super.onSuccessJSONObject(statusCode, res);
                loginView.getPhoneCodeSuccess(res);
                LogSubmit.getInstance().setLogBody(LogEnum.GET_LOGIN_VALIDATECODE);
            }

            @Override
            public void onFailure(int statusCode, String content) {
                super.onFailure(statusCode, content);
                try {
                    JSONObject json = new JSONObject(content);
                    JSONObject error = json.getJSONObject("error");
                    String message = error.optString("key");
                    loginView.getPhoneCodeFailure(message);
                } catch (JSONException e) {
                    Log.e(e.getMessage(), true);
                }
            }
        });
    }

    //获取图片验证码
    public void getPicCode(String phoneNum) {
        Map<String, Object> params = new HashMap<>();
        params.put("userName", phoneNum);
        // The phone number is sent both as the last path segment and as userName in the JSON body.
        String url = ApiSuffix.LOGIN_GET_PIC_CODE_UDP + "/" + phoneNum;
        HttpUtil.post(url, HttpUtil.getGson().toJson(params), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject res) {
                super.onSuccessJSONObject(statusCode, res);
                String piccode = res.optString("content");
                loginView.getPicCodeSuccess(piccode);
                LogSubmit.getInstance().setLogBody(LogEnum.GET_LOGIN_PICCODE);

            }
        });
    }

    public void nativeLogin(boolean isAccountLogin, String account, String psw, String phoneNum, String code, String orgDomainId, boolean isRealPhone,String piccode,String org_id ,String orgName) {
        // The dialog is shown before validation, so every early return below must hide it again.
        Alert.getInstance().showDialog();
        Map<String, Object> params = new HashMap<>();
        if (isAccountLogin) {
            // Whitespace-only input counts as empty. The trimmed values are the ones sent.
            if (account.trim().isEmpty() || psw.trim().isEmpty()) {
                Alert.getInstance().showToast(mContext.getString(R.string.login_inputaccountpwd));
                Alert.getInstance().hideDialog();
                return;
            }
            // Flag 2 is Base64.NO_WRAP, so the result has no line breaks. For example, "abc"
            // becomes "YWJj".
            userName = new String(Base64.encode(account.trim().getBytes(), 2));
            // The current time in milliseconds is the second argument, so two calls with the same
            // password give different values.
            password = Utils.encrypt(psw.trim(), System.currentTimeMillis() + "");
            params.put("isAuto", 0);//设置不自动登录
            /***
             * deviceId 设备唯一码
             * appVersion 客户端版本
             */
            params.put("orgId", org_id);
            params.put("groupToken", orgDomainId);
            params.put("deviceId", LocalDataTool.getInstance().getDeviceId());
            params.put("appVersion", Utils.getAppBaseVersion());
            loginAccount = account.trim();
            String url = ApiSuffix.GROUP_LOGIN;

            sendToServer(url, params);
        } else {
            if (phoneNum.trim().isEmpty()) {
                Alert.getInstance().showToast(mContext.getString(R.string.account_msg_input_phone));
                Alert.getInstance().hideDialog();
                return;
            }
            if (!isRealPhone) {
                Alert.getInstance().showToast(mContext.getString(R.string.account_msg_input_right_phone));
                Alert.getInstance().hideDialog();
                return;
            }
            if (piccode.trim().isEmpty()) {
                Alert.getInstance().showToast(mContext.getString(R.string.login_inputpiccode));
                Alert.getInstance().hideDialog();
                return;
            }
            if (code.trim().isEmpty()) {
                Alert.getInstance().showToast(mContext.getString(R.string.account_msg_input_dynamic));
                Alert.getInstance().hideDialog();
                return;
            }
            userName = new String(Base64.encode(phoneNum.trim().getBytes(), 2));

            loginAccount = phoneNum.trim();
            params.put("isAuto", 0);//设置不自动登录
            /***
             * deviceId 设备唯一码
             * appVersion 客户端版本
             */
            params.put("mobile", phoneNum.trim());
            params.put("deviceId", LocalDataTool.getInstance().getDeviceId());
            params.put("appVersion", Utils.getAppBaseVersion());
            params.put("captcha", code.trim());
            // The phone login sends the locally stored org id. The org_id argument is only used by
            // account login.
            params.put("orgGroupId",ZenletixDbUtils.getInstance().getLocalOrgId());
            String url = ApiSuffix.GROUP_LOGIN;
            sendToServer(url, params);
        }

    }

    private void sendToServer(final String url, final Map<String, Object> params) {
        HttpUtil.post(url, HttpUtil.getGson().toJson(params), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, final JSONObject res) {
                super.onSuccessJSONObject(statusCode, res);
                // An isExpire value of "0" stops the login. No user data is saved, and the request
                // URL and parameters are sent to the custom log.
                if (res.optString("isExpire").equals("0")) {
                    loginView.platformExpire();
                    Alert.getInstance().hideDialog();
                    HttpUtil.sendCustomLog("机构已过期:请求信息" + "\n" + "url:" + url + "\n" + "参数:" + HttpUtil.getGson().toJson(params));
                } else {
                    //将登陆成功的信息暂存
                    loginRes = res;
                    // loginRes must be set before any path reaches goon(), because goon() reads
                    // it. The confidentiality check runs only when it is enabled and secretContent
                    // is non-empty.
                    if (res.optInt("isSecretEnable") == 1 && !Utils.isEmpty(res.optString("secretContent"))) {
                        //1.localDataTool的判断 为真进行 2put判断
                        if (LocalDataTool.getInstance().getBoolean(loginRes.optString("userId") + "alowBM", false)) {
                            //2.put判断 接口结束后继续登录
                            HttpUtil.put(ApiSuffix.CONFIDENT_AGREE, "", new JsonHttpHandler() {
                                // The "alowBM" flag is keyed by userId. When it is set, agreement
                                // is sent to the server instead of checking it.
                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    // onFinish runs after success or failure, so the flag is
                                    // always cleared and login always continues.
                                    LocalDataTool.getInstance().putBoolean(loginRes.optString("userId") + "alowBM", false);
                                    goon();
                                }
                            });
                        } else {
                            //1.localDataTool的判断 为假进行 2get判断
                            //get判断 未同意跳转界面
                            UserDB userDB = HttpUtil.getGson().fromJson(loginRes.toString(), UserDB.class);
                            OKHttpUtil.getInstance().setHeaderStatic("Token", userDB.getToken());
                            OKHttpUtil.getInstance().setHeaderStatic("clientKey", userDB.getClientKey());
                            HttpUtil.get(ApiSuffix.CONFIDENT_CHECK, new JsonHttpHandler() {
                                @Override
                                public void onSuccessJSONObject(int statusCode, JSONObject res1) {
                                    super.onSuccessJSONObject(statusCode, res1);
                                    // A missing isAgreed counts as not agreed. On this path the
                                    // confidentiality screen opens and goon() is not called here.
                                    if (!res1.optBoolean("isAgreed", false)) {
                                        Intent intent = new Intent(mContext, ConfidentialityActivity.class);
                                        // This res is the outer login response, the same object as
                                        // loginRes.
                                        intent.putExtra("info", res.optString("secretContent"));
                                        intent.putExtra("userId",loginRes.optString("userId"));
                                        intent.putExtra("secretTitle",loginRes.optString("secretTitle"));
                                        mContext.startActivity(intent);
                                    } else {
                                        //2. get判断 已同意 继续登录
                                        goon();
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, String content) {
                                    // If the check fails, login goes on as if the user had agreed.
                                    super.onFailure(statusCode, content);
                                    //2. get判断 接口异常不影响正常登录
                                    goon();
                                }
                            });

                        }


                    } else {
                        goon();
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, final String content) {
                // If content is not JSON or has no "error" object, loginFailure is skipped. The
                // dialog is still hidden below.
                try {
                    JSONObject json = new JSONObject(content);
                    JSONObject error = json.getJSONObject("error");
                    String message = error.optString("key");
                    // The value passed is the encrypted password from the last login call, not the
                    // raw input.
                    loginView.loginFailure(message, password, null, null);
                } catch (JSONException e) {
                    Log.e(e.getMessage(), true);
                }

                super.onFailure(statusCode, content);
                Alert.getInstance().hideDialog();

            }
        });


    }

    /**
     * Finishes login from loginRes and loginAccount. Both must already be set by sendToServer and
     * nativeLogin.
     */
    public void goon() {
        LocalDataTool.getInstance().putString("last_login_account_name", loginAccount);
        UtilsMain.nativeSaveUserInfo(loginRes);
        SkinUtils.getInstance().getUserSkinInfo(true);
        // Permissions are read from the same stored login response that was saved just above.
        UserDB.UserPermissionBean rsPermissionSet = JsonToBean.getBean(loginRes.toString(), UserDB.class)
                .getUserPermission();
        LocalDataTool.getInstance().setPermission(rsPermissionSet.getPermissionSet().toString());
        LocalDataTool.getInstance().setAdmin(rsPermissionSet.isAdmin());
        // A passType of 0 is logged as account login, any other value as code login.
        if (passType == 0) {
            LogSubmit.getInstance().setLogBody(LogEnum.LOGIN_USE_ACCOUNT);
        } else {
            LogSubmit.getInstance().setLogBody(LogEnum.LOGIN_USE_CODE);
        }
        // Strips the path from the log API domain to get its base. For example,
        // "host/logapi/v1/log" becomes "host/".
        LogUtils.getInstance()
                .init(ApiDomainUtils.getInstance().getApiDomain().getLogApiDomain().replace("logapi/v1/log", ""),
                        "503", ZenletixDbUtils.getInstance().getOrgId(), ZenletixDbUtils.getInstance().getOrgName()
                        , ZenletixDbUtils.getInstance().getUserId(), ZenletixDbUtils.getInstance().getUserName(), LocalDataTool.getInstance().getUserAgent());

        UtilsMain.signInWithPwd();
        UtilsMain.getBottomBar();
        UtilsMain.getControlAppVersion();
        /***
         * 登录成功时调用广告接口显示广告信息
         */
        UtilsMain.GETADV();
    }

    //手机获取用户信息获取后台id
    public void getSub(boolean isAccountLogin, String account, String psw, String phoneNum, String code, boolean isRealPhone,String piccode){
        // The account path asks the server which organisations the account belongs to before
        // logging in. The phone path logs in directly.
        if (isAccountLogin) {
            if (account.trim().isEmpty() || psw.trim().isEmpty()) {
                Alert.getInstance().showToast(mContext.getString(R.string.login_inputaccountpwd));
                Alert.getInstance().hideDialog();
                return;
            }
            password = Utils.encrypt(psw.trim(), System.currentTimeMillis() + "");
            passType = 0;
            Map<String, Object> params = new HashMap<>();
            // The account is sent untrimmed, while the password is trimmed before encryption.
            params.put("identification", account);
            params.put("password", password);
            params.put("orgGroupId", ZenletixDbUtils.getInstance().getLocalOrgId());
            // The password encrypted here is kept in the field for later failure reporting.
            params.put("nb",2);
            String url = ApiSuffix.USER_GROUP_INFO;
            HttpUtil.post(url, HttpUtil.getGson().toJson(params), new JsonHttpHandler() {
                @Override
                public void onSuccessJSONObject(int statusCode, JSONObject res) {
                    super.onSuccessJSONObject(statusCode, res);
                    CustomGroupInfoBean groupInfoBean = HttpUtil.getGson().fromJson(res.toString(), CustomGroupInfoBean.class);
                    // If orgs is null, nothing happens. With exactly one org, login goes straight
                    // on with its domain name, id and the group token. Any other count, including
                    // zero, opens the list screen.
                    if (groupInfoBean.getOrgs()!=null){
                            //如果返回的数据里只有一个机构就不跳转列表了，直接登录
                            if (groupInfoBean.getOrgs().size()==1){
                                loginView.doYxtLogin(groupInfoBean.getOrgs().get(0).getDomainName(),groupInfoBean.getOrgs().get(0).getId(),groupInfoBean.getGroupToken());
                            }else{
                                Intent intent = new Intent(mContext, GroupInfoListActivity.class);
                                // The whole bean travels as an Intent extra, so it must stay
                                // serializable.
                                intent.putExtra("list", groupInfoBean);
                                mContext.startActivity(intent);
                            }
                    }
                }

                @Override
                public void onFailure(int statusCode, String content) {
                    super.onFailure(statusCode, content);
                    Alert.getInstance().hideDialog();
                }
            });


        } else {
            // Delegates with empty account, password and domain values. nativeLogin does not read
            // these in its phone branch.
            nativeLogin(false, "", "", phoneNum.trim(), code.trim(), "", isRealPhone,piccode.trim(),ZenletixDbUtils.getInstance().getOrgId(),"");
        }
    }
}
