/*
 * Lists experts one row per entry in mDatas. getView reuses a row through ViewHolder and fills in
 * the name and head. addList swaps the whole list and redraws. getDatas hands out the live list,
 * so changes made through it show only after notifyDataSetChanged.
 */
package com.ixranix.community.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixranix.community.R;
import com.ixranix.community.common.CommonAdapter;
import com.ixranix.community.common.ViewHolder;
import com.ixranix.community.entity.CommunityExpert;
import com.ixranix.community.utils.UILImageLoader;

import java.util.List;

/**
 * The experts one may invite to answer a question: head and name of each.
 */
public class CommunityExpertAdapter extends CommonAdapter<CommunityExpert.DatasBean> {

    public CommunityExpertAdapter(Context context, List<CommunityExpert.DatasBean> mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent,
                R.layout.activity_community_select_expert_item, position);
        CommunityExpert.DatasBean expert = mDatas.get(position);
        TextView tvName = (TextView) viewHolder.getView(R.id.tv_community_expert_name);
        tvName.setText(expert.getCname());
        ImageView imgHead = (ImageView) viewHolder.getView(R.id.img_community_expert_head);
        // A new loader is made on every bind, with R.drawable.moment_head passed as its default
        // image.
        new UILImageLoader().displayImageView(mContext, expert.getImageUrl(), imgHead, R.drawable.moment_head);
        return viewHolder.getConvertView();
    }

    /**
     * Replaces the rows with a copy of the given experts (the caller may clear its list after).
     */
    public void addList(List<CommunityExpert.DatasBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public List<CommunityExpert.DatasBean> getDatas() {
        return mDatas;
    }
}
