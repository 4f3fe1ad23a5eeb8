/*
 * Feeds the reward amount cells of a grid from a list of Rewards, drawing each amount together
 * with its selected flag.
 */
package com.zenletix.comment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenletix.comment.R;
import com.zenletix.comment.bean.Rewards;

import java.util.List;

/**
 * The point amounts of the reward screen's grid; the chosen one is shown selected.
 */
public class RewardKngAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Held by reference, so flipping a Rewards entry's selected flag and calling
     * notifyDataSetChanged redraws the choice.
     */
    private final List<Rewards> rewards;

    public RewardKngAdapter(Context context, List<Rewards> rewards) {
        this.context = context;
        this.rewards = rewards;
    }

    @Override
    public int getCount() {
        return rewards.size();
    }

    @Override
    public Rewards getItem(int position) {
        return rewards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the item id, since a Rewards entry has no id of its own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell when one is given. Its text and selected state are reset every
        // time, so no earlier choice remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_item_reward_points, parent, false);
        }
        TextView points = convertView.findViewById(R.id.reward_points);
        Rewards reward = rewards.get(position);
        points.setText(String.valueOf(reward.getPoint()));
        // setSelected marks the chosen amount, so state-based styling of the cell can show it.
        points.setSelected(reward.isSelected());
        return convertView;
    }
}
