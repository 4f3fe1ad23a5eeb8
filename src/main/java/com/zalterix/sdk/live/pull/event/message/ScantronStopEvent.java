package com.zalterix.sdk.live.pull.event.message;

import com.zalterix.sdk.live.lib.eventbus.base.EventDataBaseObj;

/**
 * 结束答题事件
 */
public class ScantronStopEvent extends EventDataBaseObj<String> {

    /**
     * @param paperId 试卷id
     */
    public ScantronStopEvent(String paperId) {
        // Only the paper id travels with the stop event; getType returns 1.
        super(paperId);
    }

    @Override
    public int getType() {
        return 1;
    }

}
