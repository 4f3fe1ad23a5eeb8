package com.ixranix.community.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixranix.community.R;
import com.ixranix.community.common.CommonAdapter;
import com.ixranix.community.common.ViewHolder;
import com.ixranix.community.entity.CommunityPoint;

import java.util.List;

/**
 * @ClassName: CommunityRewardAdapter.java
 * @Description: 积分悬赏(公用)-适配器
 */
public class CommunityRewardAdapter extends CommonAdapter<CommunityPoint> {

    //积分
    private static double points;

    /**
     * points is static, so the value from the most recently built adapter applies to every
     * instance.
     */
    public CommunityRewardAdapter(Context context, List<CommunityPoint> pointsModels, double point) {
        super(context, pointsModels);
        points = point;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent, R.layout.activity_community_point_item, position);
        TextView tv_community_point_item = (TextView) viewHolder.getView(R.id.tv_community_point_item);
        LinearLayout ll_point_main = (LinearLayout) viewHolder.getView(R.id.ll_point_main);
        tv_community_point_item.setText(mDatas.get(position).getPoint() + "");
        // An option above the available points is greyed out whatever its selection state. An
        // option equal to the points still counts as affordable and gets the selection styling.
        if (points < mDatas.get(position).getPoint()) {
            ll_point_main.setBackgroundColor(mContext.getResources().getColor(R.color.color_ff868686));
        } else {
            if (mDatas.get(position).isSelected()) {
                ll_point_main.setBackgroundResource(R.drawable.shape_oval_sold_color_ffe0d4);
                tv_community_point_item.setTextColor(mContext.getResources().getColor(R.color.color_reward_textcolor));
            } else {
                ll_point_main.setBackgroundResource(R.drawable.shape_oval_sold_color_ffffff_stoke);
                tv_community_point_item.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }
        }
        return viewHolder.getConvertView();
    }

}
