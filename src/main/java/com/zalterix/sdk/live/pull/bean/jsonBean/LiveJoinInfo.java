/*
 * Holds the answer to HttpAPI.joinLiveByQueue in four parts; queueStatus decides whether room and
 * user apply, or queue and its wait apply instead.
 */
package com.zalterix.sdk.live.pull.bean.jsonBean;

import com.zalterix.sdk.live.pull.bean.LiveRoomDetail;

import java.io.Serializable;

/**
 * The answer to joining a live room: whether the viewer is in (queueStatus 1) or waits in the
 * queue (and how long before asking again), the room's session, and the viewer's chat tokens.
 */
public class LiveJoinInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * A missing value reads as 0, which is not the admitted value 1.
     */
    private int queueStatus;
    private Queue queue;
    private LiveRoomDetail room;
    private RCTokenInfo user;

    public int getQueueStatus() {
        return queueStatus;
    }

    public Queue getQueue() {
        return queue;
    }

    public LiveRoomDetail getRoom() {
        return room;
    }

    public RCTokenInfo getUser() {
        return user;
    }

    /** The viewer's place in the queue: milliseconds to wait before joining again. */
    public static class Queue implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * A long, so a missing wait reads as 0 milliseconds.
         */
        private long waitTime;

        public long getWaitTime() {
            return waitTime;
        }
    }
}
