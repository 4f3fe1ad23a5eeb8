package com.zalterix.sdk.live.pull.event.message;

import com.zalterix.sdk.live.lib.eventbus.base.EventDataBaseObj;
import com.zalterix.sdk.live.pull.bean.chatMessage.CollectPlayerInfo;

/**
 * Event wrapping collected player info as its payload for subscribers.
 */
public class PlayerInfoCollectEvent extends EventDataBaseObj<CollectPlayerInfo> {
    public PlayerInfoCollectEvent(CollectPlayerInfo data) {
        super(data);
    }
}
