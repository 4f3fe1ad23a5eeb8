/*
 * Event that carries the id of the group whose announcement changed; MessageManager posts it with
 * the message's To field, and toString adds the id for logs.
 */
package com.elteVia.eventbus.group;

import io.bravitra.starfish.logic.eventbus.eventbase.EventBaseObj;

/**
 * A group's announcement changed.
 */
public class EventGroupAnnouncementUpdate extends EventBaseObj {

    private final String groupId;

    public EventGroupAnnouncementUpdate(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    @Override
    public int getType() {
        return TYPE_FAST;
    }

    @Override
    public String toString() {
        return EventGroupAnnouncementUpdate.class.getSimpleName() + ", groupId:" + groupId;
    }
}
