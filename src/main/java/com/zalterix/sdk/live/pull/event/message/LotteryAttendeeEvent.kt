package com.zalterix.sdk.live.pull.event.message

import com.zalterix.sdk.live.lib.eventbus.base.EventDataBaseObj
import com.zalterix.sdk.live.pull.bean.chatMessage.LotteryAttendeeInfo

/**
 * 抽奖开始、收到开奖指令、抽奖结束
 */
class LotteryAttendeeEvent(info: LotteryAttendeeInfo) : EventDataBaseObj<LotteryAttendeeInfo>(info) {
    /**
     * Same type 1 as the other lottery events, so type alone can't tell them apart.
     */
    override val type: Int
        get() = 1
}
