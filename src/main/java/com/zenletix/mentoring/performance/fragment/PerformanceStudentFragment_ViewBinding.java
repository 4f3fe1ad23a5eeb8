package com.zenletix.mentoring.performance.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.mentoring.R;

/**
 * Binds the views of PerformanceStudentFragment's layout into its fields. Unlike the mentoring
 * binding, it binds the empty-state layout and no input fields.
 */
public class PerformanceStudentFragment_ViewBinding implements Unbinder {
  private PerformanceStudentFragment target;

  public PerformanceStudentFragment_ViewBinding(PerformanceStudentFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated layout or the view is not of the
    // stated type, so all of these views are required in the student layout.
    target.tv_mentoring_task_title = Utils.findRequiredViewAsType(source, R.id.mentoring_task_title, "field 'tv_mentoring_task_title'", TextView.class);
    target.tv_mentoring_task_content = Utils.findRequiredViewAsType(source, R.id.mentoring_task_content, "field 'tv_mentoring_task_content'", TextView.class);
    target.tv_mentoring_task_s_data = Utils.findRequiredViewAsType(source, R.id.mentoring_task_s_data, "field 'tv_mentoring_task_s_data'", TextView.class);
    // The field tv_mentoring_task_e_data is bound to R.id.performance_e_data. The field name and
    // the id must be changed together with the @BindView in the fragment.
    target.tv_mentoring_task_e_data = Utils.findRequiredViewAsType(source, R.id.performance_e_data, "field 'tv_mentoring_task_e_data'", TextView.class);
    target.tv_mentoring_task_s_time = Utils.findRequiredViewAsType(source, R.id.mentoring_task_s_time, "field 'tv_mentoring_task_s_time'", TextView.class);
    target.tv_mentoring_task_e_time = Utils.findRequiredViewAsType(source, R.id.mentoring_task_e_time, "field 'tv_mentoring_task_e_time'", TextView.class);
    target.tv_mentoring_task_site = Utils.findRequiredViewAsType(source, R.id.mentoring_task_site, "field 'tv_mentoring_task_site'", TextView.class);
    target.tv_mentoring_task_time = Utils.findRequiredViewAsType(source, R.id.mentoring_task_time, "field 'tv_mentoring_task_time'", TextView.class);
    target.tv_mentoring_task_score = Utils.findRequiredViewAsType(source, R.id.mentoring_task_score, "field 'tv_mentoring_task_score'", TextView.class);
    target.tv_mentoring_task_people = Utils.findRequiredViewAsType(source, R.id.mentoring_task_people, "field 'tv_mentoring_task_people'", TextView.class);
    target.tv_performance_train_type = Utils.findRequiredViewAsType(source, R.id.performance_train_type, "field 'tv_performance_train_type'", TextView.class);
    // Required here, so the student layout must contain a LinearLayout with this id.
    target.student_performance_empty = Utils.findRequiredViewAsType(source, R.id.student_performance_empty, "field 'student_performance_empty'", LinearLayout.class);
    target.ll_mentoring_performance_result = Utils.findRequiredViewAsType(source, R.id.mentoring_performance_result, "field 'll_mentoring_performance_result'", LinearLayout.class);
    target.tv_mentoring_performance_name_result = Utils.findRequiredViewAsType(source, R.id.mentoring_performance_name_result, "field 'tv_mentoring_performance_name_result'", TextView.class);
    target.tv_mentoring_performance_score_result = Utils.findRequiredViewAsType(source, R.id.mentoring_performance_score_result, "field 'tv_mentoring_performance_score_result'", TextView.class);
    target.tv_mentoring_performance_score_result_lever = Utils.findRequiredViewAsType(source, R.id.mentoring_performance_score_result_lever, "field 'tv_mentoring_performance_score_result_lever'", TextView.class);
    target.tv_mentoring_appraise_content_result = Utils.findRequiredViewAsType(source, R.id.mentoring_appraise_content_result, "field 'tv_mentoring_appraise_content_result'", TextView.class);
    target.img_performance_pass = Utils.findRequiredViewAsType(source, R.id.performance_pass, "field 'img_performance_pass'", ImageView.class);
    target.tv_mentoring_performance_mentoring_name_result = Utils.findRequiredViewAsType(source, R.id.mentoring_performance_mentoring_name_result, "field 'tv_mentoring_performance_mentoring_name_result'", TextView.class);
    target.ll_s_time_linear = Utils.findRequiredViewAsType(source, R.id.s_time_linear, "field 'll_s_time_linear'", LinearLayout.class);
    target.ll_e_time_linear = Utils.findRequiredViewAsType(source, R.id.e_time_linear, "field 'll_e_time_linear'", LinearLayout.class);
    target.ll_site_linear = Utils.findRequiredViewAsType(source, R.id.site_linear, "field 'll_site_linear'", LinearLayout.class);
    target.ll_study_linear = Utils.findRequiredViewAsType(source, R.id.study_linear, "field 'll_study_linear'", LinearLayout.class);
    target.ll_people_linear = Utils.findRequiredViewAsType(source, R.id.people_linear, "field 'll_people_linear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PerformanceStudentFragment target = this.target;
    // unbind() may run only once. A second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so a repeated call fails at the check above.
    this.target = null;

    // After this, the fragment's view fields are null. Code that runs later, such as a late
    // loadDataSuccess, would hit null fields.
    target.tv_mentoring_task_title = null;
    target.tv_mentoring_task_content = null;
    target.tv_mentoring_task_s_data = null;
    target.tv_mentoring_task_e_data = null;
    target.tv_mentoring_task_s_time = null;
    target.tv_mentoring_task_e_time = null;
    target.tv_mentoring_task_site = null;
    target.tv_mentoring_task_time = null;
    target.tv_mentoring_task_score = null;
    target.tv_mentoring_task_people = null;
    target.tv_performance_train_type = null;
    target.student_performance_empty = null;
    target.ll_mentoring_performance_result = null;
    target.tv_mentoring_performance_name_result = null;
    target.tv_mentoring_performance_score_result = null;
    target.tv_mentoring_performance_score_result_lever = null;
    target.tv_mentoring_appraise_content_result = null;
    target.img_performance_pass = null;
    target.tv_mentoring_performance_mentoring_name_result = null;
    target.ll_s_time_linear = null;
    target.ll_e_time_linear = null;
    target.ll_site_linear = null;
    target.ll_study_linear = null;
    target.ll_people_linear = null;
  }
}
