package io.bravitra.starfish.logic.eventbus.maxwell;

import io.bravitra.starfish.logic.eventbus.eventbase.EventBaseObj;

/**
 * 正在加载离线消息
 */

public class EventMaxwellOnLoading extends EventBaseObj {

    /**
     * Fast, so the loading state shows without waiting for the batch interval.
     */
    @Override
    public int getType() {
        return EventBaseObj.TYPE_FAST;
    }

    @Override
    public String toString() {
        return EventMaxwellOnLoading.class.getSimpleName();
    }
}
