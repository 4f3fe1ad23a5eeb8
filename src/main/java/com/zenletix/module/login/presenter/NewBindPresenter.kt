package com.zenletix.module.login.presenter

import android.content.Context
import com.zenletix.R
import com.zenletix.module.login.view.INewBindView
import com.zalterix.base.frame.utils.ZenletixDbUtils
import com.zalterix.base.frame.utils.Utils
import com.zalterix.http.ApiSuffix
import com.zalterix.http.HttpUtil
import com.zalterix.http.JsonHttpHandler
import com.zalterix.http.log.LogEnum
import com.zalterix.http.log.LogSubmit
import com.zalterix.log.alert.Alert
import org.json.JSONObject

/**
 * Sends the account-binding and password-change requests and reports each outcome through
 * bindView; mContext is used here only to load toast strings.
 */
class NewBindPresenter constructor(
    private val mContext: Context,
    private val bindView: INewBindView
) {

    fun getSafeconfig() {
        val url = String.format(ApiSuffix.ORGS_SAFE_CONFIG, ZenletixDbUtils.getInstance().orgId)

        HttpUtil.get(url, object : JsonHttpHandler() {
            override fun onSuccessJSONObject(statusCode: Int, response: JSONObject?) {
                super.onSuccessJSONObject(statusCode, response)
                // optString and optInt give "" and 0 for absent keys, so for a non-null response
                // this check always passes and safeConfig may receive 0 and "".
                val safeSet = response?.optString("userAndPasswordSafeSet")
                val maxPasswordLength = response?.optInt("maxPasswordLength")
                if (maxPasswordLength != null && safeSet != null) {
                    bindView.safeConfig(maxPasswordLength, safeSet)
                }
            }
        })
    }

    /**
     * 修改密码
     */
    fun changePwd(oldPassword: String, password1: String, password2: String) {
        // Checks run in order and return at the first failure, so each attempt shows at most one
        // toast.
        if (oldPassword.isEmpty()) {
            Alert.getInstance().showToast(mContext.getString(R.string.login_inputoldpwd))
            return
        }

        if (password1.isEmpty()) {
            Alert.getInstance().showToast(mContext.getString(R.string.account_msg_input_new_pwd))
            return
        }

        if (password2.isEmpty()) {
            Alert.getInstance().showToast(mContext.getString(R.string.login_inputpwdagain))
            return
        }

        // Equality here is checked on the untrimmed input; trimming applies only to the values
        // sent below.
        if (oldPassword == password1 || oldPassword == password2) {
            Alert.getInstance().showToast(mContext.getString(R.string.login_pwdshouldnotsame))
            return
        }

        if (password1 != password2) {
            Alert.getInstance().showToast(mContext.getString(R.string.account_msg_change_two_password_error))
            return
        }

        val params = HashMap<String, Any>()
        val oldPwd1 = oldPassword.trim()
        // Each password is encrypted with the current time in milliseconds as the second argument,
        // read separately per call, so the two timestamps can differ.
        params["oldPassword"] = Utils.encrypt(oldPwd1, System.currentTimeMillis().toString() + "")
        val newPwd1 = password1.trim()
        params["newPassword"] = Utils.encrypt(newPwd1, System.currentTimeMillis().toString() + "")
        params["nb"] = 2
        val putUrl = String.format(ApiSuffix.MODIFY_USER_PASSWORD_CHECK, ZenletixDbUtils.getInstance().userId)

        HttpUtil.put(putUrl, HttpUtil.getGson().toJson(params), object : JsonHttpHandler() {
            override fun onSuccess(statusCode: Int, responseString: String) {
                super.onSuccess(statusCode, responseString)
                bindView.changedPassword(true)
            }

            override fun onFailure(statusCode: Int, responseString: String) {
                super.onFailure(statusCode, responseString)
                bindView.changedPassword(false)
            }
        })
    }

    /**
     * 获取绑定手机图形验证码
     */
    fun getPhoneImageCode(phone: String) {
        val params = HashMap<String, Any>()
        params["userName"] = phone
        HttpUtil.post(ApiSuffix.LOGIN_GET_PIC_CODE, params, object : JsonHttpHandler() {
            override fun onSuccessJSONObject(statusCode: Int, response: JSONObject) {
                super.onSuccessJSONObject(statusCode, response)
                // optString yields "" when "content" is absent, so the view may receive an empty
                // image code.
                bindView.getPhoneImageCodeSuccess(response.optString("content"))
            }
        })
    }

    /**
     * 绑定手机获取短信验证码
     */
    fun getPhoneCode(phone: String, code: String) {
        val isTest = ZenletixDbUtils.getInstance().isTest
        val orgId = ZenletixDbUtils.getInstance().orgId
        // Test and formal endpoints take the same arguments in the same order: org id, phone, "2"
        // and the image code.
        val url = if (isTest) {
            String.format(ApiSuffix.OBTAIN_PHONE_CODE_TEST, orgId, phone, "2", code)
        } else {
            String.format(ApiSuffix.OBTAIN_PHONE_CODE_FORMAL, orgId, phone, "2", code)
        }

        HttpUtil.get(url, object : JsonHttpHandler() {
            override fun onSuccessJSONObject(statusCode: Int, response: JSONObject) {
                super.onSuccessJSONObject(statusCode, response)
                // isTest is read when the request is issued and passed back, so the view handles
                // the reply under the mode the request used; the log entry is written only on
                // success.
                bindView.getPhoneCodeFinish(true, response, isTest)
                LogSubmit.getInstance().setLogBody(LogEnum.BIND_PHONE_GETVALIDATECODE)
            }

            override fun onFailure(statusCode: Int, responseString: String) {
                super.onFailure(statusCode, responseString)
                // On failure the view gets an empty JSONObject rather than null.
                bindView.getPhoneCodeFinish(false, JSONObject(), isTest)
            }
        })
    }

    /**
     * 绑定手机
     */
    fun bindPhone(phone: String, captcha: String) {
        // Only the failure path below hides this dialog; on success bindFinish is called with it
        // still shown.
        Alert.getInstance().showDialog()
        val params = HashMap<String, Any>()
        params["mobile"] = phone
        params["captcha"] = captcha

        HttpUtil.put(ApiSuffix.BIND_PHONE, HttpUtil.getGson().toJson(params), object : JsonHttpHandler() {
            override fun onSuccess(statusCode: Int, responseString: String) {
                super.onSuccess(statusCode, responseString)
                bindView.bindFinish(true, phone)
            }

            override fun onFailure(statusCode: Int, responseString: String) {
                super.onFailure(statusCode, responseString)
                bindView.bindFinish(false, phone)

                Alert.getInstance().hideDialog()
            }
        })
    }

    /**
     * 获取绑定邮箱图形验证码
     */
    fun getEmailImageCode(email: String) {
        val params = HashMap<String, Any>()
        params["email"] = email
        HttpUtil.post(ApiSuffix.OBTAIN_EMAIL_CAPTCHAS, params, object : JsonHttpHandler() {
            override fun onSuccessJSONObject(statusCode: Int, response: JSONObject) {
                super.onSuccessJSONObject(statusCode, response)
                bindView.getEmailPicCodeSuccess(response.optString("content"))
            }
        })
    }


    /**
     * 绑定邮箱获取邮箱验证码
     */
    fun getEmailCode(email: String, code: String) {
        val isTest = ZenletixDbUtils.getInstance().isTest
        // The email code URL uses neither the org id nor the test flag; isTest is only forwarded
        // to the view.
        val url = String.format(ApiSuffix.OBTAIN_EMAIL_CODE, email, code)

        HttpUtil.get(url, object : JsonHttpHandler() {
            override fun onSuccessJSONObject(statusCode: Int, response: JSONObject) {
                super.onSuccessJSONObject(statusCode, response)
                bindView.getEmailCodeFinish(true, response, isTest)
            }

            override fun onFailure(statusCode: Int, responseString: String) {
                super.onFailure(statusCode, responseString)
                bindView.getEmailCodeFinish(false, JSONObject(), isTest)
            }
        })
    }

    /**
     * 绑定邮箱
     */
    fun bindEmail(email: String, captcha: String) {
        // Validation runs before the dialog is shown, so an empty email or captcha returns without
        // showing it.
        if (Utils.isEmpty(email)) {
            Alert.getInstance().showToast(mContext.getString(R.string.account_msg_input_email_address))
            return
        }

        if (Utils.isEmpty(captcha)) {
            Alert.getInstance().showToast(mContext.getString(R.string.account_input_dynamic_mail))
            return
        }

        Alert.getInstance().showDialog()
        val params = HashMap<String, Any>()
        params["email"] = email
        params["captcha"] = captcha

        HttpUtil.put(ApiSuffix.BIND_EMAIL, HttpUtil.getGson().toJson(params), object : JsonHttpHandler() {
            override fun onSuccess(statusCode: Int, responseString: String) {
                super.onSuccess(statusCode, responseString)
                bindView.bindEmailFinish(true, email)
            }

            override fun onFailure(statusCode: Int, responseString: String) {
                super.onFailure(statusCode, responseString)
                bindView.bindEmailFinish(false, email)

                Alert.getInstance().hideDialog()
            }
        })
    }


}
