/*
 * Immutable: the constructor fixes the key words, which may be null or empty.
 */
package com.zenletix.common.eventbus;

/** The voice assistant heard a search: its key words, for the search screen in front. */
public class EventVoiceSearch {

    private final String key;

    public EventVoiceSearch(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
