package com.zalterix.sparring.utils.http

data class FailResponse(
    val error: Error
)
