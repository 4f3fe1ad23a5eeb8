package com.zenletix.presenter;

import android.content.Context;
import android.util.Base64;

import com.zenletix.R;
import com.zenletix.common.utils.InitConfig;
import com.zenletix.view.IForgetPwdView;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.alert.Alert;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Presenter for the forgotten-password flow. It sends the requests and passes results to the view.
 * Success callbacks also record a log event.
 */
public class ForgetPwdPresenter {
    private Context mContext;
    private IForgetPwdView forgetPwdView;

    public ForgetPwdPresenter(Context context, IForgetPwdView forgetPwdView) {
        mContext = context;
        this.forgetPwdView = forgetPwdView;
    }

    /**
     * Requests a picture captcha for the account. Only success is handled, so on failure the view
     * receives nothing.
     */
    public void getPicCode(String account) {
        Map<String, String> map = new HashMap<>();
        map.put("userName", account);
        HttpUtil.post(ApiSuffix.LOGIN_GET_PIC_CODE, HttpUtil.getGson().toJson(map), new JsonHttpHandler(){
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // optString gives an empty string when "content" is absent, so the view never
                // receives null here.
                String content = response.optString("content");
                forgetPwdView.getPicCodeSuccess(content);
                LogSubmit.getInstance().setLogBody(LogEnum.FORGET_PWD_GETPICCODE);
            }
        });
    }

    /**
     * orgId is formatted into the endpoint path and is not sent in the body, unlike getEmailCode.
     */
    public void getPhoneCode(String account, String orgId) {
        Map<String, String> map = new HashMap<>();
        map.put("userName", account);
        HttpUtil.post(String.format(ApiSuffix.PWD_GET_PHONE_CODE, orgId),HttpUtil.getGson().toJson(map), new JsonHttpHandler(){
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                forgetPwdView.getPhoneCodeSuccess(response);
                LogSubmit.getInstance().setLogBody(LogEnum.FORGET_REGET_PHONECODE);
            }

            // The view is told about a failure so it can let the user request a code again.
            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                forgetPwdView.getPhoneCodeFailure();
            }
        });
    }

    /**
     * Here orgId travels in the JSON body, not in the URL.
     */
    public void getEmailCode(String account, String orgId) {
        Map<String, String> map = new HashMap<>();
        map.put("userName",account);
        map.put("orgId", orgId);
        HttpUtil.post(ApiSuffix.PWD_GET_EMAIL_CODE,HttpUtil.getGson().toJson(map), new JsonHttpHandler(){
            // Both success paths report to the view. This one covers a body that is not a JSON
            // object and hands over an empty JSONObject, so the view always gets a non-null
            // object.
            @Override
            public void onSuccess(int statusCode, String responseString) {
                super.onSuccess(statusCode, responseString);
                forgetPwdView.getEmailCodeSuccess(new JSONObject());
                LogSubmit.getInstance().setLogBody(LogEnum.FORGET_REGET_EMAILCODE);
            }

            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                forgetPwdView.getEmailCodeSuccess(response);
                LogSubmit.getInstance().setLogBody(LogEnum.FORGET_REGET_EMAILCODE);
            }
        });
    }

    /**
     * isRight encodes the account kind: 0 means not a valid phone or email and stops here. 1
     * selects the phone endpoint and 2 the email endpoint. The checks run in the order of the
     * toasts the user sees: account, then format, then code.
     */
    public void forgetNext(String domainName, String account, String code, int isRight) {
        if(account.isEmpty()){
            Alert.getInstance().showToast(mContext.getString(R.string.common_msg_inputphoneemail));
            return;
        }
        if(isRight==0){
            Alert.getInstance().showToast(mContext.getString(R.string.common_msg_inputrightphoneemail));
            return;
        }
        if(code.isEmpty()){
            Alert.getInstance().showToast(mContext.getString(R.string.common_msg_inputverification));
            return;
        }
        Map<String, String> map = new HashMap<>();
        // With a domain name, the body carries domainName and userName only. Without one, it
        // carries userName and the captcha.
        if(!domainName.isEmpty()){
            // Concatenating with "" keeps the value a String.
            map.put("domainName", ""+domainName);
            map.put("userName", account);
        }else {
            map.put("userName", account);
            map.put("captcha", code);
        }

        // Stays empty for any isRight other than 1 or 2.
        String sceneUrl = "";
        if(isRight==1){
            sceneUrl = ApiSuffix.PWD_USE_PHONE;
        } else if(isRight==2){

            sceneUrl = ApiSuffix.PWD_USE_EMAIL;
        }

        HttpUtil.post(sceneUrl, HttpUtil.getGson().toJson(map), new JsonHttpHandler() {

            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                forgetPwdView.forgetNextSuccess(response);
                // The same isRight value chooses the log event, so it matches the endpoint that
                // was called.
                if(isRight==1){
                    LogSubmit.getInstance().setLogBody(LogEnum.FORGET_PHONEPWD_NEXT_STEP);
                }else if(isRight==2){
                    LogSubmit.getInstance().setLogBody(LogEnum.FORGET_EMAILPWD_NEXT_STEP);
                }
            }

            // A failed step asks for a fresh picture captcha for the same account, so the next
            // attempt uses a new image.
            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                getPicCode(account);
            }
        });
    }

    /**
     * Validates locally before any network call. Only an empty captcha or an empty password is
     * rejected, and the captcha is checked first.
     */
    public void resetOk(String captcha, String newPwd, String orgId, String account){
        if(captcha.isEmpty()){
            Alert.getInstance().showToast(mContext.getString(R.string.common_msg_inputverification));
            return;
        }else if(newPwd.isEmpty()){
            Alert.getInstance().showToast(mContext.getString(R.string.common_msg_inputnewpwd));
            return;
        }
        // The loading dialog is shown only after validation passes. Both callbacks below hide it,
        // so every path that opens it also closes it.
        Alert.getInstance().showDialog();
        Map<String, String> map = new HashMap<>();
        map.put("captcha", captcha);
        map.put("orgId", orgId);
        map.put("password", newPwd);
        // "nb" is sent as the string "1". LoginPresenter sends it as the number 2.
        map.put("nb", "1");
        map.put("userName", account);
        // The reset uses PUT, not POST like the other calls in this class.
        HttpUtil.put(ApiSuffix.PWD_RESET_PWD,HttpUtil.getGson().toJson(map), new JsonHttpHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                super.onSuccess(statusCode, response);
                LogSubmit.getInstance().setLogBody(LogEnum.FORGET_RESET_PWD);
                Alert.getInstance().hideDialog();
                Alert.getInstance().showToast(mContext.getString(R.string.common_msg_pwdsavesuccess));
                forgetPwdView.resetSuccess();
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                Alert.getInstance().hideDialog();
            }
        });
    }
    /**
     * Global package: finds the account's centre (its server cluster) first, by the domain when
     * one is given, else by the account; then takes step one there.
     */
    public void getCenterInfo(String domainName, String account, String code, int isRight) {
        if (!domainName.isEmpty()) {
            getCenterInfoByDomain(domainName, account, code, isRight);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("nb", 2);
        map.put("userName", new String(Base64.encode(account.getBytes(), Base64.NO_WRAP)));
        HttpUtil.post(ApiSuffix.POST_QIDACENTREAPI, map, centerHandler(domainName, account, code, isRight));
    }

    /** Finds the centre of the organisation of that domain, then takes step one there. */
    public void getCenterInfoByDomain(String domainName, String account, String code, int isRight) {
        Map<String, Object> map = new HashMap<>();
        map.put("domainName", domainName.replace(" ", ""));
        HttpUtil.post(ApiSuffix.POST_CLUSTERS, map, centerHandler(domainName, account, code, isRight));
    }

    private JsonHttpHandler centerHandler(String domainName, String account, String code, int isRight) {
        return new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                InitConfig.initCenterUrl(response);
                forgetNext(domainName, account, code, isRight);
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                String key = "";
                try {
                    key = new JSONObject(responseString).getJSONObject("error").optString("key");
                } catch (Exception ignored) {
                }
                forgetPwdView.forgetNextFailed(key);
            }
        };
    }
}
