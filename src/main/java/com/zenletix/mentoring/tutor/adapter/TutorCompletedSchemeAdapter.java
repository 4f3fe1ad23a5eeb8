package com.zenletix.mentoring.tutor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.mentoring.R;
import com.zenletix.mentoring.tutor.bean.TutorListBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;

public class TutorCompletedSchemeAdapter extends BaseQuickAdapter<TutorListBean.ProjectendBean, AutoBaseViewHolder> {

    private String studentId;
    public TutorCompletedSchemeAdapter() {
        super(R.layout.mentoring_layout_fragment_tutorlist_item_scheme);
    }

    /**
     * Status 2 hides the result badge. Otherwise qualified 0 shows a red failed badge, 1 a green
     * passed badge, and any other value hides it.
     */
    @Override
    protected void convert(AutoBaseViewHolder helper, TutorListBean.ProjectendBean item) {
        helper.setGone(R.id.mentoring_tutorlist_item_scheme_arrow, false);
        helper.setText(R.id.mentoring_tutorlist_item_scheme, item.getName());
        // Rows are recycled, so the badge is shown first and every branch below either fills it or
        // hides it again.
        helper.setGone(R.id.mentoring_tutorlist_item_scheme_result, true);

        if (item.getStatus() == 2) {
            helper.setGone(R.id.mentoring_tutorlist_item_scheme_result, false);
        } else {
            if (item.getQualified() == 0) {
                helper.setText(R.id.mentoring_tutorlist_item_scheme_result, mContext.getString(R.string.common_failed));
                helper.setBackgroundRes(R.id.mentoring_tutorlist_item_scheme_result, R.drawable.shape_soild_red);
            } else if (item.getQualified() == 1) {
                helper.setText(R.id.mentoring_tutorlist_item_scheme_result, mContext.getString(R.string.common_passed));
                helper.setBackgroundRes(R.id.mentoring_tutorlist_item_scheme_result, R.drawable.shape_soild_3dd27f);
            } else {
                helper.setGone(R.id.mentoring_tutorlist_item_scheme_result, false);
            }
        }
    }
    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

}
