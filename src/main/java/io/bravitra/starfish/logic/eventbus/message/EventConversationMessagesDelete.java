/*
 * An immutable event with one updateType value telling listeners that a conversation's messages
 * were deleted.
 */
package io.bravitra.starfish.logic.eventbus.message;

import io.bravitra.starfish.logic.eventbus.eventbase.EventBaseObj;

/**
 * Messages of a conversation were deleted. updateType 1: the conversation's messages must be read again.
 * Slow: events of one batch window are posted once.
 */
public class EventConversationMessagesDelete extends EventBaseObj {

    private final int updateType;

    public EventConversationMessagesDelete(int updateType) {
        this.updateType = updateType;
    }

    public int getUpdateType() {
        return updateType;
    }

    @Override
    public String toString() {
        // The class name plus the type, for example "EventConversationMessagesDelete,
        // updateType:1".
        return EventConversationMessagesDelete.class.getSimpleName() + ", updateType:" + updateType;
    }
}
