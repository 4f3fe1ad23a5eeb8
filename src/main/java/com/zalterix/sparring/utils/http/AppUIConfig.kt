package com.zalterix.sparring.utils.http

data class AppUIConfig(
    val isNewPage: Int,
    val position: String,
    val hideEmotion: Int)
