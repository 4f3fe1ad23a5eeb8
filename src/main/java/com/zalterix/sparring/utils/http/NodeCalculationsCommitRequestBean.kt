package com.zalterix.sparring.utils.http

/**
 * Unlike NodeCommitRequestBean, nodeId here may be null.
 */
data class NodeCalculationsCommitRequestBean(
        val attendeeId: Long,
        val flowId: String,
        val nodeId: Long?,
        val text: String,
        val userAnswer: ArrayList<String>
)
