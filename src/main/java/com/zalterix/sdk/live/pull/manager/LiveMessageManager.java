/*
 * Process-wide list that keeps chat messages in arrival order. Every method locks the instance, so
 * adds from a message thread and reads from the UI never interleave.
 */
package com.zalterix.sdk.live.pull.manager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.rong.imlib.model.Message;

/**
 * The chat messages of the live room being watched, kept for the screen's views (portrait and
 * landscape show the same chat); emptied when a room starts and when it is left.
 */
public class LiveMessageManager {
    private static LiveMessageManager instance;

    private final List<Message> messages = new ArrayList<>();

    private LiveMessageManager() {
    }

    public static synchronized LiveMessageManager getInstance() {
        if (instance == null) {
            instance = new LiveMessageManager();
        }
        return instance;
    }

    public synchronized void addMessage(Message message) {
        // Null messages are skipped, so readers never meet a null entry.
        if (message != null) {
            messages.add(message);
        }
    }

    public synchronized List<Message> getMessages() {
        // Returns a read-only copy taken under the lock. Later adds or clears don't change what a
        // caller holds, and a caller cannot alter the stored list.
        return Collections.unmodifiableList(new ArrayList<>(messages));
    }

    public synchronized void clearMessage() {
        messages.clear();
    }
}
