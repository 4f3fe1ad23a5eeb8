package com.zalterix.sdk.live.pull.entity

/**
 *
 *Description：聊天室信息
 */
data class ChatInfo(val sessionId: String = "", val chatRoomId: String = "", val attendeeId: String = "") {
    /**
     * 房间id
     */
    var roomId: String = ""
    /**
     * 房间的基础人数
     */
    var baseCount: Int = 0
    /**
     * 用户是否被禁言
     */
    var isSilentByPrivate: Boolean = false

}
