/*
 * Self-registering observer of external images: setListener registers it once and unregister
 * removes it. Each change queries the newest image and reports it when its path is new and either
 * its size equals the screen size given at construction, in either orientation, or its path
 * contains "screenshot". Each report raises a counter, passed to the listener, that starts at 1.
 * Callbacks run on the main-thread handler.
 */
package com.zalterix.base.frame.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.Locale;

/**
 * A second way to notice screenshots: once a listener is set, it watches external images and
 * reports each new one whose size matches the screen (either way round) or whose path names a
 * screenshot, with a running count of the shots seen.
 */
public class ScreenshotContentObserver extends ContentObserver {
    private final Context context;
    private final int screenWidth;
    private final int screenHeight;
    private Listener listener;
    /**
     * Starts empty so that the first real path always differs.
     */
    private String lastShotPath = "";
    /**
     * Counts reports since construction; unregistering does not reset it.
     */
    private int shotIndex = 0;
    /**
     * Keeps the observer from being registered twice or unregistered twice.
     */
    private boolean registered = false;

    public ScreenshotContentObserver(Context context, int screenWidth, int screenHeight) {
        super(new Handler(Looper.getMainLooper()));
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    /** Sets the listener and starts watching the media store. */
    public ScreenshotContentObserver setListener(Listener listener) {
        this.listener = listener;
        // Setting a new listener later only replaces it; the observer is not registered a second
        // time.
        if (!registered) {
            context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, this);
            registered = true;
        }
        return this;
    }

    public void unregister() {
        if (registered) {
            context.getContentResolver().unregisterContentObserver(this);
            registered = false;
        }
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        String[] projection = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.WIDTH, MediaStore.Images.ImageColumns.HEIGHT};
        // Queries the whole external table rather than the changed uri, newest first; the uri is
        // only passed on to the listener.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Images.ImageColumns.DATE_ADDED + " DESC")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
            int width = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.WIDTH));
            int height = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.HEIGHT));
            if (path == null || path.equals(lastShotPath)) {
                return;
            }
            // Example: for a 1080×2400 screen, both 1080×2400 and 2400×1080 images count.
            boolean screenSized = (width == screenWidth && height == screenHeight) || (width == screenHeight && height == screenWidth);
            // The path is lower-cased, so any capitalisation of "screenshot" matches.
            if (screenSized || path.toLowerCase(Locale.ROOT).contains("screenshot")) {
                lastShotPath = path;
                // The counter and the last path advance even when no listener is set.
                shotIndex++;
                if (listener != null) {
                    listener.onScreenshot(uri, path, shotIndex);
                }
            }
        } catch (Exception e) {
            com.zalterix.log.Log.e("ScreenshotContentObserver: " + e.getMessage());
        }
    }

    public interface Listener {
        void onScreenshot(Uri uri, String lastShotPath, int shotIndex);
    }
}
