package io.bravitra.starfish.logic.eventbus.eventbase;

import io.bravitra.starfish.common.log.Logger;

/**
 * Base of every event sent through EventDelegate. By default an event is slow (batched), is not
 * logged, and is not merged with others.
 */
public class EventBaseObj implements EventInterface{

    public final static String TAG = "event";
    public static final int TYPE_FAST = 1;
    public static final int TYPE_SLOW = 0;

    /**
     * Batching merges slow events that share this name. By default every instance of one class
     * gets the same name.
     */
    @Override
    public String getName() {
        return getClass().getSimpleName();
    }

    @Override
    public int getType() {
        return TYPE_SLOW;
    }

    /**
     * Subclasses return true to have print() log the event through toString().
     */
    public boolean getNeedPrintLog() {
        return false;
    }

    /**
     * Does nothing by default, so when a later duplicate is merged into a class that does not
     * override this, that duplicate is dropped.
     */
    public void addSub(Object sub) {};

    public void print() {
        if (getNeedPrintLog())
            Logger.d(TAG, new StringBuilder("[Event]:").append(toString()).toString());
    }

}
