/*
 * Plugs into an ItemTouchHelper so the user can long-press and drag the photo cells of a
 * BaseQuickAdapter, with swiping off. getMovementFlags refuses to drag the add cell. onMove
 * rejects moves that touch the add cell or reach past maxNum, reorders the adapter's data list in
 * place, and notifies both the adapter and the ItemMoved listener.
 */
package com.zalterix.base.frame.view;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalterix.base.frame.bean.PhotoInfoSelect;

import java.util.Collections;
import java.util.List;

/**
 * Reorders the chosen photos by dragging (long press). The "add" cell (photoId 585) stays last
 * and cannot be moved or passed; the listener gets the list after each move.
 */
public class MyItemTouchHelper extends ItemTouchHelper.Callback {

    /** Told the photos in their new order. */
    public interface ItemMoved {
        void onItemMoved(List<PhotoInfoSelect> photoInfoSelects);
    }

    public static final int ADD_CELL_ID = 585;

    private final BaseQuickAdapter<PhotoInfoSelect, ?> adapter;
    private final int maxNum;
    private ItemMoved itemMoved;

    public MyItemTouchHelper(BaseQuickAdapter<PhotoInfoSelect, ?> adapter, int maxNum) {
        this.adapter = adapter;
        this.maxNum = maxNum;
    }

    public void setItemMoved(ItemMoved itemMoved) {
        this.itemMoved = itemMoved;
    }

    /**
     * Positions outside the data, such as the -1 a holder reports when it has no adapter position,
     * count as the add cell, so they can never be dragged or dropped on.
     */
    private boolean isAddCell(int position) {
        List<PhotoInfoSelect> data = adapter.getData();
        return position < 0 || position >= data.size() || data.get(position).getPhotoId() == ADD_CELL_ID;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (isAddCell(viewHolder.getAdapterPosition())) {
            return makeMovementFlags(0, 0);
        }
        // In a grid a cell may move in all four directions; in a vertical list only up and down.
        int drag = recyclerView.getLayoutManager() instanceof GridLayoutManager
                ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                : ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(drag, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        int a = from.getAdapterPosition();
        int b = to.getAdapterPosition();
        // Refusing targets at or above maxNum keeps the photos inside the first maxNum cells.
        if (isAddCell(a) || isAddCell(b) || b >= maxNum) {
            return false;
        }
        List<PhotoInfoSelect> data = adapter.getData();
        // Adjacent swaps shift the items in between by one. Moving a=0 to b=2 swaps 0 and 1, then
        // 1 and 2, so the dragged photo lands at 2 and the two before it move up, which matches
        // notifyItemMoved(a, b).
        if (a < b) {
            for (int i = a; i < b; i++) Collections.swap(data, i, i + 1);
        } else {
            for (int i = a; i > b; i--) Collections.swap(data, i, i - 1);
        }
        adapter.notifyItemMoved(a, b);
        // The listener gets the same list object the swaps just changed.
        if (itemMoved != null) itemMoved.onItemMoved(data);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }
}
