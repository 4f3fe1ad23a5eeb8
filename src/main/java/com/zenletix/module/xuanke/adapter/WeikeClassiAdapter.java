package com.zenletix.module.xuanke.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.xuanke.bean.WeikeClassiTreeBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;

import skin.support.content.res.SkinCompatResources;

/**
 * 悦课首页分类
 */
public class WeikeClassiAdapter extends BaseQuickAdapter<WeikeClassiTreeBean.SencondLevelBean, AutoBaseViewHolder> {

	public WeikeClassiAdapter(Context context) {
		super(R.layout.item_weike_center_classi);
		// Assigns the base adapter's mContext. This class declares no context field of its own.
		this.mContext = context;
	}

	@Override
	protected void convert(AutoBaseViewHolder helper, WeikeClassiTreeBean.SencondLevelBean item) {
		if (item == null) {
			return;
		}

		helper.setText(R.id.tv_name, item.getName());
		LinearLayout layoutContent = helper.getView(R.id.layout_content);

		// Selected items use skin resources, so their colour follows the active skin. Others get a
		// fixed drawable and grey text. Both branches set background and colour because holders
		// are recycled.
		if (item.isSelect()) {
			layoutContent.setBackground(SkinCompatResources.getDrawable(mContext,R.drawable.weike_center_classi_select_item_bg));
			helper.setTextColor(R.id.tv_name, SkinCompatResources.getColor(mContext,R.color.skin_main_color));
		}else {
			layoutContent.setBackground(mContext.getResources().getDrawable(R.drawable.weike_center_classi_item_bg));
			helper.setTextColor(R.id.tv_name, Color.parseColor("#999999"));
		}
	}
}
