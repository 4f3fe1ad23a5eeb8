/*
 * One process-wide instance holds the zoom state shared by every player: an enable flag, the
 * current scale and the last zoomed view. Pinch steps arrive through zoom, which multiplies and
 * clamps the scale and then notifies the listeners. resetZoom and clear undo it. Because the
 * instance outlives screens, clear must run when a screen goes, or its flag, scale and listeners
 * carry over.
 */
package com.zalterix.sdk.live.player.zoom;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Pinch zoom of the live picture: allowed only while enabled (full screen), between 1x and
 * MAX_SCALE. Listeners hear each zoom (the ad page closes on one).
 */
public class LiveZoomManager {
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 3f;

    public interface ZoomListener {
        void onZoom();
    }

    private static LiveZoomManager instance;

    private final List<ZoomListener> listeners = new ArrayList<>();
    private boolean zoomEnable;
    private float scale = MIN_SCALE;
    private View zoomedView;

    private LiveZoomManager() {
    }

    public static synchronized LiveZoomManager getInstance() {
        if (instance == null) {
            instance = new LiveZoomManager();
        }
        return instance;
    }

    public void setZoomEnable() {
        zoomEnable = true;
    }

    public void setZoomDisable() {
        zoomEnable = false;
    }

    public boolean isZoomEnable() {
        return zoomEnable;
    }

    /** Zooms the view by the factor when allowed; false when zoom is off. */
    public boolean zoom(View view, float factor) {
        if (!zoomEnable) {
            return false;
        }
        zoomedView = view;
        // The scale accumulates across steps and stays between 1 and 3. Example: 2.5 times a
        // factor of 1.5 is 3.75, kept at 3; 1.5 times 0.5 is 0.75, kept at 1.
        scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
        view.setScaleX(scale);
        view.setScaleY(scale);
        // Listeners hear every allowed step, even one clamped to no change.
        for (ZoomListener listener : new ArrayList<>(listeners)) {
            listener.onZoom();
        }
        return true;
    }

    /** Back to 1x. */
    public void resetZoom() {
        scale = MIN_SCALE;
        // Only the last view that zoom touched is reset; the next pinch starts again from 1.
        if (zoomedView != null) {
            zoomedView.setScaleX(MIN_SCALE);
            zoomedView.setScaleY(MIN_SCALE);
        }
    }

    public void addZoomListener(ZoomListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void clearZoomListener(ZoomListener listener) {
        listeners.remove(listener);
    }

    /** The screen is gone: zoom is off, at 1x, with no listeners. */
    public void clear() {
        resetZoom();
        zoomedView = null;
        zoomEnable = false;
        listeners.clear();
    }
}
