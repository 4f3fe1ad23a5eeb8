package com.zalterix.sdk.live.pull.event.message

import com.zalterix.sdk.live.lib.eventbus.base.EventDataBaseObj
import com.zalterix.sdk.live.pull.bean.chatMessage.LotteryAwardeeInfo

/**
 * 发送中奖结果，中奖名单
 */
class LotteryAwardeeEvent(info: LotteryAwardeeInfo) : EventDataBaseObj<LotteryAwardeeInfo>(info) {
    /**
     * Same type 1 as the other lottery events, so type alone can't tell them apart.
     */
    override val type: Int
        get() = 1
}
