package com.zenletix.module.xuanke.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.xuanke.bean.WeikeCenterDataBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.Utils;

/**
 * Cards for newly created items. The first card toggles view_seat differently from the rest.
 */
public class WeikeCenterNewAdapter extends BaseQuickAdapter<WeikeCenterDataBean.CreateBean, AutoBaseViewHolder> {

	private Context mContext;

	public WeikeCenterNewAdapter(Context context) {
		super(R.layout.item_weike_center_new);
		this.mContext = context;
	}

	@Override
	protected void convert(AutoBaseViewHolder helper, WeikeCenterDataBean.CreateBean item) {

		if (item == null) {
			return;
		}

		// Set in both branches so a recycled holder never keeps the first row's state.
		if (helper.getPosition() == 0) {
			helper.setGone(R.id.view_seat,true);
		}else {
			helper.setGone(R.id.view_seat,false);
		}

		Utils.loadRoundTopImg(mContext, item.getImageUrl(), (ImageView) helper.getView(R.id.img_weike_logo));
		Utils.loadImg(mContext, item.getHeadPictureUrl(), (ImageView) helper.getView(R.id.avatar), true);
		helper.setText(R.id.tv_title, item.getTitle());
		// The count is turned into text. Passed as an int, setText would treat it as a string
		// resource id.
		helper.setText(R.id.tv_looknum, "" + item.getViewCount());
		helper.setText(R.id.tv_praise_num, "" + item.getPraiseCount());

	}
}
