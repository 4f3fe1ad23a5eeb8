/*
 * convert fills one row per item with the head picture, name and introduction, and always hides
 * the title and label views.
 */
package com.zenletix.module.index.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.index.bean.ColumnItemsBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.Utils;

/**
 * @Description: 首页讲师栏目（手动）：one row per lecturer chosen by hand, head picture, name and
 * introduction.
 */
public class IndexColumnItem2LecturerAdapter extends BaseQuickAdapter<ColumnItemsBean, AutoBaseViewHolder> {

    public IndexColumnItem2LecturerAdapter() {
        super(R.layout.fragment_new_index_item_template2_lecturer_item);
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, ColumnItemsBean item) {
        if (item == null) return;
        // The image URL is loaded as given; no fallback drawable is chosen here.
        Utils.loadImg(mContext, item.getImageUrl(), (ImageView) helper.getView(R.id.lecturer_icon), true);
        helper.setText(R.id.lecturer_name, item.getName());
        helper.setGone(R.id.lecturer_title, false);
        helper.setText(R.id.lecturer_desc, item.getRemark());
        helper.setGone(R.id.lecturer_label, false);
        // Every row but the last shows its divider line.
        helper.setVisible(R.id.lecturer_line, helper.getLayoutPosition() + 1 != getData().size());
    }
}
