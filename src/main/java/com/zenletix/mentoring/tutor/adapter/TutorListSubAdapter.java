/*
 * Binds each pending task row of a student with its name only; the status view is hidden on every
 * row.
 */
package com.zenletix.mentoring.tutor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.mentoring.R;
import com.zenletix.mentoring.tutor.bean.TutorListBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;

/**
 * Rows of a student's pending tasks, as the tutor sees them (one line each, a divider between).
 */
public class TutorListSubAdapter extends BaseQuickAdapter<TutorListBean.TasksBean, AutoBaseViewHolder> {

    public TutorListSubAdapter() {
        super(R.layout.mentoring_layout_fragment_tutorlist_item_sublist);
    }

    @Override
    protected void convert(AutoBaseViewHolder holder, TutorListBean.TasksBean item) {
        holder.setText(R.id.mentoring_tutorlist_item_sublist_name, item.getName());
        holder.setGone(R.id.mentoring_tutorlist_item_sublist_status, false);
        // The divider shows on every row but the last: with two tasks, only the first has one.
        holder.setGone(R.id.mentoring_list_line, holder.getLayoutPosition() != getData().size() - 1);
    }
}
