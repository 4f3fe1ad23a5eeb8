package io.bravitra.starfish.logic.eventbus.user;

import io.bravitra.starfish.logic.eventbus.eventbase.EventBaseObj;

//参数为本次改变的部门的ID
public class EventDepartmentAdminUpdate extends EventBaseObj {
    public final long depID;

    /**
     * Holds the department ID given here; it is final.
     */
    public EventDepartmentAdminUpdate(long depID) {
        this.depID = depID;
    }
    @Override
    public int getType() {
        return 1;
    }

    @Override
    public String toString() {
        return EventDepartmentAdminUpdate.class.getSimpleName();
    }

}
