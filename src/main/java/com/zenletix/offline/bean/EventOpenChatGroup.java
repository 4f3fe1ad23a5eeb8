/*
 * An immutable event carrying only the group id, set once in the constructor and read by the
 * subscriber.
 */
package com.zenletix.offline.bean;

/** A training's group chat should open (its group id); the main screen opens it. */
public class EventOpenChatGroup {

    private final String groupId;

    public EventOpenChatGroup(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }
}
