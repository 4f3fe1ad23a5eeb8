/*
 * Binds each ProjectCondition to one row of item_project_condition. The row shows the target name
 * as given, plus a status string and a text colour. Both of those follow the same isPass flag, so
 * they always agree. The adapter keeps no state of its own: BaseQuickAdapter supplies mContext and
 * calls convert once for each bound row.
 */
package com.zenletix.module.projectsign.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.projectsign.bean.ProjectCondition;
import com.zalterix.base.frame.base.AutoBaseViewHolder;

/**
 * The preconditions of a project sign-up, one row each: what is required (the targets of one
 * type joined by the presenter) and whether the user meets it.
 */
public class ProjectConditionAdapter extends BaseQuickAdapter<ProjectCondition, AutoBaseViewHolder> {

    public ProjectConditionAdapter() {
        super(R.layout.item_project_condition);
    }

    @Override
    protected void convert(AutoBaseViewHolder holder, ProjectCondition item) {
        holder.setText(R.id.project_condition_name, item.getTargetName());
        holder.setText(R.id.project_condition_status, mContext.getString(item.isPass()
                ? R.string.project_condition_pass : R.string.project_condition_fail));
        holder.setTextColor(R.id.project_condition_status, mContext.getResources().getColor(item.isPass()
                ? R.color.color_0DB5AE : R.color.c_ff5253));
    }
}
