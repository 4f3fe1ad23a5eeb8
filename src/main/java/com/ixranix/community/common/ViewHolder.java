/*
 * Caches one row's views so that a list adapter avoids repeated inflation and lookups. get either
 * reuses the holder stored as a recycled row's tag, updating its position, or inflates a new row.
 * getView then finds each child once and keeps it in a SparseArray keyed by id.
 */
package com.ixranix.community.common;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row view of a CommonAdapter: inflates the row once, keeps it as the convert view's tag, and
 * caches its child views by id.
 */
public class ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    private int mPosition;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        mPosition = position;
        // The row is inflated against the parent without being attached, so it keeps the layout
        // params from its XML; the adapter returns it itself.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    /** The holder of convertView, or a new row of layoutId when there is none to reuse. */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // A recycled view that carries some other tag gets a fresh row instead of a failed cast.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.mPosition = position;
        return holder;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            // A missing id is stored as null, which get cannot tell from absent, so it is looked
            // up again each time.
            mViews.put(viewId, view);
        }
        // The cast is unchecked; asking for the wrong view type fails with a ClassCastException at
        // the caller.
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public int getPosition() {
        return mPosition;
    }
}
