package com.zenletix.ui.xuanke.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zalterix.base.frame.base.AutoBaseViewHolder;

public class XuankeSearchAdapter extends BaseQuickAdapter<String, AutoBaseViewHolder> {

	public XuankeSearchAdapter() {
		super(R.layout.activity_xuanke_search_item);
	}

	@Override
	protected void convert(AutoBaseViewHolder helper, String keywords) {
		// A null entry keeps whatever text the recycled view held.
		if (keywords != null) {
			helper.setText(R.id.xuanke_search_history_item, keywords);
		}
	}
}
