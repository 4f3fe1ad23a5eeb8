/*
 * Stand-in for com.ksyun.media.streamer.framework.SrcPin of the KSYun streamer (native engine,
 * not served here). Only what the app's kit classes call: the sending end of a pin hands what it
 * carries to the sinks connected to it.
 */
package com.ksyun.media.streamer.framework;

import java.util.ArrayList;
import java.util.List;

public class SrcPin {

    private final List<SinkPin> sinks = new ArrayList<>();

    public void connect(SinkPin sink) {
        sinks.add(sink);
    }

    public void onFrameAvailable(byte[] data, int length) {
        for (SinkPin sink : sinks) {
            sink.onFrameAvailable(data, length);
        }
    }

    public void onEnd(boolean complete) {
        for (SinkPin sink : sinks) {
            sink.onEnd(complete);
        }
    }
}
