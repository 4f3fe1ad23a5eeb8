/*
 * Stand-in for com.ksyun.media.streamer.demuxer.AVDemuxerCapture of the KSYun streamer (native
 * engine, not served here). Only what the app's kit classes call. With no demuxing engine, start
 * reads the source file through to its end on the caller's thread and sends its bytes, unparsed,
 * down the video pin (the audio pin carries nothing of its own), then the end of the stream; no
 * formats are detected, so the format listener is not called.
 */
package com.ksyun.media.streamer.demuxer;

import com.ksyun.media.streamer.framework.SrcPin;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class AVDemuxerCapture {

    public interface OnMuxerFormatDetected {
        void onAudioFormatDetected(int codecId, int sampleRate, int bitrate, int channels, long formatPtr);

        void onVideoFormatDetected(int width, int height, int bitrate, int framerate, long formatPtr);
    }

    private final SrcPin audioSrcPin = new SrcPin();
    private final SrcPin videoSrcPin = new SrcPin();
    private OnMuxerFormatDetected formatListener;
    private volatile boolean stopped;
    private float progress;

    public void setOnMuxerFormatListener(OnMuxerFormatDetected listener) {
        formatListener = listener;
    }

    public SrcPin getAudioSrcPin() {
        return audioSrcPin;
    }

    public SrcPin getVideoSrcPin() {
        return videoSrcPin;
    }

    public void start(String url) {
        stopped = false;
        progress = 0;
        File file = new File(url);
        long total = Math.max(1, file.length());
        long read = 0;
        boolean complete = false;
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[64 * 1024];
            int n;
            while (!stopped && (n = in.read(buffer)) != -1) {
                videoSrcPin.onFrameAvailable(buffer, n);
                read += n;
                progress = (float) read / total;
            }
            complete = !stopped;
        } catch (IOException e) {
            complete = false;
        }
        videoSrcPin.onEnd(complete);
    }

    /** 0 to 1: how much of the source has been read. */
    public float getProgress() {
        return progress;
    }

    public void stop() {
        // Only ends a start that is already running on another thread, since start blocks its
        // caller and clears the flag when it begins; a stop made before start is lost.
        stopped = true;
    }

    public void release() {
        stop();
        formatListener = null;
    }
}
