package com.zenletix.module.live.manager

import android.content.Context
import android.text.TextUtils

import com.zenletix.common.utils.GSONUtil
import com.zenletix.common.utils.UtilsMain
import com.zenletix.module.live.util.liveLogD
import com.zalterix.base.frame.utils.Utils
import com.zalterix.sdk.webview.model.ProtocolModel

object LiveProtocolManager {
    const val LIVE_PLAYBACK_OPEN = "yxt_app_live_playback_open"
    const val LIVE_PLAYBACK_INIT = "yxt_app_live_playback_init"
    const val LIVE_PLAYBACK_PROGRESS = "yxt_app_live_playback_progress"
    private const val LIVE_PROTOCOL_HOST = "biz.live.play"

    /**
     * Exact host match through TextUtils.equals, so a null host gives false rather than throwing.
     */
    private fun isLiveProtocol(host: String?): Boolean =
        TextUtils.equals(host, LIVE_PROTOCOL_HOST)

    fun getProtocolKey(protocolModel: ProtocolModel?): String {
        // Returns an empty string, never null, when the param is empty or has no "name" entry.
        if (Utils.isEmpty(protocolModel?.param)) return ""
        return UtilsMain.getProtoPrm(protocolModel!!.param, "name") ?: ""
    }

    fun handleLivePlaybackOpen(
        context: Context,
        protocolModel: ProtocolModel?
    ) {
        if (Utils.isEmpty(protocolModel?.param)) {
            liveLogD("handleLivePlaybackOpenProtocol: protocolModel.param is null")
            return
        }
        val param = protocolModel!!.param
        // Only a non-empty "playbackUrl" opens playback. Otherwise the whole param is logged for
        // diagnosis.
        val playbackWebUrl = UtilsMain.getProtoPrm(param, "playbackUrl")
        if (!Utils.isEmpty(playbackWebUrl)) {
            LivePlayManager.openLivePlaybackView(context, playbackWebUrl)
        } else {
            liveLogD("handleLivePlaybackOpenProtocol: playbackWebUrl is null")
            liveLogD("handleLivePlaybackOpenProtocol: protocolModel=${GSONUtil.toString(param)} ")
        }
    }
}
