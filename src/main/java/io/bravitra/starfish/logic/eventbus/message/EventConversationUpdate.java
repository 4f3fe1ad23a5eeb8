/*
 * An immutable event telling listeners that the conversation list changed; it carries updateType
 * so each listener can choose between refreshing rows and reloading the whole list.
 */
package io.bravitra.starfish.logic.eventbus.message;

import io.bravitra.starfish.logic.eventbus.eventbase.EventBaseObj;

/**
 * The conversation list changed. updateType 0: conversations were updated in place; 1: conversations were added or removed, so the list must be read again.
 * Slow: events of one batch window are posted once.
 */
public class EventConversationUpdate extends EventBaseObj {

    private final int updateType;

    public EventConversationUpdate(int updateType) {
        this.updateType = updateType;
    }

    public int getUpdateType() {
        return updateType;
    }

    @Override
    public String toString() {
        // The class name plus the type, for example "EventConversationUpdate, updateType:0".
        return EventConversationUpdate.class.getSimpleName() + ", updateType:" + updateType;
    }
}
