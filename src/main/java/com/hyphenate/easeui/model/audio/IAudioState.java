package com.hyphenate.easeui.model.audio;

/**
 * Concrete subclasses must live in this package, because handleMessage is package-private.
 */
public abstract class IAudioState {

    void enter() {}

    abstract void handleMessage(AudioStateMessage m);
}
