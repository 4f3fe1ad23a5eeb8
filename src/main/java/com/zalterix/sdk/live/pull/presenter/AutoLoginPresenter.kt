/*
 * Keeps one user as JSON under a fixed preference key. saveUserInfo writes it, savedUser reads it
 * back and rejects anything without a user id, and clearUserInfo writes empty text. tryAutoLogin
 * sends the saved user's id, name and avatar to the server and takes only the live token from its
 * answer.
 */
package com.zalterix.sdk.live.pull.presenter

import com.zalterix.sdk.live.lib.business.bean.LiveUser
import com.zalterix.sdk.live.lib.business.bean.PhoneUser
import com.zalterix.sdk.live.lib.business.bean.WXLoginInfo
import com.zalterix.sdk.live.lib.http.AsyncCallback
import com.zalterix.sdk.live.lib.utils.GSONUtil
import com.zalterix.sdk.live.lib.utils.LivePrefManager
import com.zalterix.sdk.live.pull.http.HttpAPI
import com.zalterix.sdk.live.pull.manager.LiveInfoManager

/**
 * Signing the viewer in again with the user saved on the device; signing out forgets it.
 */
object AutoLoginPresenter {
    private const val KEY_SAVED_USER = "live_pull_auto_login_user"

    interface IViewListener {
        fun onStart()
        fun onFinish()
        fun onSuccess(liveUser: LiveUser)
        fun onError(errorCode: Int, msg: String?)
    }

    fun clearUserInfo() {
        // Writing empty text rather than removing the key is enough, since savedUser reads an
        // empty value as no saved user.
        LivePrefManager.getInstance().setPreference(KEY_SAVED_USER, "")
    }

    /** Keeps the signed-in user (with how they signed in: WeChat or phone) for the next start. */
    fun saveUserInfo(liveUser: LiveUser, wxLoginInfo: WXLoginInfo?, phoneUser: PhoneUser?) {
        // Attaches the sign-in details to the given object itself before saving. A null argument
        // leaves any details the user already carried.
        if (wxLoginInfo != null) {
            liveUser.wxLoginInfo = wxLoginInfo
        }
        if (phoneUser != null) {
            liveUser.phoneUser = phoneUser
        }
        LivePrefManager.getInstance().setPreference(KEY_SAVED_USER, GSONUtil.toString(liveUser))
    }

    private fun savedUser(): LiveUser? {
        val json = LivePrefManager.getInstance().getPreference(KEY_SAVED_USER, "")
        if (json.isNullOrEmpty()) {
            return null
        }
        val user = GSONUtil.getObject(json, LiveUser::class.java)
        // JSON that fails to parse, or that has no user id, counts as no saved user, so
        // canAutoLogin gives false.
        return if (user == null || user.userId.isNullOrEmpty()) null else user
    }

    fun canAutoLogin(): Boolean = savedUser() != null

    /**
     * Makes the saved user known to the live server again; on success the user, with the new live
     * token, is the current one.
     */
    fun tryAutoLogin(listener: IViewListener) {
        val user = savedUser()
        if (user == null) {
            // Fails at once with code 0 and no message; onStart and onFinish are not called on
            // this path.
            listener.onError(0, null)
            return
        }
        HttpAPI.getInstance().syncUserInfoByUser(user.userId, user.userName, user.userAvatar, object : AsyncCallback() {
            override fun onStart() {
                listener.onStart()
            }

            override fun onFinish() {
                listener.onFinish()
            }

            override fun onSuccess(responseString: String) {
                val synced = GSONUtil.getResponse(responseString, PhoneUser::class.java)
                // A response without a usable token is reported as an error with code 0 and the
                // raw response.
                if (synced == null || synced.zhiboToken.isNullOrEmpty()) {
                    listener.onError(0, responseString)
                    return
                }
                // Only the token changes. It is set on this in-memory user and not written back to
                // the preferences.
                user.zhiboToken = synced.zhiboToken
                // The user becomes current before the listener hears of success, so the listener
                // can already read it from LiveInfoManager.
                LiveInfoManager.getInstance().liveUser = user
                listener.onSuccess(user)
            }

            override fun onFailure(statusCode: Int, responseString: String) {
                listener.onError(statusCode, responseString)
            }
        })
    }
}
