package com.zenletix.ui.task.activity

import com.zenletix.module.task.activity.TaskShareActivity
import android.widget.TextView
import com.zenletix.R
import com.zalterix.base.frame.utils.Utils
import com.zalterix.http.JsonHttpHandler
import org.json.JSONObject

/**
 * Loads organisation name and share URL, falls back to defaults when they are missing, then starts
 * QR encoding.
 */
class OrgInfoHandler(val activity: TaskShareActivity) : JsonHttpHandler()  {


    override fun onSuccessJSONObject(statusCode: Int, response: JSONObject?) {
        super.onSuccessJSONObject(statusCode, response)
        // A null response throws here; an absent "data" key yields an empty string and skips
        // parsing.
        val rep = response!!.optString("data")
        if (!Utils.isEmpty(rep)) {
            // "data" is "orgName|shareUrl"
            if (rep.contains("|")) {
                activity.orgName = rep.split("|")[0]
                activity.shareUrl = rep.split("|")[1]
            }
        }
        // Runs on both parse success and parse failure, so orgName is never left empty before it
        // is displayed.
        if (Utils.isEmpty(activity.orgName)) {
            activity.orgName = "一家企业就是一所大学"
        }
        if (Utils.isEmpty(activity.shareUrl)) {
            activity.shareUrl = "http://www5.share-host.example/Category_66/Index.aspx"
        }

        val orgNameTextView = activity.findViewById(R.id.task_share_orgname) as TextView

        orgNameTextView.text = activity.orgName
        // Encoding is started only after shareUrl has its final value.
        Thread(OrgInfoSuccessRunnable(this@OrgInfoHandler)).start()
    }

    /**
     * Keeps any values set earlier and fills only the empty ones.
     */
    override fun onFailure(statusCode: Int, responseString: String?) {
        super.onFailure(statusCode, responseString)
        if(Utils.isEmpty(activity.orgName)){
            activity.orgName = "一家企业就是一所大学"
        }
        if (Utils.isEmpty(activity.shareUrl)) {
            activity.shareUrl = "http://www5.share-host.example/Category_66/Index.aspx"
        }
        val orgNameTextView = activity.findViewById(R.id.task_share_orgname) as TextView
        orgNameTextView.text = activity.orgName

        Thread(OrgInfoFailureRunnable(this@OrgInfoHandler)).start()
    }
}
