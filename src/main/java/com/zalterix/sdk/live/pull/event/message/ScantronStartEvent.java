package com.zalterix.sdk.live.pull.event.message;

import com.zalterix.sdk.live.lib.eventbus.base.EventDataBaseObj;
import com.zalterix.sdk.live.pull.bean.chatMessage.ScantronInfo;

/**
 * 开始答题
 */
public class ScantronStartEvent extends EventDataBaseObj<ScantronInfo> {

    /**
     * Carries the quiz info that starts answering; getType returns 1.
     */
    public ScantronStartEvent(ScantronInfo data) {
        super(data);
    }

    @Override
    public int getType() {
        return 1;
    }

}
