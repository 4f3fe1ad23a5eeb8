/*
 * Stand-in for com.ksyun.media.streamer.framework.SinkPin of the KSYun streamer (native engine,
 * not served here): the receiving end of a pin, told of each piece of data and of the end of the
 * stream (complete false when the source could not be read to its end).
 */
package com.ksyun.media.streamer.framework;

public interface SinkPin {

    void onFrameAvailable(byte[] data, int length);

    void onEnd(boolean complete);
}
