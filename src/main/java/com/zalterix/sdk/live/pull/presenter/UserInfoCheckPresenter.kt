package com.zalterix.sdk.live.pull.presenter

import android.content.Intent
import com.zalterix.sdk.live.lib.http.AsyncCallback
import com.zalterix.sdk.live.lib.utils.CommonUtil
import com.zalterix.sdk.live.lib.utils.GSONUtil
import com.zalterix.sdk.live.pull.bean.LiveOpenParam
import com.zalterix.sdk.live.pull.http.HttpAPI
import com.zalterix.sdk.live.pull.manager.LiveInfoManager

class UserInfoCheckPresenter {
    companion object {

        const val EXTRA_OPEN_PARAM = "extra_open_param"
    }

    var viewListener: IViewListener? = null
    private var openParam: LiveOpenParam? = null

    constructor(viewListener: IViewListener?) {
        this.viewListener = viewListener
    }

    /**
     * openParam stays null when the intent or the extra is missing or invalid. Later checks then
     * receive null.
     */
    fun onInit(intent: Intent?) {
        if (intent != null) {
            val param =
                intent.getStringExtra(EXTRA_OPEN_PARAM)
            if (CommonUtil.isValid(param)) {
                openParam = GSONUtil.getResponse(param, LiveOpenParam::class.java)
            }
        }
    }

    /**
     * Every callback uses ?., so after this, late HTTP or collect results do nothing.
     */
    fun onDestroy() {
        viewListener = null
    }

    /**
     * Without a current liveRoom nothing happens: no loading and no failure is shown.
     */
    fun userInfoCheck(name: String, pwd: String) {
        val liveRoom = LiveInfoManager.getInstance().liveRoom
        if (liveRoom != null) {
            // There is no onFinish override here, so each outcome hides loading itself.
            HttpAPI.getInstance().checkUserInfo(liveRoom.roomId, name, pwd, object : AsyncCallback() {
                override fun onStart() {
                    viewListener?.showLoading()
                }

                override fun onFailure(statusCode: Int, responseString: String) {
                    viewListener?.hideLoading()
                    viewListener?.showCheckFailed()
                }

                override fun onSuccess(responseString: String) {
                    viewListener?.hideLoading()
                    afterUserInfoCheck()
                }
            })
        }
    }

    private fun afterUserInfoCheck() {
        // The pre-collect decision uses the param passed in the launching intent.
        if (UserInfoPreCollectPresenter.shouldDoPreCollect(openParam)) {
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

                // A failure hides loading without routing. A toast is shown only for a positive
                // resource id.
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
    }

    interface IViewListener {
        fun showCheckFailed()
        fun showLoading()
        fun hideLoading()
        fun showShortToast(resId: Int)
        fun routeToUserInfoPreCollect()
        fun routeToLivePull()
    }
}
