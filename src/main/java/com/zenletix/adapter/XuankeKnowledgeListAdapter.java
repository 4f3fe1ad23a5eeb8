package com.zenletix.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.enterpriseKnowledge.bean.ApiKnowledgeBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;

/**
 * A list of catalogs in which the row whose id matches the one set through setId() is highlighted.
 */
public class XuankeKnowledgeListAdapter extends BaseQuickAdapter<ApiKnowledgeBean.DatasBean, AutoBaseViewHolder> {
    private String id;

    public XuankeKnowledgeListAdapter() {
        super(R.layout.activity_xuanke_knowledge_item);
    }

    @Override
    protected void convert(AutoBaseViewHolder holder, ApiKnowledgeBean.DatasBean datasBean) {
        if (datasBean != null) {
            // When id is null, every row gets the white background.
            if (id != null&&datasBean.getId().equals(this.id)) {
                holder.setBackgroundColor(R.id.knowledge_root,mContext.getResources().getColor(R.color.c_d9d9d9));
            } else {
                holder.setBackgroundColor(R.id.knowledge_root,mContext.getResources().getColor(R.color.white));
            }
            holder.setText(R.id.knowledge_item_name, datasBean.getCatalogname());
            holder.addOnClickListener(R.id.knowledge_item_click).addOnClickListener(R.id.knowledge_item_name_click);
        }
    }

    /**
     * Does not refresh the list; the new highlight appears only after the rows are rebound.
     */
    public void setId(String id) {
        this.id = id;
    }
}
