/*
 * Shows each TaskAttachement's name in one row.
 */
package com.zenletix.mentoring.homework.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.mentoring.R;
import com.zenletix.mentoring.homework.bean.TaskAttachement;
import com.zalterix.base.frame.base.AutoBaseViewHolder;

/**
 * The reference files of a homework, by name; a tap opens the file.
 */
public class HomeworkAnnexAdapter extends BaseQuickAdapter<TaskAttachement, AutoBaseViewHolder> {

    /**
     * The given layout must contain the view with id homework_annex_item_name, or binding fails.
     */
    public HomeworkAnnexAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, TaskAttachement item) {
        helper.setText(R.id.homework_annex_item_name, item.getName());
    }
}
