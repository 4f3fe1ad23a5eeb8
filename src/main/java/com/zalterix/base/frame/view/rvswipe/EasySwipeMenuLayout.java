/*
 * Slides a content child, and a menu child placed past its right edge, by scrolling the layout
 * itself between 0 and the menu's width. onInterceptTouchEvent takes over a horizontal move once
 * it passes the touch slop. onTouchEvent then follows the finger, and on release a Scroller
 * settles the row toward open or closed while computeScroll plays it frame by frame.
 */
package com.zalterix.base.frame.view.rvswipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A list row whose first child is the content and whose second child is a menu hidden to the
 * right: dragging the row to the left shows the menu, to the right hides it. Past half the menu's
 * width on release the row settles open, else closed. The open listener hears every change.
 */
public class EasySwipeMenuLayout extends ViewGroup {

    public interface ItemOpenListener {
        void onOpen(boolean isOpen);
    }

    private final Scroller scroller;
    private final int touchSlop;
    private ItemOpenListener itemOpenListener;
    private float downX;
    /**
     * Not updated while intercepting, so the first move handled by onTouchEvent scrolls by the
     * whole distance since the down, slop included.
     */
    private float lastX;
    private boolean dragging;
    private boolean open;

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setItemOpenListener(ItemOpenListener listener) {
        this.itemOpenListener = listener;
    }

    public boolean isOpen() {
        return open;
    }

    /** Closes the menu at once. */
    public void resetStatus() {
        // Stops a running settle, else computeScroll would scroll the row away from 0 again.
        scroller.forceFinished(true);
        scrollTo(0, 0);
        setOpen(false);
    }

    private int menuWidth() {
        // Zero when there is no menu child, which clamps every drag to 0 so the row never moves.
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            measureChild(content, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            height = content.getMeasuredHeight();
        }
        if (getChildCount() > 1) {
            // The menu is held to exactly the content's height so both line up, and it may be at
            // most as wide as the row.
            measureChild(getChildAt(1), MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            content.layout(0, 0, width, content.getMeasuredHeight());
        }
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            // With a 1080 wide row and a 300 wide menu, the menu spans 1080 to 1380 and shows
            // fully at scrollX 300.
            menu.layout(width, 0, width + menu.getMeasuredWidth(), menu.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal travel counts, so vertical moves stay with the parent list. Past
                // the slop the parent is stopped from taking the rest of the gesture.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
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
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves left: lastX 500 and x 480 give dx 20, and scrollX
                // is kept within 0 to menuWidth().
                int dx = (int) (lastX - ev.getX());
                lastX = ev.getX();
                int x = Math.max(0, Math.min(menuWidth(), getScrollX() + dx));
                scrollTo(x, 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Integer half: for a 300 wide menu, scrollX 151 settles open and 150 settles
                // closed.
                boolean toOpen = getScrollX() > menuWidth() / 2;
                scroller.startScroll(getScrollX(), 0, (toOpen ? menuWidth() : 0) - getScrollX(), 0);
                invalidate();
                // The flag and the listener change at release, before the settle ends, and the
                // listener is called even when the state stays the same.
                setOpen(toOpen);
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    public void computeScroll() {
        // True while the settle runs. Each step scrolls and invalidates again to get the next
        // frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }

    private void setOpen(boolean open) {
        this.open = open;
        if (itemOpenListener != null) {
            itemOpenListener.onOpen(open);
        }
    }
}
