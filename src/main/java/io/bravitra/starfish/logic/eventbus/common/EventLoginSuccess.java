package io.bravitra.starfish.logic.eventbus.common;

import io.bravitra.starfish.logic.eventbus.eventbase.EventBaseObj;

/**
 * Describe: IM登录成功event,  用于通知ui层登录验证成功
 */

public class EventLoginSuccess extends EventBaseObj {
    /**
     * Uses the same type value, 1, as the other common events.
     */
    @Override
    public int getType() {
        return 1;
    }

    @Override
    public String toString () {
        return EventLoginSuccess.class.getSimpleName();
    }
}
