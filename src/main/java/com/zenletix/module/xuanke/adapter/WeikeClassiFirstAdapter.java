package com.zenletix.module.xuanke.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.xuanke.bean.WeikeDetailClassiListBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;

import skin.support.content.res.SkinCompatResources;

/**
 * @Description:微课详情分类第一级
 */
public class WeikeClassiFirstAdapter extends BaseQuickAdapter<WeikeDetailClassiListBean.FirstLevelBean, AutoBaseViewHolder> {

	private Context mContext;

	/**
	 * The constructor parameter shadows the field, so the field has to be set through this.
	 */
	public WeikeClassiFirstAdapter(Context mContext) {
		super(R.layout.item_weike_classi_first);
		this.mContext = mContext;
	}

	@Override
	protected void convert(AutoBaseViewHolder helper, WeikeDetailClassiListBean.FirstLevelBean item) {
		if (item == null) {
			return;
		}

		LinearLayout layoutContent = helper.getView(R.id.layout_content);
		TextView tvClassiName = helper.getView(R.id.tv_classi_name);

		// A selected row gets a white background, a visible tag and the skin colour. Otherwise it
		// is grey with the tag toggled off. All three are set in each branch because rows are
		// reused.
		if (item.isSelect()) {
			layoutContent.setBackgroundColor(Color.parseColor("#ffffff"));
			helper.setGone(R.id.tv_tag,true);
			tvClassiName.setTextColor(SkinCompatResources.getColor(mContext,R.color.skin_main_color));
		}else {
			layoutContent.setBackgroundColor(Color.parseColor("#f2f2f4"));
			helper.setGone(R.id.tv_tag,false);
			tvClassiName.setTextColor(Color.parseColor("#222222"));
		}

		tvClassiName.setText(item.getName());
	}

}
