/*
 * Nested, read-only holder of stream addresses: lines keeps the lines in order, and each Line
 * keeps one audio URL plus a map from a rate key to that rate's video URL. The list, the map and
 * the URLs may each be null when unsent.
 */
package com.zalterix.sdk.live.pull.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The streams of a live room: its lines, each with an audio stream and video streams by rate.
 */
public class StreamDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<Line> lines;

    public List<Line> getLines() {
        return lines;
    }

    public static class Line implements Serializable {
        private static final long serialVersionUID = 1L;

        private String audioUrl;
        private Map<String, String> videoUrls;

        public String getAudioUrl() {
            return audioUrl;
        }

        public Map<String, String> getVideoUrls() {
            return videoUrls;
        }
    }
}
