/*
 * Binds each history bean to one row of its layout; mContext comes from the BaseQuickAdapter base
 * class.
 */
package com.zenletix.mentoring.operation.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.mentoring.R;
import com.zenletix.mentoring.operation.bean.OperationHistoryBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;

/**
 * The earlier rounds of a practice: "Round n" and when it was submitted; a tap opens the round.
 */
public class OperationHistoryAdapter extends BaseQuickAdapter<OperationHistoryBean, AutoBaseViewHolder> {

    public OperationHistoryAdapter() {
        super(R.layout.mentoring_layout_activity_operation_history_item);
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, OperationHistoryBean item) {
        // The round number is the row position plus one, so the first row reads round 1 and the
        // number follows list order, not any bean field.
        helper.setText(R.id.operation_history_item_name,
                mContext.getString(R.string.ojt_operation_round, helper.getLayoutPosition() + 1));
        // submitDate is shown as the string received.
        helper.setText(R.id.operation_history_item_date, item.getSubmitDate());
    }
}
