package io.bravitra.starfish.logic.eventbus.org;

import io.bravitra.starfish.logic.eventbus.eventbase.EventBaseObj;

/**
 * 部门信息变更
 */
public class EventDepartmentUpdate extends EventBaseObj {

    /**
     * Carries no department ID, so receivers cannot tell which department changed.
     */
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
        return EventDepartmentUpdate.class.getSimpleName();
    }

}
