package com.zenletix.mentoring.apprentice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.mentoring.R;
import com.zenletix.mentoring.apprentice.bean.ApprenticeListBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;

/**
 * Lists completed (old) projects. userId and studentId are only stored for callers; convert never
 * reads them.
 */
public class ApprenticeCompletedSchemeAdapter extends BaseQuickAdapter<ApprenticeListBean.OldProjectsBean, AutoBaseViewHolder> {

    private String userId;
    private String studentId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public ApprenticeCompletedSchemeAdapter() {
        super(R.layout.mentoring_layout_fragment_tutorlist_item_scheme);
    }

    @Override
    protected void convert(AutoBaseViewHolder holder, ApprenticeListBean.OldProjectsBean myProjectsBean) {
        // In BaseQuickAdapter, setGone(id, false) hides the view and true shows it.
        holder.setGone(R.id.mentoring_tutorlist_item_scheme_arrow, false);
        holder.setText(R.id.mentoring_tutorlist_item_scheme, myProjectsBean.getName());
        // The badge is shown again first because holders are recycled and a previous row may have
        // hidden it.
        holder.setGone(R.id.mentoring_tutorlist_item_scheme_result, true);
        // Status 2 gets no badge. Otherwise qualified 0 shows a red "failed", 1 a "passed" badge,
        // and any other value hides it.
        if (myProjectsBean.getStatus() == 2) {
            holder.setGone(R.id.mentoring_tutorlist_item_scheme_result, false);
        } else {
            if (myProjectsBean.getQualified() == 0) {//不合格
                holder.setText(R.id.mentoring_tutorlist_item_scheme_result, mContext.getString(R.string.common_failed));
                holder.setBackgroundRes(R.id.mentoring_tutorlist_item_scheme_result, R.drawable.shape_soild_red);
            } else if (myProjectsBean.getQualified() == 1) {//合格
                holder.setText(R.id.mentoring_tutorlist_item_scheme_result, mContext.getString(R.string.common_passed));
                holder.setBackgroundRes(R.id.mentoring_tutorlist_item_scheme_result, R.drawable.shape_soild_3dd27f);
            } else {
                holder.setGone(R.id.mentoring_tutorlist_item_scheme_result, false);
            }
        }
    }

}
