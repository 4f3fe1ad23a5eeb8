package com.zalterix.sdk.live.pull.manager

import com.zalterix.sdk.live.pull.bean.LiveRoomDetail
import com.zalterix.sdk.live.pull.bean.jsonBean.LiveJoinInfo

/**
 * Description:  单例统一管理资源
 * LiveRoomDetail:直播间详情
 * LiveJoinInfo:进入直播间需要的信息
 */
object LivePullRepository {
    /**
     * 直播详情
     */
    var liveRoomDetail: LiveRoomDetail? = null
    /**
     * 进入直播间需要的基本信息
     */
    var liveJoinInfo: LiveJoinInfo? = null
}
