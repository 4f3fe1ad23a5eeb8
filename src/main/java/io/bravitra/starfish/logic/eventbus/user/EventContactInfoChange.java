package io.bravitra.starfish.logic.eventbus.user;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.logic.eventbus.eventbase.EventBaseObj;

import java.util.HashSet;

/**
 * Accumulates contact keys in a set, so merging the same key twice keeps a single entry.
 */
public class EventContactInfoChange extends EventBaseObj {
    public HashSet<String> contactKeys=new HashSet<>();

    public EventContactInfoChange(String contactKey) {
        this.contactKeys.add(contactKey);
    }

    @Override
    public int getType() {
        return 0;
    }

    /**
     * A sub-event of another class fails the cast; the exception is logged and this event is left
     * unchanged.
     */
    @Override
    public void addSub(Object subSequence) {
        try {
            EventContactInfoChange subEvent=(EventContactInfoChange)subSequence;
            // Skips sub-events whose key set fails CommonUtil.isValid.
            if(CommonUtil.isValid(subEvent.contactKeys)) {
                this.contactKeys.addAll(subEvent.contactKeys);
            }
        }catch (Exception e){
            Logger.logException(e);
        }
    }

    @Override
    public boolean getNeedPrintLog() {
        return true;
    }

    @Override
    public String toString() {
        return EventContactInfoChange.class.getSimpleName();
    }
}
