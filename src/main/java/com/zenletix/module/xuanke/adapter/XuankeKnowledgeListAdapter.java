package com.zenletix.module.xuanke.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.enterpriseKnowledge.bean.ApiKnowledgeBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;

/**
 * Catalogue rows. The row whose id matches the stored id is shaded.
 */
public class XuankeKnowledgeListAdapter extends BaseQuickAdapter<ApiKnowledgeBean.DatasBean, AutoBaseViewHolder> {

	private String id;

	public XuankeKnowledgeListAdapter() {
		super(R.layout.activity_xuanke_knowledge_item);
	}

	@Override
	protected void convert(AutoBaseViewHolder helper, ApiKnowledgeBean.DatasBean item) {
		if (item == null) {
			return;
		}
		// A null stored id shades no row. item.getId() must not be null.
		if (id != null && item.getId().equals(id)) {
			helper.setBackgroundColor(R.id.knowledge_root, mContext.getResources().getColor(R.color.c_d9d9d9));
		} else {
			helper.setBackgroundColor(R.id.knowledge_root, mContext.getResources().getColor(R.color.white));
		}
		helper.setText(R.id.knowledge_item_name, item.getCatalogname());
		// Clicks on these two child views reach the adapter's item-child click listener.
		helper.addOnClickListener(R.id.knowledge_item_click).addOnClickListener(R.id.knowledge_item_name_click);
	}

	/**
	 * Already bound rows keep their shading until they are rebound.
	 */
	public void setId(String id) {
		this.id = id;
	}
}
