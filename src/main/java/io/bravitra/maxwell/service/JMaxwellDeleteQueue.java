package io.bravitra.maxwell.service;

import io.bravitra.maxwell.swig.MaxwellManager;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.TimerUtil;

import java.util.ArrayList;
import java.util.TimerTask;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Delays removal of messages from the native store until conversation messages up to the received
 * event have been processed.
 */
public class JMaxwellDeleteQueue {
    private static final String TAG = JMaxwellDeleteQueue.class.getSimpleName();

    /**
     * Synchronized so only one instance and one queue lock ever exist.
     */
    public static synchronized JMaxwellDeleteQueue getInstance() {
        if (instance == null) {
            instance = new JMaxwellDeleteQueue();
        }
        return instance;
    }

    private JMaxwellDeleteQueue() {
        queueLock = new ReentrantLock();
        deleteQueue = new ArrayList<>();
    }

    private static JMaxwellDeleteQueue instance = null;

    class DeleteInfo {
        private long lastReceiveCvsMsgEventID;
        private long lastReceiveEventID;
        private int relateMsgLength;
        private MaxwellManager maxwellManager;
        private long initialTime;
    }

    /**
     * -1 means nothing processed yet.
     */
    private long lastProcessCvsMsgEventID = -1;
    private ReentrantLock queueLock = null;
    private ArrayList<DeleteInfo> deleteQueue = null;

    public void setLastProcessCvsMsgEventID(long lastEventID) {
        Logger.v(TAG, "setLastProcessCvsMsgEventID:" + lastEventID);
        // Only moves forward; an older or equal event id is ignored.
        if (lastEventID > this.lastProcessCvsMsgEventID) {
            this.lastProcessCvsMsgEventID = lastEventID;
        }
    }

    public void resetDeleteQueue() {
        // Written outside the lock, so a concurrent performDelete may still read the old value.
        this.lastProcessCvsMsgEventID = -1;
        queueLock.lock();
        try {
            deleteQueue.clear();
        } finally {
            queueLock.unlock();
        }
    }

    public void deleteMsgInMaxwellDB(long lastReceiveCvsMsgEventID, long lastEventID, int msgLength, MaxwellManager maxwellManager) {

        // Zero or negative lengths are never queued.
        if (msgLength <= 0) {
            return;
        }

        DeleteInfo info = new DeleteInfo();
        info.lastReceiveCvsMsgEventID = lastReceiveCvsMsgEventID;
        info.lastReceiveEventID = lastEventID;
        info.relateMsgLength = msgLength;
        info.maxwellManager = maxwellManager;
        info.initialTime = System.currentTimeMillis();

        queueLock.lock();
        try{
            deleteQueue.add(info);
        } finally {
            queueLock.unlock();
        }

        //add a task to handle deleteQueue
        TimerUtil.addTask(new TimerTask() {
            @Override
            public void run() {
                performDelete();
            }
        }, 2000);
    }

    /**
     * Handles entries strictly in order; a blocked head holds back all later entries.
     */
    private void performDelete() {
        queueLock.lock();
        try {
            while (CommonUtil.isValid(deleteQueue)) {
                final DeleteInfo targetDeleteInfo = deleteQueue.get(0);
                // An entry waits until its conversation event has been processed and it is more
                // than 1000 ms old, e.g. queued at t=0 it can go at t=1001 at the earliest.
                if (targetDeleteInfo.lastReceiveCvsMsgEventID > lastProcessCvsMsgEventID
                        || System.currentTimeMillis() - targetDeleteInfo.initialTime <= 1000){
                    //有未处理的会话消息，同步工作尚未结束
                    Logger.i(TAG, "remove msg delay, [Process][CvsMsg]EventID:" + lastProcessCvsMsgEventID
                            + ", [Receive][CvsMsg]EventID:" + targetDeleteInfo.lastReceiveCvsMsgEventID
                            + ", [Receive]EventID:" + targetDeleteInfo.lastReceiveEventID
                            + ", [length]:" +targetDeleteInfo.relateMsgLength);
                    //add a task to handle deleteQueue
                    TimerUtil.addTask(new TimerTask() {
                        @Override
                        public void run() {
                            performDelete();
                        }
                    }, 2000);

                    return;
                }

                // Removed under the lock before the removal is handed off, so no entry is deleted
                // twice.
                deleteQueue.remove(0);

                //delete msg
                JMaxwellMainThread.addTask(new Runnable() {
                    @Override
                    public void run() {

                        Logger.i(TAG, "remove msg, [Process][CvsMsg]EventID:" + lastProcessCvsMsgEventID
                                + ", [Receive][CvsMsg]EventID:" + targetDeleteInfo.lastReceiveCvsMsgEventID
                                + ", [Receive]EventID:" + targetDeleteInfo.lastReceiveEventID
                                + ", [length]:" + targetDeleteInfo.relateMsgLength);

                        targetDeleteInfo.maxwellManager.removeMsgs(targetDeleteInfo.relateMsgLength);
                    }
                });
            }
        } finally {
            queueLock.unlock();
        }
    }
}
