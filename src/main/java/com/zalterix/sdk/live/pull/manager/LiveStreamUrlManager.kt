package com.zalterix.sdk.live.pull.manager

import com.zalterix.sdk.live.pull.bean.StreamDetail

/**
 * The streams of the room being watched and the line chosen; a new room starts on its first line.
 */
object LiveStreamUrlManager {

    private var streamDetail: StreamDetail? = null
    private var currentLine = 0

    fun init(detail: StreamDetail?) {
        streamDetail = detail
        currentLine = 0
    }
}
