package com.zenletix.module.live.manager

import android.content.Context
import android.content.Intent

import com.zenletix.module.live.activity.LivePlaybackActivity
import com.zenletix.module.live.util.liveLogD
import com.zalterix.base.frame.utils.Utils

object LivePlayManager {
    fun openLivePlaybackView(context: Context?, playbackUrl: String?) {
        // A null context or empty URL is only logged. No activity is started.
        if (context == null || Utils.isEmpty(playbackUrl)) {
            liveLogD("openLivePlaybackView: playbackUrl is empty")
            return
        }
        var intent = Intent(context, LivePlaybackActivity::class.java)
        // LivePlaybackActivity has to read the URL under this same extra key.
        intent.putExtra("live_playback_url", playbackUrl)
        context.startActivity(intent)
    }
}
