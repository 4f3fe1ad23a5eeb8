/*
 * Wraps a PushModeInfo as event data, passing it unchanged to the EventDataBaseObj constructor.
 */
package com.zalterix.sdk.live.pull.event.message;

import com.zalterix.sdk.live.lib.eventbus.base.EventDataBaseObj;
import com.zalterix.sdk.live.pull.bean.chatMessage.PushModeInfo;

/**
 * 推流方式更新
 */
public class PushModeUpdateEvent extends EventDataBaseObj<PushModeInfo> {
    public PushModeUpdateEvent(PushModeInfo data) {
        super(data);
    }
}
