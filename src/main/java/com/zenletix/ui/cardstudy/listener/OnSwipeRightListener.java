/*
 * Three callbacks through which a card layout manager hands card events back to its screen; the
 * screen, not the layout manager, decides what each one does.
 */
package com.zenletix.ui.cardstudy.listener;

import android.view.View;

/**
 * What CardLayoutManager reports to the card study screen: a card view it lays out with its size,
 * a long press on the top card (which switches delete mode), and a drag to the right let go past
 * the threshold (instead of a swipe).
 */
public interface OnSwipeRightListener {

    void animateView(View view, int width, int height);

    void itemOnLongClickListener();

    void swipeRightListener();
}
