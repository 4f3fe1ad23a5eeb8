/*
 * Feeds an AdapterView with episode names from a list of SelectBean. The entry marked current is
 * drawn in the highlight color and every other entry in white.
 */
package com.zalterix.sdk.course.bplayer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalterix.sdk.course.bplayer.R;
import com.zalterix.sdk.course.bplayer.bean.SelectBean;

import java.util.List;

/**
 * Episode numbers of the player's episode window; the playing one is highlighted.
 */
public class SelectedAdapter extends BaseAdapter {
    private final List<SelectBean> list;
    private final LayoutInflater inflater;
    private final Context mContext;

    public SelectedAdapter(Context context, List<SelectBean> list) {
        this.mContext = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list shows an empty window rather than failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv;
        // Rows are reused, so the text and color are set on every bind and a recycled row never
        // keeps an old highlight.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.sdk_player_selected_item, parent, false);
        }
        tv = (TextView) convertView.findViewById(R.id.tv_selected_item);
        SelectBean bean = list.get(position);
        tv.setText(bean.getName());
        // The color is chosen per row from isCurrent, so moving the highlight only needs the beans
        // updated and the adapter notified.
        tv.setTextColor(bean.isCurrent() ? mContext.getResources().getColor(R.color.c_sdk_play_ffb200) : Color.WHITE);
        return convertView;
    }
}
