package com.zenletix.ui.xuanke.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zalterix.base.frame.base.AutoBaseViewHolder;

public class XuankeKnowledgeBreadCrumbsListAdapter extends BaseQuickAdapter<String, AutoBaseViewHolder>{

	public XuankeKnowledgeBreadCrumbsListAdapter (){
		super(R.layout.activity_xuanke_knowledge_bread_crumbs_item);
	}


	@Override
	protected void convert(AutoBaseViewHolder helper, String datasBean) {
//		数据格式“名字，id”
		if (datasBean != null) {
			helper.setText(R.id.knowledge_bread_crumbs_item_name, datasBean.split(",")[0]);
			// Every crumb but the last shows the arrow and link colour; the last one is plain.
			if (helper.getLayoutPosition() != getItemCount()-1){
				helper.setGone(R.id.image_jiantou,true);
				helper.setTextColor(R.id.knowledge_bread_crumbs_item_name, Color.parseColor("#108ee9"));
			}else {
				helper.setGone(R.id.image_jiantou,false);
				helper.setTextColor(R.id.knowledge_bread_crumbs_item_name, mContext.getResources().getColor(R.color.c_333333));
			}
		}
	}

	/**
	 *包含 “id”的不添加
	 */
	public void setdatasBeenListOne(String s) {
		// Items are "name,id"; a string without a comma throws here, so only the id after the
		// comma is used for duplicate detection.
		String id = s.split(",")[1];
		boolean isHave = false;
		for (String datasBean : getData()) {
			if (id.equals(datasBean.split(",")[1])){
				isHave = true;
				break;
			}
		}
		if (!isHave){
			addData(s);
			// The previous last item stops being last, so it is rebound to show its arrow and link
			// colour.
			notifyItemChanged(getItemCount()-2);
		}
	}
}
