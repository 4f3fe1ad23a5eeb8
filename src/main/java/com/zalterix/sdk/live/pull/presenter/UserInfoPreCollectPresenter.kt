package com.zalterix.sdk.live.pull.presenter

import com.zalterix.sdk.live.lib.http.AsyncCallback
import com.zalterix.sdk.live.pull.R
import com.zalterix.sdk.live.pull.bean.LiveOpenParam
import com.zalterix.sdk.live.pull.http.HttpAPI
import com.zalterix.sdk.live.pull.manager.LiveInfoManager
import org.json.JSONObject

/**
 * Collecting the viewer's information before a live room plays, when the opener asks for it.
 */
class UserInfoPreCollectPresenter {
    companion object {

        /** Only when the open param says so; no param means no pre-collect. */
        @JvmStatic
        fun shouldDoPreCollect(openParam: LiveOpenParam?): Boolean {
            return openParam?.needPreCollect == true
        }

        /**
         * Asks the server whether the room still needs the user's information: when it has all
         * it needs, the room opens at once (onAutoCollect); otherwise the user fills it in.
         */
        @JvmStatic
        fun tryAutoCollect(listener: IAutoCollectListener) {
            val liveRoom = LiveInfoManager.getInstance().liveRoom
            val liveUser = LiveInfoManager.getInstance().liveUser
            if (liveRoom == null || liveUser == null) {
                listener.onFailure(R.string.live_pull_collectInfo_submitFailed)
                return
            }
            HttpAPI.getInstance().getPreCollectStatus(liveRoom.roomId, liveUser.userId, object : AsyncCallback() {
                override fun onSuccess(responseString: String) {
                    val needCollect = try {
                        JSONObject(responseString).optBoolean("needCollect", true)
                    } catch (e: Exception) {
                        true
                    }
                    if (needCollect) listener.onNeedUserOperation() else listener.onAutoCollect()
                }

                override fun onFailure(statusCode: Int, responseString: String) {
                    listener.onFailure(R.string.live_pull_collectInfo_submitFailed)
                }
            })
        }
    }

    interface IAutoCollectListener {
        fun onAutoCollect()
        fun onNeedUserOperation()
        fun onFailure(errStrID: Int)
    }
}
