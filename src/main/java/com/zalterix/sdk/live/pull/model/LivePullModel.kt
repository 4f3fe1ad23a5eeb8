/*
 * A process-wide snapshot: initData copies four values from the repository's room detail. They
 * stay fixed until initData runs again, since nothing else can set them.
 */
package com.zalterix.sdk.live.pull.model

import com.zalterix.sdk.live.pull.constant.SessionConstant
import com.zalterix.sdk.live.pull.manager.LivePullRepository

/**
 * The values of the room being watched that the screen reads, taken from the repository when a
 * session starts.
 */
object LivePullModel {

    var sessionName: String = ""
        private set

    /** The host pushes in portrait (the default) unless the room says landscape. */
    var isPushPortraitMode: Boolean = true
        private set

    /** The viewer was silenced on their own (not the whole room). */
    var isSilentByPrivate: Boolean = false
        private set

    /** Added to the live member count that the room shows. */
    var baseMemberCount: Int = 0
        private set

    fun initData() {
        // With no room detail, every field falls back: empty name, portrait, not silenced, base
        // count 0.
        val room = LivePullRepository.liveRoomDetail
        sessionName = room?.sessionName ?: ""
        // Only an exact PUSH_LANDSCAPE_MODE value means landscape; null or any other value gives
        // portrait.
        isPushPortraitMode = room?.landscape != SessionConstant.PUSH_LANDSCAPE_MODE
        // Only the value 1 counts; null or any other number means not silenced.
        isSilentByPrivate = room?.privateSilent == 1
        baseMemberCount = room?.baseMemberCount ?: 0
    }
}
