package com.zalterix.sdk.live.pull.event.message;

import com.zalterix.sdk.live.lib.eventbus.base.EventDataBaseObj;
import com.zalterix.sdk.live.pull.bean.chatMessage.LiveViewerSpeakStatus;

/**
 * 观众发言状态更新
 */
public class ViewerStatusUpdateEvent extends EventDataBaseObj<LiveViewerSpeakStatus> {

    /**
     * Payload is the viewer speak status; base getType is kept here.
     */
    public ViewerStatusUpdateEvent(LiveViewerSpeakStatus data) {
        super(data);
    }
}
