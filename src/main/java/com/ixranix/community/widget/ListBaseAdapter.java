/*
 * Keeps the rows in mDataList and turns each change made through setDataList, addAll, remove or
 * clear into the matching RecyclerView notification. Holders are inflated from getLayoutId and
 * filled by the subclass's onBindItemHolder. getDataList returns the list itself, so changes made
 * to it directly are not announced to the view.
 */
package com.ixranix.community.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list adapter of one row layout: a subclass names the layout and fills each row from
 * mDataList; the lists add to, clear and read the rows through it.
 */
public abstract class ListBaseAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {

    protected Context mContext;
    private LayoutInflater mInflater;
    /**
     * Never reassigned: setDataList and addAll copy into this list instead of replacing it.
     */
    protected List<T> mDataList = new ArrayList<>();

    public ListBaseAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /** The row layout. */
    public abstract int getLayoutId();

    public abstract void onBindItemHolder(SuperViewHolder holder, int position);

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(getLayoutId(), parent, false);
        return new SuperViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        onBindItemHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public List<T> getDataList() {
        return mDataList;
    }

    public void setDataList(Collection<T> list) {
        // The items are copied in, so later changes to the passed collection do not reach the
        // adapter.
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void addAll(Collection<T> list) {
        int lastIndex = mDataList.size();
        if (mDataList.addAll(list)) {
            // New rows are announced from the old size on, e.g. 10 rows plus 5 new ones notify
            // positions 10 to 14.
            notifyItemRangeInserted(lastIndex, list.size());
        }
    }

    public void remove(int position) {
        mDataList.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one shift up and are rebound so they pick up their new positions;
        // removing the last row needs no such step. E.g. removing position 2 of 6 rebinds
        // positions 2 to 4.
        if (position != mDataList.size()) {
            notifyItemRangeChanged(position, mDataList.size() - position);
        }
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }
}
