/*
 * Works on the adapter's own list. onSwiped removes the card from dataList and refreshes the
 * adapter, onChildDraw tilts the dragged card and rescales the cards below by how far it has gone,
 * and clearView undoes the tilt. Swipes go both left and right, and the listener hears progress
 * and result.
 */
package com.zenletix.ui.cardstudy;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zenletix.ui.cardstudy.listener.OnSwipeListener;

import java.util.List;

/**
 * Swipes the top card of the stack away to the left. CardLayoutManager starts the swipe itself
 * (startSwipe), so the helper starts none on its own. A swiped card is taken out of dataList, the
 * adapter is told, and the listener gets the card and the list left; the cards below follow the
 * drag back to full size.
 */
public class CardItemTouchHelperCallback<T> extends ItemTouchHelper.Callback {

    private final RecyclerView.Adapter adapter;
    private final List<T> dataList;
    private OnSwipeListener<T> mListener;

    public CardItemTouchHelperCallback(@NonNull RecyclerView.Adapter adapter, @NonNull List<T> dataList) {
        this.adapter = adapter;
        this.dataList = dataList;
    }

    public void setOnSwipedListener(OnSwipeListener<T> mListener) {
        this.mListener = mListener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // No drag directions, only horizontal swipes.
        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // The card's touch listener is removed, so the departing view takes no more touches.
        viewHolder.itemView.setOnTouchListener(null);
        int position = viewHolder.getLayoutPosition();
        // A stale position outside the list is ignored.
        if (position < 0 || position >= dataList.size()) {
            return;
        }
        T remove = dataList.remove(position);
        adapter.notifyDataSetChanged();
        if (mListener != null) {
            mListener.onSwiped(viewHolder, remove, direction == ItemTouchHelper.LEFT ? CardConfig.SWIPED_LEFT : CardConfig.SWIPED_RIGHT, dataList);
            // onSwipedClear follows onSwiped only when that card was the last.
            if (dataList.isEmpty()) {
                mListener.onSwipedClear();
            }
        }
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            return;
        }
        View itemView = viewHolder.itemView;
        // The threshold uses ItemTouchHelper's default of half the width: at 1000 px wide, a dX of
        // -250 gives ratio -0.5 and half the full tilt to the left.
        float threshold = recyclerView.getWidth() * getSwipeThreshold(viewHolder);
        // A zero width would make the threshold 0, so ratio is set to 0 instead of dividing by it;
        // past the threshold it stays at -1 or 1.
        float ratio = threshold == 0 ? 0 : Math.max(-1f, Math.min(1f, dX / threshold));
        itemView.setRotation(ratio * CardConfig.DEFAULT_ROTATE_DEGREE);
        int childCount = recyclerView.getChildCount();
        // The cards below the top one grow back one step as the top card leaves.
        for (int i = 0; i < childCount - 1; i++) {
            View view = recyclerView.getChildAt(i);
            int level = childCount - i - 1;
            // With scale step S, the card one level down grows from 1 - S to 1 as ratio reaches 1,
            // and the card two down grows from 1 - 2S to 1 - S, taking the place of the card
            // above.
            float scale = 1 - level * CardConfig.DEFAULT_SCALE + Math.abs(ratio) * CardConfig.DEFAULT_SCALE;
            view.setScaleX(scale);
            view.setScaleY(scale);
            // The vertical offset follows the same rule, dropping by one level as ratio goes to 1.
            view.setTranslationY((level - Math.abs(ratio)) * itemView.getMeasuredHeight() / CardConfig.DEFAULT_TRANSLATE_Y);
        }
        if (mListener != null) {
            mListener.onSwiping(viewHolder, ratio, ratio < 0 ? CardConfig.SWIPING_LEFT : ratio > 0 ? CardConfig.SWIPING_RIGHT : CardConfig.SWIPING_NONE);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // The base clearView resets translation but not rotation, so without this a recycled view
        // would stay tilted.
        viewHolder.itemView.setRotation(0f);
    }
}
