package com.zalterix.sdk.live.pull.constant

/**
 *
 *Description：直播状态 取值含义：
 * -1: 未定义（一般本地使用）
 *  0： 不可播放；
 *  1： 可播放；
 *  2： 直播中；
 *  3： 暂停中
 */
object SessionStatusType {
    /** 未定义  */
    const val UNDEFINED = -1

    /** 不可播放  */
    const val UNABLE = 0

    /** 可以播放（直播结束）  */
    const val ENABLE = 1

    /** 直播中  */
    const val LIVING = 2
    /** 暂停中  */
    const val PAUSED = 3

    /** 流状态：直播中，对应sessionStatus  */
    const val PUSH_LIVING = 1

    /** 流状态：暂停中，对应sessionStatus  */
    const val PUSH_PAUSE = 2

    /** 流状态：直播结束，对应sessionStatus  */
    const val PUSH_COMPLETE = 3

    /**
     * 流状态转为会话状态
     */
    fun convertPushStatusToSessionStatus(pushStatus: Int):Int{
        // Push and session codes overlap numerically, so 1 means LIVING here but ENABLE as a
        // session status. A finished stream maps to UNABLE, and any other value, including 0, maps
        // to ENABLE.
        return when(pushStatus){
            PUSH_LIVING -> LIVING
            PUSH_PAUSE -> PAUSED
            PUSH_COMPLETE -> UNABLE
            else -> ENABLE
        }
    }
}
