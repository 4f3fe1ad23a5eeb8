package com.zenletix.ui.task.activity

import com.zenletix.module.task.activity.TaskScheduleActivity
import android.widget.TextView
import com.zenletix.R
import com.zenletix.common.utils.QRCodeEncoder
import com.zalterix.base.frame.utils.Utils
import com.zalterix.http.JsonHttpHandler
import org.json.JSONObject

/**
 * Fills orgName and shareUrl for the task schedule screen, shows the name, and encodes the QR code
 * off the main thread.
 */
class TaskScheduleOrgInfoHandler(private val activity: TaskScheduleActivity) : JsonHttpHandler() {

    override fun onSuccessJSONObject(statusCode: Int, response: JSONObject?) {
        super.onSuccessJSONObject(statusCode, response)
        val responseString = response!!.optString("data")
        if (!Utils.isEmpty(responseString)) {
            // data has the form "orgName|shareUrl"
            if (responseString!!.contains("|")) {
                activity.orgName = responseString.split("|")[0]
                activity.shareUrl = responseString.split("|")[1]
            }
        }
        // Defaults apply whenever a field is still empty, including when "data" is present but
        // lacks a part.
        if (Utils.isEmpty(activity.orgName)) {
            activity.orgName = "一家企业就是一所大学"
        }
        if (Utils.isEmpty(activity.shareUrl)) {
            activity.shareUrl = "http://share.example/Category_66/Index.aspx"
        }

        val orgName = activity.findViewById<TextView>(R.id.task_schedule_orgname)
        orgName.setText(activity.orgName)
        // Encodes at size 291 on a worker thread. Message 0 after 10 ms signals that qrCode is
        // ready.
        Thread {
            // 二维码
            activity.qrCode = QRCodeEncoder.syncEncodeQRCode(activity.shareUrl, 291)
            activity.handle.sendEmptyMessageDelayed(0, 10)
        }.start()
    }

    override fun onFailure(statusCode: Int, responseString: String?) {
        super.onFailure(statusCode, responseString)
        // Values already on the activity survive a failure. Only empty ones are replaced.
        if (Utils.isEmpty(activity.orgName)) {
            activity.orgName = "一家企业就是一所大学"
        }
        if (Utils.isEmpty(activity.shareUrl)) {
            activity.shareUrl = "http://share.example/Category_66/Index.aspx"
        }

        val orgName = activity.findViewById<TextView>(R.id.task_schedule_orgname)
        orgName.text = activity.orgName
        // The failure path also posts message 0, so the activity is notified on both outcomes.
        Thread {
            // 二维码
            activity.qrCode = QRCodeEncoder.syncEncodeQRCode(activity.shareUrl, 291)
            activity.handle.sendEmptyMessageDelayed(0, 10)
        }.start()
    }
}
