package com.zalterix.sdk.live.pull.presenter

import android.text.TextUtils
import com.zalterix.sdk.live.lib.business.bean.LiveRoom
import com.zalterix.sdk.live.lib.business.bean.LiveUser
import com.zalterix.sdk.live.lib.business.bean.PhoneUser
import com.zalterix.sdk.live.lib.http.AsyncCallback
import com.zalterix.sdk.live.lib.log.LiveLog
import com.zalterix.sdk.live.lib.utils.GSONUtil
import com.zalterix.sdk.live.pull.LivePullHttpConfig
import com.zalterix.sdk.live.pull.bean.LiveOpenParam
import com.zalterix.sdk.live.pull.http.HttpAPI
import com.zalterix.sdk.live.pull.manager.LiveInfoManager

class LiveWaitingPresenter {
    companion object {
        private const val WAITING_URL = "https://view.live.example/apps/play/#/init?"
        private const val WAITING_TEST_URL = "https://test.live.example/apps/play/#/init?"
        private const val WAITING_URL_PARAM =
            "roomId=%s&userId=%s&userName=%s&zhiboToken=%s&isSDK=1&checkMsg=%s&mobile=%s"
    }

    var viewListener: IViewListener? = null

    private var zhiboToken: String? = null
    private var mobile: String? = null
    private var checkMsg: String? = null

    private var roomId: String? = null
    private var ljCode: String? = null
    private var userId: String? = null
    private var userName: String? = null
    private var userAvatar: String? = null

    constructor(viewListener: IViewListener?) {
        this.viewListener = viewListener
    }

    fun initData(liveRoom: LiveRoom, liveUser: LiveUser) {
        this.roomId = liveRoom.roomId
        this.ljCode = liveRoom.ljCode

        this.userId = liveUser.userId
        this.userAvatar = liveUser.userAvatar
        this.userName = liveUser.userName
        this.zhiboToken = liveUser.zhiboToken
        // The empty default keeps this query value from being formatted as the text "null".
        this.mobile = liveUser.phoneUser?.mobile ?: ""
        this.checkMsg = liveUser.checkMsg ?: ""
    }

    fun load() {
        // A null or empty token is fetched first. Both the success and the failure path still end
        // in loadUrl.
        if (TextUtils.isEmpty(zhiboToken)) {
            fetchZhiboToken()
        } else {
            loadUrl()
        }
    }

    private fun fetchZhiboToken() {
        val asyncCallback: AsyncCallback = object : AsyncCallback() {
            override fun onStart() {
                viewListener?.showLoading()
            }

            override fun onFinish() {
                viewListener?.hideLoading()
            }

            // The page still loads on failure, with whatever token is held, even if it is empty.
            override fun onFailure(statusCode: Int, responseString: String) {
                loadUrl()
            }

            override fun onSuccess(responseString: String) {
                val result = GSONUtil.getResponse(responseString, PhoneUser::class.java)
                if (result != null) {
                    zhiboToken = result.zhiboToken
                    // The token is also stored on the shared user, so it is kept beyond this
                    // presenter.
                    LiveInfoManager.getInstance().liveUser?.zhiboToken = zhiboToken
                }
                loadUrl()
            }
        }

        // When ljCode is present, it is used instead of userId to sync the user.
        if (TextUtils.isEmpty(ljCode)) {
            HttpAPI.getInstance().syncUserInfoByUser(userId, userName, userAvatar, asyncCallback)
        } else {
            HttpAPI.getInstance().syncUserInfoByLjCode(ljCode, userName, userAvatar, asyncCallback)
        }
    }

    private fun loadUrl() {
        var url = if (LivePullHttpConfig.getInstance().isTestEnvironment) {
            WAITING_TEST_URL
        } else {
            WAITING_URL
        }

        // The arguments fill the six %s in order, so this list must keep the same order as
        // WAITING_URL_PARAM.
        url += String.format(
            WAITING_URL_PARAM,
            roomId,
            userId,
            userName,
            zhiboToken,
            checkMsg,
            mobile
        )
        viewListener?.loadUrl(url)
    }

    /**
     * This is true only when needCheckUser is set and is true. A null param or a null flag means
     * no check.
     */
    private fun showDoUserCheck(liveOpenParam: LiveOpenParam?): Boolean {
        return if (liveOpenParam == null) {
            false
        } else liveOpenParam.needCheckUser != null && liveOpenParam.needCheckUser != false
    }

    /**
     * The order is: user check first, then pre-collect, then straight to playback. A null param
     * goes directly to playback.
     */
    fun doOpen(param: String?) {
        if (param != null) {
            LiveLog.d("waiting", "doOpen: param=$param")
            // 处理指定返回
            val liveOpenParam = GSONUtil.getResponse(param, LiveOpenParam::class.java)
            // 是否需要进行用户数据的验证
            if (showDoUserCheck(liveOpenParam)) {
                // The !! holds because showDoUserCheck returns false for a null param.
                viewListener?.routeToUserInfoCheck(liveOpenParam!!)
            } else if (UserInfoPreCollectPresenter.shouldDoPreCollect(liveOpenParam)) {
                // 需要前置采集信息
                viewListener?.showLoading()
                UserInfoPreCollectPresenter.tryAutoCollect(object :
                    UserInfoPreCollectPresenter.IAutoCollectListener {
                    override fun onAutoCollect() {
                        viewListener?.hideLoading()
                        viewListener?.routeToLivePull()
                    }

                    override fun onNeedUserOperation() {
                        viewListener?.hideLoading()
                        viewListener?.routeToUserInfoPreCollect()
                    }

                    // Loading is hidden, but no route follows. A non-positive id shows no toast.
                    override fun onFailure(errStrID: Int) {
                        viewListener?.hideLoading()
                        if (errStrID > 0) {
                            viewListener?.showShortToast(errStrID)
                        }
                    }
                })
            } else {
                // 跳转到直播播放页面
                viewListener?.routeToLivePull()
            }
        } else {
            // 跳转到直播播放页面
            viewListener?.routeToLivePull()
        }
    }

    interface IViewListener {

        fun routeToLivePull()

        fun routeToUserInfoCheck(liveOpenParam: LiveOpenParam)

        fun loadUrl(url: String)

        fun showLoading()

        fun hideLoading()

        fun showShortToast(resID: Int)

        fun routeToUserInfoPreCollect()
    }
}
