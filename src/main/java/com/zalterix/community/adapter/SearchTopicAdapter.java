/*
 * Backs an AdapterView with a list of Topics, showing each title in an inflated or reused row.
 * addData swaps the contents in place and tells the view to redraw.
 */
package com.zalterix.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalterix.community.R;
import com.zalterix.community.bean.Topics;

import java.util.List;

/**
 * List of the topics found by the topic search; addData replaces what it shows.
 */
public class SearchTopicAdapter extends BaseAdapter {
    private final List<Topics> datas;
    private final LayoutInflater mInflater;

    public SearchTopicAdapter(List<Topics> data, Context context) {
        this.mInflater = LayoutInflater.from(context);
        // The list passed in is used directly and must be mutable, since addData clears it. A
        // fixed-size list would throw UnsupportedOperationException.
        this.datas = data;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.activity_community_select_topic_item, parent, false);
        }
        TextView title = convertView.findViewById(R.id.tv_community_select_topic_item);
        title.setText(datas.get(position).getTitle());
        return convertView;
    }

    /**
     * Replaces the whole list. The list given may be the one being shown, so it is copied first.
     */
    public void addData(List<Topics> data) {
        // A null list throws NullPointerException here, before anything is cleared.
        List<Topics> copy = new java.util.ArrayList<>(data);
        datas.clear();
        datas.addAll(copy);
        notifyDataSetChanged();
    }

    public List<Topics> getDatas() {
        // This is the live list, so changes made through it show only after notifyDataSetChanged.
        return datas;
    }
}
