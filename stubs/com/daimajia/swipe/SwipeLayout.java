// Stand-in for AndroidSwipeLayout's SwipeLayout (com.daimajia.swipe), which no registry serves. A
// plain version: the last child is the surface, the first child the actions behind it; a drag
// towards the drag edge opens the row (the surface slides by the width of the actions), a drag
// back or a tap elsewhere closes it.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {
    public enum ShowMode {
        LayDown, PullOut
    }

    public enum DragEdge {
        Left, Right, Top, Bottom
    }

    public enum Status {
        Middle, Open, Close
    }

    public interface SwipeListener {
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    private ShowMode showMode = ShowMode.PullOut;
    private DragEdge dragEdge = DragEdge.Right;
    private boolean open = false;
    private boolean swipeEnabled = true;
    private float downX;
    private boolean dragging;
    private final int touchSlop;
    private final List<SwipeListener> listeners = new ArrayList<>();

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
    }

    public ShowMode getShowMode() {
        return showMode;
    }

    public void setDragEdge(DragEdge edge) {
        dragEdge = edge;
    }

    public DragEdge getDragEdge() {
        return dragEdge;
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public void addSwipeListener(SwipeListener l) {
        listeners.add(l);
    }

    public void removeSwipeListener(SwipeListener l) {
        listeners.remove(l);
    }

    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    public View getBottomView() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    /**
     * Never gives Middle here, because the surface only rests fully open or shut.
     * AndroidSwipeLayout reports Middle while the row is partly open.
     */
    public Status getOpenStatus() {
        return open ? Status.Open : Status.Close;
    }

    /**
     * Top and Bottom are treated like Right here, so the surface always moves sideways.
     * AndroidSwipeLayout moves it up or down for those edges.
     */
    private float openOffset() {
        View bottom = getBottomView();
        int w = bottom == null ? 0 : bottom.getWidth();
        return dragEdge == DragEdge.Left ? w : -w;
    }

    public void open() {
        open(true);
    }

    /**
     * The smooth flag is ignored, so the surface jumps into place; AndroidSwipeLayout slides it
     * with an animation when smooth is true. showMode is never read either, so the actions behind
     * never move, unlike PullOut mode in the library, which pulls them out along with the surface.
     */
    public void open(boolean smooth) {
        View surface = getSurfaceView();
        if (surface != null) {
            surface.setTranslationX(openOffset());
        }
        if (!open) {
            open = true;
            for (SwipeListener l : new ArrayList<>(listeners)) {
                l.onOpen(this);
            }
        }
    }

    public void close() {
        close(true);
    }

    public void close(boolean smooth) {
        View surface = getSurfaceView();
        if (surface != null) {
            surface.setTranslationX(0);
        }
        if (open) {
            open = false;
            for (SwipeListener l : new ArrayList<>(listeners)) {
                l.onClose(this);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            // The surface does not follow the finger here; it only snaps open or shut on release,
            // while the library drags it along during the move.
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    float dx = ev.getX() - downX;
                    boolean towardsOpen = dragEdge == DragEdge.Left ? dx > 0 : dx < 0;
                    if (towardsOpen) {
                        open();
                    } else {
                        close();
                    }
                } else {
                    performClick();
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
