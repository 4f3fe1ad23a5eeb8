/*
 * A list adapter over SelectBean items that inflates one row layout, reuses recycled rows and
 * fills each with a name, an address and a check mark. The selected position and the
 * current-position flag are plain fields read when a row is bound, and their setters do not redraw
 * the list themselves.
 */
package com.zalterix.sdk.gdmap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalterix.sdk.gdmap.R;
import com.zalterix.sdk.gdmap.model.SelectBean;

import java.util.List;

/**
 * The rows of the map search: each place's name and address, with a check on the selected row.
 * When the first row is the current position (isShowCurrent), its address line says so.
 */
public class SelectAdapter extends BaseAdapter {

    private final Context context;
    private List<SelectBean> items;
    /**
     * -1 matches no row, so no check mark shows until a position is set.
     */
    private int selectedPosition = -1;
    private boolean isShowCurrent;

    public SelectAdapter(Context context, List<SelectBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(List<SelectBean> items) {
        this.items = items;
    }

    public List<SelectBean> getItems() {
        return items;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setIsShowCurrent(boolean isShowCurrent) {
        this.isShowCurrent = isShowCurrent;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public SelectBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_map_yxtsdk, parent, false);
        }
        SelectBean bean = items.get(position);
        TextView name = convertView.findViewById(R.id.tv_select_name);
        TextView address = convertView.findViewById(R.id.tv_select_address);
        ImageView check = convertView.findViewById(R.id.img_select_check);
        name.setText(bean.getName());
        // Row 0 shows the location string in place of its address only while isShowCurrent is set;
        // the name is always the bean's own.
        address.setText(isShowCurrent && position == 0 ? context.getString(R.string.map_msg_location) : bean.getAddress());
        // Visibility is set both ways because a recycled row may still show the check mark of the
        // row it held before.
        check.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
