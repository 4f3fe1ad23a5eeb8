package com.zalterix.sparring.utils.http

/**
 * Only flowId may be null; orgId, token, userId and jsonContent are always required.
 */
data class UserInfo(
    var flowId: String?,
    var jsonContent: String,
    var orgId: String,
    var token: String,
    var userId: String
)
