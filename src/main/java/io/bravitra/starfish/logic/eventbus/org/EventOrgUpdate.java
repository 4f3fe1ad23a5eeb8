package io.bravitra.starfish.logic.eventbus.org;

import io.bravitra.starfish.logic.eventbus.eventbase.EventBaseObj;

//组织状态改变，参数为本次改变的orgID
public class EventOrgUpdate extends EventBaseObj {
    public final long orgID;

    /**
     * The ID is set once; toString prints only the class name, not the ID.
     */
    public EventOrgUpdate(long orgID) {
        this.orgID = orgID;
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
        return EventOrgUpdate.class.getSimpleName();
    }

}
