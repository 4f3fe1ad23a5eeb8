/*
 * Positions run headers first, then the inner adapter's items, then footers. Each header and
 * footer gets its own view type, so onCreateViewHolder can tell it apart from inner types and wrap
 * the stored view. Positions for inner items are shifted by the header count before they are
 * passed to the wrapped adapter. Headers and footers are added without any notify call.
 */
package com.zalterix.sdk.xuanke.matchHeader;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps a list's adapter to put header and footer views above and below its items; in a grid
 * the header and footer take the whole row.
 */
public class HeaderAndFooterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * An inner adapter view type equal to one of these keys would be created as the header or
     * footer instead.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 100000;
    private static final int BASE_ITEM_TYPE_FOOTER = 200000;

    private final SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    private final SparseArrayCompat<View> footViews = new SparseArrayCompat<>();
    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter innerAdapter;

    @SuppressWarnings("rawtypes")
    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        innerAdapter = adapter;
    }

    public void addHeaderView(View view) {
        // The key is the base plus the current count: the first header gets 100000, the second
        // 100001. Keys therefore stay consecutive in the order added, and keyAt(i) is the i-th
        // header.
        headerViews.put(headerViews.size() + BASE_ITEM_TYPE_HEADER, view);
    }

    public void addFootView(View view) {
        footViews.put(footViews.size() + BASE_ITEM_TYPE_FOOTER, view);
    }

    public int getHeadersCount() {
        return headerViews.size();
    }

    public int getFootersCount() {
        return footViews.size();
    }

    private int getRealItemCount() {
        return innerAdapter.getItemCount();
    }

    private boolean isHeaderViewPos(int position) {
        return position < getHeadersCount();
    }

    private boolean isFooterViewPos(int position) {
        // With 1 header and 5 items, position 0 is the header, positions 1–5 are items, and
        // position 6 onward are footers.
        return position >= getHeadersCount() + getRealItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderViewPos(position)) {
            // Works because the keys are sorted and consecutive from the base, so index equals
            // position.
            return headerViews.keyAt(position);
        } else if (isFooterViewPos(position)) {
            // With 1 header and 5 items, position 6 becomes footer index 0, whose type is 200000.
            return footViews.keyAt(position - getHeadersCount() - getRealItemCount());
        }
        // The inner adapter receives its own position; position 3 with 1 header becomes 2.
        return innerAdapter.getItemViewType(position - getHeadersCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each header or footer is a single View instance, so each type yields a holder wrapping
        // that one view.
        if (headerViews.get(viewType) != null) {
            return new RecyclerView.ViewHolder(headerViews.get(viewType)) {
            };
        } else if (footViews.get(viewType) != null) {
            return new RecyclerView.ViewHolder(footViews.get(viewType)) {
            };
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header and footer views are fixed, so there is nothing to bind.
        if (isHeaderViewPos(position) || isFooterViewPos(position)) {
            return;
        }
        innerAdapter.onBindViewHolder(holder, position - getHeadersCount());
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + getFootersCount() + getRealItemCount();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Forwarded so the wrapped adapter still learns it was attached.
        innerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // The previous lookup is kept so inner items keep their span sizes; only header and
            // footer positions widen to the full row.
            final GridLayoutManager.SpanSizeLookup old = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isHeaderViewPos(position) || isFooterViewPos(position)) {
                        return gridLayoutManager.getSpanCount();
                    }
                    // Without a previous lookup, each item takes one span.
                    return old == null ? 1 : old.getSpanSize(position);
                }
            });
        }
    }
}
