package com.zalterix.sparring.utils.http

/**
 * nextNodes may be null, not only empty.
 */
data class FlowNode(
    val attendeeId: Long,
    val nextNodes: List<NextNode>?,
    val resultId: Long,
    val appPic: String
)
