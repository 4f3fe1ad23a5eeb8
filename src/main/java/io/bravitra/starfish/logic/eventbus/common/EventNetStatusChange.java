package io.bravitra.starfish.logic.eventbus.common;

import io.bravitra.starfish.logic.eventbus.eventbase.EventBaseObj;

/**
 * Sent when the network status changes; it is the only event here that asks for its posting to be
 * logged.
 */
public class EventNetStatusChange extends EventBaseObj
{
    /*IM层view级别网络状态变化通知*/

    public EventNetStatusChange () {}

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public boolean getNeedPrintLog() {return true;}

    @Override
    public String toString () {
        return EventNetStatusChange.class.getSimpleName();
    }
}
