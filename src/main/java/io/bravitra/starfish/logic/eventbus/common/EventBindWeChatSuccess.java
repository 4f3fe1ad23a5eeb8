package io.bravitra.starfish.logic.eventbus.common;

import io.bravitra.starfish.logic.eventbus.eventbase.EventBaseObj;

/**
 * Event carrying the result of a WeChat binding; the three fields are set once in the constructor
 * and never change.
 */
public class EventBindWeChatSuccess extends EventBaseObj {

    public final String code;
    public final String openID;
    public final String state;

    public EventBindWeChatSuccess(String code,String openID, String state) {
        this.code = code;
        this.openID = openID;
        this.state = state;
    }

    @Override
    public int getType() {
        // Fixed type value 1 for this event.
        return 1;
    }

    @Override
    public String toString() {
        return EventBindWeChatSuccess.class.getSimpleName();
    }
}
