/*
 * Lets one view tell single, double and long presses apart by feeding its touch events to a
 * GestureDetector that forwards each kind to one listener.
 */
package com.privalio.common.util;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 让一个视图分辨单击、双击和长按。
 */
public class GestureUtil {

    public interface OnDoubleAndSingleClickListener {
        void onDoubleClick();

        void onSingleClick();

        void onLongPress(MotionEvent e);
    }

    public static void setOnDoubleAndSingleClick(View view, final OnDoubleAndSingleClickListener listener) {
        if (view == null || listener == null) {
            return;
        }
        final GestureDetector detector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event keeps later events of the gesture coming; without it no
                // tap could be detected.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only after the double-tap timeout passes with no second tap, so a single
                // click is delayed but never fires as part of a double.
                listener.onSingleClick();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                listener.onDoubleClick();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                listener.onLongPress(e);
            }
        });
        // Replaces any touch listener already set. While the detector consumes events, the view's
        // own onTouchEvent, and so any click listener on it, does not run.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });
    }
}
