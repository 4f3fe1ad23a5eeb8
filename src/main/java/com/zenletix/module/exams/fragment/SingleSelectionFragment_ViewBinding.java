package com.zenletix.module.exams.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;

/**
 * Binds the seven views the fragment reads. Each lookup is required, so a missing id or a view of
 * another type throws while binding.
 */
public class SingleSelectionFragment_ViewBinding implements Unbinder {
  private SingleSelectionFragment target;

  public SingleSelectionFragment_ViewBinding(SingleSelectionFragment target, View source) {
    this.target = target;

    target.listAnswer = Utils.findRequiredViewAsType(source, R.id.list_answer, "field 'listAnswer'", RecyclerView.class);
    target.tvQuestionsContent = Utils.findRequiredViewAsType(source, R.id.tv_questions, "field 'tvQuestionsContent'", TextView.class);
    target.tvScoro = Utils.findRequiredViewAsType(source, R.id.tv_dividing, "field 'tvScoro'", TextView.class);
    target.tvQuestionNo = Utils.findRequiredViewAsType(source, R.id.tv_questions_no, "field 'tvQuestionNo'", TextView.class);
    target.btnTag = Utils.findRequiredViewAsType(source, R.id.layout_btn_tag, "field 'btnTag'", RelativeLayout.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvTopView = Utils.findRequiredViewAsType(source, R.id.tv_top_des, "field 'tvTopView'", TextView.class);
  }

  @Override
  public void unbind() {
    SingleSelectionFragment target = this.target;
    // Unbinding is allowed once only. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, these view fields are null, so fragment code must not touch them later.
    target.listAnswer = null;
    target.tvQuestionsContent = null;
    target.tvScoro = null;
    target.tvQuestionNo = null;
    target.btnTag = null;
    target.tvTag = null;
    target.tvTopView = null;
  }
}
