package com.zenletix.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import com.zenletix.R;
import com.zenletix.module.login.activity.ConfidentialityActivity;
import com.zenletix.module.login.bean.CustomGroupInfoBean;
import com.zenletix.module.login.custom.GroupInfoListActivity;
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

/**
 * Drives both account-password and mobile-code login. State from one step (password, passType,
 * loginAccount, userName, loginRes) is kept in fields and read by later callbacks.
 */
public class CustomLoginPresenter {
	
	private Activity mContext;
	private ILoginView loginView;

	public CustomLoginPresenter(ILoginView view, Activity context) {
		this.loginView = view;
		this.mContext = context;
	}

    public void getPhoneCode(String number, boolean isRightMobilePhone, String picCode) {
    	// The isEmpty check repeats equals(""), and a null number throws here.
    	if (number.equals("") || number.isEmpty()) {
            Alert.getInstance().showToast(mContext.getString(R.string.common_msg_inputphone));
        } else {
            if(TextUtils.isEmpty(picCode)) {
                Alert.getInstance().showToast(mContext.getString(R.string.common_msg_inputpiccode));
            } else if (!isRightMobilePhone) {
                Alert.getInstance().showToast(mContext.getString(R.string.common_msg_inputrightphone));
            } else {
                // The request goes out only when a number and a picture code are present and the
                // number was judged valid.
                HttpUtil.get(String.format(ApiSuffix.GET_PHONE_CODE_UDP, number, picCode), null, new JsonHttpHandler() {
                    @Override
                    public void onSuccessJSONObject(int statusCode, JSONObject response) {
                        super.onSuccessJSONObject(statusCode, response);
                        loginView.getPhoneCodeSuccess(response);
                        LogSubmit.getInstance().setLogBody(LogEnum.GET_LOGIN_VALIDATECODE);
                    }

                    @Override
                    public void onFailure(int statusCode, String response) {
                        super.onFailure(statusCode, response);
                        try {
                            JSONObject errorJSONObj = new JSONObject(response);
                            // The view gets the "key" field of the "error" object. A body that is
                            // not JSON only logs, so the view gets no failure callback.
                            String errorMsg = errorJSONObj.getJSONObject("error").optString("key");
                            loginView.getPhoneCodeFailure(errorMsg);
                        } catch (JSONException e) {
                            Log.e(e.getMessage(), true);
                        }
                    }
                });
            }
        }
    }
    public void getPicCode(String userName) {

        Map<String, String> mapUrl = new HashMap<>();
        mapUrl.put("userName", userName);
        // The user name is sent both in the path and in the JSON body.
        String getPicCodeUrl = ApiSuffix.LOGIN_GET_PIC_CODE_UDP + "/" + userName;
        HttpUtil.post(getPicCodeUrl, HttpUtil.getGson().toJson(mapUrl), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                String picCodeUrl = response.optString("content");
                loginView.getPicCodeSuccess(picCodeUrl);
                LogSubmit.getInstance().setLogBody(LogEnum.GET_LOGIN_PICCODE);
            }
        });
    }
	
	
	
	/**
	 * A progress dialog opens first. Every validation branch that stops early must hide it,
	 * otherwise it stays on screen.
	 */
	public void nativeLogin(boolean isUseAccountLogin, String userAccount, String userPwd, String userMobile, String userCode, String groupToken, boolean isRightMobilePhone, String picCode, String orgId, String domainName) {
        Alert.getInstance().showDialog();
        Map<String, Object> mapUrl = new HashMap<>();
        if (isUseAccountLogin) {
            if (userAccount.trim().isEmpty() || userPwd.trim().isEmpty()) {
                Alert.getInstance().showToast(mContext.getString(R.string.common_msg_inputaccountpwd));
                Alert.getInstance().hideDialog();
            } else {
                userName = new String(Base64.encode(userAccount.trim().getBytes(), Base64.NO_WRAP));
                // The current time is passed with the password to Utils.encrypt, so the same
                // password can give a different value on each call.
                password = Utils.encrypt(userPwd.trim(), System.currentTimeMillis() + "");
                mapUrl.put("isAuto", 0);
                mapUrl.put("orgId", orgId);
                mapUrl.put("groupToken", groupToken);
                mapUrl.put("deviceId", LocalDataTool.getInstance().getDeviceId());
                mapUrl.put("appVersion", Utils.getAppBaseVersion());
                loginAccount = userAccount.trim();
                sendToServer(ApiSuffix.GROUP_LOGIN, mapUrl);
            }
        } else {
            if (userMobile.trim().isEmpty()) {
                Alert.getInstance().showToast(mContext.getString(R.string.common_msg_inputphone));
                Alert.getInstance().hideDialog();
            } else if (!isRightMobilePhone) {
                Alert.getInstance().showToast(mContext.getString(R.string.common_msg_inputrightphone));
                Alert.getInstance().hideDialog();
            } else if(picCode.trim().isEmpty()) {
                Alert.getInstance().showToast(mContext.getString(R.string.common_msg_inputpiccode));
                Alert.getInstance().hideDialog();
            } else if (userCode.trim().isEmpty()) {
                Alert.getInstance().showToast(mContext.getString(R.string.common_msg_inputdynamic));
                Alert.getInstance().hideDialog();
            } else {
                userName = new String(Base64.encode(userMobile.trim().getBytes(), Base64.NO_WRAP));
                loginAccount = userMobile.trim();
                mapUrl.put("isAuto", 0);
                mapUrl.put("mobile", userMobile.trim());
                mapUrl.put("deviceId", LocalDataTool.getInstance().getDeviceId());
                mapUrl.put("appVersion", Utils.getAppBaseVersion());
                mapUrl.put("captcha", userCode.trim());
                // The mobile path sends orgGroupId from local storage. It sends no orgId or
                // groupToken, unlike the account path.
                mapUrl.put("orgGroupId", ZenletixDbUtils.getInstance().getLocalOrgId());
                sendToServer(ApiSuffix.GROUP_LOGIN, mapUrl);
            }
        }
    }
    /**
     * Written by nativeLogin and getSub and read in later callbacks, so only one login should be
     * in flight at a time.
     */
    private String password;
    private int passType;
    private String loginAccount;
    private String userName;
    private void sendToServer(String urls, Map<String, Object> mapUrl) {
        HttpUtil.post(urls, HttpUtil.getGson().toJson(mapUrl), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                final String isExpire = response.optString("isExpire");
                // An isExpire of "0" means expired here. Any other value, including a missing
                // field (""), continues the login.
                if (isExpire.equals("0")) {
                    loginView.platformExpire();
                    Alert.getInstance().hideDialog();
                } else {
                    // The response is saved before getConfidential, which reads its token,
                    // clientKey and userId.
                    loginRes = response;
                    getConfidential();
                }
            }

            @Override
            public void onFailure(int statusCode, String response) {
                try {
                    JSONObject errorJSONObj = new JSONObject(response);
                    String errorMsg = errorJSONObj.getJSONObject("error").optString("key");
                    // The dialog is hidden only after the view has been told, and also when the
                    // body does not parse.
                    loginView.loginFailure(errorMsg,password,null,null);
                } catch (JSONException e) {
                    Log.e(e.getMessage(), true);
                }
                super.onFailure(statusCode, response);
                Alert.getInstance().hideDialog();
            }
        });
    }

    /**
     * Finishes login once the confidentiality step is passed or skipped. loginRes must already
     * hold the login response, or this throws.
     */
    public void goon() {
        LocalDataTool.getInstance().putString("last_login_account_name", loginAccount);
        UtilsMain.nativeSaveUserInfo(loginRes);
        UtilsMain.getUserScheme(true);
        UserDB permission = JsonToBean.getBean(loginRes.toString(), UserDB.class);
        UserDB.UserPermissionBean userPermission = permission.getUserPermission();
        String permissionSet = userPermission.getPermissionSet().toString();
        int admin = userPermission.isAdmin();
        LocalDataTool.getInstance().setPermission(permissionSet);
        LocalDataTool.getInstance().setAdmin(admin);
        // passType stays 0 unless getSub sets it, so the mobile path also logs as an account
        // login.
        if (passType == 0) {
            LogSubmit.getInstance().setLogBody(LogEnum.LOGIN_USE_ACCOUNT);
        } else {
            LogSubmit.getInstance().setLogBody(LogEnum.LOGIN_USE_CODE);
        }
        // The error-log client is pointed at the log API base, with the "logapi/v1/log" suffix
        // removed.
        String GlobalErrorLogUrl = ConstantsData.DEFAULT_LOG_API.replace("logapi/v1/log", "");
        LogUtils.getInstance().init(GlobalErrorLogUrl, "503",
                ZenletixDbUtils.getInstance().getOrgId(), ZenletixDbUtils.getInstance().getOrgName(),
                ZenletixDbUtils.getInstance().getUserId(),
                ZenletixDbUtils.getInstance().getUserName(), LocalDataTool.getInstance().getUserAgent());
        UtilsMain.signInWithPwd();
        UtilsMain.regMeeting(mContext);
        UtilsMain.getBottomBar();
        UtilsMain.getControlAppVersion();
    }
    private JSONObject loginRes;

    private void getConfidential() {
        // These static headers make every later request use the new session, including the
        // confidentiality check just below.
        OKHttpUtil.getInstance().setHeaderStatic("Token", loginRes.optString("token"));
        OKHttpUtil.getInstance().setHeaderStatic("clientKey", loginRes.optString("clientKey"));
        HttpUtil.get(ApiSuffix.ORG_CONFIDENTIALITY, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
				// show the confidentiality notice unless this user already accepted it
				if (response.optInt("isEnable") == 1 && !LocalDataTool.getInstance().getBoolean(loginRes.optString("userId") + "alowBM", false)) {
					Intent intent = new Intent(mContext, ConfidentialityActivity.class);
					intent.putExtra("info", response.optString("secretContent"));
					intent.putExtra("userId", loginRes.optString("userId"));
					mContext.startActivity(intent);
				} else {
					goon();
				}
            }

            // If the confidentiality check fails, login still completes.
            @Override
            public void onFailure(int statusCode, String response) {
                super.onFailure(statusCode, response);
				goon();
            }
        });
    }






	
	
	
	
	/**
	 * Account login first asks which organizations the identification belongs to. Mobile login
	 * goes straight to nativeLogin with the stored orgId.
	 */
	public void getSub(boolean isUseAccountLogin, String userName, String userPwd, String userMobile, String userCode, boolean isRightMobilePhone, String picCode){

		 if (isUseAccountLogin) {
             if (userName.trim().isEmpty() || userPwd.trim().isEmpty()) {
                 Alert.getInstance().showToast(mContext.getString(R.string.common_msg_inputaccountpwd));
                 Alert.getInstance().hideDialog();
             } else {
            	 password = Utils.encrypt(userPwd.trim(), System.currentTimeMillis() + "");
            	 passType = 0;
            	 
            	 Map<String, Object> params = new HashMap<>();
            	 	 params.put("identification", userName);
                	 params.put("password", password);
                	 params.put("orgGroupId", ZenletixDbUtils.getInstance()
     						.getLocalOrgId());
 					 params.put("nb", 1);
            	 
            	 HttpUtil.post(ApiSuffix.USER_GROUP_INFO, HttpUtil.getGson().toJson(params), new JsonHttpHandler() {
                     @Override
                     public void onSuccessJSONObject(int statusCode, JSONObject response) {
                          super.onSuccessJSONObject(statusCode, response);
                          CustomGroupInfoBean info = HttpUtil.getGson().fromJson(response.toString(),CustomGroupInfoBean.class);
                          // With no orgs list the flow stops silently, and the dialog is left as
                          // it was.
                          if(info.getOrgs() == null) {
                        	  return;
                          }
                          // One organization logs in directly. Several, or an empty list, open a
                          // screen to choose from.
                          if(info.getOrgs().size() == 1) {
                        	  loginView.doYxtLogin(info.getOrgs().get(0).getDomainName(),info.getOrgs().get(0).getId(),info.getGroupToken());
                          } else {
                        	  Intent intent = new Intent(mContext,GroupInfoListActivity.class);
                        	  intent.putExtra("list", info);
                        	  mContext.startActivity(intent);
                          }
                     }

                     @Override
                     public void onFailure(int statusCode, String response) {
                         super.onFailure(statusCode, response);
                         Alert.getInstance().hideDialog();
                     }
                 });  
            	 
             }
         } else {
        	 nativeLogin(false,"","",userMobile.trim(),userCode.trim(),"",isRightMobilePhone,picCode.trim(),ZenletixDbUtils.getInstance().getOrgId(),"");
         }
	}
}
