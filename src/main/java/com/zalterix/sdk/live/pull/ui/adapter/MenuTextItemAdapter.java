/*
 * Adapts a list of MenuTextItem to an AdapterView: getCount and getItem read the list given to
 * setData, and getView fills one TextView per row from the item's text resource and selected flag.
 * A change to an item's selected flag shows only after the next setData or notifyDataSetChanged.
 */
package com.zalterix.sdk.live.pull.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings menu's entries, each in the given item layout (a TextView); the chosen entry is
 * shown selected.
 */
public class MenuTextItemAdapter extends BaseAdapter {
    private final Context context;
    private final int itemLayoutId;
    private List<MenuTextItem> items = new ArrayList<>();

    public MenuTextItemAdapter(Context context, int itemLayoutId) {
        this.context = context;
        this.itemLayoutId = itemLayoutId;
    }

    public void setData(List<MenuTextItem> items) {
        // The caller's list itself is kept, not copied, so later changes to it show after the next
        // notifyDataSetChanged; null becomes an empty menu.
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MenuTextItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, since items have no id of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is a TextView; otherwise the layout is inflated,
        // and its root must be a TextView or the cast fails.
        TextView textView = convertView instanceof TextView ? (TextView) convertView
                : (TextView) LayoutInflater.from(context).inflate(itemLayoutId, parent, false);
        MenuTextItem item = getItem(position);
        textView.setText(item.getTextResId());
        // The selected state lets a selector background or text colour in the item layout mark the
        // chosen entry.
        textView.setSelected(item.isSelected());
        return textView;
    }
}
