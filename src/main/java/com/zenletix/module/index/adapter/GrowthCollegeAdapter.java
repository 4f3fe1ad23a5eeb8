package com.zenletix.module.index.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.index.bean.GrowthCollegeBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.Utils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GrowthCollegeAdapter extends BaseQuickAdapter<GrowthCollegeBean.ContentsBean, AutoBaseViewHolder> {
    public GrowthCollegeAdapter(List<GrowthCollegeBean.ContentsBean> data) {
        super(R.layout.layout_fragment_growth_college_item, data);
    }

    public GrowthCollegeAdapter() {
        super(R.layout.layout_fragment_growth_college_item);
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, GrowthCollegeBean.ContentsBean item) {
        // A null item is skipped, so the row keeps whatever its views already held.
        if (null == item) {
            return;
        }
        helper.setText(R.id.tv_des, item.getTitle());
        helper.setText(R.id.tv_count, Utils.formatNumberWan(item.getReadCount()));


        // Only the first group's name becomes the title. With no groups, tv_title is not set here.
        if (null != item.getGroups() && item.getGroups().size() > 0) {
            helper.setText(R.id.tv_title, item.getGroups().get(0).getName());
        }

        if (null != item.getCoverUrls() && item.getCoverUrls().size() > 0) {
            // Only the first cover URL is loaded. The same default drawable serves as both
            // placeholder and error image.
            Utils.loadRoundedImg(mContext, item.getCoverUrls().get(0), (ImageView) helper.getView(R.id.img_logo), (int) mContext.getResources().getDimension(R.dimen.index_column_radius), RoundedCornersTransformation.CornerType.ALL, 2, R.drawable.chengzhangxueyuan_default, R.drawable.chengzhangxueyuan_default);
        }


    }
}
