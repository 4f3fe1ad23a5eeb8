package com.zenletix.module.xuanke.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.xuanke.bean.WeikeDetailClassiListBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;

import skin.support.content.res.SkinCompatResources;

/**
 * @Description:微课详情 分类 第二级
 */
public class WeikeClassiTwoAdapter extends BaseQuickAdapter<WeikeDetailClassiListBean.SencondLevelBean, AutoBaseViewHolder> {

	/**
	 * Second-level list. Selection only changes the text colour.
	 */
	private Context mContext;

	public WeikeClassiTwoAdapter(Context context) {
		super(R.layout.item_weike_classi_two);
		this.mContext = context;
	}

	@Override
	protected void convert(AutoBaseViewHolder helper, WeikeDetailClassiListBean.SencondLevelBean item) {

		if (item == null) {
			return;
		}

		TextView tvName = helper.getView(R.id.tv_classi_name);

		// The skin colour follows the active skin. Unselected rows get fixed dark text, reset on
		// every bind.
		if (item.isSelect()) {
			tvName.setTextColor(SkinCompatResources.getColor(mContext,R.color.skin_main_color));
		}else {
			tvName.setTextColor(Color.parseColor("#222222"));
		}
		tvName.setText(item.getName());
	}
}
