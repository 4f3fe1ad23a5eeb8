package com.zalterix.sdk.live.pull.model

import com.zalterix.sdk.live.pull.manager.LivePullRepository

/**
 * The values of the room being watched that the screen reads, taken from the repository when a
 * session starts.
 */
object LivePullModel {

    var sessionName: String = ""
        private set

    fun initData() {
        sessionName = LivePullRepository.liveRoomDetail?.sessionName ?: ""
    }
}
