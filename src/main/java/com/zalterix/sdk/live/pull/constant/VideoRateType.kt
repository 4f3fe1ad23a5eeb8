package com.zalterix.sdk.live.pull.constant

/**
 *
 *Description：点播清晰度类型
 */
object VideoRateType {
    /**
     * 高清
     */
    const val HIGH = 0

    /**
     * 标清
     */
    const val STANDARD = 1

    /**
     * 流畅
     */
    const val FLUENCY =  2

    /**
     * 纯音频
     */
    const val AUDIO =  3
}
