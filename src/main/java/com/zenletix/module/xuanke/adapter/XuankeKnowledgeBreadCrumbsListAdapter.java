package com.zenletix.module.xuanke.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zalterix.base.frame.base.AutoBaseViewHolder;

import java.util.Iterator;

/**
 * Each item is a "name,id" string. The name is shown, and ids keep the trail free of duplicates.
 */
public class XuankeKnowledgeBreadCrumbsListAdapter extends BaseQuickAdapter<String, AutoBaseViewHolder> {
    public XuankeKnowledgeBreadCrumbsListAdapter() {
        super(R.layout.activity_xuanke_knowledge_bread_crumbs_item);
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, String item) {
        if (item == null) {
            return;
        }
        // Index 0 is the name. A string without a comma is shown whole.
        helper.setText(R.id.knowledge_bread_crumbs_item_name, item.split(",")[0]);
        // Every crumb except the last shows the arrow and link colour. The last one is the current
        // level.
        if (helper.getLayoutPosition() != getItemCount() - 1) {
            helper.setGone(R.id.image_jiantou, true);
            helper.setTextColor(R.id.knowledge_bread_crumbs_item_name, Color.parseColor("#108ee9"));
        } else {
            helper.setGone(R.id.image_jiantou, false);
            helper.setTextColor(R.id.knowledge_bread_crumbs_item_name, mContext.getResources().getColor(R.color.c_333333));
        }
    }

    /**
     * The argument and every stored item must contain a comma, or index 1 throws. An id already
     * present is ignored.
     */
    public void setdatasBeenListOne(String id) {
        String ids = id.split(",")[1];
        boolean isHas = false;
        for (String item : getData()) {
            if (ids.equals(item.split(",")[1])) {
                isHas = true;
                break;
            }
        }
        if (!isHas) {
            addData(id);
            // The old last crumb must be rebound to gain its arrow. After the add it sits at count
            // - 2, so going from 3 to 4 items rebinds index 2.
            notifyItemChanged(getItemCount() - 2);
        }
    }
}
