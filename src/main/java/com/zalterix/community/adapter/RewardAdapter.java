/*
 * Adapts a list of Points to reward cells for an AdapterView. getView fills a reused or newly
 * inflated cell with the option's points and picks its look from the user's points and the
 * option's selected flag.
 */
package com.zalterix.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalterix.community.R;
import com.zalterix.community.bean.Points;

import java.util.List;

/**
 * Grid of the reward options of a question: options above the user's points are greyed, the
 * picked one is marked.
 */
public class RewardAdapter extends BaseAdapter {
    private final List<Points> datas;
    private final LayoutInflater mInflater;
    private final Context context;
    /**
     * Fixed at construction, so a change in the user's points needs a new adapter.
     */
    private final int totalPoints;

    public RewardAdapter(Context context, List<Points> datas, int totalPoints) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        // The caller's list is kept, not copied. After changing it or a selected flag, the caller
        // must call notifyDataSetChanged.
        this.datas = datas;
        this.totalPoints = totalPoints;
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
        // Ids are positions, so they do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.activity_community_point_item, parent, false);
        }
        TextView point = convertView.findViewById(R.id.tv_community_point_item);
        LinearLayout main = convertView.findViewById(R.id.ll_point_main);
        Points item = datas.get(position);
        point.setText(String.valueOf(item.getPoint()));
        // Checked first, so an option above the points is grey even when selected. Equal points
        // are not greyed: 50 points allow a 50 option but grey a 60 one.
        if (totalPoints < item.getPoint()) {
            main.setBackgroundColor(context.getResources().getColor(R.color.color_ff868686));
        } else if (item.isSelected()) {
            main.setBackgroundResource(R.drawable.shape_oval_sold_color_ffe0d4);
            point.setTextColor(context.getResources().getColor(R.color.color_reward_textcolor));
        } else {
            main.setBackgroundResource(R.drawable.shape_oval_sold_color_ffffff_stoke);
            point.setTextColor(context.getResources().getColor(R.color.color_333333));
        }
        return convertView;
    }
}
