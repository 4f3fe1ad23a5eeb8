/*
 * Wraps one platform MediaPlayer and a centred SurfaceView. changeUrl builds a new player for each
 * URL, prepares it asynchronously and starts it when it is ready, while the surface callbacks
 * attach or detach the display, whichever of player and surface appears first. Player callbacks
 * set the playing flag and fan out to the status listeners, and video size or scale-mode changes
 * resize the surface. Touches feed a pinch detector that passes zoom on to the shared
 * LiveZoomManager; releasePlayer ends a stream, and onDestroy also drops the listeners.
 */
package com.zalterix.sdk.live.player.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.zalterix.sdk.live.player.zoom.LiveZoomManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The live stream's player: plays a stream URL (video or audio only) on the platform's media
 * player and tells its listeners when the stream is ready, ends or fails. The picture either fits
 * inside the view (SCALE_MODE_FIT) or fills it, cropped (SCALE_MODE_FILL). A pinch zooms the
 * picture while LiveZoomManager allows it.
 */
public class LivePlayerView extends FrameLayout {
    public static final int SCALE_MODE_FIT = 1;
    public static final int SCALE_MODE_FILL = 2;

    private final SurfaceView surfaceView;
    private final List<LivePlayerStatusListener> listeners = new ArrayList<>();
    private final ScaleGestureDetector scaleDetector;
    private MediaPlayer mediaPlayer;
    /**
     * Null until the surface exists and again after it is destroyed; changeUrl attaches the
     * display only while it is set.
     */
    private SurfaceHolder surfaceHolder;
    private String currentUrl;
    private int videoScaleMode;
    /**
     * True only between the prepared callback and completion, failure or release.
     */
    private boolean playing;

    public LivePlayerView(Context context, int videoScaleMode) {
        super(context);
        this.videoScaleMode = videoScaleMode;
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceHolder = holder;
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceHolder = null;
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(null);
                }
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Returning true makes the detector measure the next factor from this step. While
                // zoom is off it returns false, so the factor keeps accumulating from the
                // gesture's start.
                return LiveZoomManager.getInstance().zoom(surfaceView, detector.getScaleFactor());
            }
        });
    }

    public void registerLivePlayerStatusListener(LivePlayerStatusListener listener) {
        // Null and duplicates are ignored, so a listener gets each event once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setVideoScaleMode(int videoScaleMode) {
        this.videoScaleMode = videoScaleMode;
        if (mediaPlayer != null) {
            fitVideo(mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
        }
        requestLayout();
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    /** Plays the URL from its start; the stream that played before is stopped. */
    public void changeUrl(String url) {
        // The old player's prepared, completion and error callbacks are cleared first, so a late
        // event from the previous stream cannot reach the listeners after the switch.
        releasePlayer();
        currentUrl = url;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            mp.start();
            playing = true;
            // Iterating a copy lets a listener register another one during the callback without
            // breaking the loop.
            for (LivePlayerStatusListener listener : new ArrayList<>(listeners)) {
                listener.onLivePrepared();
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            playing = false;
            for (LivePlayerStatusListener listener : new ArrayList<>(listeners)) {
                listener.onLiveCompleted();
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            notifyFailed();
            // Returning true marks the error as handled, so the platform does not also call the
            // completion listener.
            return true;
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> fitVideo(width, height));
        try {
            mediaPlayer.setDataSource(url);
            // If the surface is not ready yet, surfaceCreated attaches it later.
            if (surfaceHolder != null) {
                mediaPlayer.setDisplay(surfaceHolder);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            notifyFailed();
        }
    }

    private void notifyFailed() {
        playing = false;
        for (LivePlayerStatusListener listener : new ArrayList<>(listeners)) {
            listener.onLiveFailed();
        }
    }

    /** Sizes the picture by the scale mode: wholly inside the view, or covering it. */
    private void fitVideo(int videoWidth, int videoHeight) {
        int width = getWidth();
        int height = getHeight();
        // Before the first layout the view's size is 0 and nothing changes; a later video size
        // change or setVideoScaleMode call fits the picture again.
        if (videoWidth <= 0 || videoHeight <= 0 || width <= 0 || height <= 0) {
            return;
        }
        float scaleX = (float) width / videoWidth;
        float scaleY = (float) height / videoHeight;
        // Example: a 1080x600 view and a 1280x720 video give scaleX 0.84375 and scaleY 0.8333. Fit
        // takes the smaller, 1067x600, with bars at the sides; fill takes the larger, 1080x608,
        // with 4 pixels cropped top and bottom. Any mode other than fill behaves as fit.
        float scale = videoScaleMode == SCALE_MODE_FILL ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
        // The cast holds because the surface was added with FrameLayout params.
        LayoutParams params = (LayoutParams) surfaceView.getLayoutParams();
        params.width = Math.round(videoWidth * scale);
        params.height = Math.round(videoHeight * scale);
        surfaceView.setLayoutParams(params);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Claiming ACTION_DOWN while zoom is allowed makes the view receive the rest of the
        // gesture, which the detector needs to see a pinch.
        return super.onTouchEvent(event) || scaleDetector.isInProgress()
                || (event.getActionMasked() == MotionEvent.ACTION_DOWN && LiveZoomManager.getInstance().isZoomEnable());
    }

    public boolean isPlayerPlaying() {
        return playing;
    }

    /** Stops the stream; changeUrl plays again. */
    public void onPausePlay() {
        releasePlayer();
    }

    public void onDestroy() {
        releasePlayer();
        listeners.clear();
    }

    private void releasePlayer() {
        playing = false;
        if (mediaPlayer != null) {
            mediaPlayer.setOnPreparedListener(null);
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
