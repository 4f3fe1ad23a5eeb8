package io.bravitra.starfish.logic.eventbus.common;

import io.bravitra.starfish.logic.eventbus.eventbase.EventBaseObj;

/**
 * 通知ui层登录验证的状态，主要是为了更新图标
 */

public class EventLoginAction extends EventBaseObj {
    /**
     * The meaning of the action code is left to the receiver of the event.
     */
    public final int eventAction;

    /**
     * The action code is fixed when the event is created.
     */
    public EventLoginAction(int eventAction){
        this.eventAction = eventAction;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public String toString () {
        return EventLoginAction.class.getSimpleName() + ", eventAction:" + eventAction;
    }
}
