/*
 * Holds the items of a TagFlowLayout and makes one view for each, along with the positions that
 * should start out selected. TagFlowLayout sets itself as the one change listener when it is given
 * this adapter. After that, notifyDataChanged and setSelectedList both make it rebuild all its tag
 * views. The list passed to the constructor is kept as is, so changing it shows only after
 * notifyDataChanged.
 */
package com.zalterix.sdk.xuanke.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Gives a TagFlowLayout its tags: one view per item.
 */
public abstract class TagAdapter<T> {

    /**
     * A null list or array becomes an empty list, so getCount is 0 rather than a crash.
     */
    private final List<T> datas;
    private OnDataChangedListener listener;
    /**
     * A set, so repeated positions count once. It is not checked against the item count;
     * TagFlowLayout skips positions out of range.
     */
    private final Set<Integer> checkedPositions = new HashSet<>();

    public TagAdapter(List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    public TagAdapter(T[] datas) {
        this.datas = new ArrayList<>();
        if (datas != null) {
            for (T t : datas) {
                this.datas.add(t);
            }
        }
    }

    interface OnDataChangedListener {
        void onChanged();
    }

    /**
     * Package-private, meant for TagFlowLayout; one listener at a time, and a new one replaces the
     * old.
     */
    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.listener = listener;
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to getCount() - 1.
        return datas.get(position);
    }

    /** The tags shown as chosen (an empty list clears the choice). */
    public void setSelectedList(Collection<Integer> positions) {
        // Replaces the earlier choice instead of adding to it, and notifies so the layout redraws
        // the selection at once.
        checkedPositions.clear();
        if (positions != null) {
            checkedPositions.addAll(positions);
        }
        notifyDataChanged();
    }

    Set<Integer> getPreCheckedList() {
        // The live set, not a copy, so anything done to it changes what the next rebuild selects.
        return checkedPositions;
    }

    public void notifyDataChanged() {
        // Before any TagFlowLayout is attached, this does nothing.
        if (listener != null) {
            listener.onChanged();
        }
    }

    /**
     * Called for every position on every rebuild, so it must return a new view each time, because
     * the old ones were just removed.
     */
    public abstract View getView(FlowLayout parent, int position, T t);
}
