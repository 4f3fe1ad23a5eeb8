package com.zalterix.sdk.live.pull.business.command.model

/**
 * A data class, so equality, hashCode and copy cover all four fields.
 */
internal data class LiveCommandBean(
    val notifyId: String,
    val type: Int,
    val content: String,
    val link: String)
