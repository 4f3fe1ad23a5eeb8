package io.bravitra.starfish.logic.eventbus.common;

import io.bravitra.starfish.logic.eventbus.eventbase.EventBaseObj;

/**
 * Describe: IM 核心数据初始化完成event
 */

public class EventInitialFinish extends EventBaseObj {
    /**
     * Type 1 is shared by every event in this package.
     */
    @Override
    public int getType() {
        return 1;
    }

    @Override
    public String toString () {
        return EventInitialFinish.class.getSimpleName();
    }
}
