/*
 * Shows each earlier WorkDetails with its submit date and comments.
 */
package com.zenletix.mentoring.homework.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.mentoring.R;
import com.zenletix.mentoring.homework.bean.WorkDetails;
import com.zalterix.base.frame.base.AutoBaseViewHolder;

/**
 * The earlier submissions of a homework (all but the latest): when each was sent and the tutor's
 * remark; a tap opens the submission.
 */
public class HomeworkSubmitHistoryAdapter extends BaseQuickAdapter<WorkDetails, AutoBaseViewHolder> {

    public HomeworkSubmitHistoryAdapter() {
        // Unlike the other adapters here, the row layout is fixed inside the class instead of
        // being passed in.
        super(R.layout.mentoring_layout_homework_submit_history_item);
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, WorkDetails item) {
        helper.setText(R.id.homework_history_item_date, item.getSubmitDate());
        helper.setText(R.id.homework_history_item_comments, item.getComments());
    }
}
