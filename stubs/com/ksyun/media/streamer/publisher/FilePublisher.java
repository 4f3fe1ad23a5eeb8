/*
 * Stand-in for com.ksyun.media.streamer.publisher.FilePublisher of the KSYun streamer (native
 * engine, not served here). Only what the app's kit classes call. With no muxing engine it writes
 * what reaches its sinks to the file at its url as it comes (the container stays the source's);
 * the bit rates and frame rate are kept but not applied. At the end it reports INFO_FILE_WRITTEN,
 * or ERROR_IO when the file could not be written or the input ended early.
 */
package com.ksyun.media.streamer.publisher;

import com.ksyun.media.streamer.framework.SinkPin;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FilePublisher extends Publisher {

    private PubListener listener;
    private String url;
    private OutputStream out;
    private boolean failed;
    private int audioBitrate;
    private int videoBitrate;
    private float framerate;

    private final SinkPin sink = new SinkPin() {
        @Override
        public void onFrameAvailable(byte[] data, int length) {
            write(data, length);
        }

        @Override
        public void onEnd(boolean complete) {
            finish(complete);
        }
    };

    public void setPubListener(PubListener listener) {
        this.listener = listener;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setAudioBitrate(int bitrate) {
        audioBitrate = bitrate;
    }

    public void setVideoBitrate(int bitrate) {
        videoBitrate = bitrate;
    }

    public void setFramerate(float framerate) {
        this.framerate = framerate;
    }

    /**
     * The audio and video sinks are the same object, so both streams go into one file in arrival
     * order instead of being muxed. An onEnd from either sink closes the file and reports to the
     * listener. It also clears the failed flag, so the next write opens the url afresh.
     */
    public SinkPin getAudioSink() {
        return sink;
    }

    public SinkPin getVideoSink() {
        return sink;
    }

    private void write(byte[] data, int length) {
        if (failed) {
            return;
        }
        try {
            if (out == null) {
                out = new FileOutputStream(url);
            }
            out.write(data, 0, length);
        } catch (IOException | RuntimeException e) {
            failed = true;
        }
    }

    private void finish(boolean complete) {
        try {
            if (out != null) {
                out.close();
            }
        } catch (IOException e) {
            failed = true;
        }
        out = null;
        boolean ok = complete && !failed;
        failed = false;
        if (listener != null) {
            if (ok) {
                listener.onInfo(INFO_FILE_WRITTEN, 0);
            } else {
                listener.onError(ERROR_IO, 0);
            }
        }
    }

    public void release() {
        listener = null;
    }
}
