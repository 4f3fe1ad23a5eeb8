package com.zenletix.ui.task.activity

import com.zenletix.module.task.activity.TaskShareActivity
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
 * Runs on the UI thread after the image has been saved, and sends savePath to the target picked by
 * the clicked view's id.
 */
class ShareRunnable(private val saveImg: SaveImgRunnable) : Runnable {


    override fun run() {
        val activity: TaskShareActivity = saveImg.activity
        // A null view gives a null id, which matches no branch and so does nothing.
        val id: Int? = saveImg.view?.id
        when(id){
            R.id.task_share_im ->
                if(id!=null){
                    val bd = ContactInterfaceManager.Builder().setAction("action_img_share").setContent(activity.savePath)
                    bd.let { ContactInterfaceManager.startIntent(activity,bd) }
                    LogSubmit.getInstance().setLogBody(LogEnum.TASK_SCHEDULE_SHARE_SHARE_IM)
                }
            R.id.task_share_circle ->
                if (id != null) {
                    val res = activity.resources
                    val hasWeChat = UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)
                    // Shows a toast and stops when WeChat is missing, so no share is attempted and
                    // no log is submitted.
                    if (!hasWeChat) {
                        Alert.getInstance().showToast(res.getString(R.string.common_msg_nowechat))
                        return
                    }
                    // Only the image path is passed; the text fields are empty strings and the
                    // callback is null.
                    ShareUtils.share(activity, SHARE_TYPE.WEIXIN_CIRCLE, activity.savePath, "", "", "", null)
                    LogSubmit.getInstance().setLogBody(LogEnum.TASK_SCHEDULE_SHARE_SHARE_CIRCLE)
                }
            R.id.task_share_wechat ->
                if (id != null) {
                    val res = activity.resources
                    val hasWeChat = UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)
                    if (!hasWeChat) {
                        Alert.getInstance().showToast(res.getString(R.string.common_msg_nowechat))
                        return
                    }
                    ShareUtils.share(activity, SHARE_TYPE.WEIXIN, activity.savePath, "", "", "", null)
                    LogSubmit.getInstance().setLogBody(LogEnum.TASK_SCHEDULE_SHARE_SHARE_WECHAT)
                }
            R.id.task_share_qq ->
                if (id != null) {
                    val res = activity.resources
                    // QQ has its own install check, separate from the WeChat one.
                    val hasQQ = UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)
                    if (!hasQQ) {
                        Alert.getInstance().showToast(res.getString(R.string.common_msg_noqq))
                        return
                    }
                    ShareUtils.share(activity, SHARE_TYPE.QQ, activity.savePath, "", "", "", null)
                    LogSubmit.getInstance().setLogBody(LogEnum.TASK_SCHEDULE_SHARE_SHARE_QQ)
                }
            else -> {

            }
        }
    }

}
