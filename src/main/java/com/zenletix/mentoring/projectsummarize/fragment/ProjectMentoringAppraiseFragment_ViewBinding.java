package com.zenletix.mentoring.projectsummarize.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.mentoring.R;

/**
 * Links each annotated view field of the fragment to its view in the inflated layout.
 */
public class ProjectMentoringAppraiseFragment_ViewBinding implements Unbinder {
  private ProjectMentoringAppraiseFragment target;

  /**
   * Every lookup is required. A missing id or a view of the wrong type throws, and the message
   * names the field.
   */
  public ProjectMentoringAppraiseFragment_ViewBinding(ProjectMentoringAppraiseFragment target,
      View source) {
    // The fragment is kept until unbind, which is the only place the reference is cleared.
    this.target = target;

    // These use R.id while the annotations use R2.id. The annotations need constant ids, which R2
    // provides in a library module. Both must name the same view.
    target.tv_mentoring_title = Utils.findRequiredViewAsType(source, R.id.mentoring_title, "field 'tv_mentoring_title'", TextView.class);
    target.tv_mentoring_detail = Utils.findRequiredViewAsType(source, R.id.mentoring_detail, "field 'tv_mentoring_detail'", TextView.class);
    target.tv_mentoring_total_num = Utils.findRequiredViewAsType(source, R.id.mentoring_total_num, "field 'tv_mentoring_total_num'", TextView.class);
    target.tv_mentoring_pass_num = Utils.findRequiredViewAsType(source, R.id.mentoring_pass_num, "field 'tv_mentoring_pass_num'", TextView.class);
    target.tv_mentoring_no_pass_num = Utils.findRequiredViewAsType(source, R.id.mentoring_no_pass_num, "field 'tv_mentoring_no_pass_num'", TextView.class);
    target.img_project_pass = Utils.findRequiredViewAsType(source, R.id.project_pass, "field 'img_project_pass'", ImageView.class);
    target.ll_student_appraise = Utils.findRequiredViewAsType(source, R.id.student_appraise, "field 'll_student_appraise'", LinearLayout.class);
    target.tv_student_name = Utils.findRequiredViewAsType(source, R.id.student_name, "field 'tv_student_name'", TextView.class);
    target.tv_student_content = Utils.findRequiredViewAsType(source, R.id.student_appraise_content, "field 'tv_student_content'", TextView.class);
    target.ll_mentoring_appraise = Utils.findRequiredViewAsType(source, R.id.mentoring_appraise, "field 'll_mentoring_appraise'", LinearLayout.class);
    target.tv_mentoring_name = Utils.findRequiredViewAsType(source, R.id.mentoring_appraise_name, "field 'tv_mentoring_name'", TextView.class);
    target.img_choose_pass = Utils.findRequiredViewAsType(source, R.id.standard_checked, "field 'img_choose_pass'", ImageView.class);
    target.img_choose_unpass = Utils.findRequiredViewAsType(source, R.id.standard_unchecked, "field 'img_choose_unpass'", ImageView.class);
    target.et_mentoring_appraise_score = Utils.findRequiredViewAsType(source, R.id.mentoring_appraise_score, "field 'et_mentoring_appraise_score'", EditText.class);
    target.et_mentoring_appraise_content = Utils.findRequiredViewAsType(source, R.id.mentoring_appraise_content, "field 'et_mentoring_appraise_content'", EditText.class);
    target.tv_submit_mentoring = Utils.findRequiredViewAsType(source, R.id.mentoring_appraise_submit, "field 'tv_submit_mentoring'", TextView.class);
    target.ll_mentoring_appraise_result = Utils.findRequiredViewAsType(source, R.id.mentoring_appraise_result, "field 'll_mentoring_appraise_result'", LinearLayout.class);
    target.tv_mentoring_name_result = Utils.findRequiredViewAsType(source, R.id.mentoring_appraise_name_result, "field 'tv_mentoring_name_result'", TextView.class);
    target.tv_mentoring_appraise_score_result = Utils.findRequiredViewAsType(source, R.id.mentoring_appraise_score_result, "field 'tv_mentoring_appraise_score_result'", TextView.class);
    target.tv_mentoring_appraise_score_result_lever = Utils.findRequiredViewAsType(source, R.id.mentoring_appraise_score_result_lever, "field 'tv_mentoring_appraise_score_result_lever'", TextView.class);
    target.tv_mentoring_appraise_content_result = Utils.findRequiredViewAsType(source, R.id.mentoring_appraise_content_result, "field 'tv_mentoring_appraise_content_result'", TextView.class);
    target.ll_leader_appraise_result = Utils.findRequiredViewAsType(source, R.id.leader_appraise_result, "field 'll_leader_appraise_result'", LinearLayout.class);
    target.tv_leader_name_result = Utils.findRequiredViewAsType(source, R.id.leader_appraise_name_result, "field 'tv_leader_name_result'", TextView.class);
    target.tv_leader_appraise_content_result = Utils.findRequiredViewAsType(source, R.id.leader_appraise_content_result, "field 'tv_leader_appraise_content_result'", TextView.class);
    target.rb_star = Utils.findRequiredViewAsType(source, R.id.mentoring_ratingBar, "field 'rb_star'", RatingBar.class);
    target.tv_mentoring_star_num = Utils.findRequiredViewAsType(source, R.id.mentoring_star_num, "field 'tv_mentoring_star_num'", TextView.class);
    target.mentoringAppraiseDetails = Utils.findRequiredViewAsType(source, R.id.mentoring_appraise_details, "field 'mentoringAppraiseDetails'", TextView.class);
    target.ll_student_appraise_mentoring_module = Utils.findRequiredViewAsType(source, R.id.student_appraise_mentoring_module, "field 'll_student_appraise_mentoring_module'", LinearLayout.class);
  }

  /**
   * One-shot. A second call throws, because the target is cleared on the first.
   */
  @Override
  public void unbind() {
    ProjectMentoringAppraiseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that any repeat call fails at the check above.
    this.target = null;

    // Must list exactly the fields assigned in the constructor. A new @BindView field needs a line
    // in both places, or the destroyed views stay referenced.
    target.tv_mentoring_title = null;
    target.tv_mentoring_detail = null;
    target.tv_mentoring_total_num = null;
    target.tv_mentoring_pass_num = null;
    target.tv_mentoring_no_pass_num = null;
    target.img_project_pass = null;
    target.ll_student_appraise = null;
    target.tv_student_name = null;
    target.tv_student_content = null;
    target.ll_mentoring_appraise = null;
    target.tv_mentoring_name = null;
    target.img_choose_pass = null;
    target.img_choose_unpass = null;
    target.et_mentoring_appraise_score = null;
    target.et_mentoring_appraise_content = null;
    target.tv_submit_mentoring = null;
    target.ll_mentoring_appraise_result = null;
    target.tv_mentoring_name_result = null;
    target.tv_mentoring_appraise_score_result = null;
    target.tv_mentoring_appraise_score_result_lever = null;
    target.tv_mentoring_appraise_content_result = null;
    target.ll_leader_appraise_result = null;
    target.tv_leader_name_result = null;
    target.tv_leader_appraise_content_result = null;
    target.rb_star = null;
    target.tv_mentoring_star_num = null;
    target.mentoringAppraiseDetails = null;
    target.ll_student_appraise_mentoring_module = null;
  }
}
