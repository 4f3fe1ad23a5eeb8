package com.zenletix.ui.task.activity

import com.zenletix.module.task.activity.TaskScheduleActivity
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
 * Saves the schedule image, then shares savePath to the target chosen by the tapped view.
 */
class TaskScheduleSaveRunnable(private val activity: TaskScheduleActivity, private val view: View?) : Runnable {

    override fun run() {
        // Runs before the share branches because they all read savePath.
        activity.saveImg()
        Alert.getInstance().hideDialog()
        // UI and share calls are posted to the main thread.
        activity.runOnUiThread {
            // A null view or an unmatched id only saves and hides the dialog.
            when (view?.id) {
                R.id.task_schedule_share_im -> {
                    val bd = ContactInterfaceManager.Builder()
                            .setAction("action_img_share")
                            .setContent(activity.savePath)
                    ContactInterfaceManager.startIntent(activity, bd)

                    // The IM share is logged unconditionally, with no install check.
                    LogSubmit.getInstance().setLogBody(LogEnum.TASK_SCHEDULE_SHARE_SHARE_IM)
                }
                R.id.task_schedule_share_wechat -> {
                    // When WeChat is absent, a toast is shown and neither share nor log happens.
                    val installedWeChat = UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)
                    if (!installedWeChat) {
                        Alert.getInstance().showToast(activity.resources.getString(R.string.common_msg_nowechat))
                    } else {
                        ShareUtils.share(activity, SHARE_TYPE.WEIXIN, activity.savePath, "", "", "", null)
                        // Logged only after the share call has been made.
                        LogSubmit.getInstance().setLogBody(LogEnum.TASK_SCHEDULE_SHARE_SHARE_WECHAT)
                    }
                }
                R.id.task_schedule_share_cricle -> {
                    val installedWeChat = UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)
                    if (!installedWeChat) {
                        Alert.getInstance().showToast(activity.resources.getString(R.string.common_msg_nowechat))
                    } else {
                        ShareUtils.share(activity, SHARE_TYPE.WEIXIN_CIRCLE, activity.savePath, "", "", "", null)
                        LogSubmit.getInstance().setLogBody(LogEnum.TASK_SCHEDULE_SHARE_SHARE_CIRCLE)
                    }
                }
                R.id.task_schedule_share_qq -> {
                    // Checks for QQ despite the variable name.
                    val installedWeChat = UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)
                    if (!installedWeChat) {
                        Alert.getInstance().showToast(activity.resources.getString(R.string.common_msg_noqq))
                    } else {
                        ShareUtils.share(activity, SHARE_TYPE.QQ, activity.savePath, "", "", "", null)
                        LogSubmit.getInstance().setLogBody(LogEnum.TASK_SCHEDULE_SHARE_SHARE_QQ)
                    }
                }
            }
        }
    }
}
