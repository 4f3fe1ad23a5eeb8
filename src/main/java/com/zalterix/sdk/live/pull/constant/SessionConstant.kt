package com.zalterix.sdk.live.pull.constant

/**
 *
 *Description：主播直播屏幕
 */
object SessionConstant {
    // 横屏直播
    const val PUSH_LANDSCAPE_MODE = 1
    //竖屏直播（默认）
    const val PUSH_PORTRAIT_MODE = 2
}
