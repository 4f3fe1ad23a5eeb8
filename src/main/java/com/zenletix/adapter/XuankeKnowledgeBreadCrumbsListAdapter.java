package com.zenletix.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zalterix.base.frame.base.AutoBaseViewHolder;

/**
 * Each entry is stored as "name,id". The last crumb is drawn grey without an arrow, and every
 * earlier crumb is drawn blue with an arrow.
 */
public class XuankeKnowledgeBreadCrumbsListAdapter extends BaseQuickAdapter<String, AutoBaseViewHolder> {
    public XuankeKnowledgeBreadCrumbsListAdapter() {
        super(R.layout.activity_xuanke_knowledge_bread_crumbs_item);
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, String datasBean) {
        if (datasBean != null) {
            helper.setText(R.id.knowledge_bread_crumbs_item_name, datasBean.split(",")[0]);
            if (helper.getLayoutPosition() != (getItemCount() - 1)) {
                helper.setVisible(R.id.image_jiantou, true);
                helper.setTextColor(R.id.knowledge_bread_crumbs_item_name, Color.parseColor("#108ee9"));
            } else {
                helper.setVisible(R.id.image_jiantou, false);
                helper.setTextColor(R.id.knowledge_bread_crumbs_item_name,
                        mContext.getResources().getColor(R.color.c_333333));
            }
        }
    }


    public void setdatasBeenListOne(String knowledgebreadcrumbsbean) {
        boolean isHAve = false;
        // Entries without a comma throw ArrayIndexOutOfBoundsException here and in the loop below.
        String handlerid = knowledgebreadcrumbsbean.split(",")[1];
        for (String datasBean : getData()) {
            String id = datasBean.split(",")[1];
            // Duplicates are detected by id alone, so an entry with a known id is ignored even
            // when its name differs.
            if (handlerid.equals(id)) {
                isHAve = true;
                break;
            }
        }
        if (!isHAve) {
            addData(knowledgebreadcrumbsbean);
            // Rebinds the previous last crumb so it switches to the blue style with an arrow, now
            // that it is no longer last.
            notifyItemChanged(getItemCount() - 2);
        }
    }
}
