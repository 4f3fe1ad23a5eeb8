/*
 * Holds the process-wide queue of gifts waiting for their animation. getInstance lazily creates
 * the one instance under the class lock, and clear empties the queue when the room is left.
 */
package com.zalterix.sdk.live.chat.controller;

import com.zalterix.sdk.live.chat.model.GiftModel;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * The gifts of the room waiting for their animation, in the order they came.
 */
public class GiftAnimManager {
    private static GiftAnimManager instance;

    /**
     * ArrayDeque keeps first-in, first-out order and rejects null elements.
     */
    private final Queue<GiftModel> pendingGifts = new ArrayDeque<>();

    private GiftAnimManager() {
    }

    public static synchronized GiftAnimManager getInstance() {
        if (instance == null) {
            instance = new GiftAnimManager();
        }
        return instance;
    }

    /** The room is left: no gift waits any longer. */
    public void clear() {
        pendingGifts.clear();
    }
}
