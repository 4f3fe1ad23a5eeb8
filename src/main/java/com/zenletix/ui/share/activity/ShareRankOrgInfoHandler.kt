package com.zenletix.ui.share.activity

import com.zenletix.module.share.activity.ShareRankActivity
import android.widget.TextView
import com.zenletix.R
import com.zenletix.common.utils.QRCodeEncoder
import com.zalterix.base.frame.utils.Utils
import com.zalterix.http.JsonHttpHandler
import org.json.JSONObject

/**
 * Fills the activity's orgName and shareUrl from the org info response, shows the name, then
 * builds the QR code off the main thread.
 */
class ShareRankOrgInfoHandler(private val activity: ShareRankActivity) : JsonHttpHandler() {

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
        if (Utils.isEmpty(activity.orgName)) {
            activity.orgName = "一家企业就是一所大学"
        }
        if (Utils.isEmpty(activity.shareUrl)) {
            activity.shareUrl = "http://share.example/Category_66/Index.aspx"
        }

        val orgName = activity.findViewById<TextView>(R.id.rand_share_orgname)
        orgName.setText(activity.orgName)
        // QR encoding at size 186 runs on a worker thread. The delayed empty message 0 then tells
        // the activity that qrCode is set.
        Thread {
            // 二维码
            activity.qrCode = QRCodeEncoder.syncEncodeQRCode(activity.shareUrl, 186)
            activity.handle.sendEmptyMessageDelayed(0, 10)
        }.start()
    }

    override fun onFailure(statusCode: Int, responseString: String?) {
        super.onFailure(statusCode, responseString)
        if (Utils.isEmpty(activity.orgName)) {
            activity.orgName = "一家企业就是一所大学"
        }
        if (Utils.isEmpty(activity.shareUrl)) {
            activity.shareUrl = "http://share.example/Category_66/Index.aspx"
        }

        // On failure, any values already on the activity are kept, and only empty ones fall back
        // to the defaults.
        val orgName = activity.findViewById<TextView>(R.id.rand_share_orgname)
        orgName.text = activity.orgName
        Thread {
            // 二维码
            activity.qrCode = QRCodeEncoder.syncEncodeQRCode(activity.shareUrl, 186)
            activity.handle.sendEmptyMessageDelayed(0, 10)
        }.start()
    }
}
