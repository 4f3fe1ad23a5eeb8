package com.zenletix.presenter

import android.content.Context
import android.content.Intent
import android.view.View

import com.zenletix.activity.InnerWebViewActivity
import com.zenletix.activity.OutLinkWebViewActivity
import com.zenletix.module.xuanke.bean.XuankeDetail
import com.zenletix.utils.OpenMedia
import com.zenletix.common.utils.UtilsMain
import com.zenletix.module.container.view.IMainWebView
import com.zalterix.base.frame.utils.ZenletixDbUtils
import com.zalterix.http.ApiSuffix
import com.zalterix.http.HttpUtil
import com.zalterix.http.JsonHttpHandler
import com.zalterix.log.Log
import com.zalterix.log.alert.Alert
import com.zalterix.sdk.webview.model.ProtocolModel
import com.zalterix.sdk.webview.proxy.OnProxyCallBack
import com.zalterix.webview.MyWebView

import java.io.Serializable

import org.json.JSONObject

/**
 * Presenter that routes H5 protocol calls from the web view to native screens; it holds the view
 * and the context for its whole life.
 */
class MainWebViewPresenter(m: IMainWebView, c: Context) {
    var mainWebview = m
    var mContext = c

    /**
     * 注册H5协议回调
     */
    fun initProxy(webView: MyWebView) {
        // Each override handles one H5 protocol name; any protocol not overridden here gets
        // whatever the callback interface does by default.
        webView.registerProtocolCallBack(object : OnProxyCallBack() {
            override fun biz_user_logout(webview: View?, protocolModel: ProtocolModel?) {
                Log.e("被协议T了2$protocolModel", true)
                UtilsMain.logout()
            }

            override fun biz_util_open(webview: View?, protocolModel: ProtocolModel?) {
                // Only the live and IM names are handled; any other name, or a missing name, is
                // ignored without a reply to the page.
                when (UtilsMain.getProtoPrm(protocolModel?.param, "name")) {
                    "yxt_app_live_open" -> {
                        UtilsMain.openLive(mContext, UtilsMain.getProtoPrm(protocolModel?.param, "roomid"), UtilsMain.getProtoPrm(protocolModel?.param, "password"))
                    }
                    "yxt_app_im" -> {
                        UtilsMain.openChatGroup(mContext, UtilsMain.getProtoPrm(protocolModel?.param, "groupId"))
                    }

                }

            }

            override fun biz_util_openlink(webview: View?, protocolModel: ProtocolModel?) {
                // The double-bang makes a null protocol model throw here, before openLink runs.
                Log.w(protocolModel!!.param.toString())
                openLink(protocolModel)
            }

            override fun biz_player_open(webview: View?, protocolModel: ProtocolModel?) {
                val prm = UtilsMain.getProtoPrm(protocolModel!!.param)

                openKnowledge(protocolModel, prm)
            }

            override fun biz_user_info(webview: View?, protocolModel: ProtocolModel?) {
                var id = ZenletixDbUtils.getInstance().userId
                var fullName = ZenletixDbUtils.getInstance().user.fullName
                var logoUrl = ZenletixDbUtils.getInstance().user.logoUrl
                // Every value is interpolated into a string, so a null name or logo reaches the
                // page as the text "null" rather than as JSON null.
                protocolModel!!.param = JSONObject().put("id", "$id").put("nickName", "$fullName").put("logoURL", "$logoUrl").toString()
                // The user fields are written back into the same model, which carries them to the
                // page as a success callback.
                webView.callBackJs(true, protocolModel)
            }
        })

    }

    /**
     * 打开知识
     */
    fun openKnowledge(protocolModel: ProtocolModel, prm: JSONObject) {
        OpenMedia.openKnowledgeProtocol(mContext, UtilsMain.getProtoPrm(protocolModel.param, "type"), prm)
    }

    /**
     * 打开外部链接
     * 类型为1时打开外链页，否则打开内部H5页
     */
    fun openLink(protocolModel: ProtocolModel) {
        // The type, isTuwen and isShare flags are compared with the string "1" or "0", so any
        // other value, or a missing one, takes the else branch.
        if (UtilsMain.getProtoPrm(protocolModel.param, "type") == "1") {
            val intt = Intent()
            intt.setClass(mContext, OutLinkWebViewActivity::class.java)
            if (UtilsMain.getProtoPrm(protocolModel.param, "isTuwen") == "1")//是否为图文，true则open选课 否则open H5
            {
                // The dialog is hidden when the request finishes, whether it succeeded or failed.
                Alert.getInstance().showDialog()
                // The format fills three slots in order: workId, the constant "1", then id.
                var url = java.lang.String.format(ApiSuffix.XUANKEDETAIL, UtilsMain.getProtoPrm(protocolModel.param, "workId"), "1", UtilsMain.getProtoPrm(protocolModel.param, "id")) //真实url
                HttpUtil.get(url, object : JsonHttpHandler() {
                    override fun onSuccessJSONObject(statusCode: Int, response: JSONObject) {
                        super.onSuccessJSONObject(statusCode, response)
                        val xuankeDetail = HttpUtil.getGson().fromJson(response.toString(), XuankeDetail::class.java)
                        val intent4 = Intent()
                        intent4.setClass(this@MainWebViewPresenter.mContext, OutLinkWebViewActivity::class.java)
                        intent4.putExtra("xuankeDetail", xuankeDetail as Serializable)
                        intent4.putExtra("id", UtilsMain.getProtoPrm(protocolModel.param, "id"))
                        intent4.putExtra("isXuanke", true)
                        // isShare is true only when the page sends "0".
                        intent4.putExtra("isShare", UtilsMain.getProtoPrm(protocolModel.param, "isShare") == "0")
                        mContext.startActivity(intent4)
                        Alert.getInstance().hideDialog()
                    }

                    override fun onFinish() {
                        Alert.getInstance().hideDialog()
                    }
                })
            } else {
                intt.putExtra("url", UtilsMain.getProtoPrm(protocolModel.param, "url"))
                intt.putExtra("title", UtilsMain.getProtoPrm(protocolModel.param, "title"))
                intt.putExtra("id", UtilsMain.getProtoPrm(protocolModel.param, "id"))
                mContext.startActivity(intt)
            }
        } else {
            val intent = Intent()
            intent.setClass(mContext, InnerWebViewActivity::class.java)
            intent.putExtra("url", UtilsMain.getProtoPrm(protocolModel.param, "url"))
            mContext.startActivity(intent)
        }

    }
}
