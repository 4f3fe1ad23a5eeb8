package io.bravitra.starfish.logic.eventbus.org;

import io.bravitra.starfish.logic.eventbus.eventbase.EventBaseObj;

/**
 * 组信息变更
 */
public class EventGroupUpdate extends EventBaseObj {
    public final long groupID;

    /**
     * The group ID is fixed at construction; toString does not include it.
     */
    public EventGroupUpdate(long groupID) {
        this.groupID = groupID;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public boolean getNeedPrintLog() {
        return true;
    }

    @Override
    public String toString() {
        return EventGroupUpdate.class.getSimpleName();
    }

}
