/*
 * Shows a TagAdapter's items as tags in a FlowLayout. setAdapter registers this view as the
 * adapter's listener and builds the tags. Every data change after that goes through onChanged,
 * which removes all tag views and makes them again. The selection then goes back to the adapter's
 * preset positions, so choices made by tapping are lost on every notifyDataChanged. Taps change
 * the selection by toggling the tapped tag.
 */
package com.zalterix.sdk.xuanke.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * A FlowLayout of tags from a TagAdapter. A tap reports the tag (OnTagClickListener) and toggles
 * its selected state; the set of selected positions goes to the OnSelectListener.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;
    private OnSelectListener onSelectListener;
    /**
     * Positions currently shown as selected; other classes only ever get copies.
     */
    private final Set<Integer> selected = new HashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        // Registers before building, so later notifyDataChanged calls on the adapter reach this
        // view.
        adapter.setOnDataChangedListener(this);
        onChanged();
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    public Set<Integer> getSelectedList() {
        // Returns a copy, so a caller changing it does not change the selection.
        return new HashSet<>(selected);
    }

    @Override
    public void onChanged() {
        // Cleared before the rebuild, since the new views start unselected.
        selected.clear();
        changeAdapter();
        for (Integer position : adapter.getPreCheckedList()) {
            // Positions outside the current tags are skipped quietly. For example, a preset
            // position 5 with three tags selects nothing.
            if (position >= 0 && position < getChildCount()) {
                selected.add(position);
                getChildAt(position).setSelected(true);
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void changeAdapter() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        // The raw type lets getView take the item from getItem, since the wildcard adapter type
        // gives no shared T.
        TagAdapter raw = adapter;
        for (int i = 0; i < raw.getCount(); i++) {
            final int position = i;
            // Each view is handed a tap handler that holds its own position and view, which stay
            // valid until the next rebuild.
            final View tag = raw.getView(this, i, raw.getItem(i));
            tag.setClickable(true);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection toggles before the click listener is called. The boolean the
                    // listener returns is ignored, so it cannot stop the toggle.
                    toggle(tag, position);
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(tag, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tag);
        }
    }

    /**
     * There is no upper limit, so any number of tags can be selected. The select listener gets a
     * copy after every toggle, in both directions.
     */
    private void toggle(View tag, int position) {
        if (selected.contains(position)) {
            selected.remove(position);
            tag.setSelected(false);
        } else {
            selected.add(position);
            tag.setSelected(true);
        }
        if (onSelectListener != null) {
            onSelectListener.onSelected(new HashSet<>(selected));
        }
    }
}
