package com.zenletix.mentoring.projectsummarize.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.mentoring.R;

public class ProjectStudentAppraiseFragment_ViewBinding implements Unbinder {
  private ProjectStudentAppraiseFragment target;

  /**
   * The source is the root view of the fragment layout. All 24 ids below must exist in it, or
   * construction stops at the first missing one.
   */
  public ProjectStudentAppraiseFragment_ViewBinding(ProjectStudentAppraiseFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent from the layout or has a different view
    // type. The quoted field name identifies the binding in that error.
    target.tv_mentoring_title = Utils.findRequiredViewAsType(source, R.id.mentoring_title, "field 'tv_mentoring_title'", TextView.class);
    target.tv_mentoring_detail = Utils.findRequiredViewAsType(source, R.id.mentoring_detail, "field 'tv_mentoring_detail'", TextView.class);
    target.tv_mentoring_total_num = Utils.findRequiredViewAsType(source, R.id.mentoring_total_num, "field 'tv_mentoring_total_num'", TextView.class);
    target.tv_mentoring_pass_num = Utils.findRequiredViewAsType(source, R.id.mentoring_pass_num, "field 'tv_mentoring_pass_num'", TextView.class);
    target.tv_mentoring_no_pass_num = Utils.findRequiredViewAsType(source, R.id.mentoring_no_pass_num, "field 'tv_mentoring_no_pass_num'", TextView.class);
    target.img_project_pass = Utils.findRequiredViewAsType(source, R.id.project_pass, "field 'img_project_pass'", ImageView.class);
    target.ll_student_appraise = Utils.findRequiredViewAsType(source, R.id.student_appraise, "field 'll_student_appraise'", LinearLayout.class);
    target.tv_student_name = Utils.findRequiredViewAsType(source, R.id.student_name, "field 'tv_student_name'", TextView.class);
    target.tv_student_content = Utils.findRequiredViewAsType(source, R.id.student_appraise_content, "field 'tv_student_content'", TextView.class);
    target.ll_mentoring_appraise_result = Utils.findRequiredViewAsType(source, R.id.mentoring_appraise_result, "field 'll_mentoring_appraise_result'", LinearLayout.class);
    target.tv_mentoring_name_result = Utils.findRequiredViewAsType(source, R.id.mentoring_appraise_name_result, "field 'tv_mentoring_name_result'", TextView.class);
    target.tv_mentoring_appraise_score_result = Utils.findRequiredViewAsType(source, R.id.mentoring_appraise_score_result, "field 'tv_mentoring_appraise_score_result'", TextView.class);
    target.tv_mentoring_appraise_score_result_lever = Utils.findRequiredViewAsType(source, R.id.mentoring_appraise_score_result_lever, "field 'tv_mentoring_appraise_score_result_lever'", TextView.class);
    target.tv_mentoring_appraise_content_result = Utils.findRequiredViewAsType(source, R.id.mentoring_appraise_content_result, "field 'tv_mentoring_appraise_content_result'", TextView.class);
    target.ll_leader_appraise_result = Utils.findRequiredViewAsType(source, R.id.leader_appraise_result, "field 'll_leader_appraise_result'", LinearLayout.class);
    target.tv_leader_name_result = Utils.findRequiredViewAsType(source, R.id.leader_appraise_name_result, "field 'tv_leader_name_result'", TextView.class);
    target.tv_leader_appraise_content_result = Utils.findRequiredViewAsType(source, R.id.leader_appraise_content_result, "field 'tv_leader_appraise_content_result'", TextView.class);
    target.ll_student_appraise_mentoring = Utils.findRequiredViewAsType(source, R.id.student_appraise_mentoring, "field 'll_student_appraise_mentoring'", LinearLayout.class);
    target.ll_student_appraise_mentoring_result = Utils.findRequiredViewAsType(source, R.id.student_appraise_result, "field 'll_student_appraise_mentoring_result'", LinearLayout.class);
    target.tv_student_praise_mentoring_name = Utils.findRequiredViewAsType(source, R.id.student_praise_mentoring_name, "field 'tv_student_praise_mentoring_name'", TextView.class);
    target.rb_star = Utils.findRequiredViewAsType(source, R.id.mentoring_ratingBar, "field 'rb_star'", RatingBar.class);
    target.tv_mentoring_star_num = Utils.findRequiredViewAsType(source, R.id.mentoring_star_num, "field 'tv_mentoring_star_num'", TextView.class);
    target.ll_student_appraise_mentoring_module = Utils.findRequiredViewAsType(source, R.id.student_appraise_mentoring_module, "field 'll_student_appraise_mentoring_module'", LinearLayout.class);
    // The layout view for this id must be a TextView to match the field type.
    target.mentoringAppraiseDetails = Utils.findRequiredViewAsType(source, R.id.mentoring_appraise_details, "field 'mentoringAppraiseDetails'", TextView.class);
  }

  @Override
  public void unbind() {
    ProjectStudentAppraiseFragment target = this.target;
    // Unbinding is one-shot, so a second call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any repeated call trips the check above.
    this.target = null;

    // After this point every bound view field in the fragment is null. Fragment code must not
    // touch these views once unbind has run.
    target.tv_mentoring_title = null;
    target.tv_mentoring_detail = null;
    target.tv_mentoring_total_num = null;
    target.tv_mentoring_pass_num = null;
    target.tv_mentoring_no_pass_num = null;
    target.img_project_pass = null;
    target.ll_student_appraise = null;
    target.tv_student_name = null;
    target.tv_student_content = null;
    target.ll_mentoring_appraise_result = null;
    target.tv_mentoring_name_result = null;
    target.tv_mentoring_appraise_score_result = null;
    target.tv_mentoring_appraise_score_result_lever = null;
    target.tv_mentoring_appraise_content_result = null;
    target.ll_leader_appraise_result = null;
    target.tv_leader_name_result = null;
    target.tv_leader_appraise_content_result = null;
    target.ll_student_appraise_mentoring = null;
    target.ll_student_appraise_mentoring_result = null;
    target.tv_student_praise_mentoring_name = null;
    target.rb_star = null;
    target.tv_mentoring_star_num = null;
    target.ll_student_appraise_mentoring_module = null;
    target.mentoringAppraiseDetails = null;
  }
}
