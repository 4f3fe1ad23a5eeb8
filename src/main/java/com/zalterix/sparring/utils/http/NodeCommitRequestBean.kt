package com.zalterix.sparring.utils.http

/**
 * lastFlag and voiceConvert are sent as 0 unless the caller sets them.
 */
data class NodeCommitRequestBean(
    val flowId: String,
    val attendeeId: Long,
    val nodeId: Long,
    val lastFlag: Int = 0,
    val voiceConvert: Int = 0
)
