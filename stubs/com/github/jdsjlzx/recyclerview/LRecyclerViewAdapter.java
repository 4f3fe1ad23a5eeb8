// Stand-in for LRecyclerView (com.github.jdsjlzx), which no registry serves: wraps the app's adapter
// and adds rows around its items: first the refresh header of the LRecyclerView (position 0, shown
// only while refreshing, else 0 high as the library's), then the header views, the items, and the
// footer views. Item clicks are told with the item's position in the wrapped adapter.
package com.github.jdsjlzx.recyclerview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_HEADER_BASE = 10002;
    private static final int TYPE_FOOTER_BASE = 20002;

    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter mInnerAdapter;
    private final List<View> mHeaderViews = new ArrayList<>();
    private final List<View> mFooterViews = new ArrayList<>();
    private FrameLayout mRefreshHeader;
    private boolean mRefreshing;
    private OnItemClickListener mOnItemClickListener;

    private final RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart + getHeaderViewsCount() + 1, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart + getHeaderViewsCount() + 1, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + getHeaderViewsCount() + 1, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + getHeaderViewsCount() + 1, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            int offset = getHeaderViewsCount() + 1;
            notifyItemMoved(fromPosition + offset, toPosition + offset);
        }
    };

    @SuppressWarnings("rawtypes")
    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        innerAdapter.registerAdapterDataObserver(mDataObserver);
    }

    @SuppressWarnings("rawtypes")
    public RecyclerView.Adapter getInnerAdapter() {
        return mInnerAdapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void addHeaderView(View view) {
        if (!mHeaderViews.contains(view)) {
            mHeaderViews.add(view);
            notifyDataSetChanged();
        }
    }

    public void removeHeaderView() {
        if (!mHeaderViews.isEmpty()) {
            mHeaderViews.clear();
            notifyDataSetChanged();
        }
    }

    public void addFooterView(View view) {
        if (!mFooterViews.contains(view)) {
            mFooterViews.add(view);
            notifyDataSetChanged();
        }
    }

    /** Removes every footer view. */
    public void removeFooterView() {
        if (!mFooterViews.isEmpty()) {
            mFooterViews.clear();
            notifyDataSetChanged();
        }
    }

    public int getHeaderViewsCount() {
        return mHeaderViews.size();
    }

    public int getFooterViewsCount() {
        return mFooterViews.size();
    }

    public View getHeaderView() {
        return mHeaderViews.isEmpty() ? null : mHeaderViews.get(0);
    }

    public View getFooterView() {
        return mFooterViews.isEmpty() ? null : mFooterViews.get(0);
    }

    void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        if (mRefreshHeader != null) {
            showRefreshHeader();
        }
    }

    /** A gone row of a RecyclerView still takes its height: the header gets none unless refreshing. */
    private void showRefreshHeader() {
        mRefreshHeader.setVisibility(mRefreshing ? View.VISIBLE : View.GONE);
        mRefreshHeader.getLayoutParams().height = mRefreshing ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        mRefreshHeader.requestLayout();
    }

    @Override
    public int getItemCount() {
        return 1 + mHeaderViews.size() + mInnerAdapter.getItemCount() + mFooterViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_REFRESH_HEADER;
        }
        int adjusted = position - 1;
        if (adjusted < mHeaderViews.size()) {
            return TYPE_HEADER_BASE + adjusted;
        }
        adjusted -= mHeaderViews.size();
        int innerCount = mInnerAdapter.getItemCount();
        if (adjusted < innerCount) {
            return mInnerAdapter.getItemViewType(adjusted);
        }
        return TYPE_FOOTER_BASE + adjusted - innerCount;
    }

    @Override
    public long getItemId(int position) {
        int adjusted = position - 1 - mHeaderViews.size();
        if (adjusted >= 0 && adjusted < mInnerAdapter.getItemCount()) {
            return mInnerAdapter.getItemId(adjusted);
        }
        return RecyclerView.NO_ID;
    }

    private boolean isFixedType(int viewType) {
        return viewType == TYPE_REFRESH_HEADER
                || (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + mHeaderViews.size())
                || (viewType >= TYPE_FOOTER_BASE && viewType < TYPE_FOOTER_BASE + mFooterViews.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The refresh header is a bare spinner here that no pull reveals; the library's header has
        // an arrow and text and follows the finger.
        if (viewType == TYPE_REFRESH_HEADER) {
            if (mRefreshHeader == null) {
                mRefreshHeader = new FrameLayout(parent.getContext());
                ProgressBar progress = new ProgressBar(parent.getContext());
                int size = (int) (28 * parent.getResources().getDisplayMetrics().density);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size, android.view.Gravity.CENTER);
                lp.topMargin = lp.bottomMargin = size / 3;
                mRefreshHeader.addView(progress, lp);
                mRefreshHeader.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            showRefreshHeader();
            return new FixedHolder(detach(mRefreshHeader));
        }
        if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + mHeaderViews.size()) {
            return new FixedHolder(detach(mHeaderViews.get(viewType - TYPE_HEADER_BASE)));
        }
        if (viewType >= TYPE_FOOTER_BASE && viewType < TYPE_FOOTER_BASE + mFooterViews.size()) {
            return new FixedHolder(detach(mFooterViews.get(viewType - TYPE_FOOTER_BASE)));
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FixedHolder) {
            return;
        }
        final int adjusted = position - 1 - mHeaderViews.size();
        if (adjusted < 0 || adjusted >= mInnerAdapter.getItemCount()) {
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, adjusted);
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int inner = holder.getLayoutPosition() - 1 - mHeaderViews.size();
                if (mOnItemClickListener != null && inner >= 0 && inner < mInnerAdapter.getItemCount()) {
                    mOnItemClickListener.onItemClick(holder.itemView, inner);
                }
            });
        }
    }

    /**
     * Only a GridLayoutManager gets full-width headers and footers here; the library also sets
     * them to full span in a StaggeredGridLayoutManager when their view attaches.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isFixedType(getItemViewType(position)) ? grid.getSpanCount() : 1;
                }
            });
        }
        mInnerAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        mInnerAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    private static class FixedHolder extends RecyclerView.ViewHolder {
        FixedHolder(View itemView) {
            super(itemView);
        }
    }
}
