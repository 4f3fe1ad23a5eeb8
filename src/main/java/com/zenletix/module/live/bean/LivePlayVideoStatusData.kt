package com.zenletix.module.live.bean

/**
 * Same fields as LivePlayVideoData plus playStatus. Every field defaults to zero or empty.
 */
class LivePlayVideoStatusData {
    var playStatus: Int = 0//播放状态
    var playPosition: Int = 0//播放时长
    var playId: String = ""//视频的id
    var playUrl: String = ""//视频的播放地址
}
