package com.hyphenate.easeui.model.audio;

public class AudioStateMessage {
    public int what;
    public Object obj;

    /**
     * Always allocates a new instance; nothing is pooled or recycled.
     */
    public static AudioStateMessage obtain() {
        return new AudioStateMessage();
    }
}
