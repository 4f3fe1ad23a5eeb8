/*
 * Only declarations, no state: the phone and email flows have matching pairs for the picture code,
 * the verification code and the final bind, and a password change reports a single Boolean.
 */
package com.zenletix.module.login.view

import org.json.JSONObject

/**
 * 绑定手机/邮箱与修改密码页: what NewBindPresenter reports back to its screen. The *Finish calls
 * carry whether the request went through; a failed code request hands an empty JSONObject.
 */
interface INewBindView {
    fun safeConfig(maxPwdLength: Int, safeSet: String)

    fun changedPassword(res: Boolean)

    fun getPhoneImageCodeSuccess(code: String)

    fun getPhoneCodeFinish(isSuccess: Boolean, response: JSONObject, isTest: Boolean)

    fun bindFinish(isSuccess: Boolean, phone: String)

    fun getEmailPicCodeSuccess(code: String)

    fun getEmailCodeFinish(isSuccess: Boolean, response: JSONObject, isTest: Boolean)

    fun bindEmailFinish(isSuccess: Boolean, email: String)
}
