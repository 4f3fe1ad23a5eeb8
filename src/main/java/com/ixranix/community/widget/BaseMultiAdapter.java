/*
 * Maps each item type to a layout in a SparseIntArray filled by addItemType. Each item of
 * mDataList is asked for its type, and RecyclerView makes a holder from the matching layout for
 * that type. Binding stays with the subclass through onBindItemHolder.
 */
package com.ixranix.community.widget;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixranix.community.entity.MultiItemEntity;

/**
 * A list adapter of several row layouts: each item names its type, and each type its layout
 * (addItemType); a subclass fills the rows from mDataList.
 */
public abstract class BaseMultiAdapter<T extends MultiItemEntity> extends ListBaseAdapter<T> {

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiAdapter(Context context) {
        super(context);
    }

    /** Rows of the type are drawn with the layout. */
    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView groups and reuses holders by this value, so a row never gets a holder built
        // from another type's layout.
        return mDataList.get(position).getItemType();
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // layouts.get returns 0 for a type never passed to addItemType.
        return new SuperViewHolder(LayoutInflater.from(mContext).inflate(layouts.get(viewType), parent, false));
    }
}
