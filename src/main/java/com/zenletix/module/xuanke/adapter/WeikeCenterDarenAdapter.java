package com.zenletix.module.xuanke.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.xuanke.bean.WeikeHotMenBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.Utils;

/**
 * Lists people with their avatar, name, department and works count.
 */
public class WeikeCenterDarenAdapter extends BaseQuickAdapter<WeikeHotMenBean.DatasBean, AutoBaseViewHolder> {

	private Context mContext;

	public WeikeCenterDarenAdapter(Context context) {
		super(R.layout.item_weike_center_daren);
		this.mContext = context;
	}

	@Override
	protected void convert(AutoBaseViewHolder helper, WeikeHotMenBean.DatasBean item) {

		if (item == null) {
			return;
		}

		// Both branches set view_seat because rows are recycled. Only position 0 gets the other
		// state.
		if (helper.getPosition() == 0) {
			helper.setGone(R.id.view_seat,true);
		}else {
			helper.setGone(R.id.view_seat,false);
		}
		Utils.loadImg(mContext, item.getHeadPictureUrl(), (ImageView) helper.getView(R.id.avatar), true);
		helper.setText(R.id.tv_hotmen_name, item.getCnName());
		helper.setText(R.id.tv_dep_name, item.getDepartmentName());
		// The label and count are joined by a full-width colon, for example "<label>：12".
		helper.setText(R.id.tv_count, mContext.getResources().getString(R.string.xuanke_works)+"：" + item.getWeiKeCount());
	}
}
