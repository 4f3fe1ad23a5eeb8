package com.zenletix.module.xuanke.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zalterix.base.frame.base.AutoBaseViewHolder;

/**
 * Shows one search-history string per row. A null item leaves the holder's previous text.
 */
public class XuankeSearchAdapter extends BaseQuickAdapter<String, AutoBaseViewHolder> {

	public XuankeSearchAdapter() {
		super(R.layout.activity_xuanke_search_item);
	}

	@Override
	protected void convert(AutoBaseViewHolder helper, String item) {
		if (item == null) {
			return;
		}
		helper.setText(R.id.xuanke_search_history_item,item);
	}
}
