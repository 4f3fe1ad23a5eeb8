package com.zenletix.mentoring.performance.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.mentoring.R;

/**
 * Binds the views of PerformanceMentoringFragment's layout into its fields, and unbind() clears
 * them again. Every lookup uses findRequiredViewAsType, so a missing id or a view of the wrong
 * type throws here, while the binding is built, instead of leaving a field null.
 */
public class PerformanceMentoringFragment_ViewBinding implements Unbinder {
  private PerformanceMentoringFragment target;

  /**
   * source is the root searched for every id. Each target field must be visible from this package,
   * since it is assigned directly.
   */
  public PerformanceMentoringFragment_ViewBinding(PerformanceMentoringFragment target,
      View source) {
    this.target = target;

    target.tv_mentoring_task_title = Utils.findRequiredViewAsType(source, R.id.mentoring_task_title, "field 'tv_mentoring_task_title'", TextView.class);
    target.tv_mentoring_task_content = Utils.findRequiredViewAsType(source, R.id.mentoring_task_content, "field 'tv_mentoring_task_content'", TextView.class);
    target.tv_mentoring_task_s_data = Utils.findRequiredViewAsType(source, R.id.mentoring_task_s_data, "field 'tv_mentoring_task_s_data'", TextView.class);
    // The field name and the id differ: tv_mentoring_task_e_data reads R.id.performance_e_data.
    // Renaming either one means changing this line, the matching @BindView and the layout
    // together.
    target.tv_mentoring_task_e_data = Utils.findRequiredViewAsType(source, R.id.performance_e_data, "field 'tv_mentoring_task_e_data'", TextView.class);
    target.tv_mentoring_task_s_time = Utils.findRequiredViewAsType(source, R.id.mentoring_task_s_time, "field 'tv_mentoring_task_s_time'", TextView.class);
    target.tv_mentoring_task_e_time = Utils.findRequiredViewAsType(source, R.id.mentoring_task_e_time, "field 'tv_mentoring_task_e_time'", TextView.class);
    target.tv_mentoring_task_site = Utils.findRequiredViewAsType(source, R.id.mentoring_task_site, "field 'tv_mentoring_task_site'", TextView.class);
    target.tv_mentoring_task_time = Utils.findRequiredViewAsType(source, R.id.mentoring_task_time, "field 'tv_mentoring_task_time'", TextView.class);
    target.tv_mentoring_task_score = Utils.findRequiredViewAsType(source, R.id.mentoring_task_score, "field 'tv_mentoring_task_score'", TextView.class);
    target.tv_mentoring_task_people = Utils.findRequiredViewAsType(source, R.id.mentoring_task_people, "field 'tv_mentoring_task_people'", TextView.class);
    target.tv_performance_train_type = Utils.findRequiredViewAsType(source, R.id.performance_train_type, "field 'tv_performance_train_type'", TextView.class);
    target.ll_mentoring_performance = Utils.findRequiredViewAsType(source, R.id.mentoring_performance, "field 'll_mentoring_performance'", LinearLayout.class);
    target.tv_mentoring_performance_name = Utils.findRequiredViewAsType(source, R.id.mentoring_performance_name, "field 'tv_mentoring_performance_name'", TextView.class);
    // Both score and content inputs are bound as EditText. The layout views with these ids must be
    // EditText or a subclass, or the type check throws.
    target.et_mentoring_performance_score = Utils.findRequiredViewAsType(source, R.id.mentoring_performance_score, "field 'et_mentoring_performance_score'", EditText.class);
    target.et_mentoring_performance_content = Utils.findRequiredViewAsType(source, R.id.mentoring_performance_content, "field 'et_mentoring_performance_content'", EditText.class);
    target.tv_mentoring_performance_save = Utils.findRequiredViewAsType(source, R.id.mentoring_performance_save, "field 'tv_mentoring_performance_save'", TextView.class);
    target.tv_mentoring_performance_tips = Utils.findRequiredViewAsType(source, R.id.mentoring_performance_tips, "field 'tv_mentoring_performance_tips'", TextView.class);
    target.ll_mentoring_performance_result = Utils.findRequiredViewAsType(source, R.id.mentoring_performance_result, "field 'll_mentoring_performance_result'", LinearLayout.class);
    target.tv_mentoring_performance_name_result = Utils.findRequiredViewAsType(source, R.id.mentoring_performance_name_result, "field 'tv_mentoring_performance_name_result'", TextView.class);
    target.tv_mentoring_performance_modify_result = Utils.findRequiredViewAsType(source, R.id.mentoring_performance_modify_result, "field 'tv_mentoring_performance_modify_result'", TextView.class);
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
    PerformanceMentoringFragment target = this.target;
    // unbind() may run only once per binding. A second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so a repeated unbind() fails at the check above
    // rather than nulling the fields twice.
    this.target = null;

    // Nulling the fields drops the fragment's references to the view tree. Fragment code that
    // reads these fields after unbind() gets null.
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
    target.ll_mentoring_performance = null;
    target.tv_mentoring_performance_name = null;
    target.et_mentoring_performance_score = null;
    target.et_mentoring_performance_content = null;
    target.tv_mentoring_performance_save = null;
    target.tv_mentoring_performance_tips = null;
    target.ll_mentoring_performance_result = null;
    target.tv_mentoring_performance_name_result = null;
    target.tv_mentoring_performance_modify_result = null;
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
