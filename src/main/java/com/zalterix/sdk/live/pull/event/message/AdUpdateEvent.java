package com.zalterix.sdk.live.pull.event.message;

import com.zalterix.sdk.live.lib.eventbus.base.EventDataBaseObj;
import com.zalterix.sdk.live.pull.bean.LiveAdInfo;

/**
 * Event carrying updated ad info; the payload goes straight to EventDataBaseObj.
 */
public class AdUpdateEvent extends EventDataBaseObj<LiveAdInfo> {
    public AdUpdateEvent(LiveAdInfo data) {
        super(data);
    }
}
