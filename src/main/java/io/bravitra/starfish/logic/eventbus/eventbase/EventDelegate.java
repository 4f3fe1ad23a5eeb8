package io.bravitra.starfish.logic.eventbus.eventbase;

import de.greenrobot.event.EventBus;

import io.bravitra.starfish.common.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 此类为事件代理类，所有异步消息都通过此类发送。这个类内做了一个事件统一管理，对临时高频类事件做合并，减少UI刷新次数
 */

public class EventDelegate {
    /**
     * Delay in milliseconds from the first queued slow event to the flush of its batch.
     */
    private static final int INTERVAL_TIMES = 1000;
    private static final Integer sLock = 1;
    private static final Integer sObjectLock = 0;
    private static Timer sTimer = null;
    private static ArrayList<EventBaseObj> sPendingEvents = null;
    private static HashSet<Object> mRegisterObjects = null;

    private synchronized static void init() {
        if (null == mRegisterObjects) {
            mRegisterObjects = new HashSet<Object>();
        }
    }

    /**
     * An object already in the set returns early, so this path does not hand the same subscriber
     * to EventBus twice.
     */
    public static void register(Object object) {
        init();
        synchronized (sObjectLock) {
            if (mRegisterObjects.contains(object)) {
                return;
            }
        }
        mRegisterObjects.add(object);
        EventBus.getDefault().register(object);
    }

    public static void unregister(Object object) {
        init();
        synchronized (sObjectLock) {
            mRegisterObjects.remove(object);
        }
        EventBus.getDefault().unregister(object);
    }

    /**
     * Returns at once. Each call runs on its own thread, so two calls may reach addPendingEvent in
     * either order.
     */
    public static void sendEventMsg(final EventBaseObj object) {
        new Thread(new Runnable() {
            public void run() {
                addPendingEvent(object);
            }
        }).start();
    }

    /**
     * Null events are ignored, and so is any type other than TYPE_FAST or TYPE_SLOW. Fast events
     * are posted here; slow ones wait for the timer.
     */
    private static void addPendingEvent(EventBaseObj eventObject){
        if(eventObject != null){
            synchronized (sLock){
                if (eventObject.getType() == EventBaseObj.TYPE_FAST) {
                    EventBus.getDefault().post(eventObject);
                    eventObject.print();
                } else if(eventObject.getType() == EventBaseObj.TYPE_SLOW){
                    if (null == sPendingEvents) {
                        sPendingEvents = new ArrayList<EventBaseObj>();
                    }
                    sPendingEvents.add(eventObject);
                    // The first slow event of a window starts the timer; later ones only join the
                    // list.
                    if (null == sTimer) {
                        createThread();
                    }
                }
            }

        }
    }

    private static EventBaseObj filter(EventBaseObj object) {
        return object;
    }

    /**
     * One-shot flush after the interval. Events with the same getName() are folded into the first
     * one via addSub, then each survivor is posted once. For example, three EventMessagePush and
     * one EventMessageRevoke give two posts.
     */
    private static void createThread() {
        if (null == sTimer) {
            sTimer = new Timer();
            sTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Holding sLock for the whole flush stops addPendingEvent from changing the
                    // list while it is iterated.
                    synchronized (sLock) {
                        HashMap<String, EventBaseObj> pendingEventsTable = new HashMap<String, EventBaseObj>();
                        if (CommonUtil.isValid(sPendingEvents)) {
                            for (EventBaseObj objItem : sPendingEvents) {
                                if (pendingEventsTable.containsKey(objItem.getName())) {
                                    pendingEventsTable.get(objItem.getName()).addSub(objItem);
                                } else {
                                    pendingEventsTable.put(objItem.getName(), objItem);
                                }
                            }

                            Set<String> keySets = pendingEventsTable.keySet();
                            if (CommonUtil.isValid(keySets)) {
                                // The map has no fixed order, so events with different names are
                                // not posted in arrival order.
                                for (String key : keySets) {
                                    EventBaseObj baseObj = filter(pendingEventsTable.get(key));
                                    if (baseObj != null) {
                                        EventBus.getDefault().post(baseObj);
                                        baseObj.print();
                                    }
                                }
                            }
                            sPendingEvents.clear();
                        }
                        // Cancelled and cleared so that the next slow event opens a fresh window.
                        sTimer.cancel();
                        sTimer = null;
                    }
                }
            }, INTERVAL_TIMES);
        }
    }

}
