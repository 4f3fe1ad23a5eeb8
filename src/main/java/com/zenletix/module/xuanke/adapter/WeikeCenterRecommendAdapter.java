package com.zenletix.module.xuanke.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.xuanke.bean.WeikeCenterDataBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.Utils;

/**
 * Recommended item cards. Unlike the sibling adapters, there is no first-row view_seat handling.
 */
public class WeikeCenterRecommendAdapter extends BaseQuickAdapter<WeikeCenterDataBean.WeikeBean, AutoBaseViewHolder> {

	private Context mContext;

	public WeikeCenterRecommendAdapter(Context context) {
		super(R.layout.item_weike_center_recommend);
		this.mContext = context;
	}

	@Override
	protected void convert(AutoBaseViewHolder helper, WeikeCenterDataBean.WeikeBean item) {

		if (item == null) {
			return;
		}

		Utils.loadRoundTopImg(mContext, item.getImageUrl(), (ImageView) helper.getView(R.id.img_weike_logo));
		Utils.loadImg(mContext, item.getHeadPictureUrl(), (ImageView) helper.getView(R.id.avatar), true);
		helper.setText(R.id.tv_title, item.getTitle());
		// The numbers are prefixed with "" so they are shown as text and not looked up as resource
		// ids.
		helper.setText(R.id.tv_looknum, "" + item.getViewCount());
		helper.setText(R.id.tv_praise_num, "" + item.getPraiseCount());
	}
}
