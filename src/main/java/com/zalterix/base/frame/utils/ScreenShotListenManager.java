/*
 * Detects screenshots by watching both the internal and external image tables of the media store
 * between startListen and stopListen. On each change, the observer runs on the main-thread
 * handler, queries the newest image, and reports its path to the listener when four things hold:
 * it was added after listening began, it is at most ten seconds old, it differs from the last
 * reported path, and it contains a screenshot keyword. Call setListener before shots are expected;
 * with no listener nothing is reported and lastPath does not change.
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
 * Watches the media store while started and reports each new image whose path looks like a
 * screenshot (a "screenshot" or "screen_shot" folder or name), added within the last seconds.
 */
public class ScreenShotListenManager {
    /**
     * Matched as substrings of the lower-cased path, so one hit anywhere in a folder or file name
     * counts.
     */
    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot", "screencapture", "screen_capture", "screencap", "截屏", "截图"};
    /**
     * The greatest age, in milliseconds, that an image may have when its change is handled.
     */
    private static final long MAX_AGE_MS = 10_000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnScreenShotListener listener;
    private ContentObserver internalObserver;
    private ContentObserver externalObserver;
    /**
     * Wall-clock time of startListen; images added earlier are ignored.
     */
    private long startTime;
    /**
     * The last reported path, used to drop repeat notifications for the same image.
     */
    private String lastPath;

    private ScreenShotListenManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ScreenShotListenManager newInstance(Context context) {
        return new ScreenShotListenManager(context);
    }

    public void setListener(OnScreenShotListener listener) {
        this.listener = listener;
    }

    public void startListen() {
        // Returning early keeps a single pair of observers and the first startTime.
        if (externalObserver != null) {
            return;
        }
        startTime = System.currentTimeMillis();
        internalObserver = new MediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        externalObserver = new MediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, true, internalObserver);
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, externalObserver);
    }

    public void stopListen() {
        if (internalObserver != null) {
            context.getContentResolver().unregisterContentObserver(internalObserver);
            internalObserver = null;
        }
        if (externalObserver != null) {
            context.getContentResolver().unregisterContentObserver(externalObserver);
            externalObserver = null;
        }
    }

    private void handleChange(Uri contentUri) {
        String[] projection = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED};
        // Sorted newest first so that moveToFirst reads the latest image; try-with-resources
        // closes the cursor.
        try (Cursor cursor = context.getContentResolver().query(contentUri, projection, null, null,
                MediaStore.Images.ImageColumns.DATE_ADDED + " DESC")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
            // DATE_ADDED is in seconds, so multiplying by 1000 gives milliseconds to compare with
            // currentTimeMillis.
            long added = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_ADDED)) * 1000;
            // With no listener nothing is recorded, so the same image can still be reported once a
            // listener is set.
            if (isScreenShot(path, added) && listener != null) {
                lastPath = path;
                listener.onShot(path);
            }
        } catch (Exception e) {
            // Query or column errors are logged and that change is dropped.
            com.zalterix.log.Log.e("ScreenShotListenManager: " + e.getMessage());
        }
    }

    private boolean isScreenShot(String path, long addedTime) {
        if (path == null || path.equals(lastPath)) {
            return false;
        }
        // Example: listening started at 1,000,000 ms and an image is stamped 1,005,000 ms. Seen at
        // 1,012,000 it is 7 s old and passes; seen at 1,016,000 it is 16 s old and is rejected.
        if (addedTime < startTime || System.currentTimeMillis() - addedTime > MAX_AGE_MS) {
            return false;
        }
        String lower = path.toLowerCase(Locale.ROOT);
        for (String keyword : KEYWORDS) {
            if (lower.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private class MediaObserver extends ContentObserver {
        private final Uri contentUri;

        MediaObserver(Uri contentUri) {
            // Callbacks arrive on the main looper through the shared handler, so handleChange and
            // its query run on the main thread.
            super(handler);
            this.contentUri = contentUri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            handleChange(contentUri);
        }
    }

    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }
}
