package io.bravitra.starfish.logic.eventbus.message;

import io.bravitra.starfish.logic.eventbus.eventbase.EventBaseObj;

/**
 * 消息状态绑定
 */

public class EventMessageStateChange extends EventBaseObj {

    public long localMessageId;
    public int messageState;
    public long newMessageId;
    /**
     * Fixed to TYPE_FAST, so every state change is posted immediately and never merged with
     * another.
     */
    private int type = EventBaseObj.TYPE_FAST;

    public EventMessageStateChange(long localMessageId, int state, long newMessageId) {
        this.localMessageId = localMessageId;
        this.messageState = state;
        this.newMessageId = newMessageId;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return EventMessageStateChange.class.getSimpleName();
    }
}
