/*
 * Lets a list row slide left by scrolling its own content, revealing the delete view R.id.holder
 * that slide_view_merge places beside R.id.view_content. Once a horizontal move passes a quarter
 * of the holder's width, onInterceptTouchEvent takes the gesture from the child views.
 * onTouchEvent then follows the finger, clamped between closed and fully open, and on release
 * snaps to the nearer end. The listener hears START_SCROLL while a drag starts from closed and ON
 * or OFF when the row settles; shrink closes the row from outside.
 */
package com.zenletix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.zenletix.R;

/**
 * A list row that slides left to show its delete button (R.id.holder) beside the row's content.
 */
public class SlideView extends LinearLayout {
    /**
     * Status values passed to onSlide together with the row whose state changed.
     */
    public interface OnSlideListener {
        int SLIDE_STATUS_OFF = 0;
        int SLIDE_STATUS_START_SCROLL = 1;
        int SLIDE_STATUS_ON = 2;

        void onSlide(View view, int status);
    }

    private LinearLayout mViewContent;
    private View mHolder;
    private OnSlideListener mOnSlideListener;
    /**
     * X of the last ACTION_DOWN, set in both intercept and touch handling, so a drag is measured
     * from where the finger landed.
     */
    private float mDownX;

    public SlideView(Context context) {
        this(context, null);
    }

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        View.inflate(context, R.layout.slide_view_merge, this);
        mViewContent = (LinearLayout) findViewById(R.id.view_content);
        mHolder = findViewById(R.id.holder);
    }

    public void setContentView(View view) {
        mViewContent.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnSlideListener(OnSlideListener onSlideListener) {
        mOnSlideListener = onSlideListener;
    }

    /** Slides the row back so the delete button is hidden. */
    public void shrink() {
        // Only a row that is scrolled is reset and reported as OFF, so calling shrink on a closed
        // row does nothing.
        if (getScrollX() != 0) {
            scrollTo(0, 0);
            if (mOnSlideListener != null) {
                mOnSlideListener.onSlide(this, OnSlideListener.SLIDE_STATUS_OFF);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Returning true on a move hands the rest of the gesture to onTouchEvent; with a
            // 160-pixel holder, the finger must travel more than 40 pixels either way.
            return Math.abs(event.getX() - mDownX) > mHolder.getWidth() / 4f;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // getScrollX() is 0 only while the row is still closed, so START_SCROLL fires on
                // the moves made before the row leaves its closed position.
                if (mOnSlideListener != null && getScrollX() == 0) {
                    mOnSlideListener.onSlide(this, OnSlideListener.SLIDE_STATUS_START_SCROLL);
                }
                // A leftward drag makes mDownX minus x positive, and the result is clamped to
                // 0..holder width: with a 160-pixel holder, a 200-pixel drag stops at 160 and a
                // rightward drag stays at 0.
                scrollTo((int) Math.max(0, Math.min(mHolder.getWidth(), mDownX - event.getX())), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The row opens only past half the holder: with 160 pixels, scroll 81 opens and
                // scroll 80 closes.
                boolean open = getScrollX() > mHolder.getWidth() / 2;
                scrollTo(open ? mHolder.getWidth() : 0, 0);
                if (mOnSlideListener != null) {
                    mOnSlideListener.onSlide(this, open ? OnSlideListener.SLIDE_STATUS_ON : OnSlideListener.SLIDE_STATUS_OFF);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
