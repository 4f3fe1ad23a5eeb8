/*
 * Allows vertical drags only. While a row is dragged, each time it passes a row of the same view
 * type, ItemTouchHelperAdapter.onItemMove is called with both adapter positions. That method's
 * return value tells ItemTouchHelper whether the move took place. Holders that implement
 * ItemTouchHelperViewHolder get onItemSelected when a drag starts and onItemClear when it ends.
 */
package com.zalterix.sdk.xuanke.helper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets the pages of a work be reordered by dragging (long press); a drop hands the move to the
 * adapter. Rows whose holder is an ItemTouchHelperViewHolder hear when they are picked up and
 * let go. Swiping is off.
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperAdapter adapter;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Only UP and DOWN can drag; the swipe flags are 0.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        // A row never swaps with a row of another view type; dragging over one does nothing.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        return adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // This is also called with IDLE when a drag ends. Only non-idle states count as a pick-up;
        // the end is handled in clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof ItemTouchHelperViewHolder) {
            ((ItemTouchHelperViewHolder) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // super runs first to restore the view's default look, and then the holder hears
        // onItemClear.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            ((ItemTouchHelperViewHolder) viewHolder).onItemClear();
        }
    }
}
