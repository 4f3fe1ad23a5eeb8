package com.zalterix.sdk.live.pull.event.message;

import com.zalterix.sdk.live.lib.eventbus.base.EventDataBaseObj;

/**
 * 直播间名称更新
 */
public class SessionNameUpdateEvent extends EventDataBaseObj<String> {

    /**
     * Payload is the new session name; getType is not overridden.
     */
    public SessionNameUpdateEvent(String data) {
        super(data);
    }
}
