/*
 * A horizontal RecyclerView that owns its MarqueeAdapter and scrolls itself with a Runnable that
 * posts itself again on the view's queue. Each tick moves STEP pixels or, at the end, jumps back
 * to the first item, then schedules the next tick FRAME ms later. The running flag and the posted
 * callback together make repeated starts harmless and a stop immediate. Detaching stops the loop,
 * so no tick stays queued.
 */
package com.zenletix.common.widget.recyclerviewmarquee.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenletix.common.widget.recyclerviewmarquee.adapter.MarqueeAdapter;
import com.zenletix.common.widget.recyclerviewmarquee.interfaces.CallBackItem;

import java.util.List;

/**
 * A one-line marquee: its texts (MarqueeAdapter rows) side by side, scrolling to the left while
 * started and beginning again after the last one; a tapped row goes to the CallBackItem.
 */
public class MarqueeRecyclerViews extends RecyclerView {

    /** Pixels moved per frame, and the frame time (ms). */
    private static final int STEP = 2;
    /**
     * At 2px every 16ms the texts move about 125px per second.
     */
    private static final long FRAME = 16;

    private final MarqueeAdapter marqueeAdapter;
    private CallBackItem callBackItem;
    /**
     * True between startAnimation and stopAnimation, and checked by every tick.
     */
    private boolean running;

    private final Runnable scroller = new Runnable() {
        @Override
        public void run() {
            // A tick that runs after a stop returns without posting itself again, which ends the
            // loop.
            if (!running) {
                return;
            }
            // canScrollHorizontally(1) turns false once the last item is fully in view, so the
            // marquee starts again from the first text instead of halting.
            if (canScrollHorizontally(1)) {
                scrollBy(STEP, 0);
            } else {
                scrollToPosition(0);
            }
            postDelayed(this, FRAME);
        }
    };

    public MarqueeRecyclerViews(Context context) {
        this(context, null);
    }

    public MarqueeRecyclerViews(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeRecyclerViews(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        marqueeAdapter = new MarqueeAdapter(context);
        // The text is looked up in the adapter at tap time, so the callback gets whatever is at
        // that position now; taps are ignored while no CallBackItem is set.
        marqueeAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (callBackItem != null) {
                callBackItem.callBackPosition(position, marqueeAdapter.getItem(position));
            }
        });
        setAdapter(marqueeAdapter);
    }

    /** The texts to scroll, from the start. */
    public void setNewData(List<String> texts) {
        marqueeAdapter.setNewData(texts);
        // New data always starts from its first text, and a loop that is already running keeps
        // going over it.
        scrollToPosition(0);
    }

    public MarqueeAdapter getMarqueeAdapter() {
        return marqueeAdapter;
    }

    public void setCallBackItem(CallBackItem callBackItem) {
        this.callBackItem = callBackItem;
    }

    /** Starts scrolling. */
    public void startAnimation() {
        // Prevents a second post of scroller, which would run two loops and double the speed.
        if (running) {
            return;
        }
        running = true;
        post(scroller);
    }

    /** Stops scrolling where it is. */
    public void stopAnimation() {
        running = false;
        // removeCallbacks drops a tick that is already queued, so the scrolling stops at once
        // rather than one frame later.
        removeCallbacks(scroller);
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops before the superclass detaches, so no tick is left queued on a detached view;
        // after it is attached again, startAnimation must be called again.
        stopAnimation();
        super.onDetachedFromWindow();
    }
}
