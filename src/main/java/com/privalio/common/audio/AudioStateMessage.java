package com.privalio.common.audio;

/**
 * 状态消息
 */
public class AudioStateMessage {
    /**
     * Message code that tells the receiving state how to react.
     */
    public int what;
    public Object obj;

    /**
     * Returns a new object on each call; nothing is pooled.
     */
    public static AudioStateMessage obtain() {
        return new AudioStateMessage();
    }
}
