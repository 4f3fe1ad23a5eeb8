package com.zenletix.module.live.bean

/**
 * Holds one video's play position, id and URL. The strings default to empty, not null.
 */
class LivePlayVideoData {
    var playPosition: Int = 0//播放时长
    var playId: String = ""//视频的id
    var playUrl: String = ""//视频的播放地址
}
