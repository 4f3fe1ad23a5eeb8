/*
 * Sends every touch through a GestureDetector and keeps two fields across one gesture. scrollMode
 * holds the kind chosen for the current drag, and firstScroll is set on each down so that the
 * first scroll event makes that choice. Later scroll events of the same drag keep going to the
 * same listener method, even if the finger changes direction. onTouchEvent checks for a lift or a
 * cancel before it hands the event to the detector, reports the finished mode, and resets the mode
 * to NONE.
 */
package com.zalterix.sdk.course.bplayer.gesture;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Touch layer over the player. A drag is read once, at its start: sideways is a seek (fast
 * forward or rewind), up/down on the left half is brightness, on the right half volume. Taps and
 * double taps pass through. When the finger lifts, a seek ends (onEndFF_REW) and actionUp tells
 * the kind of gesture: 1 volume, 2 brightness, 3 seek, 0 none.
 */
public class VideoGestureRelativeLayout extends RelativeLayout {
    public static final int NONE = 0;
    public static final int VOLUME = 1;
    public static final int BRIGHTNESS = 2;
    public static final int FF_REW = 3;

    public interface VideoGestureListener {
        void onBrightnessGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

        void onVolumeGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

        void onFF_REWGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

        void onEndFF_REW(MotionEvent e);

        void onSingleTapGesture(MotionEvent e);

        void onDoubleTapGesture(MotionEvent e);

        void onDown(MotionEvent e);

        void actionUp(int type);
    }

    private final GestureDetector gestureDetector;
    private VideoGestureListener listener;
    /**
     * Stays NONE for a touch that never scrolls, so a plain tap ends with actionUp(0).
     */
    private int scrollMode = NONE;
    private boolean firstScroll = false;

    public VideoGestureRelativeLayout(Context context) {
        this(context, null);
    }

    public VideoGestureRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Reset on every down so that a gesture never takes over the previous drag's mode.
                scrollMode = NONE;
                firstScroll = true;
                if (listener != null) {
                    listener.onDown(e);
                }
                // Returning true claims the touch; if the down were refused, the layout would
                // receive no later events of the gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Without the first event, the side of the screen where the drag began cannot be
                // judged, so such a scroll is ignored.
                if (e1 == null || listener == null) {
                    return false;
                }
                if (firstScroll) {
                    firstScroll = false;
                    // distanceX and distanceY are the movement since the previous event, and a tie
                    // counts as a seek. Example: a first step of dx=8, dy=5 gives FF_REW. A first
                    // step of dx=2, dy=9 that started at x=100 in a 1080-wide view gives
                    // BRIGHTNESS, because 100 < 540.
                    if (Math.abs(distanceX) >= Math.abs(distanceY)) {
                        scrollMode = FF_REW;
                    } else if (e1.getX() < getWidth() / 2f) {
                        scrollMode = BRIGHTNESS;
                    } else {
                        scrollMode = VOLUME;
                    }
                }
                switch (scrollMode) {
                    case VOLUME:
                        listener.onVolumeGesture(e1, e2, distanceX, distanceY);
                        break;
                    case BRIGHTNESS:
                        listener.onBrightnessGesture(e1, e2, distanceX, distanceY);
                        break;
                    case FF_REW:
                        listener.onFF_REWGesture(e1, e2, distanceX, distanceY);
                        break;
                    default:
                        break;
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (listener != null) {
                    listener.onSingleTapGesture(e);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (listener != null) {
                    listener.onDoubleTapGesture(e);
                }
                return true;
            }
        });
    }

    public void setVideoGestureListener(VideoGestureListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (listener != null) {
                // For a seek, onEndFF_REW comes before actionUp. A cancel is treated like a lift,
                // so the seek still ends when a parent takes the touch away.
                if (scrollMode == FF_REW) {
                    listener.onEndFF_REW(event);
                }
                listener.actionUp(scrollMode);
            }
            // Cleared after reporting, so a later lift without a drag reports NONE.
            scrollMode = NONE;
        }
        // The detector also gets the up events, which it needs to confirm single and double taps.
        return gestureDetector.onTouchEvent(event);
    }
}
