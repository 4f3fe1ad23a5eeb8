package com.zalterix.sparring.utils.http

/**
 * data is the only nullable field and may hold any type.
 */
data class Error(
    val code: String,
    val data: Any?,
    val key: String,
    val message: String
)
