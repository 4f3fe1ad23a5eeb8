/*
 * Binds each SummaryContent to one row showing its text and submit date. One shared status, set
 * from outside, controls the rework marker on every row.
 */
package com.zenletix.mentoring.homework.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.mentoring.R;
import com.zenletix.mentoring.homework.bean.SummaryContent;
import com.zalterix.base.frame.base.AutoBaseViewHolder;

/**
 * The answered parts of an experience summary: each answer and when it was handed in. While the
 * work is sent back (status 4) each part says it is to be redone.
 */
public class ExperienceAdapter extends BaseQuickAdapter<SummaryContent, AutoBaseViewHolder> {

    /** The work's status (of its first work record): 4 is sent back. */
    private int status;

    public ExperienceAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * The value is read only when a row is bound. Set it before the items are shown, or refresh
     * the list afterwards, or the rows already on screen keep the old state.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, SummaryContent item) {
        helper.setText(R.id.experience_item_content, item.getContent());
        helper.setText(R.id.experience_item_date, item.getSubmitDate());
        // All rows get the same answer, because the check uses the adapter's status and not
        // anything on the item.
        helper.setGone(R.id.experience_item_rework, status == 4);
    }
}
