package com.privalio.ui.select.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.im.map.location.LocationInfo;
import com.privalio.R;
import com.privalio.ui.base.adapter.AdapterBase;

import io.bravitra.starfish.common.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice list of locations, where selectedId is the index of the marked row.
 */
public class LocationListAdapter extends AdapterBase {

    private List<LocationInfo> mLocationInfos = new ArrayList<>();
    private LayoutInflater mInflater;
    private int selectedId = 0;

    public LocationListAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Copies the given list. It does not reset selectedId, so an old index may fall outside a
     * shorter list.
     */
    public void setLocationInfoList(List<LocationInfo> locationInfoList) {
        mLocationInfos.clear();
        if (CommonUtil.isValid(locationInfoList)) {
            mLocationInfos.addAll(locationInfoList);
        }
    }

    public LocationInfo getSelectedItem() {
        // Returns null when the index is out of range or the list is empty, rather than throwing.
        return CommonUtil.isValid(mLocationInfos) && selectedId < mLocationInfos.size() && selectedId >= 0 ? mLocationInfos.get(selectedId) : null;
    }

    /**
     * Not bounds-checked. A negative or too-large value just marks no row and makes
     * getSelectedItem return null.
     */
    public void setSelectedId(int position) {
        this.selectedId = position;
    }

    @Override
    public int getCount() {
        return mLocationInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return mLocationInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.im_location_info_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        LocationInfo info = mLocationInfos.get(position);
        holder.titleView.setText(info.getTitle());
        holder.addressView.setText(info.getAddress());

        // The first row shows only its title, with the address hidden. Other rows must set the
        // address back to visible, because views are recycled.
        if (position == 0) {
            holder.addressView.setVisibility(View.GONE);
        } else {
            holder.addressView.setVisibility(View.VISIBLE);
        }

        // Both branches are needed so a recycled row does not keep a stale check mark.
        if (position == selectedId) {
            holder.chooseView.setVisibility(View.VISIBLE);
        } else {
            holder.chooseView.setVisibility(View.GONE);
        }

        return convertView;
    }

    private static class ViewHolder {
        private TextView titleView;
        private TextView addressView;
        private ImageView chooseView;

        public ViewHolder(View view) {
            this.titleView = (TextView) view.findViewById(R.id.title_view);
            this.addressView = (TextView) view.findViewById(R.id.address_view);
            this.chooseView = (ImageView) view.findViewById(R.id.choose_view);
        }
    }
}
