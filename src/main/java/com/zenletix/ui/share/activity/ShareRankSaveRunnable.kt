package com.zenletix.ui.share.activity

import com.zenletix.module.share.activity.ShareRankActivity
import android.view.View
import com.garriVex.logic.manager.contact.ContactInterfaceManager
import com.zenletix.R
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.zalterix.http.log.LogEnum
import com.zalterix.http.log.LogSubmit
import com.zalterix.log.alert.Alert
import com.zalterix.sdk.share.ShareUtils
import com.zalterix.sdk.share.global.SHARE_TYPE

/**
 * Saves the rank image, then shares savePath to IM, WeChat, WeChat Moments or QQ, depending on
 * which view was tapped.
 */
class ShareRankSaveRunnable(private val activity: ShareRankActivity, private val view: View?) : Runnable {

    override fun run() {
        // Must run before any branch below, since every share target reads savePath after the
        // save.
        activity.saveImg()
        Alert.getInstance().hideDialog()
        // Toasts, intents and share calls must run on the main thread, so the branch is posted
        // there.
        activity.runOnUiThread {
            // A null view or an unknown id only saves the image and hides the dialog.
            when (view?.id) {
                R.id.mobile_tab2 -> {
                    val bd = ContactInterfaceManager.Builder()
                            .setAction("action_img_share")
                            .setContent(activity.savePath)
                    ContactInterfaceManager.startIntent(activity, bd)

                    // Type "0" to "3" selects the score, time, jifen or share rank log event. Any
                    // other type logs nothing.
                    when (activity.type) {
                        "0" -> LogSubmit.getInstance().setLogBody(LogEnum.SCORE_RANK_IM)
                        "1" -> LogSubmit.getInstance().setLogBody(LogEnum.TIME_RANK_IM)
                        "2" -> LogSubmit.getInstance().setLogBody(LogEnum.JIFEN_RANK_IM)
                        "3" -> LogSubmit.getInstance().setLogBody(LogEnum.SHARE_RANK_IM)

                    }
                }
                R.id.wechat_tab4 -> {
                    // When WeChat is absent, only a toast is shown and no log event is recorded.
                    val installedWeChat = UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)
                    if (!installedWeChat) {
                        Alert.getInstance().showToast(activity.resources.getString(R.string.common_msg_nowechat))
                    } else {
                        when (activity.type) {
                            "0" -> LogSubmit.getInstance().setLogBody(LogEnum.SCORE_RANK_WEIXIN)
                            "1" -> LogSubmit.getInstance().setLogBody(LogEnum.TIME_RANK_WEIXIN)
                            "2" -> LogSubmit.getInstance().setLogBody(LogEnum.JIFEN_RANK_WEIXIN)
                            "3" -> LogSubmit.getInstance().setLogBody(LogEnum.SHARE_RANK_WEIXIN)
                        }
                        // Shares the saved image file. The empty strings and null fill the
                        // remaining ShareUtils parameters.
                        ShareUtils.share(activity, SHARE_TYPE.WEIXIN, activity.savePath, "", "", "", null)
                    }
                }
                R.id.wechat_circle_tab5 -> {
                    // Moments goes through the same WeChat install check as a chat share.
                    val installedWeChat = UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)
                    if (!installedWeChat) {
                        Alert.getInstance().showToast(activity.resources.getString(R.string.common_msg_nowechat))
                    } else {
                        when (activity.type) {
                            "0" -> LogSubmit.getInstance().setLogBody(LogEnum.SCORE_RANK_CARCLE)
                            "1" -> LogSubmit.getInstance().setLogBody(LogEnum.TIME_RANK_CARCLE)
                            "2" -> LogSubmit.getInstance().setLogBody(LogEnum.JIFEN_RANK_CARCLE)
                            "3" -> LogSubmit.getInstance().setLogBody(LogEnum.SHARE_RANK_CARCLE)
                        }
                        ShareUtils.share(activity, SHARE_TYPE.WEIXIN_CIRCLE, activity.savePath, "", "", "", null)
                    }
                }
                R.id.qq_tab7 -> {
                    // Checks for QQ, not WeChat, despite the variable name.
                    val installedWeChat = UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)
                    if (!installedWeChat) {
                        Alert.getInstance().showToast(activity.resources.getString(R.string.common_msg_noqq))
                    } else {
                        when (activity.type) {
                            "0" -> LogSubmit.getInstance().setLogBody(LogEnum.SCORE_RANK_QQ)
                            "1" -> LogSubmit.getInstance().setLogBody(LogEnum.TIME_RANK_QQ)
                            "2" -> LogSubmit.getInstance().setLogBody(LogEnum.JIFEN_RANK_QQ)
                            "3" -> LogSubmit.getInstance().setLogBody(LogEnum.SHARE_RANK_QQ)
                        }
                        ShareUtils.share(activity, SHARE_TYPE.QQ, activity.savePath, "", "", "", null)
                    }
                }
            }
        }
    }
}
