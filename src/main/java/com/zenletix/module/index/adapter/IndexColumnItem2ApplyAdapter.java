/*
 * convert fills one row per item with its image, kind label and name, and always hides the date
 * and status views.
 */
package com.zenletix.module.index.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.index.bean.ColumnItemsBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.Utils;

/**
 * @Description: 首页报名中栏目：one row per sign-up (applyType 1 a training, else a project), its
 * picture, name and kind.
 */
public class IndexColumnItem2ApplyAdapter extends BaseQuickAdapter<ColumnItemsBean, AutoBaseViewHolder> {

    public IndexColumnItem2ApplyAdapter() {
        super(R.layout.fragment_new_index_item_template2_apply_item);
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, ColumnItemsBean item) {
        if (item == null) return;
        // Without an image URL, the topic drawable is loaded instead.
        Utils.loadImg(mContext, Utils.isEmpty(item.getImageUrl()) ? R.drawable.common_default_topic : item.getImageUrl(), (ImageView) helper.getView(R.id.apply_icon));
        // Any applyType other than 1, including 0, is labelled a project.
        helper.setText(R.id.apply_label, item.getApplyType() == 1 ? R.string.index_apply_training : R.string.index_apply_project);
        helper.setText(R.id.lecturer_title, item.getName());
        helper.setGone(R.id.apply_start_date, false);
        helper.setGone(R.id.apply_end_date, false);
        helper.setGone(R.id.apply_status, false);
        // The divider is hidden on the last row, e.g. with 3 rows the one at position 2 has none.
        helper.setVisible(R.id.apply_line, helper.getLayoutPosition() + 1 != getData().size());
    }
}
