package com.zenletix.ui.xuanke.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.enterpriseKnowledge.bean.ApiKnowledgeBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;

public class XuankeKnowledgeListAdapter extends BaseQuickAdapter<ApiKnowledgeBean.DatasBean, AutoBaseViewHolder> {

	private String id;//当前选中项的id

	public XuankeKnowledgeListAdapter() {
		super(R.layout.activity_xuanke_knowledge_item);
	}

	@Override
	protected void convert(AutoBaseViewHolder helper, ApiKnowledgeBean.DatasBean datasBean) {
		if (datasBean != null) {
			// Only the row whose id matches the selected id gets the highlight; with a null id no
			// row does.
			if (id != null&& datasBean.getId().equals(id)){
				helper.setBackgroundColor(R.id.knowledge_root, mContext.getResources().getColor(R.color.c_d9d9d9));
			}else {
				helper.setBackgroundColor(R.id.knowledge_root, mContext.getResources().getColor(R.color.white));
			}
			helper.setText(R.id.knowledge_item_name, datasBean.getCatalogname());
			// Both click targets are routed to the adapter's child click listener, so the caller
			// tells arrow and name taps apart by view id.
			helper.addOnClickListener(R.id.knowledge_item_click).addOnClickListener(R.id.knowledge_item_name_click);
		}
	}

	/**
	 * Takes effect only when rows are rebound, so the caller must refresh the list after changing
	 * it.
	 */
	public void setId(String id) {
		this.id = id;
	}
}
