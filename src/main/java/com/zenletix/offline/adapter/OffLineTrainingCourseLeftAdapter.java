/*
 * Each row's typeface follows its isIsbold flag, and bold records the position of the last bound
 * row that has the flag. It therefore reflects only rows already drawn, and when the flag moves to
 * another row it keeps its old value until that row is bound.
 */
package com.zenletix.offline.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenletix.R;
import com.zenletix.offline.bean.MyTrainingCourseLeftBean;

/**
 * The days of a training's plan in the left column, with done/total items; the chosen day is
 * bold. bold is the position drawn as chosen last (-1 before any).
 */
public class OffLineTrainingCourseLeftAdapter extends BaseQuickAdapter<MyTrainingCourseLeftBean, BaseViewHolder> {

    private int bold = -1;

    public OffLineTrainingCourseLeftAdapter() {
        super(R.layout.offline_item_course_left);
    }

    public int getBold() {
        return bold;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTrainingCourseLeftBean item) {
        TextView day = helper.getView(R.id.offline_item_course_left_day);
        day.setText(item.getShowTime());
        day.setTypeface(null, item.isIsbold() ? Typeface.BOLD : Typeface.NORMAL);
        // Example: 2 completed out of 5 shows as "2/5".
        helper.setText(R.id.offline_item_course_left_count, item.getCompletedNumber() + "/" + item.getTotal());
        if (item.isIsbold()) {
            bold = helper.getLayoutPosition();
        }
    }
}
