/*
 * Binds one CourseItemsBean to a lecturer row from the single layout given to the superclass.
 * BaseQuickAdapter calls convert for each visible row and reuses holders, so every bind rewrites
 * each view it touches, and the label container is rebuilt from nothing each time.
 */
package com.zenletix.module.index.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.index.bean.CourseItemsBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.Utils;

/**
 * @Description: 首页讲师栏目（自动）：one row per lecturer: head picture, name, level, field of
 * expertise and the lecturer's tags (comma-separated) as labels.
 */
public class IndexColumnItem2LecturerAutoAdapter extends BaseQuickAdapter<CourseItemsBean, AutoBaseViewHolder> {

    public IndexColumnItem2LecturerAutoAdapter() {
        super(R.layout.fragment_new_index_item_template2_lecturer_item);
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, CourseItemsBean item) {
        if (item == null) return;
        Utils.loadImg(mContext, item.getAvator(), (ImageView) helper.getView(R.id.lecturer_icon), true);
        helper.setText(R.id.lecturer_name, item.getTeacherName());
        // The title is shown only when a level name exists; setText still runs afterwards, so a
        // hidden title simply holds the empty value.
        helper.setGone(R.id.lecturer_title, !Utils.isEmpty(item.getTeacherLevelName()));
        helper.setText(R.id.lecturer_title, item.getTeacherLevelName());
        helper.setText(R.id.lecturer_desc, item.getGoodAtField());
        ViewGroup labels = helper.getView(R.id.lecturer_label);
        // Holders are recycled, so without clearing, a row would keep the tag views of the item it
        // showed before.
        labels.removeAllViews();
        if (!Utils.isEmpty(item.getTags())) {
            // For "Java, Go" the split gives "Java" and " Go", trimmed to "Java" and "Go"; the
            // padding values are pixels.
            for (String tag : item.getTags().split(",")) {
                TextView label = new TextView(mContext);
                label.setText(tag.trim());
                label.setPadding(12, 4, 12, 4);
                labels.addView(label);
            }
        }
        helper.setGone(R.id.lecturer_label, labels.getChildCount() > 0);
        // The divider is left invisible on the last row only: with three items, position 2 gives
        // 3, equal to the size.
        helper.setVisible(R.id.lecturer_line, helper.getLayoutPosition() + 1 != getData().size());
    }
}
