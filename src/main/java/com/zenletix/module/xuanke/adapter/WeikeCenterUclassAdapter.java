package com.zenletix.module.xuanke.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.xuanke.bean.WeikeCenterDataBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.Utils;

/**
 * Card layout for this list, with cover, avatar, title, view count and praise count.
 */
public class WeikeCenterUclassAdapter extends BaseQuickAdapter<WeikeCenterDataBean.ViewBean, AutoBaseViewHolder> {

	private Context mContext;

	public WeikeCenterUclassAdapter(Context context) {
		super(R.layout.item_weike_center_uclass);
		this.mContext = context;
	}

	@Override
	protected void convert(AutoBaseViewHolder helper, WeikeCenterDataBean.ViewBean item) {

		if (item == null) {
			return;
		}

		// view_seat differs only for the first row. Both branches set it because holders are
		// reused.
		if (helper.getPosition() == 0) {
			helper.setGone(R.id.view_seat,true);
		}else {
			helper.setGone(R.id.view_seat,false);
		}

		Utils.loadRoundTopImg(mContext, item.getImageUrl(), (ImageView) helper.getView(R.id.img_weike_logo));
		Utils.loadImg(mContext, item.getHeadPictureUrl(), (ImageView) helper.getView(R.id.avatar), true);
		helper.setText(R.id.tv_title, item.getTitle());
		helper.setText(R.id.tv_looknum, "" + item.getViewCount());
		// The count is converted to text so it isn't read as a string resource id.
		helper.setText(R.id.tv_praise_num, "" + item.getPraiseCount());
	}
}
