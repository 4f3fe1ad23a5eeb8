/*
 * Reads a video's length and first frame through MediaMetadataRetriever, releasing the retriever
 * on every path, and builds from them the FirstEvent for a finished video. Failures become 0 or
 * null rather than exceptions, so callers check for those values.
 */
package com.zalterix.sdk.ksyun;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * Facts of a video file.
 */
public final class ToolsUtil {

    private ToolsUtil() {
    }

    /** The length of the video in ms, as the publishing screens read it; "0" when it cannot be read. */
    public static String getPlayTime(String videoPath) {
        return String.valueOf(getDurationMs(videoPath));
    }

    /** A length in ms (as the FirstEvent carries it) as "mm:ss". */
    public static String formatTime(String ms) {
        // Truncates to whole seconds: "75999" gives 75 s, so "01:15"; minutes are not capped at
        // 59, so "3600000" gives "60:00", and a non-numeric string throws NumberFormatException.
        long s = Long.parseLong(ms) / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    public static long getDurationMs(String videoPath) {
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        try {
            r.setDataSource(videoPath);
            String d = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The retriever gives the length in ms as text, or null when the file has none, which
            // becomes 0.
            return d == null ? 0 : Long.parseLong(d);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                r.release();
            } catch (Exception ignored) {
                // nothing held
            }
        }
    }

    /** Saves the first frame of the video as a JPEG in the folder; null when there is none. */
    public static String saveFirstFrame(String videoPath, File dir) {
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        try {
            r.setDataSource(videoPath);
            // Time 0 asks for the frame nearest the start; a video with no decodable frame gives
            // null.
            Bitmap frame = r.getFrameAtTime(0);
            if (frame == null) {
                return null;
            }
            // The millisecond timestamp in the name keeps the thumbnails of separate saves apart.
            File out = new File(dir, "thumb_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream os = new FileOutputStream(out)) {
                // Quality 85 of 100 for the JPEG.
                frame.compress(Bitmap.CompressFormat.JPEG, 85, os);
            }
            return out.getAbsolutePath();
        } catch (RuntimeException | IOException e) {
            return null;
        } finally {
            try {
                r.release();
            } catch (Exception ignored) {
                // nothing held
            }
        }
    }

    /** The event announcing a finished video to the screen named by ConfigData.eventBusType. */
    public static FirstEvent videoEvent(String videoPath, File thumbDir) {
        FirstEvent e = new FirstEvent(ConfigData.eventBusType);
        e.setVideoFile(videoPath);
        // The file is read twice, once for the frame and once for the length; thum is null and
        // times "0" when it cannot be read.
        e.setThum(saveFirstFrame(videoPath, thumbDir));
        e.setTimes(getPlayTime(videoPath));
        return e;
    }
}
