package com.zalterix.sdk.live.pull.manager

import com.zalterix.sdk.live.chat.LiveKit
import com.zalterix.sdk.live.chat.eventbus.TokenIncorrectEvent
import com.zalterix.sdk.live.lib.eventbus.base.EventDelegate
import com.zalterix.sdk.live.lib.http.AsyncCallback
import com.zalterix.sdk.live.lib.utils.GSONUtil
import com.zalterix.sdk.live.lib.utils.LiveStringUtil
import com.zalterix.sdk.live.pull.bean.jsonBean.RCTokenInfo
import com.zalterix.sdk.live.pull.http.HttpAPI

import io.rong.imlib.RongIMClient

/**
 *
 * Description：
 * 融云连接管理：token无效时，通过 HttpAPI.getInstance().getNewRCToken(liveUser, callback) 获取新token，
 * 再通过 LiveKit.connect(rcToken, callback) 重新连接；超过最大重试次数后通知token失效
 */
object LiveRCConnectManager {

    private var rcToken: String? = null
    private var retryCount = 0
    /**
     * 最大重试次数
     */
    private const val MAX_RETRY_TIME = 3

    /**
     *
     * @param rcToken String
     * @param callback ConnectCallback
     */
    fun connect(rcToken: String?, callback: RongIMClient.ConnectCallback) {
        this.rcToken = rcToken
        // A new connect replaces any earlier caller's callback, and that caller is never notified.
        this.callback = callback
        // Each connect call starts with a full retry budget.
        retryCount = 0
        connectChat()
    }

    private var callback: RongIMClient.ConnectCallback? = null
    /**
     * connect lib rongyun
     */
    private fun connectChat() {
        // A missing or invalid token skips connecting and goes straight to fetching a new one.
        if (!LiveStringUtil.isValid(rcToken)) {
            retryConnect()
            return
        }

        LiveKit.connect(rcToken, object : RongIMClient.ConnectCallback() {
            override fun onTokenIncorrect() {
                retryConnect()
            }

            override fun onSuccess(result: String) {
                if (callback != null) {
                    callback?.onSuccess(result)
                    // Cleared after the first result so the caller is notified at most once.
                    callback = null
                }
            }

            override fun onError(errorCode: RongIMClient.ErrorCode) {
                if (callback != null) {
                    callback?.onError(errorCode)
                    callback = null
                }
            }
        })
    }

    /**
     * 启动重连动作
     *
     */
    private fun retryConnect() {
        if (canRetry()) {
            fetchNewToken()
        }else{
            if (callback != null) {
                // The caller hears once, but TokenIncorrectEvent is sent every time retries run
                // out.
                callback?.onTokenIncorrect()
                callback = null
            }
            //token过期、重新登录通知
            EventDelegate.sendEventMsg(TokenIncorrectEvent())
        }
    }

    private fun canRetry(): Boolean {
        // This is checked before the increment, so counts 0 to 3 pass and up to four token fetches
        // happen before giving up.
        return retryCount <= MAX_RETRY_TIME
    }

    private fun fetchNewToken() {
        // Counted before the request, so HTTP failures and bad responses also use up retries.
        retryCount++
        val instance = LiveInfoManager.getInstance()
        val liveUser = instance.liveUser
        HttpAPI.getInstance().getNewRCToken(liveUser, object : AsyncCallback() {
            override fun onFailure(statusCode: Int, responseString: String) {
                retryConnect()
            }

            override fun onSuccess(responseString: String) {
                val response = GSONUtil.getResponse(responseString, RCTokenInfo::class.java)
                if (response != null && LiveStringUtil.isValid(response.token)) {
                    rcToken = response.token
                    connectChat()
                } else {
                    retryConnect()
                }
            }
        })
    }
}
