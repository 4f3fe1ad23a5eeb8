package com.zenletix.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.zenletix.R;
import com.zenletix.view.IBindPhoneView;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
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
 * Drives the bind-phone and password screens: it checks input first, then sends the request and
 * reports the result to the view.
 */
@NBSInstrumented
public class BindPhonePresenter {

    private Context               mContext;
    private IBindPhoneView bindPhoneView;

    public BindPhonePresenter(Context context, IBindPhoneView bindPhoneView) {
        this.mContext = context;
        this.bindPhoneView = bindPhoneView;
    }

    public void isShowJumpBtn() {

        HttpUtil.get(ApiSuffix.CHECK_MUST_BIND_PHONE, new JsonHttpHandler() {

            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                String data = response.optString("data");
                LocalDataTool.getInstance().setIsMustBindPhone(data);
                // A value of "1" means binding is compulsory, so the skip button is hidden;
                // anything else, including an empty value, shows it.
                if (data.equals("1")) {
                    bindPhoneView.isShowJumpBtn(false);
                }else {
                    bindPhoneView.isShowJumpBtn(true);
                }

            }
        });


    }

    public void bindPhone(final String phone, String captcha, String code) {

        // Checks run in order phone, code, captcha, and only the first empty field is reported.
        // The code is checked but is not sent.
        if (phone.isEmpty()) {
            Alert.getInstance().showToast(mContext.getString(com.zenletix.R.string.common_msg_inputphone));
            return;
        } else if (code.isEmpty()) {
            Alert.getInstance().showToast(mContext.getString(com.zenletix.R.string.common_msg_inputverification));
            return;
        } else if (captcha.isEmpty()) {
            Alert.getInstance().showToast(mContext.getString(com.zenletix.R.string.common_msg_inputdynamic));
            return;
        }
        Alert.getInstance().showDialog();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("captcha", captcha);
        String url = ApiSuffix.BIND_PHONE;
        Gson gson = HttpUtil.getGson();
        // The body is plain JSON holding only the mobile number and captcha.
        HttpUtil.put(url, !(gson instanceof Gson) ? gson.toJson(map) : NBSGsonInstrumentation.toJson(gson, map), new JsonHttpHandler() {

            @Override
            public void onSuccess(int statusCode, String responseString) {
                super.onSuccess(statusCode, responseString);
                // The loading dialog is hidden here, as on the failure path.
                Alert.getInstance().hideDialog();
                bindPhoneView.bindSuccess(phone, null, null);
                LogSubmit.getInstance().setLogBody(LogEnum.BIND_PHONE_BIND);
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                bindPhoneView.bindFailure();
                Alert.getInstance().hideDialog();
            }
        });

    }

    /**
     * The literal "2" is passed unchanged as the third format argument; the test or formal
     * endpoint is chosen by the stored test flag.
     */
    public void getPhoneCode(String phone, final boolean isRightPhone, String code) {

        if (phone.isEmpty()) {
            Alert.getInstance().showToast(mContext.getString(com.zenletix.R.string.common_msg_inputphone));
            return;
        } else if (!isRightPhone) {
            Alert.getInstance().showToast(mContext.getString(com.zenletix.R.string.common_msg_inputrightphone));
            return;
        } else if (TextUtils.isEmpty(code)) {
            Alert.getInstance().showToast(mContext.getString(com.zenletix.R.string.common_tip_inputpiccode));
            return;
        }

        String orgId = ZenletixDbUtils.getInstance().getOrgId();
        final boolean isTest = ZenletixDbUtils.getInstance().isTest();
        String url;
        if (isTest) {
            url = String.format(ApiSuffix.OBTAIN_PHONE_CODE_TEST, orgId, phone, "2", code);
        } else {
            url = String.format(ApiSuffix.OBTAIN_PHONE_CODE_FORMAL, orgId, phone, "2", code);
        }

        HttpUtil.get(url, new JsonHttpHandler() {

            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // isTest goes along so the view can tell which environment issued the code.
                bindPhoneView.getCodeSuccess(response, isTest);
                LogSubmit.getInstance().setLogBody(LogEnum.BIND_PHONE_GETVALIDATECODE);
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                bindPhoneView.getPhoneCodeFailure();
            }
        });
    }

    /**
     * 修改用户密码
     */
    public void modifyNewPwd(int needCheakOldPwd, String oldPassword, String password1, String password2, String domainName, String userName) {

        if (password1.isEmpty()) {
            Alert.getInstance().showToast(mContext.getString(com.zenletix.R.string.common_msg_inputnewpwd));
            return;
        } else if (password2.isEmpty()) {
            Alert.getInstance().showToast(mContext.getString(com.zenletix.R.string.common_msg_inputnewpwdagain));
            return;
        } else if (needCheakOldPwd == 2 || needCheakOldPwd == 3 || needCheakOldPwd == 4) {
            if (oldPassword.equals(password1) || oldPassword.equals(password2)) {
                bindPhoneView.resetPwd();
                Alert.getInstance().showToast(mContext.getString(com.zenletix.R.string.common_msg_passwordnotsame));
                return;
            }
        }


        if (!password1.equals(password2)) {
            bindPhoneView.resetPwd();
            Alert.getInstance().showToast(mContext.getString(com.zenletix.R.string.common_msg_inputsamepwd));
            return;
        }

        // Mode 2 is the admin account: user name and password are trimmed and sent Base64 with
        // flag 2, which means no line wraps.
        if (needCheakOldPwd == 2) {
            //管理员账户密码
            Map<String, Object> map = new HashMap<>();
            map.put("domainName", domainName);
            map.put("nb", 1);
            map.put("userName", new String(Base64.encode(userName.trim().getBytes(), 2)));
            map.put("password", new String(Base64.encode(password2.trim().getBytes(), 2)));
            String url = ApiSuffix.ADMIN_MODIFY_PWD;
            Gson gson = HttpUtil.getGson();
            HttpUtil.put(url, !(gson instanceof Gson) ? gson.toJson(map) : NBSGsonInstrumentation.toJson(gson, map), new JsonHttpHandler() {

                @Override
                public void onSuccess(int statusCode, String responseString) {
                    super.onSuccess(statusCode, responseString);
                    bindPhoneView.adminPwdModifySuccess();
                }
            });

        } else if (needCheakOldPwd == 3 || needCheakOldPwd == 4) {
            //个人用户密码问题
            Map<String, Object> map = new HashMap<>();
            // Here the new password is not trimmed, unlike the admin branch, so surrounding spaces
            // are kept.
            map.put("newPassword", new String(Base64.encode(password1.getBytes(), 2)));
            map.put("nb", 1);
            String url = String.format(ApiSuffix.MODIFY_USER_PASSWORD_WITHOUT_OLDPWD, ZenletixDbUtils.getInstance().getUserId());
            Gson gson = HttpUtil.getGson();
            HttpUtil.put(url, !(gson instanceof Gson) ? gson.toJson(map) : NBSGsonInstrumentation.toJson(gson, map), new JsonHttpHandler() {

                @Override
                public void onSuccess(int statusCode, String responseString) {
                    super.onSuccess(statusCode, responseString);
                    bindPhoneView.restPwdSuccess();
                    LogSubmit.getInstance().setLogBody(LogEnum.FORCE_MODIFY_PWD);
                }

                @Override
                public void onFailure(int statusCode, String responseString) {
                    super.onFailure(statusCode, responseString);
                    bindPhoneView.restPwdFailure();
                }
            });
        } else {
            //个人用户密码问题(去掉原始密码检查)
            Map<String, Object> map = new HashMap<>();
            map.put("newPassword", new String(Base64.encode(password1.getBytes(), 2)));
            map.put("nb", 1);
            // This branch fills in the user id, as modes 3 and 4 do.
            String url = String.format(ApiSuffix.MODIFY_USER_PASSWORD_WITHOUT_OLDPWD, ZenletixDbUtils.getInstance().getUserId());
            Gson gson = HttpUtil.getGson();
            HttpUtil.put(url, !(gson instanceof Gson) ? gson.toJson(map) : NBSGsonInstrumentation.toJson(gson, map), new JsonHttpHandler() {

                @Override
                public void onSuccess(int statusCode, String responseString) {
                    super.onSuccess(statusCode, responseString);
                    bindPhoneView.restPwdSuccess();
                    LogSubmit.getInstance().setLogBody(LogEnum.FORCE_MODIFY_PWD);
                }

                @Override
                public void onFailure(int statusCode, String responseString) {
                    super.onFailure(statusCode, responseString);
                    bindPhoneView.restPwdFailure();
                }
            });
        }

    }

    /**
     * 普通用户正常修改密码
     *
     * @param oldPassword 旧密码
     * @param password1   新密码
     * @param password2   新密码再次输入
     */
    public void modifyNewPwdWithOldPwd(String oldPassword, String password1, String password2, String domainName, String userName) {

        if (oldPassword.isEmpty()) {
            Alert.getInstance().showToast(mContext.getString(com.zenletix.R.string.common_msg_inputoldpwd));
            return;
        } else if (password1.isEmpty()) {
            Alert.getInstance().showToast(mContext.getString(com.zenletix.R.string.common_msg_inputnewpwd));
            return;
        } else if (password2.isEmpty()) {
            Alert.getInstance().showToast(mContext.getString(com.zenletix.R.string.common_msg_inputnewpwdagain));
            return;
        }

        // Old and new must differ, and this is checked before the two new entries are compared, so
        // that message comes first.
        if (oldPassword.equals(password1) || oldPassword.equals(password2)) {
            bindPhoneView.resetPwd();
            Alert.getInstance().showToast(mContext.getString(com.zenletix.R.string.common_msg_passwordnotsame));
            return;
        }

        if (!password1.equals(password2)) {
            bindPhoneView.resetPwd();
            Alert.getInstance().showToast(mContext.getString(com.zenletix.R.string.common_msg_inputsamepwd));
            return;
        }

        //个人用户正常修改密码
        Map<String, Object> map = new HashMap<>();
        // Both passwords are sent Base64 without line wraps, e.g. "abc" becomes "YWJj".
        map.put("oldPassword", new String(Base64.encode(oldPassword.getBytes(), 2)));
        map.put("newPassword", new String(Base64.encode(password1.getBytes(), 2)));
        map.put("nb", 1);
        String url = String.format(ApiSuffix.MODIFY_USER_PASSWORD_CHECK, ZenletixDbUtils.getInstance().getUserId());
        Gson gson = HttpUtil.getGson();
        String urlHasParam = !(gson instanceof Gson) ? gson.toJson(map) : NBSGsonInstrumentation.toJson(gson, map);
        HttpUtil.put(url, urlHasParam, new JsonHttpHandler() {
            @Override
            public void onSuccess(int statusCode, String responseString) {
                super.onSuccess(statusCode, responseString);
                bindPhoneView.restPwdSuccess();
                LogSubmit.getInstance().setLogBody(LogEnum.FORCE_MODIFY_PWD);
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                bindPhoneView.restPwdFailure();
            }
        });
    }

    public void getPicCode(String account) {

        Map<String, String> params = new HashMap<>();
        // Asks for a picture captcha for this account; the image content comes back in "content".
        params.put("userName", account);
        String url = ApiSuffix.LOGIN_GET_PIC_CODE;
        Gson gson = HttpUtil.getGson();
        HttpUtil.post(url, !(gson instanceof Gson) ? gson.toJson(params) : NBSGsonInstrumentation.toJson(gson, params), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                String content = response.optString("content");
                bindPhoneView.getPicCodeSuccess(content);
                LogSubmit.getInstance().setLogBody(LogEnum.BIND_PHONE_GETPICODE);
            }
        });

    }
    /** Asks for a picture captcha for the e-mail address; the image content comes back in "content". */
    public void getEmailPicCode(String email) {
        Map<String, String> params = new HashMap<>();
        params.put("userName", email);
        HttpUtil.post(ApiSuffix.OBTAIN_EMAIL_CAPTCHAS, HttpUtil.getGson().toJson(params), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                bindPhoneView.getPicCodeSuccess(response.optString("content"));
            }
        });
    }

    /** Sends a code to the e-mail address, as getPhoneCode does to a phone. */
    public void getEmailCode(String email, final boolean isRightEmail, String code) {
        if (email.isEmpty()) {
            Alert.getInstance().showToast(mContext.getString(com.zenletix.R.string.account_msg_input_email_address));
            return;
        } else if (!isRightEmail) {
            Alert.getInstance().showToast(mContext.getString(com.zenletix.R.string.account_msg_input_email_correct));
            return;
        } else if (TextUtils.isEmpty(code)) {
            Alert.getInstance().showToast(mContext.getString(com.zenletix.R.string.common_tip_inputpiccode));
            return;
        }
        final boolean isTest = ZenletixDbUtils.getInstance().isTest();
        HttpUtil.get(String.format(ApiSuffix.OBTAIN_EMAIL_CODE, email, code), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                bindPhoneView.getCodeSuccess(response, isTest);
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                bindPhoneView.getPhoneCodeFailure();
            }
        });
    }

    /** Binds the e-mail address with the code sent to it, as bindPhone does a phone. */
    public void bindEmail(final String email, String captcha, String code) {
        if (email.isEmpty()) {
            Alert.getInstance().showToast(mContext.getString(com.zenletix.R.string.account_msg_input_email_address));
            return;
        } else if (code.isEmpty()) {
            Alert.getInstance().showToast(mContext.getString(com.zenletix.R.string.common_msg_inputverification));
            return;
        } else if (captcha.isEmpty()) {
            Alert.getInstance().showToast(mContext.getString(com.zenletix.R.string.common_msg_inputdynamic));
            return;
        }
        Alert.getInstance().showDialog();
        Map<String, String> map = new HashMap<>();
        map.put("email", email);
        map.put("captcha", captcha);
        HttpUtil.put(ApiSuffix.BIND_EMAIL, HttpUtil.getGson().toJson(map), new JsonHttpHandler() {
            @Override
            public void onSuccess(int statusCode, String responseString) {
                super.onSuccess(statusCode, responseString);
                Alert.getInstance().hideDialog();
                bindPhoneView.bindSuccess(email, null, null);
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                bindPhoneView.bindFailure();
                Alert.getInstance().hideDialog();
            }
        });
    }
}
