/*
 * Fills one row per rewarder with the name, points, date and head picture from a RewardBean page.
 */
package com.zenletix.comment.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenletix.comment.R;
import com.zenletix.comment.bean.RewardBean;
import com.zalterix.base.frame.utils.Utils;

/**
 * The people who rewarded a knowledge's contributor: picture, name, points and date.
 */
public class RewardListAdapter extends BaseQuickAdapter<RewardBean.DatasBean, BaseViewHolder> {

    public RewardListAdapter() {
        // Built without data; rows appear only once a list is given to the adapter.
        super(R.layout.comment_item_reward_person);
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardBean.DatasBean item) {
        helper.setText(R.id.reward_person_name, item.getCnName());
        // Points are an int, so they are turned into text before being set.
        helper.setText(R.id.reward_person_points, String.valueOf(item.getPoints()));
        helper.setText(R.id.reward_person_date, item.getCreateDate());
        ImageView head = helper.getView(R.id.reward_person_head);
        Utils.loadImg(mContext, item.getHeadPictureUrl(), head, true);
    }
}
