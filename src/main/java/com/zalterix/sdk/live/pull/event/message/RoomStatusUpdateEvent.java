package com.zalterix.sdk.live.pull.event.message;

import com.zalterix.sdk.live.lib.eventbus.base.EventDataBaseObj;
import com.zalterix.sdk.live.pull.bean.chatMessage.LiveRoomStatusInfo;

/**
 * 直播间状态更新
 */
public class RoomStatusUpdateEvent extends EventDataBaseObj<LiveRoomStatusInfo> {


    private LiveRoomStatusInfo liveRoomStatusInfo;

    /**
     * The status is handed to the base class via super; getType is overridden to return 1.
     */
    public RoomStatusUpdateEvent(LiveRoomStatusInfo data) {
        super(data);
    }

    @Override
    public int getType() {
        return 1;
    }
}
