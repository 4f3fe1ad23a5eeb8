package com.ixranix.community.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixranix.community.R;
import com.ixranix.community.entity.CommunityModule;
import com.ixranix.community.widget.ListBaseAdapter;
import com.ixranix.community.widget.SuperViewHolder;

/**
 * @ClassName: CommunityTrendsTopAdapter.java
 * @Description: 动态-置顶-适配器
 */
public class CommunityTrendsTopAdapter extends ListBaseAdapter<CommunityModule.DatasBean> {

    public CommunityTrendsTopAdapter(Context contexts) {
        super(contexts);
    }

    @Override
    public int getLayoutId() {
        return R.layout.community_trends_top_item_layout;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        final CommunityModule.DatasBean trendsBean = mDataList.get(position);
        ImageView trendsTopAsk = (ImageView) holder.getView(R.id.trends_top_ask);
        ImageView trendsEssence = (ImageView) holder.getView(R.id.trends_essence);
        TextView trendsTopContent = (TextView) holder.getView(R.id.trends_top_content);
        // Each view is tagged with the pid just before the checks below compare against that same
        // pid.
        trendsTopAsk.setTag(trendsBean.getPid());
        trendsTopContent.setTag(trendsBean.getPid());
        trendsEssence.setTag(trendsBean.getPid()); //精华
        //类型图标显示
        if (trendsTopAsk.getTag().equals(trendsBean.getPid())) {
            // The ask icon shows only for type 0. Every other type hides it, so recycled rows do
            // not keep it.
            if (trendsBean.getType() == 0) {
                trendsTopAsk.setVisibility(View.VISIBLE);
            } else {
                trendsTopAsk.setVisibility(View.GONE);
            }
        }
        //精华图标显示
        if (trendsEssence.getTag().equals(trendsBean.getPid())) {
            // The essence badge shows only when isEssence is 1.
            if (trendsBean.getIsEssence() == 1) {
                trendsEssence.setVisibility(View.VISIBLE);
            } else {
                trendsEssence.setVisibility(View.GONE);
            }
        }
        if (trendsTopContent.getTag().equals(trendsBean.getPid())) {
            trendsTopContent.setText(trendsBean.getContent());
        }
    }
}
