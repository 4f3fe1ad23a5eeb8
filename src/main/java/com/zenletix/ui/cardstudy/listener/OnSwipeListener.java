/*
 * Three callbacks, generic over the card item type T, so the swiped item and the list that is left
 * arrive already typed; onSwiping can fire many times during one drag before a single onSwiped.
 */
package com.zenletix.ui.cardstudy.listener;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * What CardItemTouchHelperCallback reports while the top card is dragged (ratio -1..1 of the swipe
 * threshold), when it has been swiped away (with the item taken out of the list and the list left),
 * and when no card is left.
 */
public interface OnSwipeListener<T> {

    void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction);

    void onSwiped(RecyclerView.ViewHolder viewHolder, T removeItem, int direction, List<T> list);

    void onSwipedClear();
}
