package com.zalterix.sparring.utils.http

/**
 * h5Url may be null, so check it before loading.
 */
data class NodeCommitResponse(
    val h5Url: String?,
    val hasInteractive: Int
)
