package com.zalterix.sdk.live.pull.constant

/**
 *
 *Description：线路类型 A线、B线、局域网
 */
object VideoLineType {
    /**
     * 线路A
     */
    const val LINE_A = 0

    /**
     * 线路B
     */
    const val LINE_B =  1

    /**
     * 线路WIFI
     */
    const val LINE_LAN =  2
}
